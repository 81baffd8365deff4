/*
 * Shows the user's orders in a paged list, filled from the order-list endpoint. loadOrders asks
 * the HomeRequest presenter for the current page with type 1. onSuccess and onFailure get the
 * answer and drop any that was made for another request type or another page. A full page of 20
 * moves page forward; a shorter one marks the end. From onCreate to onDestroy the activity is
 * subscribed to OrderStatusChanged events, which update the status of a listed order in place.
 */
package com.neo.ssp.activity.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.OrderBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import app.adapters.CustomerOrderAdapter;
import app.bean.OrderStatusChanged;
import app.home.listeners.ServiceOrderItemClickListener;
import app.home.listeners.ServiceOrderRefreshListener;
import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import app.network.presenter.BasePresenter;
import app.network.presenter.HomeRequest;

import common.util.AppUtils2;
import shared.text.outline.support.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
public class ServiceOrderActivity extends BaseActivity implements ResultCallback {
    /**
     * The same list object is handed to the adapter, so it is only changed in place (cleared and
     * appended) and never replaced.
     */
    public List<OrderBean> orders = new ArrayList<>();
    public CustomerOrderAdapter adapter;
    /**
     * The next page to ask for, counting from 1. It goes up only after a full page arrives, so a
     * failed request retries the same page.
     */
    public int page = 1;
    /**
     * True after a page of 20 or more items, and also after a failure.
     */
    public boolean hasMore;

    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;
    @BindView(R.id.recyclerView)
    public ZLoadingXRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_order;
    }

    @Override
    public BasePresenter createPresenter() {
        return new HomeRequest(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.noDataView.setNoDataTv("暂时没有订单");
        recyclerView.noDataView.setNoDataIv(R.mipmap.no_data);
        adapter = new CustomerOrderAdapter(this, R.layout.item_order, orders);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new ServiceOrderRefreshListener(this));
        adapter.setOnItemClickListener(new ServiceOrderItemClickListener(this));
        //请求订单
        loadOrders();

    }
    /**
     * Sends the page value as it stands now and tags the request FIRSTGETHTTP, which both
     * callbacks filter on.
     */
    public final void loadOrders(){
        Map<String, Object> params = AppUtils2.newParams();
        params.put("page", page);
        params.put("type", 1);
        ((HomeRequest) presenter).handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().orderListUrl, params), Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    @Override
    public void onSuccess(Object response, Constants.HTTPSTATUS type, Object object) {

        // Answers to other request types are ignored here.
        if (type != Constants.HTTPSTATUS.FIRSTGETHTTP) return;
        // ignore answers for a page other than the current one
        if (object != null && object.toString().length() > 2) {
            JSONObject params = AppUtils2.parseJson(object.toString());
            String jsonPage = params.getString("page");
            // The page echoed with the request is compared to the current page, so a late answer
            // for page 1 that arrives after page has become 2 is dropped. An echo of two
            // characters or fewer, such as "{}", skips the check.
            if (!StringUtils.isSame(new StringBuilder(), page, "", jsonPage))
                return;
        }
        JSONObject data = (JSONObject) response;
        // Loading page 1 replaces the old list, so a refresh does not append duplicates.
        if (page == 1) {
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        JSONArray array = data.getJSONArray("list");
        List<OrderBean> tmpList = AppUtils2.parseList(array, OrderBean.class);
        orders.addAll(tmpList);
        adapter.notifyDataSetChanged();
        // Example: 20 items on page 1 leave load-more on and set page to 2; 13 items leave page at
        // 1 and show that there is no more.
        hasMore = tmpList.size() >= 20 ? true : false;
        if (hasMore) {
            page++;
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.loadNoMore();
        }
        // The refresh indicator is ended on both the has-more path and the end path.
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }

    }

    @Override
    public void onFailure(String error, Constants.HTTPSTATUS type, Object object) {
        if (type != Constants.HTTPSTATUS.FIRSTGETHTTP) return;
        if (object != null && object.toString().length() > 2) {
            JSONObject params = AppUtils2.parseJson(object.toString());
            String jsonPage = params.getString("page");
            if (!StringUtils.isSame(new StringBuilder(), page, "", jsonPage))
                return;
        }
        // After a failure load-more stays possible, and the error text is shown in the list's
        // footer.
        hasMore = true;
        adapter.notifyDataSetChanged();
        recyclerView.setErrorNoMore(error);
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the list and the adapter are only touched from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEvent(OrderStatusChanged event) {
        if (orders == null || orders.size() <= 0) {
            return;
        }
        for (int i = 0; i < orders.size(); i++) {
            OrderBean order = orders.get(i);
            // Only the first order with the event's id is updated. Events for orders that are not
            // loaded change nothing.
            if (order.getId().equals(event.orderId)) {
                orders.get(i).setStatus(event.status);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
