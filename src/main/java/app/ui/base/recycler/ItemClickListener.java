/*
 * Forwards a row click to the adapter's ItemEventListener, if one is set. The listener field is
 * read on each click, so a listener set after the holders were created still receives events. The
 * position is the holder's absolute adapter position read at click time, which may be
 * RecyclerView.NO_POSITION during pending layout changes.
 */
package app.ui.base.recycler;

import android.view.View;

import app.ui.base.recycler.holder.RecyclerViewHolder;

public class ItemClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final RecyclerViewHolder holder;

    public ItemClickListener(MultiTypeAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            int position = holder.getAbsoluteAdapterPosition();
            adapter.itemClickListener.onItemClick(v, holder, position);
        }
    }

}
