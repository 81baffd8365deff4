/*
 * Pull-to-refresh and load-more for the my-plan list; both fetch through the activity's loadPlans.
 */
package app.service.listener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.neo.ssp.activity.service.MyPlanActivity;

public class MyPlanRefreshListener implements XRecyclerView.LoadingListener {

    public final MyPlanActivity activity;

    public MyPlanRefreshListener(MyPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With no more pages, nothing is fetched; only recyclerView.setNoMore() runs.
        if (activity.hasMore) {
            activity.loadPlans();
        } else {
            activity.recyclerView.setNoMore();
        }
    }

    @Override
    public void onRefresh() {
        //refresh data here
        activity.page = 1;
        // The page was just reset to 1, so this fetch starts again from the first page; load-more
        // keeps whatever page the activity holds.
        activity.loadPlans();

    }
}
