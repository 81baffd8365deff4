/*
 * Pages the wallet list: refresh resets pageNo to 1 and reloads, while load-more reloads only
 * while hasMore is set.
 */
package app.wallet.listeners;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.neo.ssp.activity.wallet.WalletActivity;

public class WalletRefreshListener implements XRecyclerView.LoadingListener {

    public final WalletActivity activity;

    public WalletRefreshListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        activity.loadWalletData();
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.loadWalletData();
        } else {
            // Otherwise setNoMore stops the list from asking for more.
            activity.recyclerView.setNoMore();
        }
    }
}
