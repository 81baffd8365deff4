/*
 * Lets the user set a new password once a phone number and a verification code are known. Both
 * arrive as intent extras. The user types the password twice, and the confirm button posts tel,
 * password and code to the forget-password endpoint through an SmsPresenter. The presenter reports
 * back through onSuccess or onFailure, tagged FIRSTGETHTTP. On success the screen returns
 * RESULT_OK to its caller and closes. On failure it only hides the loading indicator, so the user
 * can try again with the form still filled.
 */
package com.neo.ssp.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.network.Constants;

import java.util.Map;

import shared.text.outline.support.StringUtils;
import common.util.AppUtils2;
import app.network.presenter.BasePresenter;
import app.network.presenter.SmsPresenter;
import app.network.callback.ResultCallback;
import app.network.api.ApiProvider;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.ToastUtils;

public class SetPwdActivity extends BaseActivity
        implements ResultCallback {
    /**
     * @return Return layout id for Activity
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.et_sure_pwd)
    public EditText etSurePwd;
    /**
     * Read from the "tel" and "code" extras in initView and sent unchanged with the request.
     * Bundle.getString gives null when the caller left a key out.
     */
    public String telephone;
    public String verifyCode;

    /**
     * 请求成功回调
     *
     * @param jsonObject 请求结果转换后的实体类
     * @param status     标识是哪一个接口的结果
     */
    @Override
    public void onSuccess(Object jsonObject, Constants.HTTPSTATUS status, Object tag) {

        switch (status) {
            case FIRSTGETHTTP:
                hideLoading();
                ToastUtils.showToast("设置密码成功,请重新登录!");
                // The result is set before finish so that the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                hideKeyboard();
                finish();

                break;
        }

    }

    /**
     * 请求失败回调
     *
     * @param errInfo 错误信息
     * @param status  标识是哪一个接口的结果
     */
    @Override
    public void onFailure(String errInfo, Constants.HTTPSTATUS status, Object tag) {
        // No message is shown here. The typed passwords stay in place for another attempt.
        switch (status) {
            case FIRSTGETHTTP:
                hideLoading();
                break;
        }
    }

    /**
     * 获取将要传递给BaseActivity的presenter实例
     *
     * @return 基类具体Presenter
     */
    @Override
    public BasePresenter createPresenter() {
        return new SmsPresenter(this, this);
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        new KeyboardHeightObserver(this, R.id.activity_root);
        telephone = getIntentExtras().getString("tel");
        verifyCode = getIntentExtras().getString("code");
    }

    @OnClick(R.id.tv_btn)
    void onClick(View v) {
        String pwd = StringUtils.textOf(etPwd);
        String surePwd = StringUtils.textOf(etSurePwd);
        // An empty first field only moves focus to it, with no toast.
        if (TextUtils.isEmpty(pwd)) {
            StringUtils.focusEmptyField(etPwd);
            return;
        }
        // Checks run in order. For example, "abc12" (5 chars) gets the length toast. "abc123" with
        // confirm "abc124" gets the mismatch toast, and so does "abc123" with an empty confirm
        // field. Only equal values of 6 or more characters send the request.
        if (pwd.length() < 6) ToastUtils.showToast("密码长度最低为6位");
        else if (!pwd.equals(surePwd)) ToastUtils.showToast("两次输入密码不一致");
        else {
            fixHuaweiKeyboard();
            showLoading();
            Map<String, Object> params = AppUtils2.newParams();
            params.put("tel", telephone);
            params.put("password", pwd);
            params.put("code", verifyCode);
            // The FIRSTGETHTTP tag must match the case in onSuccess and onFailure, or the loading
            // indicator is never hidden.
            presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().forgetPasswordUrl, params), Constants.HTTPSTATUS.FIRSTGETHTTP);
        }

    }

}
