/*
 * Profile hub screen showing avatar, nickname, version and the user's service-provider state, with
 * links to wallet, bills, settings, support, about and logout. Each time the screen resumes, and
 * after provider events, requestUserInfo fetches system config, user info and verification info in
 * one combined request. Its reply is saved into UserSession, then initView redraws from the
 * session, so initView serves both first display and every refresh. The role and provider status
 * drawn there set canApply, which gates opening the apply screen. EventBus registration spans
 * onCreate to onDestroy so the two subscriber methods can refresh the avatar or re-fetch.
 */
package com.neo.ssp.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.neo.ssp.R;
import com.neo.ssp.activity.service.ServiceProviderActivity;
import com.neo.ssp.activity.wallet.WalletActivity;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.ProviderVerifyBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import app.activity.ActivityStack;
import app.activity.AppConfig;
import app.network.api.ApiProvider;
import app.bean.LoginExpired;
import app.bean.ProviderVerifyHolder;
import app.client.core.bean.UserInfoUpdated;
import app.ui.dialog.ActionSheetBuilder;
import app.network.callback.ResultCallback;
import app.network.presenter.BasePresenter;
import app.network.presenter.ProfileRequest;
import app.ui.util.PrefStore;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import app.image.GlideImageLoader;
import app.image.GlideRequestOptions;
import common.util.AppUtils2;
import shared.text.outline.support.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.iv_hint)
    public ImageView ivHint;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.layout_to_service)
    public RelativeLayout layoutToService;
    @BindView(R.id.layout_service)
    public LinearLayout layoutService;
    @BindView(R.id.iv_enterprise)
    public ImageView ivEnterprise;

    /**
     * Filled from the last FIRSTGETHTTP reply and passed to ServiceProviderActivity. It stays null
     * until the first reply and can be null if the reply lacks that entry.
     */
    public ProviderVerifyBean verifyInfo;
    public ActionSheetBuilder refuseDialog;
    public ActionSheetBuilder logoutDialog;
    /**
     * False for roles 2 and 3 and for status 1 (under review); tv_to_service does nothing while it
     * is false.
     */
    public boolean canApply = true;
    @BindView(R.id.my_tool_bar)
    public MyToolBar myToolBar;
    /**
     * Keys for the three combined requests, in the same order as the URLs in requestUserInfo.
     * onSuccess reads the reply by index, so reordering this array breaks that lookup.
     */
    public String[] infoKeys = {"SYSTEM", "USER_INFO", "PROVIDER_VERIFY_INFO"};

    /**
     * Has no spinner of its own: onResume relies on the one initView shows, and the event and
     * result paths call showLoading themselves where needed.
     */
    public final void requestUserInfo() {
        presenter.requestAll(Constants.HTTPSTATUS.FIRSTGETHTTP, infoKeys, -1,
                ApiProvider.getInstance().getRx(Constants.getInstance().systemConfigUrl),
                ApiProvider.getInstance().getRx(Constants.getInstance().userInfoUrl),
                ApiProvider.getInstance().getRx(Constants.getInstance().verifyInfoUrl));
    }

    @Override
    public BasePresenter createPresenter() {
        return new ProfileRequest(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any event can arrive and unregistered in onDestroy; both subscribers
        // below depend on it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made in other screens appear without an
        // explicit event.
        requestUserInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvVersion.setText(StringUtils.builder("V").append(AppConfig.versionName).toString());
        GlideImageLoader.getInstance().load(this, UserSession.getHeader(), ivAvatar, 3, GlideRequestOptions.getDefaultOptions());
        tvNickname.setText(UserSession.getNickname());
        // Roles 2 and 3 see the service panel and cannot apply. Any other role sees the apply
        // entry, whose hint is reset here before the status checks, because initView runs again on
        // each refresh.
        if (UserSession.getRole().equals("2") || UserSession.getRole().equals("3")) {
            layoutToService.setVisibility(View.GONE);
            layoutService.setVisibility(View.VISIBLE);
            canApply = false;
        } else {
            layoutToService.setVisibility(View.VISIBLE);
            layoutService.setVisibility(View.GONE);
            tvHint.setText("");
            ivHint.setImageResource(R.drawable.ic_my_hint);
            canApply = true;
            // Status 1 blocks applying and shows a review message. Status 2 shows the stored
            // refusal reason with a different icon and allows applying again. Any other status
            // keeps the blank hint and canApply true.
            if (UserSession.getProviderStatus().equals("1")) {
                tvHint.setText("资料审核中");
                canApply = false;
            } else if (UserSession.getProviderStatus().equals("2")) {
                tvHint.setText(StringUtils.builder("审核未通过:").append((String) PrefStore.getInstance(1).get("provider_refuse_reason", "")).toString());
                ivHint.setImageResource(R.drawable.ic_my_left);
                canApply = true;
            }
        }
        // The spinner stays up until the combined request finishes, whether it succeeds or fails.
        showLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void onSuccess(Object result, Constants.HTTPSTATUS status, Object extra) {
        switch (status) {
            case FIRSTGETHTTP:
                JSONObject json = (JSONObject) result;
                // The session is updated first because initView reads role, status and profile
                // only from UserSession.
                UserSession.saveProfile(json.getJSONObject(infoKeys[1]));
                // Drawn as on the first show; initView's spinner is hidden after it.
                initView(null);
                hideLoading();
                // The business-license icon is drawn after initView, so it reflects the role just
                // saved.
                verifyInfo = AppUtils2.toBean(json.get(infoKeys[2]), ProviderVerifyBean.class);
                if (UserSession.getRole().equals("2")) {
                    ivEnterprise.setVisibility(View.VISIBLE);
                    if (verifyInfo != null && verifyInfo.getStatus() == 4) {
                        // endTime is compared with the current time in seconds, so parseTime's
                        // result is treated as epoch seconds. Example: endTime 1000 with a current
                        // time of 2000 is in the past and gives ic_busine01; endTime 3000 gives
                        // ic_busine02.
                        long endTime = ToastUtils.parseTime(verifyInfo.getExpired_at(), "yyyy-MM-dd HH:mm:ss");
                        if (endTime < System.currentTimeMillis() / 1000) {
                            ivEnterprise.setImageResource(R.drawable.ic_busine01);
                        } else {
                            ivEnterprise.setImageResource(R.drawable.ic_busine02);
                        }
                    } else {
                        // Any status other than 4, or missing verification info, shows the same
                        // icon as an expired one.
                        ivEnterprise.setImageResource(R.drawable.ic_busine01);
                    }
                } else {
                    ivEnterprise.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS status, Object extra) {
        switch (status) {
            case FIRSTGETHTTP:
                hideLoading();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 1001: returned from the provider application page
            switch (requestCode) {
                // After a successful application the profile is fetched again with a spinner, so
                // the new provider status is drawn.
                case 1001:
                    showLoading();
                    requestUserInfo();
            }
        }
    }

    @OnClick({R.id.tv_bill, R.id.tv_service, R.id.tv_to_service, R.id.iv_hint, R.id.tv_about, R.id.tv_btn, R.id.tv_setting, R.id.tv_wallet, R.id.tv_customer_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wallet:
                AppUtils2.launch(this, WalletActivity.class, null);
                break;
            case R.id.tv_setting:
                AppUtils2.launch(this, SetActivity.class, null);
                break;
            case R.id.tv_to_service:
                // Taps are ignored while the user already has a provider role or is under review.
                if (!canApply) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isApply", true);
                AppUtils2.startForResult(this, ApplyServiceActivity.class, bundle, 1001);
                break;
            case R.id.iv_hint:
                // Only a refused status (2) opens the reason sheet; for other states the hint icon
                // does nothing.
                if (UserSession.getProviderStatus().equals("2")) {
                    if (refuseDialog == null) {
                        refuseDialog = new ActionSheetBuilder(this);
                        refuseDialog.build();
                        String reason = (String) PrefStore.getInstance(1).get("provider_refuse_reason", "");
                        refuseDialog.firstOption.setText(reason);
                        refuseDialog.hideCancelOption(true);
                        // The sheet has no cancel option, so the confirm area is the only way to
                        // close it.
                        refuseDialog.confirmLayout.setOnClickListener(this::onRefuseDismiss);
                    }
                    refuseDialog.dialog.show();
                }
                break;
            case R.id.tv_service:
                Bundle serviceBundle = new Bundle();
                serviceBundle.putSerializable("data", verifyInfo);
                AppUtils2.launch(this, ServiceProviderActivity.class, serviceBundle);
                break;
            case R.id.tv_bill:
                AppUtils2.launch(this, BillActivity.class, null);
                break;
            case R.id.tv_btn:
                // The logout sheet is built once and reused on later taps.
                if (logoutDialog == null) {
                    logoutDialog = new ActionSheetBuilder(this);
                    logoutDialog.build();
                    logoutDialog.firstOption.setText("是否退出登录?");
                    logoutDialog.cancelLayout.setOnClickListener(this::onLogoutCancel);
                    logoutDialog.confirmLayout.setOnClickListener(this::onLogoutConfirm);
                }
                logoutDialog.dialog.show();
                break;
            case R.id.tv_customer_service:
                AppUtils2.launch(this, CustomerServiceActivity.class, null);
                break;
            case R.id.tv_about:
                AppUtils2.launch(this, AboutUsActivity.class, null);
                break;
        }
    }

    public void onRefuseDismiss(View v) {
        refuseDialog.dialog.dismiss();
    }

    public void onLogoutCancel(View v) {
        logoutDialog.dialog.dismiss();
    }

    /**
     * Closes every activity except the main one, wipes the store-1 preferences, and posts
     * LoginExpired(false) for other subscribers before this screen finishes.
     */
    public void onLogoutConfirm(View v) {
        logoutDialog.dialog.dismiss();
        ActivityStack.getInstance().finishExceptMain();
        PrefStore.getInstance(1).clear();
        EventBus.getDefault().post(new LoginExpired(false));
        finish();
    }

    /**
     * Runs on the main thread because it touches views; it redraws only avatar and nickname from
     * the session, without a network call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(UserInfoUpdated event) {
        GlideImageLoader.getInstance().load(this, UserSession.getHeader(), ivAvatar, 3, GlideRequestOptions.getDefaultOptions());
        tvNickname.setText(UserSession.getNickname());
    }

    /**
     * A verification change re-fetches everything, and the reply redraws the whole screen through
     * onSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authentication(ProviderVerifyHolder holder) {
        requestUserInfo();
    }
}
