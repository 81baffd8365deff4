// Stand-in for ConvenientBanner (not served): Holder, the view holder of one banner page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    /** Finds the page's child views; called once from the constructor. */
    public void initView(View itemView) {
    }

    /** Shows one item of the banner's list on this page. */
    public void updateUI(T data) {
    }
}
