/*
 * Forwards a long press through the same itemClickListener field that plain clicks use. The
 * listener's return value is passed back, so true consumes the press. Without a listener, false
 * lets the press continue to other handling.
 */
package app.ui.base.recycler;

import android.view.View;

import app.ui.base.recycler.holder.RecyclerViewHolder;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final MultiTypeAdapter adapter;
    public final RecyclerViewHolder holder;

    public ItemLongClickListener(MultiTypeAdapter adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemClickListener != null ) {
            int position = holder.getAbsoluteAdapterPosition();
            return adapter.itemClickListener.onItemLongClick(v, holder, position);
        }
        return false;
    }

}
