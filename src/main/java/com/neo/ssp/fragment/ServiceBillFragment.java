/*
 * Lists service bills page by page, requesting billListUrl with type 1 and showing rows through a
 * BillAdapter built with mode 1. initView connects the adapter, which shares the bills list, and a
 * ServiceBillRefreshListener made from this fragment. initData triggers the first fetch.
 * requestBills sends the current page via the SimplePresenter tagged FIRSTGETHTTP. Answers come
 * back through onSuccess and onFailure, which skip stale pages, rebuild or grow the list, and step
 * page on after each full page.
 */
package com.neo.ssp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseLazyFragment;
import com.neo.ssp.mvp.model.BillBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import app.adapters.BillAdapter;
import app.listener.ServiceBillRefreshListener;
import app.network.presenter.BasePresenter;
import app.network.presenter.SimplePresenter;
import app.network.callback.ResultCallback;
import app.network.api.ApiProvider;

import common.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceBillFragment extends BaseLazyFragment implements ResultCallback {
    @BindView(R.id.recycler_view)
    public ZLoadingXRecyclerView recyclerView;

    public BillAdapter adapter;

    /**
     * The adapter holds this same list object, so each edit must be followed by
     * notifyDataSetChanged or the rows on screen fall out of step.
     */
    public List<BillBean> bills = new ArrayList<>();
    /**
     * Page to fetch next, beginning at 1. It advances in onSuccess after a full page and is the
     * value replies are checked against.
     */
    public int page = 1;
    /**
     * True after a failure or a full page, and false when a short page shows there is nothing
     * more.
     */
    public boolean hasMore;

    @Override
    public BasePresenter createPresenter() {
        return new SimplePresenter(this, context);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BillAdapter(context, R.layout.item_bill, bills, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new ServiceBillRefreshListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_serivce_bill;
    }

    public final void requestBills() {
        Map<String, Object> params = AppUtils2.newParams();
        // This page value travels with the request and is compared on reply, so it must stay fixed
        // until the answer is handled.
        params.put("page", page);
        params.put("type", 1);
        ((SimplePresenter) presenter).handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().billListUrl, params), Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    @Override
    public void initData() {
        requestBills();
    }

    @Override
    public void onFailure(String resultContent, Constants.HTTPSTATUS tag, Object object) {
        switch (tag) {
            case FIRSTGETHTTP: {
                // ignore answers to a page other than the current one
                if (object != null && object.toString().length() > 2) {
                    // Params of length 2 or less, like "{}", bypass the check. Otherwise, with
                    // page at 4 the compare value is "4", and a reply for "3" just breaks out with
                    // no change.
                    String nextPage = AppUtils2.parseJson(object.toString()).getString("page");
                    if (!(page + "").equals(nextPage)) break;
                }
                // A failure leaves more loading allowed and puts resultContent in the list's error
                // footer.
                hasMore = true;
                adapter.notifyDataSetChanged();
                recyclerView.setErrorNoMore(resultContent);
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                    return;
                }
            }
        }
    }

    @Override
    public void onSuccess(Object resultObject, Constants.HTTPSTATUS tag, Object requestParam) {
        switch (tag) {
            case FIRSTGETHTTP: {
                // ignore answers to a page other than the current one
                if (requestParam != null && requestParam.toString().length() > 2) {
                    String nextPage = AppUtils2.parseJson(requestParam.toString()).getString("page");
                    if (!(page + "").equals(nextPage)) break;
                }
                // The reply must be a JSONObject carrying this page's rows under "list".
                JSONObject json = (JSONObject) resultObject;
                // Page 1 is a fresh load, so previous rows are cleared before the new ones are
                // appended.
                if (page == 1) {
                    bills.clear();
                    adapter.notifyDataSetChanged();
                }
                List<BillBean> pageBills = AppUtils2.parseList(json.getJSONArray("list"), BillBean.class);
                bills.addAll(pageBills);
                adapter.notifyDataSetChanged();
                // Pages hold 20 rows. Receiving 20 bumps page, say from 2 to 3, while 12 rows
                // shows the end and keeps page where it is.
                if (pageBills.size() < 20) {
                    hasMore = false;
                    recyclerView.showNoMore();
                } else {
                    hasMore = true;
                    page++;
                    recyclerView.loadMoreComplete();
                }
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                    return;
                }
            }
        }
    }
}
