/*
 * Screen where a logged-in user enters the name and account of an Alipay payout account and
 * confirms it with an SMS code. On start, initView asks the presenter for the saved account, and
 * onSuccess under FIRSTGETHTTP fills both fields when a name is on file. The get-code button posts
 * the session phone to the SMS endpoint, and a successful send starts a countdown on that button.
 * The submit button validates the fields in order and posts them to the receipt-account endpoint.
 * Success under SECENDGETHTTP closes the screen, while every failure only hides the loading
 * indicator.
 */
package com.neo.ssp.activity.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import app.network.api.ApiProvider;
import app.ui.util.SmsCountDownTimer;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import app.network.callback.ResultCallback;
import shared.text.outline.support.StringUtils;

import java.util.Map;

/**
 * 添加收款支付宝
 */
public class AddAliPayActivity extends BaseActivity<AuthRequest> implements ResultCallback {

    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_alipay_num)
    public EditText etAlipayNum;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;

    /**
     * Created on the first successful SMS send and reused for later sends; onDestroy cancels it
     * and clears the reference.
     */
    public SmsCountDownTimer codeTimer;//短信倒计时类

    @OnClick({R.id.tv_btn, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                String name = StringUtils.textOf(etName);
                String alipayNum = StringUtils.textOf(etAlipayNum);
                String code = etCode.getText().toString();
                // The phone comes from the session, not from a field, so the SMS request and the
                // submit both use the same stored number.
                String phone = UserSession.getPhone();
                // The checks run in a fixed order: session phone, then name, account and code.
                // Only the first failing check acts, so an empty name focuses etName even when the
                // code is also empty.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请先登录");
                } else if (TextUtils.isEmpty(name)) {
                    StringUtils.focusEmptyField(etName);
                } else if (TextUtils.isEmpty(alipayNum)){
                    StringUtils.focusEmptyField(etAlipayNum);
                } else if (TextUtils.isEmpty(code)) {
                    StringUtils.focusEmptyField(etCode);
                } else {
                    showLoading();
                    // type is 2 here and 1 in AddBankActivity, the same values
                    // CollectionTypeActivity uses for payType for Alipay and bank card.
                    Map<String, Object> params = AppUtils2.newParams();
                    params.put("type", 2);
                    params.put("alipay_name", name);
                    params.put("alipay_account", alipayNum);
                    params.put("tel", phone);
                    params.put("code", code);
                    // The reply comes back through onSuccess or onFailure under SECENDGETHTTP.
                    presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().receiptAccountUrl, params), Constants.HTTPSTATUS.SECENDGETHTTP);
                }
                break;
            case R.id.tv_get_code:
                String userPhone = UserSession.getPhone();
                if (TextUtils.isEmpty(userPhone)) {
                    ToastUtils.showToast("请先登录");
                } else {
                    // The keyboard is hidden before the loading indicator appears. The SMSGETHTTP
                    // key is what lets onSuccess start the countdown.
                    hideKeyboard();
                    showLoading();
                    Map<String, Object> params = AppUtils2.newParams();
                    params.put("tel", userPhone);
                    params.put("type", 4);
                    presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().sendSmsVerificationCodeUrl, params), Constants.HTTPSTATUS.SMSGETHTTP);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown before super.onDestroy keeps it from running on after the
        // screen is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public AuthRequest createPresenter() {
        // The activity is passed as both context and callback, so every reply for this screen
        // arrives in onSuccess or onFailure below.
        return new AuthRequest(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_ali_pay;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The observer is built on layout_root and is not kept in a field. This showLoading is
        // matched by hideLoading in the FIRSTGETHTTP branches of onSuccess and onFailure.
        new KeyboardHeightObserver(this, R.id.layout_root);
        showLoading();
        // onSuccess handles the saved-account reply under FIRSTGETHTTP, as CollectionTypeActivity
        // does for the same call.
        presenter.fetchReceiptAccountInfo();
    }

    @Override
    public void onSuccess(@Nullable Object object, Constants.HTTPSTATUS requestKey, @Nullable Object object2) {
        switch (requestKey) {
            case FIRSTGETHTTP:
                hideLoading();
                if (object != null) {
                    CollectionBean collectionBean = AppUtils2.toBean(object, CollectionBean.class);
                    // Prefill depends on alipay_name alone. When the name is empty, neither field
                    // is touched even if an account is present, and a null object skips prefill
                    // entirely.
                    if (!TextUtils.isEmpty(collectionBean.getAlipay_name())) {
                        etName.setText(collectionBean.getAlipay_name());
                        etAlipayNum.setText(collectionBean.getAlipay_account());
                    }
                }
                break;
            case SECENDGETHTTP:
                hideLoading();
                ToastUtils.showToast("支付宝信息保存成功!");
                finish();
                break;
            case SMSGETHTTP://发送短信验证码
                hideLoading();
                ToastUtils.showToast("发送验证码成功,请注意查收!");

                // The timer is built once on tvGetCode with 60000 and 1000 and then reused.
                // finished is set back to false before every start, including restarts of the
                // reused timer.
                if (codeTimer == null) {
                    codeTimer = new SmsCountDownTimer(tvGetCode, 60000, 1000, selectedTxt -> {

                    });
                }
                codeTimer.finished = false;
                codeTimer.start();//开始倒计时
                break;

        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS requestKey, @Nullable Object arg) {
        // All three keys only hide the loading indicator. msg is not shown, and the screen stays
        // open with its input intact.
        switch (requestKey) {
            case FIRSTGETHTTP:
            case SMSGETHTTP://发送短信验证码
            case SECENDGETHTTP:
                hideLoading();
                break;
        }
    }
}
