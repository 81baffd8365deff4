/*
 * Shows the customer service screen, with a list of questions, a call button and a button to leave
 * a message. initView builds the adapter over the shared questions list, then fetches the system
 * settings and the question list in one requestAll call. onSuccess reads both parts by the names
 * in keys, stores the contact number and refills the list. The call button needs a non-empty
 * contact number and the CALL_PHONE permission. When the permission is missing, it is requested
 * with code 105, and onPermissionResult places the call if it is granted.
 */
package com.neo.ssp.activity.my;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.QuestionBean;
import com.neo.ssp.mvp.model.SystemBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import common.util.AppUtils2;
import app.my.listener.CustomerServiceItemListener;
import app.adapters.QuestionAdapter;
import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import app.network.presenter.ShopRequest;
import app.ui.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 客服中心
 */
public class CustomerServiceActivity extends BaseActivity<ShopRequest> implements ResultCallback {
    @BindView(R.id.my_tool_bar)
    public MyToolBar myToolBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public QuestionAdapter adapter;
    /**
     * Empty until the settings reply arrives, so a tap on the call button before then only shows
     * the empty-number toast.
     */
    public String contactNumber = "";
    /**
     * onSuccess reads the two parts of the response by these names. Index 0 must stay the system
     * settings and index 1 the question list, in the same order as the requests given to
     * requestAll.
     */
    public String[] keys = new String[]{
            "SYSTEM",
            "QA_LIST"
    };
    /**
     * The adapter holds this same list, so onSuccess refills it in place instead of replacing it.
     */
    public List<QuestionBean> questions = new ArrayList<>();

    @OnClick({R.id.iv_phone, R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                if (TextUtils.isEmpty(contactNumber)) {
                    ToastUtils.showToast("手机号码为空");
                    return;
                }
                if (checkPermissions(Manifest.permission.CALL_PHONE)) {
                    AppUtils2.callPhone(this, contactNumber);
                } else {
                    // Request code 105 must match the case in onPermissionResult, or granting the
                    // permission never leads to a call.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 105);
                }
                break;
            case R.id.tv_btn:
                // Opens LeaveMessageActivity with no extras.
                AppUtils2.launch(this, LeaveMessageActivity.class, null);
                break;
        }
    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean canUse) {
        switch (requestCode) {
            case 105:
                if (canUse) {
                    // Uses contactNumber as it stands when the result arrives; it was non-empty
                    // when the permission was requested.
                    AppUtils2.callPhone(this, contactNumber);
                } else {
                    ToastUtils.showToast("拨打电话失败,请检查是否开启相关权限");
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object o, Constants.HTTPSTATUS flag, Object extra) {
        switch (flag) {
            case FIRSTGETHTTP:
                hideLoading();
                // The combined reply is cast to JSONObject and read by the names in keys, index 0
                // for settings and index 1 for questions.
                JSONObject obj = (JSONObject) o;
                SystemBean systemBean = AppUtils2.toBean(obj.get(keys[0]), SystemBean.class);
                contactNumber = systemBean.getContact_number();
                // Clearing before addAll means a repeated reply replaces the questions instead of
                // duplicating them.
                questions.clear();
                questions.addAll(AppUtils2.parseList(obj.get(keys[1]), QuestionBean.class));
                // The whole list is redrawn, since both its size and its contents may have
                // changed.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailure(String s, Constants.HTTPSTATUS flag, Object extra) {
        switch (flag) {
            case FIRSTGETHTTP:
                // On failure the list and contactNumber keep their previous values, which on the
                // first load are both empty.
                hideLoading();
                break;
        }
    }

    @Override
    public ShopRequest createPresenter() {
        return new ShopRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the request is sent, so onSuccess always finds it set.
        adapter = new QuestionAdapter(this, R.layout.item_customer_service, questions);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CustomerServiceItemListener(this));
        showLoading();
        // Both requests are sent under FIRSTGETHTTP, in the same order as the names in keys.
        presenter.requestAll(Constants.HTTPSTATUS.FIRSTGETHTTP, keys, -1,
                ApiProvider.getInstance().getRx(Constants.getInstance().systemConfigUrl),
                ApiProvider.getInstance().getRx(Constants.getInstance().qaListUrl));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }
}
