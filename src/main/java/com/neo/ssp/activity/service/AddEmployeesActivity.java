/*
 * Adds a staff member by phone number. The click handler in this activity's view binding sends the
 * request through the SimplePresenter built here, tagged FIRSTGETHTTP, and the presenter reports
 * back through onSuccess or onFailure on this activity. On success the screen closes with
 * RESULT_OK, so the screen that launched it can react.
 */
package com.neo.ssp.activity.service;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import app.network.presenter.BasePresenter;
import app.network.presenter.SimplePresenter;
import app.network.callback.ResultCallback;
import app.ui.util.ToastUtils;

/**
 * @类说明: 添加员工
 */
public class AddEmployeesActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.my_tool_bar)
    public MyToolBar myToolBar;
    @BindView(R.id.et_phone)
    public EditText etPhone;

    @Override
    public BasePresenter createPresenter() {
        // The activity is passed as both arguments. The binding's click handler later casts
        // presenter back to SimplePresenter, so the type returned here must stay in step with that
        // cast.
        return new SimplePresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_employees;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS status, Object extra) {
        // The add request is sent with FIRSTGETHTTP. Only that constant is handled; any other tag
        // leaves the loading indicator shown.
        if (status == Constants.HTTPSTATUS.FIRSTGETHTTP) {
            hideLoading();
        }
    }

    @Override
    public void onSuccess(Object data, Constants.HTTPSTATUS status, Object msg) {
        if (status == Constants.HTTPSTATUS.FIRSTGETHTTP) {
            hideLoading();
            ToastUtils.showToast("添加成员成功!");
            setResult(RESULT_OK);
            finish();
        }
    }
}
