/*
 * Pages the service-order list: refresh resets page to 1 and calls loadOrders, while load-more
 * calls it only while hasMore holds.
 */
package app.home.listeners;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.neo.ssp.activity.home.ServiceOrderActivity;

public class ServiceOrderRefreshListener implements XRecyclerView.LoadingListener {

    public final ServiceOrderActivity activity;

    public ServiceOrderRefreshListener(ServiceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadOrders();
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.loadOrders();
        } else {
            // Otherwise setNoMore stops further load requests.
            activity.recyclerView.setNoMore();
        }
    }
}
