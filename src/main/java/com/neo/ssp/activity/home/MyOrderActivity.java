/*
 * Lists the user's orders page by page through HomeRequest, tagging each request FIRSTGETHTTP.
 * onSuccess appends or replaces rows, and onFailure shows the error in the footer. Both use the
 * shared orders list, page counter and hasMore flag. The activity is registered on the default
 * EventBus between onCreate and onDestroy, so OrderStatusChanged events arriving on the main
 * thread can update a row's status in place.
 */
package com.neo.ssp.activity.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.OrderBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import app.adapters.ServiceOrderAdapter;
import app.bean.OrderStatusChanged;
import app.network.presenter.BasePresenter;
import app.network.presenter.HomeRequest;
import app.network.callback.ResultCallback;
import app.network.api.ApiProvider;
import app.home.listeners.MyOrderItemClickListener;
import app.home.listeners.MyOrderRefreshListener;
import common.util.AppUtils2;
import shared.text.outline.support.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc：我的订单
 */
public class MyOrderActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.my_toolbar)
    public MyToolBar myToolBar;
    @BindView(R.id.recyclerview)
    public ZLoadingXRecyclerView recyclerView;

    /**
     * The adapter holds this same list, so every change to it is followed by notifyDataSetChanged.
     */
    public List<OrderBean> orders = new ArrayList<OrderBean>();
    public ServiceOrderAdapter adapter;
    /**
     * The next page to request, starting at 1. It goes up only after a full page of 20 orders.
     */
    public int page = 1;
    public boolean hasMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public BasePresenter createPresenter() {
        return new HomeRequest(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate, and unregistering in onDestroy, limits event delivery
        // to the activity's lifetime. Without the unregister, the default bus would keep a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the status of the first order whose id equals msg.orderId to msg.status. An empty list or
     * no matching id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(OrderStatusChanged msg) {
        if (orders != null && orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getId().equals(msg.orderId)) {
                    orders.get(i).setStatus(msg.status);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {


        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Text and image shown by the list's empty view when no orders are loaded.
        recyclerView.emptyView.setNoDataTv("暂时没有订单");
        recyclerView.emptyView.setNoDataIv(R.mipmap.no_data);

        adapter = new ServiceOrderAdapter(this, R.layout.item_order, orders);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new MyOrderRefreshListener(this));

        adapter.setOnItemClickListener(new MyOrderItemClickListener(this));

        // The first request is made with page 1, so its response clears any existing rows.
        fetchPage();
    }

    /**
     * type is always 2 here. The request is tagged FIRSTGETHTTP, and its results are handled in
     * the FIRSTGETHTTP branches below.
     */
    public final void fetchPage() {
        Map<String, Object> map = AppUtils2.newParams();
        map.put("page", page);
        map.put("type", 2);
        presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().orderListUrl, map), Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    @Override
    public void onSuccess(Object content, Constants.HTTPSTATUS status, Object priv) {
        switch (status) {
            case FIRSTGETHTTP:
                // Accepts the result if priv is missing or no longer than two characters, or if
                // the "page" it carries matches the current page by StringUtils.isSame. A late
                // answer for another page is ignored.
                if (null == priv || priv.toString().length() <= 2
                        || StringUtils.isSame(new StringBuilder(), page, "", AppUtils2.parseJson(priv.toString()).getString("page"))) {
                    JSONObject object = (JSONObject) content;
                    if (page == 1) {
                        orders.clear();
                        adapter.notifyDataSetChanged();
                    }
                    List<OrderBean> beans = AppUtils2.parseList(object.getJSONArray("list"), OrderBean.class);
                    orders.addAll(beans);
                    adapter.notifyDataSetChanged();

                    // For example, 20 orders on page 2 set page to 3 and show more is available.
                    // 12 orders leave page at 2 and show the end of the list.
                    if (beans.size() < 20) {
                        hasMore = false;
                        recyclerView.showNoMore();
                    } else {
                        hasMore = true;
                        page++;
                        recyclerView.showHasMore();
                    }

                    if (null != recyclerView) {
                        recyclerView.completeLoading();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS status, Object priv) {
        switch (status) {
            case FIRSTGETHTTP:
                if (null == priv || priv.toString().length() <= 2
                        || StringUtils.isSame(new StringBuilder(), page, "", AppUtils2.parseJson(priv.toString()).getString("page"))) {
                    // The page is not advanced on failure, so the next load retries the same page
                    // after the footer error.
                    hasMore = true;
                    adapter.notifyDataSetChanged();

                    recyclerView.setErrorNoMore(msg);

                    if (null != recyclerView) {
                        recyclerView.completeLoading();
                    }

                }
                break;
            default:
                break;
        }

    }

}
