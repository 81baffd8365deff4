// Stand-in for ConvenientBanner (not served): OnItemClickListener, told which item of the list a
// tapped page shows.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
