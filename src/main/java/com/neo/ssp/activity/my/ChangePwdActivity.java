/*
 * Lets the signed-in user set or change the login password after confirming an SMS code sent to
 * the phone number held by UserSession. Taps reach onClick through the view binding: the get-code
 * button requests an SMS, and the submit button validates three fields and posts the reset. Both
 * requests go through the ProfileRequest presenter with a flag, FIRSTGETHTTP for the reset and
 * SMSGETHTTP for the code, and onSuccess and onFailure branch on that flag. The countdown timer is
 * created on the first successful SMS send, reused afterwards and cancelled in onDestroy.
 */
package com.neo.ssp.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.network.Constants;

import shared.text.outline.support.StringUtils;
import common.util.AppUtils2;
import app.image.GlideImageLoader;
import app.image.GlideRequestOptions;
import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import app.network.presenter.ProfileRequest;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.SmsCountDownTimer;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import app.ui.util.PrefStore;

import java.util.Map;

/**
 * 功能描述: 设置或者修改登录密码
 */
public class ChangePwdActivity extends BaseActivity<ProfileRequest> implements ResultCallback {
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.et_sure_pwd)
    public EditText etSurePwd;
    @BindView(R.id.et_code)
    public EditText etCode;


    /**
     * Null until the first SMS send succeeds; onDestroy cancels it so no tick runs after the
     * screen closes.
     */
    public SmsCountDownTimer countDownTimer;

    @OnClick({R.id.tv_get_code, R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                fixHuaweiKeyboard();
                showLoading();
                Map<String, Object> map = AppUtils2.newParams();
                map.put("tel", UserSession.getPhone());
                map.put("type", 2);
                // The reply arrives in onSuccess under SMSGETHTTP, which starts the countdown on
                // tvGetCode.
                presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().sendSmsVerificationCodeUrl, map), Constants.HTTPSTATUS.SMSGETHTTP);
                break;
            case R.id.tv_btn:
                String code = StringUtils.textOf(etCode);
                String pwd = StringUtils.textOf(etPwd);
                String surePwd = StringUtils.textOf(etSurePwd);
                // Checks run in order (code, password, length, match) and stop at the first
                // failure, so each tap gives at most one toast or focus change. Example: code
                // "1234" with password "abc12" stops at the length check (5 < 6) and is never
                // compared with the confirmation.
                if (TextUtils.isEmpty(code)) {
                    StringUtils.focusEmptyField(etCode);
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    StringUtils.focusEmptyField(etPwd);
                    return;
                }
                if (pwd.length() < 6) {
                    ToastUtils.showToast("密码长度最低为6位");
                    return;
                }
                // pwd is non-empty at this point, so an empty confirmation always fails here;
                // surePwd is only compared, never sent.
                if (!pwd.equals(surePwd)) {
                    ToastUtils.showToast("两次输入密码不一致");
                    return;
                }
                fixHuaweiKeyboard();
                showLoading();
                Map<String, Object> params = AppUtils2.newParams();
                params.put("tel", UserSession.getPhone());
                params.put("password", pwd);
                params.put("code", code);
                // The reply arrives in onSuccess under FIRSTGETHTTP, which shows a toast and
                // closes the screen.
                presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().resetPasswordUrl, params), Constants.HTTPSTATUS.FIRSTGETHTTP);
                break;
        }
    }

    @Override
    public void onSuccess(Object o, Constants.HTTPSTATUS flag, Object extra) {
        switch (flag) {
            case FIRSTGETHTTP:
                hideLoading();
                // The wording follows UserSession.isPasswordSet() as it reads when the reply
                // arrives, matching the title chosen in initView.
                if (UserSession.isPasswordSet()) {
                    ToastUtils.showToast("修改密码成功!");
                } else {
                    ToastUtils.showToast("设置密码成功!");
                }
                // Records in PrefStore, under set_password, that a password now exists.
                PrefStore.getInstance(1).put("set_password", "1");
                hideKeyboard();
                finish();
                break;
            case SMSGETHTTP:
                hideLoading();
                ToastUtils.showToast("发送验证码成功,请注意查收!");
                if (countDownTimer == null) {
                    // Built once around tvGetCode with a 60-second span ticking each second (60000
                    // ms / 1000 ms = 60 ticks); its finish callback does nothing.
                    countDownTimer = new SmsCountDownTimer(tvGetCode, 60000L, 1000L, finished -> {
                    });
                }
                // Cleared before each start so a timer reused after an earlier run begins
                // unfinished.
                countDownTimer.finished = false;
                countDownTimer.start();
                break;
        }
    }

    @Override
    public void onFailure(String s, Constants.HTTPSTATUS flag, Object extra) {
        // Both requests only hide the loading indicator on failure; the fields keep their text, so
        // the user can retry.
        switch (flag) {
            case FIRSTGETHTTP:
            case SMSGETHTTP:
                hideLoading();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so no tick touches tvGetCode after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public ProfileRequest createPresenter() {
        // The activity is passed in both arguments; replies to its requests come back to its
        // onSuccess and onFailure.
        return new ProfileRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (UserSession.isPasswordSet()) {
            setTitle("修改密码");
        } else {
            setTitle("设置密码");
        }
        // Built only for its effect on layout_root; no reference is kept.
        new KeyboardHeightObserver(this, R.id.layout_root);
        GlideImageLoader.getInstance().load(this, UserSession.getHeader(), ivAvatar, 3, GlideRequestOptions.getDefaultOptions());
        // The number is shown through ToastUtils.maskPhone, not as stored, while the requests send
        // it unchanged.
        tvPhone.setText(ToastUtils.maskPhone(UserSession.getPhone()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }
}
