/*
 * Deletes the signed-in user's account after SMS verification. The screen shows the stored avatar
 * and the masked phone. The get-code button sends an SMS request tagged SMSGETHTTP, and its
 * success starts a 60-second countdown on that button. Submit sends the phone and the entered code
 * tagged FIRSTGETHTTP. On success it closes every activity except the main one, clears
 * PrefStore.getInstance(1), posts LoginExpired(false) on EventBus and finishes. onDestroy cancels
 * any running countdown.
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
import com.neo.ssp.R2;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.network.Constants;

import app.bean.LoginExpired;
import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import app.network.presenter.ProfileRequest;
import app.activity.ActivityStack;
import app.image.GlideImageLoader;
import app.image.GlideRequestOptions;
import app.ui.util.KeyboardHeightObserver;
import app.ui.util.PrefStore;
import app.ui.util.SmsCountDownTimer;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import common.util.AppUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 注销账号
 */
public class CancellationAccountActivity extends BaseActivity<ProfileRequest> implements ResultCallback {

    @BindView(R2.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R2.id.tv_phone)
    public TextView tvPhone;
    @BindView(R2.id.et_code)
    public EditText etCode;
    @BindView(R2.id.tv_get_code)
    public TextView tvGetCode;

    public SmsCountDownTimer smsTimer;//短信倒计时

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation_account;
    }

    @Override
    public ProfileRequest createPresenter() {
        return new ProfileRequest(this,this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        new KeyboardHeightObserver(this,R.id.layout_root);
        GlideImageLoader.getInstance().load(this, UserSession.getHeader(),ivAvatar,3, GlideRequestOptions.getDefaultOptions());
        // The phone comes from UserSession and is shown masked; the same stored number is sent
        // with both requests.
        tvPhone.setText(ToastUtils.maskPhone(UserSession.getPhone()));
    }

    @Override
    public void onSuccess(Object response, Constants.HTTPSTATUS status, Object requestId) {
        switch (status){
            case SMSGETHTTP:{//发送短信成功
                hideLoading();
                ToastUtils.showToast("发送验证码成功,请注意查收!");
                // The timer is created once and restarted after each successful send: 60 000 ms in
                // total, ticking every 1 000 ms, on tvGetCode.
                if (smsTimer == null){
                    smsTimer = new SmsCountDownTimer(tvGetCode, 60 * 1000L, 1000L, isFinished -> {
                    });
                }
                smsTimer.finished = false;
                smsTimer.start();
            }
            break;
            case FIRSTGETHTTP:{//注销成功
                // Other screens are closed and stored data cleared before the logout event is
                // posted and this screen finishes.
                hideLoading();
                ToastUtils.showToast("注销成功!");
                hideKeyboard();
                //退出账号
                ActivityStack.getInstance().finishExceptMain();
                PrefStore.getInstance(1).clear();
                EventBus.getDefault().post(new LoginExpired(false));
                finish();
            }
            break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS status, Object requestId) {
        // Failures only hide the loading indicator and show no message.
        switch (status){
            case SMSGETHTTP:
            case FIRSTGETHTTP:{
                hideLoading();
            }
            break;
        }
    }

    @OnClick({R2.id.tv_btn,R2.id.tv_get_code})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn) {
            // Only the entered code is checked; the phone is never taken from user input.
            String code = shared.text.outline.support.StringUtils.textOf(this.etCode);
            if (TextUtils.isEmpty(code)) {
                shared.text.outline.support.StringUtils.focusEmptyField(this.etCode);
                return;
            }
            fixHuaweiKeyboard();
            showLoading();
            Map map = AppUtils2.newParams();
            map.put("tel",UserSession.getPhone());
            map.put("code",code);
            presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().cancellationUrl,map), Constants.HTTPSTATUS.FIRSTGETHTTP);
        }else if (v.getId() == R.id.tv_get_code){
            fixHuaweiKeyboard();
            showLoading();
            Map map = AppUtils2.newParams();
            map.put("tel",UserSession.getPhone());
            map.put("type",5);
            presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().sendSmsVerificationCodeUrl,map), Constants.HTTPSTATUS.SMSGETHTTP);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the running countdown before the activity is torn down.
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        super.onDestroy();
    }
}
