/*
 * Connects XRecyclerView refresh and load-more gestures to MyBillFragment. Refresh resets page to
 * 1 and then calls requestBills. Load-more requests again while hasMore is true, and otherwise
 * marks the list as having no more items.
 */
package app.listener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.neo.ssp.fragment.MyBillFragment;

public class BillRefreshListener implements XRecyclerView.LoadingListener {

    public final MyBillFragment fragment;

    public BillRefreshListener(MyBillFragment fragment){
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
