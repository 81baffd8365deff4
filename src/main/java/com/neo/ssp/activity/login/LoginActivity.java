/*
 * Runs the login screen. initView binds the form, turns the last four characters of the register
 * text into a link, and asks PhoneNumberAuthHelper for a one-click token with a 5000 ms timeout.
 * onClick checks the fields and sends either an SMS request or a login. The password and code
 * logins both report as FIRSTGETHTTP, and that answer saves the session, logs the chat client in
 * and finishes with RESULT_OK. SMSGETHTTP starts the shared countdown on the get-code button.
 * Every failure only hides the loading view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.hyphenate.chat.EMClient;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.network.Constants;

import app.login.listener.LoginRegisterSpan;
import app.login.listener.LoginTokenListener;
import app.chat.ChatManager;
import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import app.network.presenter.SmsPresenter;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.SmsCountDownTimer;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;

import common.util.AppUtils2;
import shared.text.outline.support.StringUtils;

import java.util.Map;

/**
 * 登录. On opening it asks the one-click SDK for a token of this phone's number; when that is
 * refused the form stays: phone and password, or phone and SMS code. A successful login is saved
 * by UserSession.saveLogin and returns RESULT_OK to the caller (UserSession.checkLogin, 1008).
 */
public class LoginActivity extends BaseActivity<SmsPresenter> implements ResultCallback, View.OnClickListener {
    public static final String TAG = "LoginActivity";

    public PhoneNumberAuthHelper authHelper;
    public LoginTokenListener tokenListener;
    public EditText etPhone;
    public EditText etPwd;
    public EditText etCode;
    public TextView tvGetCode;
    public TextView tvSwitch;
    public LinearLayout layoutPwd;
    public LinearLayout layoutCode;
    /** false: phone and password, true: phone and SMS code. */
    public boolean codeLogin;
    public SmsCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public SmsPresenter createPresenter() {
        return new SmsPresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Watches keyboard height on the layout_root view.
        new KeyboardHeightObserver(this, R.id.layout_root);
        etPhone = findViewById(R.id.et_phone);
        etPwd = findViewById(R.id.et_pwd);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvSwitch = findViewById(R.id.tv_switch);
        layoutPwd = findViewById(R.id.layout_pwd);
        layoutCode = findViewById(R.id.layout_code);
        // These four views share the onClick below, which tells them apart by id.
        for (int id : new int[]{R.id.tv_btn, R.id.tv_get_code, R.id.tv_switch, R.id.tv_forget_pwd}) {
            findViewById(id).setOnClickListener(this);
        }
        TextView tvRegister = findViewById(R.id.tv_register);
        String text = tvRegister.getText().toString();
        SpannableString span = new SpannableString(text);
        // The span covers the last four characters, so the register text must end with the link
        // text. For a 10-character text, characters 6 to 9 become clickable and run
        // LoginRegisterSpan.
        span.setSpan(new LoginRegisterSpan(this), text.length() - 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegister.setText(span);
        // LinkMovementMethod is needed for the span's click to be delivered.
        tvRegister.setMovementMethod(LinkMovementMethod.getInstance());

        tokenListener = new LoginTokenListener(this);
        // The token request's outcome is delivered to tokenListener, which is built with this
        // activity.
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        // The loading view stays up until the token request answers or its 5000 ms timeout ends.
        showLoading();
        authHelper.getLoginToken(this, 5000);
    }

    /** The one-click token, turned into a login by the server. */
    public void loginWithToken(String token) {
        showLoading();
        Map<String, Object> params = AppUtils2.newParams();
        params.put("token", token);
        presenter.phoneRedirectLogin(params);
    }

    @Override
    public void onClick(View view) {
        // Read once up front, since both the code and the login branches need it.
        String tel = StringUtils.textOf(etPhone);
        switch (view.getId()) {
            case R.id.tv_switch:
                codeLogin = !codeLogin;
                layoutPwd.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
                layoutCode.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
                // The label names the mode a further tap would switch to.
                tvSwitch.setText(codeLogin ? "密码登录" : "验证码登录");
                break;
            case R.id.tv_forget_pwd:
                AppUtils2.launch(this, ForgetPwdActivity.class, null);
                break;
            case R.id.tv_get_code:
                // An empty phone only moves focus to that field; no request is sent.
                if (TextUtils.isEmpty(tel)) {
                    StringUtils.focusEmptyField(etPhone);
                    return;
                }
                fixHuaweiKeyboard();
                showLoading();
                Map<String, Object> smsParams = AppUtils2.newParams();
                smsParams.put("tel", tel);
                smsParams.put("type", 6);
                // Its success arrives as SMSGETHTTP, which starts the countdown.
                presenter.sendSms(smsParams);
                break;
            case R.id.tv_btn:
                // The field that must be filled depends on the mode: the code in code mode, the
                // password otherwise.
                EditText secret = codeLogin ? etCode : etPwd;
                if (TextUtils.isEmpty(tel)) {
                    StringUtils.focusEmptyField(etPhone);
                    return;
                }
                if (TextUtils.isEmpty(StringUtils.textOf(secret))) {
                    StringUtils.focusEmptyField(secret);
                    return;
                }
                fixHuaweiKeyboard();
                showLoading();
                Map<String, Object> params = AppUtils2.newParams();
                params.put("tel", tel);
                // The same params carry "code" or "password", matching the URL chosen next.
                params.put(codeLogin ? "code" : "password", StringUtils.textOf(secret));
                String url = codeLogin ? Constants.getInstance().verifyCodeLoginUrl : Constants.getInstance().loginUrl;
                // Both URLs report under FIRSTGETHTTP, so one onSuccess branch completes either
                // kind of login.
                presenter.handleResponse(ApiProvider.getInstance().fetchRaw(url, params), Constants.HTTPSTATUS.FIRSTGETHTTP);
                break;
        }
    }

    @Override
    public void onSuccess(Object data, Constants.HTTPSTATUS type, Object tag) {
        switch (type) {
            case FIRSTGETHTTP:
                hideLoading();
                // Saved before the chat login, which reads the id from the session just stored.
                UserSession.saveLogin((JSONObject) data);
                // The chat account is "user" + id, as the order and provider screens address it.
                EMClient.getInstance().logout(true, null);
                EMClient.getInstance().login("user" + UserSession.getId(), UserSession.getId(), null);
                ChatManager.getInstance().init(getApplicationContext());
                ToastUtils.showToast("登录成功");
                hideKeyboard();
                // Lets the screen that asked for the login see that it succeeded.
                setResult(RESULT_OK);
                finish();
                break;
            case SMSGETHTTP:
                hideLoading();
                ToastUtils.showToast("发送验证码成功,请注意查收!");
                // The timer is built once, counting 60 seconds in 1-second ticks, and reused for
                // every later send.
                if (countDownTimer == null) {
                    countDownTimer = new SmsCountDownTimer(tvGetCode, 60000L, 1000L, finished -> {
                    });
                }
                // finished is reset before each restart so the timer runs again after a previous
                // countdown ended.
                countDownTimer.finished = false;
                countDownTimer.start();
                break;
        }
    }

    @Override
    public void onFailure(String error, Constants.HTTPSTATUS type, Object tag) {
        // Any failure, including the token login and the SMS request, only hides the loading view;
        // the form stays as it was.
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from RegisterActivity: the new number is filled in, ready for its password.
        if (requestCode == 1009 && resultCode == RESULT_OK && data != null) {
            etPhone.setText(data.getStringExtra("tel"));
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled so no tick reaches tvGetCode after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (authHelper != null) {
            // Clears the listener given to getInstance, so no later SDK callback reaches this
            // finished activity.
            authHelper.setAuthListener(null);
        }
        super.onDestroy();
    }
}
