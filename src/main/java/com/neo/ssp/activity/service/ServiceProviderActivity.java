/*
 * Provider hub screen. updateStatus maps the verification info from the "data" extra to a local
 * status code and a badge, and the certification row uses that code either to open the agreement
 * screen or to show a PromptDialog describing the current state. The activity is registered with
 * EventBus from onCreate to onDestroy, and while registered each main-thread ProviderVerifyHolder
 * carrying a bean replaces verifyInfo and reruns updateStatus. Role "3" hides the basic-info, team
 * and certification rows, and the remaining rows launch their own screens.
 */
package com.neo.ssp.activity.service;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.activity.authentication.AuthenticationAgreementActivity;
import com.neo.ssp.activity.my.ApplyServiceActivity;
import com.neo.ssp.application.MyApplication;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.ProviderVerifyBean;
import com.neo.ssp.widget.MyToolBar;

import app.ui.dialog.PromptDialog;
import app.bean.ProviderVerifyHolder;
import app.network.presenter.BasePresenter;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import common.util.AppUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceProviderActivity extends BaseActivity {

    @BindView(R.id.layoutBasicInformation)
    public LinearLayout layoutBasicInformation;
    @BindView(R.id.layoutMyTeam)
    public LinearLayout layoutMyTeam;
    @BindView(R.id.layoutServiceCertify)
    public RelativeLayout layoutServiceCertify;
    @BindView(R.id.ivStatus)
    public ImageView ivStatus;
    @BindView(R.id.toolbar)
    public MyToolBar myToolBar;

    /**
     * Local code set by updateStatus: 0 no badge, 1 reviewing, 2 refused, 3 certified, 4 expired.
     */
    public int status = 0;
    /**
     * Created on first use and reused; each branch in onClick resets its texts and visibilities
     * before show.
     */
    public PromptDialog serviceDialog;

    public ProviderVerifyBean verifyInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_provider;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        verifyInfo = (ProviderVerifyBean) getIntentExtras().getSerializable("data");
        updateStatus();

        // Role "2" keeps every row as inflated.
        if (UserSession.getRole().equals("2")) {

        } else if (UserSession.getRole().equals("3")) {
            // INVISIBLE keeps the basic-info row's space, while GONE removes the team and
            // certification rows from the layout.
            layoutBasicInformation.setVisibility(View.INVISIBLE);
            layoutMyTeam.setVisibility(View.GONE);
            layoutServiceCertify.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps server status to the local code: 3 becomes 2, 2 becomes 1, 4 becomes 3 or 4 depending
     * on expiry, and any other value or a null verifyInfo becomes 0 with the badge hidden.
     */
    public final void updateStatus() {
        if (verifyInfo == null) {
            status = 0;
            ivStatus.setVisibility(View.GONE);
        } else {
            ivStatus.setVisibility(View.VISIBLE);
            if (verifyInfo.getStatus() == 3) {
                status = 2;
                ivStatus.setImageResource(R.mipmap.certify_refused);
            } else if (verifyInfo.getStatus() == 4) {
                long time = ToastUtils.parseTime(verifyInfo.getExpired_at(), "yyyy-MM-dd HH:mm:ss");
                // The parsed expiry is compared with the current time in seconds. An expiry
                // earlier than now gives 4 (expired), otherwise 3.
                if (time < System.currentTimeMillis() / 1000) {
                    status = 4;
                    ivStatus.setImageResource(R.mipmap.certify_expired);
                } else {
                    status = 3;
                    ivStatus.setImageResource(R.mipmap.certify_certified);
                }
            } else if (verifyInfo.getStatus() == 2) {
                status = 1;
                ivStatus.setImageResource(R.mipmap.certify_reviewing);
            } else {
                ivStatus.setVisibility(View.GONE);
                status = 0;
            }
        }
    }

    /**
     * Passes the current code and verifyInfo, which may be null when status is 0, to the agreement
     * screen.
     */
    public final void openAgreement() {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putSerializable("data", verifyInfo);
        AppUtils2.launch(this, AuthenticationAgreementActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authentication(ProviderVerifyHolder holder) {
        // Events with a null bean are ignored, so they cannot reset a known status to 0.
        if (holder.verifyBean != null) {
            verifyInfo = holder.verifyBean;
            updateStatus();
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutMyTeam:
                AppUtils2.launch(this, MyTeamActivity.class, null);
                break;
            case R.id.layoutMyPlan:
                AppUtils2.launch(this, MyPlanActivity.class, null);
                break;
            case R.id.layoutDeliverSolutions:
                AppUtils2.launch(this, DeliverSolutionsActivity.class, null);
                break;
            case R.id.layoutServiceCertify:
                if (status == 0) {
                    openAgreement();
                } else {
                    if (serviceDialog == null) {
                        // The confirm action reads status when it is tapped, so a reused dialog
                        // follows the latest state. Every state except 1 (reviewing) opens the
                        // agreement, and each tap dismisses the dialog.
                        serviceDialog = new PromptDialog(this, v -> {
                            if (status != 1) {
                                openAgreement();
                            }
                            serviceDialog.dismiss();
                        });
                    }
                    // Each branch sets the expiry, transaction-id and failure rows itself, so a
                    // reused dialog keeps nothing from an earlier state.
                    if (status == 1) {
                        serviceDialog.tvTitle.setText("企业认证中");
                        serviceDialog.tvExpireTime.setVisibility(View.GONE);
                        serviceDialog.tvMessage.setText("请耐心等待");
                        serviceDialog.layoutTxId.setVisibility(View.VISIBLE);
                        serviceDialog.layoutFailed.setVisibility(View.GONE);
                        serviceDialog.tvTxId.setText(verifyInfo.getTx_id());
                        serviceDialog.tvConfirm.setText("确认");
                    } else if (status == 2) {
                        serviceDialog.tvTitle.setText("企业认证失败");
                        serviceDialog.tvExpireTime.setVisibility(View.GONE);
                        serviceDialog.tvMessage.setText(verifyInfo.getRefuse_reason());
                        serviceDialog.layoutTxId.setVisibility(View.GONE);
                        serviceDialog.layoutFailed.setVisibility(View.VISIBLE);
                        serviceDialog.tvConfirm.setText("重新认证");
                    } else if (status == 3) {
                        serviceDialog.tvTitle.setText("您的企业已认证成功");
                        serviceDialog.tvExpireTime.setVisibility(View.VISIBLE);
                        // Shows the part of expired_at before its first space, filled into the
                        // verify_expire_time HTML string.
                        serviceDialog.tvExpireTime.setText(Html.fromHtml(String.format(MyApplication.instance.getString(R.string.verify_expire_time),
                                verifyInfo.getExpired_at().split(" ")[0])));
                        serviceDialog.tvMessage.setText("是否需要重新认证?");
                        serviceDialog.layoutTxId.setVisibility(View.VISIBLE);
                        serviceDialog.layoutFailed.setVisibility(View.GONE);
                        serviceDialog.tvTxId.setText(verifyInfo.getTx_id());
                        serviceDialog.tvConfirm.setText("重新认证");
                    } else if (status == 4) {
                        serviceDialog.tvTitle.setText("您的企业认证已过期");
                        serviceDialog.tvExpireTime.setVisibility(View.VISIBLE);
                        // For an expired certificate the date comes from ToastUtils.formatTime
                        // with the "yyyy-MM-dd" pattern rather than from splitting the string.
                        serviceDialog.tvExpireTime.setText(Html.fromHtml(String.format(MyApplication.instance.getString(R.string.verify_expire_time),
                                ToastUtils.formatTime(verifyInfo.getExpired_at(), "yyyy-MM-dd"))));
                        serviceDialog.tvMessage.setText("是否需要重新认证?");
                        serviceDialog.layoutTxId.setVisibility(View.VISIBLE);
                        serviceDialog.layoutFailed.setVisibility(View.GONE);
                        serviceDialog.tvTxId.setText(verifyInfo.getTx_id());
                        serviceDialog.tvConfirm.setText("重新认证");
                    }
                    serviceDialog.show();
                }
                break;
            case R.id.layoutBasicInformation:
                Bundle bundle = new Bundle();
                // Launched with isApply set to false.
                bundle.putBoolean("isApply", false);
                AppUtils2.launch(this, ApplyServiceActivity.class, bundle);
                break;
        }
    }
}
