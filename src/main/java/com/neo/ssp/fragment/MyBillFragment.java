/*
 * Shows a paged list of bills in a recycler view, fetched from billListUrl with type 2. initView
 * sets up a BillAdapter over the shared bills list and gives the view a BillRefreshListener built
 * on this fragment. initData sends the first request. requestBills posts the current page through
 * the SimplePresenter under the FIRSTGETHTTP tag. Replies arrive through the ResultCallback
 * methods, which drop answers for another page, replace or extend the rows, and move page forward
 * while full pages keep coming.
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
import app.listener.BillRefreshListener;
import app.network.presenter.BasePresenter;
import app.network.presenter.SimplePresenter;
import app.network.callback.ResultCallback;
import app.network.api.ApiProvider;

import common.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyBillFragment extends BaseLazyFragment implements ResultCallback {
    @BindView(R.id.recycler_view)
    public ZLoadingXRecyclerView recyclerView;

    public BillAdapter adapter;

    /**
     * Owned by this fragment and shared by reference with the adapter, so every change here is
     * followed by notifyDataSetChanged to keep the list on screen in step.
     */
    public List<BillBean> bills = new ArrayList<>();
    /**
     * Next page to request, starting at 1. onSuccess raises it after each full page, and both
     * callbacks match replies against it.
     */
    public int page = 1;
    /**
     * Set true after a failure or a full page, and false once a short page marks the end of the
     * list.
     */
    public boolean hasMore;

    @Override
    public BasePresenter createPresenter() {
        return new SimplePresenter(this, context);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BillAdapter(context, R.layout.item_bill, bills, 0);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new BillRefreshListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_bill;
    }

    public final void requestBills() {
        Map<String, Object> params = AppUtils2.newParams();
        // The page sent here is the value the reply guard later compares with, so page must not
        // move between sending and the reply.
        params.put("page", page);
        params.put("type", 2);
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
                    // A param string of length 2 or less, such as "{}", skips the check.
                    // Otherwise, with page at 3 the field reads "3", and a reply tagged "2" leaves
                    // the switch with nothing changed.
                    String nextPage = AppUtils2.parseJson(object.toString()).getString("page");
                    if (!(page + "").equals(nextPage)) break;
                }
                // A failed load keeps further loading possible and shows resultContent as the
                // list's error footer.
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
                // The reply is expected to be a JSONObject whose "list" array holds this page's
                // bills.
                JSONObject json = (JSONObject) resultObject;
                // Page 1 means a fresh load, so older rows are dropped before the new ones are
                // added.
                if (page == 1) {
                    bills.clear();
                    adapter.notifyDataSetChanged();
                }
                List<BillBean> pageBills = AppUtils2.parseList(json.getJSONArray("list"), BillBean.class);
                bills.addAll(pageBills);
                adapter.notifyDataSetChanged();
                // 20 is the page size the paging relies on. A full 20 rows moves page from 1 to 2
                // for the next load, while 7 rows marks the end and leaves page unchanged.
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
