/*
 * Handles pull-to-refresh and load-more on the team list the same way: both reload the team
 * through MyTeamActivity.reloadTeam.
 */
package app.service.listener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.neo.ssp.activity.service.MyTeamActivity;

public class MyTeamRefreshListener implements XRecyclerView.LoadingListener {

    public final MyTeamActivity activity;

    public MyTeamRefreshListener(MyTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // There is no hasMore check here, unlike the plan lists.
        MyTeamActivity.reloadTeam(activity);
    }

    @Override
    public void onRefresh() {
        //refresh data here
        MyTeamActivity.reloadTeam(activity);
    }
}
