/*
 * Pull-to-refresh and load-more for the service details plan list; both fetch through loadPlans
 * using the activity's page and hasMore state.
 */
package app.service.listener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.neo.ssp.activity.service.ServiceDetailsActivity;

public class ServiceDetailsRefreshListener implements XRecyclerView.LoadingListener {

    public final ServiceDetailsActivity activity;

    public ServiceDetailsRefreshListener(ServiceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With no more pages, nothing is fetched; only recyclerView.setNoMore() runs.
        if (activity.hasMore) {
            // Load-more fetches whatever page the activity currently holds.
            activity.loadPlans();
        } else {
            activity.recyclerView.setNoMore();
        }
    }

    @Override
    public void onRefresh() {
        //refresh data here
        activity.page = 1;
        // The page was reset to 1 just before, so refresh reloads from the first page.
        activity.loadPlans();
    }
}
