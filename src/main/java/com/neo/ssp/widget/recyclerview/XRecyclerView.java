/*
 * Wraps the screen's adapter in WrapAdapter, which orders the rows as refresh header, added header
 * views, the screen's items and the footer, each with reserved view types. Touch moves are divided
 * by DRAG_RATE and fed to the header, and a lift that starts a refresh calls
 * LoadingListener.onRefresh. When scrolling stops at the last row, onLoadMore is called, guarded
 * by isLoadingData and isNoMore; the screen's answer methods clear or set those flags and choose
 * the footer state. DataObserver forwards the inner adapter's changes with positions shifted past
 * the headers.
 */
package com.neo.ssp.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's paged list: a RecyclerView with a pull-to-refresh header (ArrowRefreshHeader), header
 * views, and a LoadingMoreFooter that shows loading, no more, empty and failure states. Scrolling
 * to the end asks the LoadingListener for more; pulling the top down past the header asks it to
 * refresh. The screens report each answer with one of the methods below (several names each, as
 * the screens call them).
 */
public class XRecyclerView extends RecyclerView {

    /**
     * These types are reserved: getItemViewType rejects them from the inner adapter, so
     * onCreateViewHolder can route them to the shared header and footer views.
     */
    public static final int TYPE_REFRESH_HEADER = 10000;
    public static final int TYPE_FOOTER = 10001;
    /** View type of the first header view; each further header takes the next number. */
    public static final int HEADER_INIT_INDEX = 10002;
    /**
     * Finger movement is divided by this before it reaches the header; for example, a 90 px drag
     * opens it 30 px.
     */
    public static final float DRAG_RATE = 3f;

    /**
     * Parallel lists: headerTypes.get(i) is the view type of headerViews.get(i), and
     * onCreateViewHolder finds the view by that index.
     */
    public final List<Integer> headerTypes = new ArrayList<>();
    public final List<View> headerViews = new ArrayList<>();
    /** True once the list has been laid out with its adapter: header views added later need refreshHeaders. */
    public boolean syncHeaders;
    public WrapAdapter wrapAdapter;
    public ArrowRefreshHeader refreshHeader;
    public LoadingMoreFooter footerView;
    /** The footer, under the names the screens use for its empty-list panel. */
    public LoadingMoreFooter emptyView;
    public LoadingMoreFooter noDataView;
    public LoadingMoreFooter statusView;
    public LoadingListener loadingListener;
    public boolean pullRefreshEnabled = true;
    public boolean loadingMoreEnabled = true;
    /**
     * Set while a page request is out, so onScrollStateChanged does not ask again; every answer
     * method clears it.
     */
    public boolean isLoadingData;
    /**
     * Set by the last-page and failure answers, and blocks load-more on scroll until a reset or a
     * successful page clears it.
     */
    public boolean isNoMore;
    /**
     * -1 means no touch is tracked; onTouchEvent then takes the current position as the start, so
     * the first move gives a delta of 0.
     */
    public float lastY = -1;
    /**
     * A single observer instance, so setAdapter can unregister it from the previous inner adapter.
     */
    public final AdapterDataObserver dataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        super(context);
        init();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        refreshHeader = new ArrowRefreshHeader(getContext());
        footerView = new LoadingMoreFooter(getContext());
        footerView.setLoadingHint("正在加载...");
        footerView.setNoMoreHint("没有更多了");
        // Footer taps go to onFooterClick.
        footerView.setListener(v -> onFooterClick());
        // All three aliases point at the same footer object, so a state set through any of them
        // shows everywhere.
        emptyView = footerView;
        noDataView = footerView;
        statusView = footerView;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // Toggling changes refreshCount and shifts every row by one, so the whole wrapper is
        // notified.
        if (pullRefreshEnabled != enabled) {
            pullRefreshEnabled = enabled;
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            // Detached from the old inner adapter so its later changes no longer reach the
            // wrapper.
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        // Each adapter gets a new wrapper, but the refresh header, header views and footer stay
        // the same shared instances.
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    /** Lays out the header views again, e.g. after one was added. */
    public void refreshHeaders() {
        if (wrapAdapter != null && !headerViews.isEmpty()) {
            // Header views start after the refresh row; with pull refresh on and two headers,
            // positions 1 and 2 are rebound.
            wrapAdapter.notifyItemRangeChanged(wrapAdapter.refreshCount(), headerViews.size());
        }
    }

    // ---- answers of the screens ----

    /** The pull-to-refresh (or first) load is over: the header closes. */
    public void refreshComplete() {
        // Acts only while refreshing, so calling it after a load-more, or twice, leaves the header
        // alone.
        if (refreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            refreshHeader.refreshComplete();
        }
    }

    public void completeLoading() {
        refreshComplete();
    }

    /** A page arrived and more may follow. */
    public void loadMoreComplete() {
        isLoadingData = false;
        isNoMore = false;
        // An empty inner adapter gets footer state 4 both here and in setNoMore, so an empty list
        // shows the same footer either way.
        footerView.setState(dataCount() == 0 ? 4 : 2);
    }

    public void showHasMore() {
        loadMoreComplete();
    }

    public void showLoadMore() {
        loadMoreComplete();
    }

    public void loadMoreReset() {
        loadMoreComplete();
    }

    /** The last page arrived: "no more", or the empty panel when the list is empty. */
    public void setNoMore() {
        isLoadingData = false;
        isNoMore = true;
        footerView.setState(dataCount() == 0 ? 4 : 3);
    }

    public void showNoMore() {
        setNoMore();
    }

    public void loadNoMore() {
        setNoMore();
    }

    public void loadMoreEnd() {
        setNoMore();
    }

    /**
     * A load failed with this message: shown in the panel when the list is empty, else in the
     * footer row, where a tap tries again. Scrolling does not retry by itself.
     */
    public void setErrorNoMore(String message) {
        isLoadingData = false;
        isNoMore = true;
        footerView.setLoadFailureStr(message);
        // An empty list gets state 5 and a non-empty one state 6; onFooterClick retries only from
        // states 3 and 6 and reloads from state 4.
        footerView.setState(dataCount() == 0 ? 5 : 6);
    }

    /** Paging starts over (a new first page is about to be requested): the footer hides. */
    public void resetState() {
        isLoadingData = false;
        isNoMore = false;
        // Footer state 0 is used whether or not the list has items.
        footerView.setState(0);
    }

    public void resetLoadState() {
        resetState();
    }

    public void resetLoading() {
        resetState();
    }

    // ---- inner workings ----

    public int dataCount() {
        // Counts only the inner adapter's items, not the header or footer rows, and gives 0 before
        // any adapter is set.
        return wrapAdapter == null ? 0 : wrapAdapter.adapter.getItemCount();
    }

    /** Taps on the footer: "no more" or a failed row load the next page; the empty panel reloads. */
    public void onFooterClick() {
        // Without a listener, footer taps do nothing.
        if (loadingListener == null) {
            return;
        }
        int state = footerView.getNowStatus();
        if (state == 3 || state == 6) {
            // Set before the call, so a scroll stop during the request does not fire a second one.
            isLoadingData = true;
            footerView.setState(1);
            loadingListener.onLoadMore();
        } else if (state == 4) {
            // isNoMore is cleared for the reload, but isLoadingData is not set and the refresh
            // header does not open.
            isNoMore = false;
            loadingListener.onRefresh();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero height is not passed on, so the footer keeps the last real height.
        if (h > 0) {
            footerView.setRecyclerviewHeight(h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // True after every layout once an adapter is set, and false while there is none.
        syncHeaders = wrapAdapter != null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checks only when scrolling has stopped, a listener exists and nothing blocks paging.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || !loadingMoreEnabled || isNoMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // getItemCount counts the wrapper's rows, footer included, so the last visible row must be
        // the final one. With 23 rows and 10 laid out, a last visible position of 22 loads. A list
        // no longer than its laid-out children, or one that is refreshing, never loads on scroll.
        if (layoutManager.getChildCount() > 0
                && lastVisible >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()
                && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
            isLoadingData = true;
            footerView.setState(1);
            loadingListener.onLoadMore();
        }
    }

    /** The refresh header is in the list only while the top of the list is shown. */
    public boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An event that arrives with nothing tracked starts the delta from its own position.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the delta independent of the list's own scrolling.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        // super is skipped, so the list does not scroll while the header is being
                        // pulled open. During a refresh the list scrolls normally.
                        return false;
                    }
                }
                break;
            // Every other action, up and cancel included, ends the gesture and clears lastY.
            default:
                lastY = -1;
                // onRefresh runs only when releaseAction reports a new refresh, not on a release
                // during an ongoing one.
                if (isOnTop() && pullRefreshEnabled && refreshHeader.releaseAction()) {
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Passes the screen adapter's changes on, shifted past the refresh header and header views. */
    public class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // For example, with pull refresh on and one header view, inner position 0 becomes
            // wrapper position 2.
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.headersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.headersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + wrapAdapter.headersCount(), toPosition + wrapAdapter.headersCount());
        }
    }

    /** The screen's adapter with the refresh header, the header views and the footer around it. */
    public class WrapAdapter extends Adapter<ViewHolder> {

        public final Adapter adapter;

        public WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        public int refreshCount() {
            // The refresh row exists only while pull refresh is enabled.
            return pullRefreshEnabled ? 1 : 0;
        }

        public int headersCount() {
            return refreshCount() + headerViews.size();
        }

        public int footerCount() {
            // The footer row exists only while load-more is enabled.
            return loadingMoreEnabled ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // For example, pull refresh on, two header views, 10 items and a footer make 14 rows:
            // 0 refresh, 1–2 headers, 3–12 items and 13 footer.
            return headersCount() + adapter.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < refreshCount()) {
                return TYPE_REFRESH_HEADER;
            }
            int index = position - refreshCount();
            if (index < headerViews.size()) {
                return headerTypes.get(index);
            }
            index -= headerViews.size();
            if (index < adapter.getItemCount()) {
                int type = adapter.getItemViewType(index);
                // An inner type that collides with a reserved one would make onCreateViewHolder
                // hand out a shared header or footer view, so it fails at once.
                if (type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER || headerTypes.contains(type)) {
                    throw new IllegalStateException("XRecyclerView reserves view types 10000 and above; the adapter used " + type);
                }
                return type;
            }
            // Any position past the items is the footer.
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int index = position - headersCount();
            if (position >= headersCount() && index < adapter.getItemCount()) {
                return adapter.getItemId(index);
            }
            // Header and footer rows have no stable id.
            return NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // Wraps the single shared header instance rather than inflating a new view.
                return new SimpleViewHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(footerView);
            }
            int headerIndex = headerTypes.indexOf(viewType);
            if (headerIndex >= 0) {
                View header = headerViews.get(headerIndex);
                // A RecyclerView child needs RecyclerView.LayoutParams, so header views without
                // them get full-width, wrap-content ones.
                if (!(header.getLayoutParams() instanceof LayoutParams)) {
                    header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new SimpleViewHolder(header);
            }
            // Any other type belongs to the inner adapter, which creates its own holders.
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int index = position - headersCount();
            // Header and footer rows bind nothing, because their shared views are set directly by
            // this class and the header; only item positions, shifted back by headersCount, reach
            // the inner adapter.
            if (position >= headersCount() && index < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, index);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int index = position - headersCount();
            // Uses the same position mapping as the plain bind and passes the payloads through
            // unchanged.
            if (position >= headersCount() && index < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, index, payloads);
            }
        }
    }

    public static class SimpleViewHolder extends ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
