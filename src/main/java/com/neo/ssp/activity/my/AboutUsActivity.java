/*
 * Shows the app version and a description from the server's system configuration, and opens
 * agreement texts or the app's store listing. initView shows loading and asks a ProfileRequest
 * presenter for the system config. onSuccess converts the result to a SystemBean, stores it and
 * fills the hint text. Each agreement row reads its text from that stored bean, so those rows do
 * nothing until the config has loaded. A row passes a title and HTML content to AgreementActivity
 * in a Bundle.
 */
package com.neo.ssp.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.application.MyApplication;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.SystemBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import shared.text.outline.support.StringUtils;
import common.util.AppUtils2;
import app.activity.AppConfig;
import app.network.presenter.BasePresenter;
import app.network.presenter.ProfileRequest;
import app.network.callback.ResultCallback;
import app.network.api.ApiProvider;
import app.ui.util.ToastUtils;

public class AboutUsActivity extends BaseActivity
        implements ResultCallback {

    @BindView(R.id.my_toolbar)
    public MyToolBar myToolBar;
    @BindView(R.id.tv_hint)
    public TextView tvHint;

    /**
     * @return Return layout id for Activity
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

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
                //获取系统配置
                systemBean = AppUtils2.toBean(jsonObject, SystemBean.class);

                tvHint.setText(systemBean.getDesc());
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
        switch (status) {
            // When the request fails, systemBean stays null, so the agreement rows stay inert
            // until the screen is opened again.
            case FIRSTGETHTTP:
                hideLoading();
                break;
        }
    }

    @BindView(R.id.tv_version)
    public TextView tvVersion;

    /**
     * 获取将要传递给BaseActivity的presenter实例
     *
     * @return 基类具体Presenter
     */
    @Override
    public BasePresenter createPresenter() {
        return new ProfileRequest(this, this);
    }

    /**
     * One handler serves all five rows and picks the action by view id.
     */
    @OnClick({R.id.ll_user_agreement, R.id.ll_privacy_agreement, R.id.ll_run_agreement, R.id.ll_provider_agreement,R.id.ll_market})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_user_agreement:
                // Returns without any message if the config has not arrived, for example after a
                // tap during loading or after a failed request.
                if (systemBean == null) return;
                bundle = new Bundle();
                bundle.putString("title", "云帆用户服务条款");
                // The "title" and "content" keys must match what AgreementActivity reads from its
                // extras.
                bundle.putString("content", systemBean.getAgreement().getUser_agreement());

                AppUtils2.launch(this, AgreementActivity.class, bundle);
                break;
            case R.id.ll_privacy_agreement:
                if (systemBean == null) return;
                bundle = new Bundle();
                bundle.putString("title", "云帆用户隐私政策");
                bundle.putString("content", systemBean.getAgreement().getPrivacy_agreement());
                AppUtils2.launch(this, AgreementActivity.class, bundle);
                break;
            case R.id.ll_run_agreement:
                if (systemBean == null) return;
                bundle = new Bundle();
                bundle.putString("title", "云帆平台知识工作者管理规则");
                bundle.putString("content", systemBean.getAgreement().getRun_agreement());
                AppUtils2.launch(this, AgreementActivity.class, bundle);
                break;
            case R.id.ll_provider_agreement:
                if (systemBean == null) return;
                bundle = new Bundle();
                bundle.putString("title", "云帆平台服务商入驻协议");
                bundle.putString("content", systemBean.getAgreement().getProvider_agreement());
                AppUtils2.launch(this, AgreementActivity.class, bundle);
                break;
            case R.id.ll_market://手机跳转至应用市场
                try {
                    // The market: URI is handled by whatever store app is installed. With none,
                    // startActivity throws, and the catch below shows a toast instead of crashing.
                    Uri uri = Uri.parse("market://details?id="+ MyApplication.instance.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){
                    ToastUtils.showToast("您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Null until the first successful config response.
     */
    public SystemBean systemBean;

    /**
     * 初始化View
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Prefixes the version name with "V", so "1.2.0" shows as "V1.2.0".
        tvVersion.setText(StringUtils.builder("V").append(AppConfig.versionName).toString());
        showLoading();

        //获取系统配置
        presenter.handleResponse(ApiProvider.getInstance().getRaw(Constants.getInstance().systemConfigUrl), Constants.HTTPSTATUS.FIRSTGETHTTP);

    }

}
