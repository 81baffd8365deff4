package app.home.listeners;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.neo.ssp.activity.home.SearchPlanActivity;

import app.network.presenter.BillPresenter;

public class SearchPlanRefreshListener implements XRecyclerView.LoadingListener {

    public final SearchPlanActivity activity;

    public SearchPlanRefreshListener(SearchPlanActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the other refresh listeners, this one resets no page field here. It goes through the
     * presenter's fetchPlanCategories instead.
     */
    @Override
    public void onRefresh() {
        ((BillPresenter) SearchPlanActivity.presenterOf(activity)).fetchPlanCategories();
    }

    @Override
    public void onLoadMore() {
        // Only requests more plans while hasMore is true.
        if (activity.hasMore) {
            activity.requestPlans();
        } else {
            activity.recyclerView.setNoMore();
        }
    }
}
