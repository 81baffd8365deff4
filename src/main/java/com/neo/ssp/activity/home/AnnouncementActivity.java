/*
 * Shows announcements as a paged list and opens one when its row is tapped. initView wires the
 * list, adapter, refresh listener and click listener, then calls fetchPage, which asks
 * BillPresenter for the current page. The NOTICEGETHTTP results come back through onSuccess or
 * onFailure. Both use the shared items list, page counter and hasMore flag, and both update them
 * only when the response matches the current page. A page holds at most 20 entries, so a shorter
 * page ends paging.
 */
package com.neo.ssp.activity.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.AnnouncementBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import app.adapters.AnnouncementAdapter;
import app.network.presenter.BasePresenter;
import app.network.presenter.BillPresenter;
import app.network.callback.ResultCallback;
import app.home.listeners.AnnouncementItemClickListener;
import app.home.listeners.AnnouncementRefreshListener;
import app.ui.util.PrefStore;
import common.util.AppUtils2;
import shared.text.outline.support.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnnouncementActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.my_toolbar)
    public MyToolBar myToolBar;
    @BindView(R.id.recyclerview)
    public ZLoadingXRecyclerView recyclerView;

    public AnnouncementAdapter adapter;
    public List<AnnouncementBean> items = new ArrayList<>();
    /**
     * The next page to request. It starts at 1 and goes up only after a full page arrives, so a
     * failed request leaves it unchanged and a retry asks for the same page.
     */
    public int page = 1;
    /**
     * False after a page shorter than 20. True after a full page or a failure.
     */
    public boolean hasMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BillPresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnnouncementAdapter(this, R.layout.item_announcement, items);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new AnnouncementRefreshListener(this));

        adapter.setOnItemClickListener(new AnnouncementItemClickListener(this));

        // The first request goes out with page still 1, so its response replaces the list.
        fetchPage();
    }

    /**
     * Sends the current page number without changing page. Only onSuccess moves it forward.
     */
    public final void fetchPage() {
        Map<String, Object> map = AppUtils2.newParams();
        map.put("page", page);
        ((BillPresenter) presenter).fetchNotices(map);
    }

    @Override
    public void onSuccess(Object content, Constants.HTTPSTATUS status, Object priv) {
        switch (status) {
            case NOTICEGETHTTP:
                // Handles the result when priv is missing or no longer than two characters.
                // Otherwise the "page" in priv must match the current page by StringUtils.isSame,
                // which drops answers for an earlier page.
                if (null == priv || priv.toString().length() <= 2
                        || StringUtils.isSame(new StringBuilder(), page, "", AppUtils2.parseJson(priv.toString()).getString("page"))) {
                    JSONObject object = (JSONObject) content;
                    // A page-1 response replaces the list instead of appending to it, so a
                    // pull-to-refresh does not duplicate rows.
                    if (page == 1) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    List<AnnouncementBean> beans = AppUtils2.parseList(object.getJSONArray("list"), AnnouncementBean.class);
                    // The id of the newest announcement on page one is saved under "notice" in
                    // PrefStore instance 0. An empty first page saves nothing.
                    if (page == 1 && beans != null && beans.size() > 0) {
                        String id = beans.get(0).getId();
                        PrefStore.getInstance(0).put("notice", id);
                    }
                    items.addAll(beans);
                    adapter.notifyDataSetChanged();

                    // For example, 20 entries on page 1 set page to 2 and show more is available.
                    // 7 entries keep page at 1 and show the end of the list.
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
            case NOTICEGETHTTP:
                if (null == priv || priv.toString().length() <= 2
                        || StringUtils.isSame(new StringBuilder(), page, "", AppUtils2.parseJson(priv.toString()).getString("page"))) {
                    // On failure the error is shown in the list footer and hasMore stays true, so
                    // loading again retries the same page.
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
