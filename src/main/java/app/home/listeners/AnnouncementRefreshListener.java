/*
 * Drives paging for the announcement list: refresh resets the activity's page to 1 and fetches,
 * while load-more fetches only while hasMore is set.
 */
package app.home.listeners;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.neo.ssp.activity.home.AnnouncementActivity;

public class AnnouncementRefreshListener implements XRecyclerView.LoadingListener {

    public final AnnouncementActivity activity;

    public AnnouncementRefreshListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.fetchPage();
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.fetchPage();
        } else {
            // With no more pages, setNoMore stops further load requests.
            activity.recyclerView.setNoMore();
        }
    }
}
