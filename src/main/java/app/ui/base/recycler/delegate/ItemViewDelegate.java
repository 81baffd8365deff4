package app.ui.base.recycler.delegate;

import app.ui.base.recycler.holder.RecyclerViewHolder;

/**
 * One row type of a MultiTypeAdapter: its layout, which items it shows, and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(RecyclerViewHolder holder, T item, int position);
}
