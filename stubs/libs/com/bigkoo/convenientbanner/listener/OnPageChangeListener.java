// Stand-in for ConvenientBanner (not served): OnPageChangeListener, told of the banner's scrolling
// and of each newly selected page (as an index into the list).
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
