/*
 * Lets the user pick bank card or Alipay as the payout account, in one of two modes set by the
 * isChooseType extra. Outside choose mode, a tap just opens the matching add screen. In choose
 * mode, the tap records payType and fetches the saved account. onSuccess then returns RESULT_OK
 * with payType in the result intent when that kind of account is on file, or opens the add screen
 * when it is not. Failures only hide the loading indicator.
 */
package com.neo.ssp.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.CollectionBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import common.util.AppUtils2;
import app.network.presenter.AuthRequest;
import app.network.callback.ResultCallback;

/**
 * 添加收款账户
 */
public class CollectionTypeActivity extends BaseActivity<AuthRequest> implements ResultCallback {

    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;

    /**
     * Holds the account parsed in onSuccess and is read only there.
     */
    public CollectionBean collectionBean;//收款账户信息类
    /**
     * Read once in initView; Bundle.getBoolean gives false when the extra is absent.
     */
    public boolean chooseType;//是否是选择类型
    /**
     * Stays 0 outside choose mode. With 0, onSuccess neither launches nor finishes, since its
     * branches test only 1 and 2.
     */
    public int payType = 0;//默认提交方式,1表示银行卡,2表示支付宝

    @OnClick({R.id.tv_alipay, R.id.tv_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_alipay://支付宝
                // In choose mode the saved account is fetched first. The result in onSuccess
                // decides whether to return or to open the add screen.
                if (chooseType) {
                    // payType must be set before the request, because onSuccess reads it to pick
                    // the branch.
                    payType = 2;
                    showLoading();
                    presenter.fetchReceiptAccountInfo();//网络请求
                } else {
                    AppUtils2.launch(this, AddAliPayActivity.class, null);
                }
                break;
            case R.id.tv_bank://银行卡
                if (chooseType) {
                    payType = 1;
                    showLoading();
                    presenter.fetchReceiptAccountInfo();//网络请求
                } else {
                    AppUtils2.launch(this, AddBankActivity.class, null);
                }
                break;
        }
    }

    @Override
    public AuthRequest createPresenter() {
        return new AuthRequest(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_type;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // WalletActivity opens this screen with isChooseType false, which gives the add-only mode.
        Bundle bundle = getIntentExtras();
        chooseType = bundle.getBoolean("isChooseType");
    }

    @Override
    public void onSuccess(@Nullable Object object, Constants.HTTPSTATUS requestKey, @Nullable Object object2) {
        switch (requestKey) {
            case FIRSTGETHTTP:
                hideLoading();
                // A null reply means no account of any kind is on file, so the add screen for the
                // chosen payType opens and this screen stays.
                if (object == null) {//没有账户信息
                    if (payType == 1) {
                        AppUtils2.launch(this, AddBankActivity.class, null);
                    } else if (payType == 2) {
                        AppUtils2.launch(this, AddAliPayActivity.class, null);
                    }
                } else {
                    collectionBean = AppUtils2.toBean(object, CollectionBean.class);
                    if (payType == 1) {//银行卡
                        // Example: a bank tap with bank_name set finishes with payType 1. With an
                        // empty bank_name the bank add screen opens instead, even if an Alipay
                        // account exists.
                        if (collectionBean != null && !TextUtils.isEmpty(collectionBean.getBank_name())) {//有账户信息
                            Intent intent = new Intent();
                            intent.putExtra("payType", 1);//提现方式,1表示银行卡
                            // The caller receives only payType; the account details are not put
                            // into the intent.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {//没有账户信息
                            AppUtils2.launch(this, AddBankActivity.class, null);
                        }
                    } else if (payType == 2) {//支付宝
                        if (collectionBean != null && !TextUtils.isEmpty(collectionBean.getAlipay_name())) {//有账户信息
                            Intent intent = new Intent();
                            intent.putExtra("payType", 2);//提现方式,2表示支付宝
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {//没有账户信息
                            AppUtils2.launch(this, AddAliPayActivity.class, null);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS requestKey, @Nullable Object arg) {
        switch (requestKey) {
            // On failure the screen stays open and payType keeps its last value, so the next tap
            // sets it again.
            case FIRSTGETHTTP:
                hideLoading();
                break;
        }
    }
}
