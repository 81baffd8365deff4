// Stand-in for ConvenientBanner (not served): CBPageChangeListener, the banner's own scroll
// listener. It works out the selected page when scrolling settles and hands everything on to the
// listener set with setOnPageChangeListener.
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class CBPageChangeListener extends RecyclerView.OnScrollListener {

    public final ConvenientBanner banner;
    public OnPageChangeListener onPageChangeListener;
    public int lastIndex = -1;

    public CBPageChangeListener(ConvenientBanner banner) {
        this.banner = banner;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrollStateChanged(recyclerView, newState);
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            pageSettled();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrolled(recyclerView, dx, dy);
        }
    }

    /** Reports the page now shown if it differs from the last one reported. */
    public void pageSettled() {
        int index = banner.getCurrentItem();
        if (index >= 0 && index != lastIndex) {
            lastIndex = index;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(index);
            }
        }
    }
}
