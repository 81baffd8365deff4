/*
 * Screen where a logged-in user enters bank name, card number and account holder name for a bank
 * payout account and confirms it with an SMS code. On start, initView requests the saved account,
 * and onSuccess under FIRSTGETHTTP fills the three fields when a bank name is on file. The
 * get-code button posts the session phone to the SMS endpoint, and a successful send starts a
 * countdown on that button. The submit button validates the fields in order and posts them to the
 * receipt-account endpoint. Success under SECENDGETHTTP closes the screen, while every failure
 * only hides the loading indicator.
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
 * 添加银行账户
 */
public class AddBankActivity extends BaseActivity<AuthRequest> implements ResultCallback {

    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;
    @BindView(R.id.et_bank_name)
    public EditText etBankName;
    @BindView(R.id.et_bank_num)
    public EditText etBankNum;
    @BindView(R.id.et_bank_account)
    public EditText etBankAccount;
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
                String bankName = StringUtils.textOf(etBankName);
                String bankNum = StringUtils.textOf(etBankNum);
                String bankAccount = StringUtils.textOf(etBankAccount);
                String code = etCode.getText().toString();
                // The phone is taken from the session, not from a field, so the code request and
                // the submit both use the same stored number.
                String phone = UserSession.getPhone();
                // The checks run in a fixed order: session phone, bank name, card number, holder
                // name, code. Only the first failing check acts, so with every field empty only
                // etBankName gets focus.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请先登录");
                } else if (TextUtils.isEmpty(bankName)) {
                    StringUtils.focusEmptyField(etBankName);
                } else if (TextUtils.isEmpty(bankNum)) {
                    StringUtils.focusEmptyField(etBankNum);
                } else if (TextUtils.isEmpty(bankAccount)) {
                    StringUtils.focusEmptyField(etBankAccount);
                } else if (TextUtils.isEmpty(code)) {
                    StringUtils.focusEmptyField(etCode);
                } else {
                    showLoading();
                    // type is 1 here and 2 in AddAliPayActivity, the same values
                    // CollectionTypeActivity uses for payType for bank card and Alipay.
                    Map<String, Object> params = AppUtils2.newParams();
                    params.put("type", 1);
                    params.put("bank_name", bankName);
                    params.put("bank_card_number", bankNum);
                    params.put("bank_account_name", bankAccount);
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
        // The activity serves as both context and callback, so every reply for this screen arrives
        // in onSuccess or onFailure below.
        return new AuthRequest(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The observer is built on layout_root and is not kept. This showLoading is matched by
        // hideLoading in the FIRSTGETHTTP branches of onSuccess and onFailure.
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
                    // Prefill depends on bank_name alone. All three fields are filled only when it
                    // is non-empty, even if the card number or holder name are set, and a null
                    // object skips prefill.
                    if (!TextUtils.isEmpty(collectionBean.getBank_name())) {
                        etBankName.setText(collectionBean.getBank_name());
                        etBankNum.setText(collectionBean.getBank_card_number());
                        etBankAccount.setText(collectionBean.getBank_account_name());
                    }
                }
                break;
            case SECENDGETHTTP:
                hideLoading();
                ToastUtils.showToast("银行卡信息保存成功!");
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
