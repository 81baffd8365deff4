/*
 * Lets the user pick how to publish a solution. One button opens OriginalReleaseActivity with a
 * "title" extra, and the other opens ClaimToReleaseActivity with no extras. There is no presenter,
 * so the screen sends no requests; initView only hides the agent option for role "3" and sets
 * two-line labels on both buttons.
 */
package com.neo.ssp.activity.service;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.widget.MyToolBar;

import app.network.presenter.BasePresenter;
import app.ui.util.UserSession;
import common.util.AppUtils2;

/**
 * 选择发布方式
 */
public class DeliverSolutionsActivity extends BaseActivity {
    @BindView(R.id.my_tool_bar)
    public MyToolBar myToolBar;
    //进入原创发布
    @BindView(R.id.tv_original_release)
    public TextView tvOriginalRelease;
    //进入代理发布
    @BindView(R.id.tv_claim_to_release)
    public TextView tvClaimToRelease;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deliver_solutions;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.tv_original_release, R.id.tv_claim_to_release})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.tv_original_release://进入原创发布界面 (1)
                bundle.putString("title", "原创发布");
                AppUtils2.launch(this, OriginalReleaseActivity.class, bundle);
                break;
            case R.id.tv_claim_to_release://进入代理发布界面(2)
                AppUtils2.launch(this, ClaimToReleaseActivity.class, null);
                break;

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Role "2", and any role other than "3", keeps both options visible.
        if (UserSession.getRole().equals("2")) {

        } else if (UserSession.getRole().equals("3")) {
            tvClaimToRelease.setVisibility(View.GONE);
        }

        // Each label shows a bold title over a smaller subtitle line.
        tvOriginalRelease.setText(Html.fromHtml("<strong>原创发布</strong><br>" + "<small>原创方案 独家发布</small>"));
        tvClaimToRelease.setText(Html.fromHtml("<strong>代理发布</strong><br>" + "<small>代理热门方案 进入快速通道</small>"));
    }
}
