// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served). The app uses only its
// LoadingListener; the list itself is the app's own com.neo.ssp.widget.recyclerview.XRecyclerView,
// which takes this listener.
package com.jcodecraeer.xrecyclerview;

public final class XRecyclerView {

    private XRecyclerView() {
    }

    public interface LoadingListener {

        /** The list was pulled down and released past its header: reload from the first page. */
        void onRefresh();

        /** The list was scrolled to its end: load the next page. */
        void onLoadMore();
    }
}
