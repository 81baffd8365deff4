package app.service.listener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.neo.ssp.activity.service.ClaimToReleaseActivity;

import app.network.presenter.BillPresenter;

public class ClaimToReleaseRefreshListener implements XRecyclerView.LoadingListener {

    public final ClaimToReleaseActivity activity;

    public ClaimToReleaseRefreshListener(ClaimToReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With no more pages, nothing is fetched; only recyclerView.setNoMore() runs.
        if (activity.hasMore) {
            activity.requestPlanList();
        } else {
            activity.recyclerView.setNoMore();
        }
    }

    /**
     * Refresh goes through the presenter's fetchPlanCategories rather than requestPlanList.
     */
    @Override
    public void onRefresh() {
        //refresh data here
        ((BillPresenter) activity.presenter).fetchPlanCategories();
    }
}
