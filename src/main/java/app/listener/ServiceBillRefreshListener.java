/*
 * Connects XRecyclerView refresh and load-more gestures to ServiceBillFragment. Refresh resets
 * page to 1 before calling requestBills. Load-more requests again while hasMore is true, and
 * otherwise calls setNoMore so the list stops asking.
 */
package app.listener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.neo.ssp.fragment.ServiceBillFragment;

public class ServiceBillRefreshListener implements XRecyclerView.LoadingListener {

    public final ServiceBillFragment fragment;

    public ServiceBillRefreshListener(ServiceBillFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.hasMore){
            fragment.requestBills();
        }else {
            fragment.recyclerView.setNoMore();
        }
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.requestBills();
    }
}
