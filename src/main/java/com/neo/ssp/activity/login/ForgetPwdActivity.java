/*
 * First step of a password reset. The user enters a phone number, asks for an SMS code and then
 * types the code. tv_getCode sends the number through SmsPresenter with type 3, and a successful
 * reply starts a 60-second countdown on that button. tv_btn passes the phone and code to
 * SetPwdActivity with request code 1000. When that screen returns RESULT_OK, this one also
 * finishes with RESULT_OK.
 */
package com.neo.ssp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.network.Constants;

import app.network.callback.ResultCallback;
import app.network.presenter.BasePresenter;
import app.network.presenter.SmsPresenter;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.SmsCountDownTimer;
import app.ui.util.ToastUtils;

import common.util.AppUtils2;
import shared.text.outline.support.StringUtils;

import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_getCode)
    public TextView tvGetCode;
    @BindView(R.id.et_code)
    public EditText etCode;
    /**
     * Created on the first successful send, reused for later sends and cancelled in onDestroy.
     */
    public SmsCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public BasePresenter createPresenter() {
        return new SmsPresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        new KeyboardHeightObserver(this, R.id.layout_root);
    }

    @Override
    public void onSuccess(Object response, Constants.HTTPSTATUS type, Object obj) {
        // The loading indicator shown in onClick is hidden here on success, and in onFailure on
        // error, but only for SMS requests.
        if (type == Constants.HTTPSTATUS.SMSGETHTTP) {
            hideLoading();
            ToastUtils.showToast("发送验证码成功,请注意查收!");
            if (countDownTimer == null) {
                // 60000 ms in steps of 1000 ms gives 60 ticks shown on tvGetCode. The finish
                // callback does nothing.
                countDownTimer = new SmsCountDownTimer(tvGetCode, 60000L, 1000L,  btn->{

                });
            }
            // Reset before every start, because the same timer object is reused for each send.
            countDownTimer.finished = false;
            countDownTimer.start();
        }
    }

    @Override
    public void onFailure(String error, Constants.HTTPSTATUS type, Object obj) {
        if (type == Constants.HTTPSTATUS.SMSGETHTTP) {
            hideLoading();
        }
    }

    @OnClick({R.id.tv_getCode, R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // With an empty number the field gets focus and no request is sent.
                String tel = StringUtils.textOf(etPhone);
                if (TextUtils.isEmpty(tel)) {
                    StringUtils.focusEmptyField(etPhone);
                    return;
                }
                fixHuaweiKeyboard();
                showLoading();
                Map<String, Object> params = AppUtils2.newParams();
                params.put("tel", tel);
                // The type value 3 goes to the server as given.
                params.put("type", 3);
                ((SmsPresenter) presenter).sendSms(params);
                break;
            case R.id.tv_btn:
                // Both fields must be non-empty after trimming. The code is not checked here; it
                // is only passed on to SetPwdActivity.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    StringUtils.focusEmptyField(etPhone);
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    StringUtils.focusEmptyField(etCode);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("tel", etPhone.getText().toString().trim());
                bundle.putString("code", etCode.getText().toString().trim());
                // Request code 1000 is the one onActivityResult waits for.
                AppUtils2.startForResult(this, SetPwdActivity.class, bundle, 1000);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops ticks from writing to tvGetCode after the
        // activity is gone.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            transitionEnabled = false;
            hideKeyboard();
            setResult(RESULT_OK);
            finish();
        }
    }
}
