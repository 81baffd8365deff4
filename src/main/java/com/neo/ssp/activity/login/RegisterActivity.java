/*
 * Registers a new account from a phone number, an SMS code and a password typed twice. Every
 * button on the screen goes through onClick, which checks the phone field first and then does one
 * of two things: it asks the SmsPresenter for a code, or it checks the rest of the form and posts
 * the registration. Both replies come back through onSuccess, which tells them apart by their
 * HTTPSTATUS. A successful SMS send starts a reusable countdown on the get-code button, and
 * onDestroy cancels it.
 */
package com.neo.ssp.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.network.Constants;

import app.login.listener.RegisterFinishSpan;
import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import app.network.presenter.SmsPresenter;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.SmsCountDownTimer;
import app.ui.util.ToastUtils;

import common.util.AppUtils2;
import shared.text.outline.support.StringUtils;

import java.util.Map;

/**
 * 注册: phone, SMS code and the password twice. On success the number goes back to the login
 * screen (request code 1009) in the "tel" extra.
 */
public class RegisterActivity extends BaseActivity<SmsPresenter> implements ResultCallback {
    public TextView tvTitle;
    public EditText etPhone;
    public TextView tvGetCode;
    public EditText etCode;
    public EditText etPwd;
    public EditText etSurePwd;
    public TextView tvLogin;
    /**
     * Created on the first successful SMS send and reused for later ones; it is null again after
     * onDestroy.
     */
    public SmsCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public SmsPresenter createPresenter() {
        return new SmsPresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        new KeyboardHeightObserver(this, R.id.activity_root);
        String text = tvLogin.getText().toString();
        SpannableString span = new SpannableString(text);
        // The span covers only the last four characters of the label, so the label must hold at
        // least four; a shorter text gives a negative start and setSpan throws.
        span.setSpan(new RegisterFinishSpan(this), text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLogin.setText(span);
        // The movement method is what lets the TextView pass taps on to its spans.
        tvLogin.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onClick(View view) {
        // Both actions need the phone number, so it is checked before looking at which view was
        // tapped.
        String tel = StringUtils.textOf(etPhone);
        if (TextUtils.isEmpty(tel)) {
            StringUtils.focusEmptyField(etPhone);
            return;
        }
        if (view.getId() == R.id.tv_get_code) {
            fixHuaweiKeyboard();
            showLoading();
            Map<String, Object> smsParams = AppUtils2.newParams();
            smsParams.put("tel", tel);
            smsParams.put("type", 1);
            presenter.sendSms(smsParams);
            // Returning here keeps the code and password checks from running for the get-code
            // button.
            return;
        }
        String code = StringUtils.textOf(etCode);
        String pwd = StringUtils.textOf(etPwd);
        // Checks stop at the first problem, in this order: code, password, length, confirmation.
        // For example, the password "12345" stops at the length check, and the confirmation field
        // is never compared.
        if (TextUtils.isEmpty(code)) {
            StringUtils.focusEmptyField(etCode);
        } else if (TextUtils.isEmpty(pwd)) {
            StringUtils.focusEmptyField(etPwd);
        } else if (pwd.length() < 6) {
            ToastUtils.showToast("密码长度最低为6位");
        } else if (!pwd.equals(StringUtils.textOf(etSurePwd))) {
            ToastUtils.showToast("两次输入密码不一致");
        } else {
            fixHuaweiKeyboard();
            showLoading();
            Map<String, Object> params = AppUtils2.newParams();
            params.put("tel", tel);
            params.put("code", code);
            params.put("password", pwd);
            // Tagged FIRSTGETHTTP so that onSuccess takes the registration branch.
            presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().registerUrl, params), Constants.HTTPSTATUS.FIRSTGETHTTP);
        }
    }

    @Override
    public void onSuccess(Object data, Constants.HTTPSTATUS type, Object tag) {
        hideLoading();
        switch (type) {
            case FIRSTGETHTTP:
                ToastUtils.showToast("注册成功,请登录");
                hideKeyboard();
                // The number is read from the field again at this point rather than kept from the
                // request.
                setResult(RESULT_OK, new Intent().putExtra("tel", StringUtils.textOf(etPhone)));
                finish();
                break;
            case SMSGETHTTP:
                ToastUtils.showToast("发送验证码成功,请注意查收!");
                // Because the timer is built once, a later send restarts the same one; its
                // finished flag is cleared before every start.
                if (countDownTimer == null) {
                    countDownTimer = new SmsCountDownTimer(tvGetCode, 60000L, 1000L, finished -> {
                    });
                }
                countDownTimer.finished = false;
                countDownTimer.start();
                break;
        }
    }

    @Override
    public void onFailure(String error, Constants.HTTPSTATUS type, Object tag) {
        // Only the loading indicator is dismissed; this screen shows no message of its own on
        // failure.
        hideLoading();
    }

    @Override
    public void onDestroy() {
        // The timer holds tvGetCode, so it is stopped and dropped before the screen goes away.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
