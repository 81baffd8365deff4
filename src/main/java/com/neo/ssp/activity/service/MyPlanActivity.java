/*
 * Shows the user's plans as a paged, pull-to-refresh list, fetching each page through a
 * WalletRequest presenter whose replies return to onSuccess or onFailure tagged FIRSTGETHTTP. The
 * page counter is state shared by request and reply. A reply is applied only if it was sent for
 * the current page. Page 1 replaces the list, and a full page of 20 advances the counter. Plan
 * status changes arrive as EventBus events and are patched into the loaded items in place.
 */
package com.neo.ssp.activity.service;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.MyPlanBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import common.util.AppUtils2;
import app.service.listener.MyPlanItemClickListener;
import app.service.listener.MyPlanRefreshListener;
import app.adapters.MyPlanAdapter;
import app.bean.PlanInfo;
import app.network.presenter.BasePresenter;
import app.network.presenter.WalletRequest;
import app.network.callback.ResultCallback;
import app.network.api.ApiProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MyPlanActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.mytoolbar)
    public MyToolBar myToolBar;
    @BindView(R.id.recycler_view)
    public ZLoadingXRecyclerView recyclerView;
    /**
     * Set false when a page brings fewer than 20 items, and true after a full page or a failed
     * request.
     */
    public boolean hasMore;

    /**
     * Handed to the adapter as its data, so edits here show up only after notifyDataSetChanged.
     */
    public List<MyPlanBean> plans = new ArrayList<>();
    public MyPlanAdapter adapter;
    /**
     * Page to request next, starting at 1. It is advanced only after a full page arrives.
     */
    public int page = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bounds the time in which planStatus
        // receives events.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return new WalletRequest(MyPlanActivity.this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myplan;
    }

    /**
     * Patches the first loaded plan whose programme id equals planId. A field equal to "-1" leaves
     * its value untouched. planName is written to the old programme before a non-null planBean
     * replaces it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void planStatus(PlanInfo planInfo) {
        if (plans == null || plans.size() == 0) {
            return;
        }
        for (int i = 0; i < plans.size(); i++) {
            if (plans.get(i).getProgramme_id().equals(planInfo.planId)) {
                if (!planInfo.planDesc.equals("-1"))
                    plans.get(i).setStatus(planInfo.planDesc);
                if (!planInfo.planName.equals("-1"))
                    plans.get(i).getProgramme().setStatus(planInfo.planName);
                if (planInfo.planBean != null)
                    plans.get(i).setProgramme(planInfo.planBean);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.emptyView.setNoDataTv("解决方案正在赶来~");
        recyclerView.emptyView.setNoDataIv(R.mipmap.lingxian);
        adapter = new MyPlanAdapter(this, R.layout.item_newplan, plans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new MyPlanRefreshListener(this));
        adapter.setOnItemClickListener(new MyPlanItemClickListener(this));
        // The first request goes out at once for page 1.
        loadPlans();

    }

    /**
     * Requests the current page. The FIRSTGETHTTP tag routes the reply to the matching case in
     * onSuccess or onFailure.
     */
    public final void loadPlans() {
        Map<String, Object> map = AppUtils2.newParams();
        map.put("page", page);
        ((WalletRequest) presenter).handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().myProgrammesUrl, map), Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS httpname, Object arg) {
        switch (httpname) {
            case FIRSTGETHTTP:
                // Ignore responses that belong to a page other than the one being loaded
                if (arg != null && arg.toString().length() > 2) {
                    JSONObject json = AppUtils2.parseJson(arg.toString());
                    String p = json.getString("page");
                    if (!(page + "").equals(p)) return;
                }
                // A failure leaves hasMore true, so loading more can be tried again after the
                // error text is shown.
                hasMore = true;
                adapter.notifyDataSetChanged();
                recyclerView.setErrorNoMore(msg);
                if (recyclerView != null)
                    recyclerView.refreshComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object json, Constants.HTTPSTATUS httpname, Object arg) {
        switch (httpname) {
            case FIRSTGETHTTP:
                // Ignore responses that belong to a page other than the one being loaded
                if (arg != null && arg.toString().length() > 2) {
                    JSONObject sent = AppUtils2.parseJson(arg.toString());
                    String p = sent.getString("page");
                    if (!(page + "").equals(p)) return;
                }
                JSONObject data = (JSONObject) json;
                // Page 1 replaces the list instead of appending to it.
                if (page == 1) {
                    plans.clear();
                    adapter.notifyDataSetChanged();
                }
                List<MyPlanBean> newPlans = AppUtils2.parseList(data.getJSONArray("list"), MyPlanBean.class);
                plans.addAll(newPlans);
                adapter.notifyDataSetChanged();
                // A page shorter than 20 items means there is nothing more to load
                if (newPlans.size() < 20) {
                    hasMore = false;
                    recyclerView.showNoMore();
                } else {
                    hasMore = true;
                    page++;
                    recyclerView.loadMoreComplete();
                }
                if (recyclerView != null)
                    recyclerView.refreshComplete();
                break;
        }

    }
}
