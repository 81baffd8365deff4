/*
 * Screen for reporting another user. initView reads the reported user's id from the launch extras,
 * and the bound submit button sends it with the typed reason through the ProfileRequest presenter.
 * The FIRSTGETHTTP callbacks here end the loading state, and on success they also show a
 * confirmation toast and finish the screen.
 */
package com.neo.ssp.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import app.network.presenter.BasePresenter;
import app.network.presenter.ProfileRequest;
import app.network.callback.ResultCallback;
import app.ui.util.ToastUtils;

/**
 * Lets the user report another user.
 */
public class ReportActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;
    @BindView(R.id.et_content)
    public EditText etContent;
    /**
     * Stays null if the extra is missing, and in that case the submit click in the binding sends
     * nothing.
     */
    public String respondentId;  //被举报人ID

    @Override
    public void onSuccess(Object o, Constants.HTTPSTATUS objectType, Object requestTag) {
        switch (objectType) {
            case FIRSTGETHTTP:
                hideLoading();
                ToastUtils.showToast("举报成功");
                finish();
                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS objectType, Object requestTag) {
        switch (objectType) {
            case FIRSTGETHTTP:
                hideLoading();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public BasePresenter createPresenter() {
        // The binding casts presenter to ProfileRequest when submitting, so this type must match.
        return new ProfileRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        respondentId = getIntentExtras().getString("respondent_id");
        System.out.println("=========================" + respondentId);
    }


}
