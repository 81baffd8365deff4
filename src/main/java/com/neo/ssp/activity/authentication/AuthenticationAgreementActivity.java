/*
 * Shows the provider verification agreement, fetched from the system config endpoint. When the
 * user agrees, it passes its incoming verification data and status on to the enterprise
 * authentication screen. initView reads the "data" and "status" extras, shows a loader and has the
 * ApiPresenter request the raw config tagged FIRSTGETHTTP. onSuccess and onFailure switch on that
 * tag and hide the loader. Only success renders the agreement HTML.
 */
package com.neo.ssp.activity.authentication;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.ProviderVerifyBean;
import com.neo.ssp.mvp.model.SystemBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import common.util.AppUtils2;
import app.network.presenter.ApiPresenter;
import app.network.presenter.BasePresenter;
import app.network.callback.ResultCallback;
import app.network.api.ApiProvider;

/***
 * 服务商认证协议
 */
public class AuthenticationAgreementActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public SystemBean systemInfo;
    /**
     * Stays 0 when the "status" extra is absent, because getInt defaults to 0; it is only relayed
     * to the next screen.
     */
    public int status = 0;
    public ProviderVerifyBean providerVerify;


    @Override
    public BasePresenter createPresenter() {
        // The presenter is built around this activity, which implements ResultCallback; initView
        // casts it back to ApiPresenter to issue the request.
        return new ApiPresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        providerVerify = (ProviderVerifyBean) getIntentExtras().getSerializable("data");
        status = getIntentExtras().getInt("status");

        // The loader stays visible until a callback with the FIRSTGETHTTP tag arrives.
        showLoading();
        ((ApiPresenter) presenter).handleResponse(ApiProvider.getInstance().getRaw(Constants.getInstance().systemConfigUrl), Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_agreement;
    }

    @Override
    public void onSuccess(Object info, Constants.HTTPSTATUS httpStatus, Object order) {
        switch (httpStatus) {
            case FIRSTGETHTTP:
                hideLoading();
                systemInfo = AppUtils2.toBean(info, SystemBean.class);

                // The agreement field holds HTML, so Html.fromHtml turns its markup into styled
                // text instead of showing raw tags.
                tvContent.setText(Html.fromHtml(systemInfo.getAgreement().getProvider_verify_agreement()));
                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS httpStatus, Object order) {
        switch (httpStatus) {
            case FIRSTGETHTTP:
                // On failure the content stays empty, but both buttons still work.
                hideLoading();
                break;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_agree:
                Bundle bundle = new Bundle();
                // Uses the same keys that initView read, so the next screen gets exactly the
                // extras this one received.
                bundle.putInt("status", status);
                bundle.putSerializable("data", providerVerify);
                AppUtils2.launch(this, AuthenticationEnterpriseActivity.class, bundle);
                transitionEnabled = false;
                // Closing this screen after the launch means Back from the enterprise screen does
                // not return to the agreement.
                finish();
                break;
        }
    }
}
