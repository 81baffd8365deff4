/*
 * Puts a fixed set of header views in front of another adapter's rows. View type, holder creation,
 * binding and item count each check the header range first. Everything else goes to innerAdapter
 * with the position moved down by the header count. Headers are found by their view type in
 * headerViews, so their keys also decide their order on screen.
 */
package com.app.core.widget.recycler.base.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.recycler.holder.RecyclerViewHolder;

/**
 * Shows header views above the rows of an inner adapter. Each header is kept in headerViews
 * under its own view type, which must not clash with the inner adapter's types (callers use keys
 * from 100000 up). Positions the inner adapter sees are shifted by the header count.
 */
public class WrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * SparseArrayCompat keeps its keys sorted, so the header with the smallest key is shown first,
     * whatever order they were added in.
     */
    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    public final RecyclerView.Adapter innerAdapter;

    public WrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public boolean isHeaderPosition(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // The header at position p gets the p-th smallest key, which onCreateViewHolder later
            // looks up to find the same view.
            return headerViews.keyAt(position);
        }
        // With two headers, position 5 asks the inner adapter about its row 3.
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View header = headerViews.get(viewType);
        // A non-null view means the type belongs to a header; any other type is passed on to the
        // inner adapter.
        if (header != null) {
            return new RecyclerViewHolder(parent.getContext(), header);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // Header views are shown as they are, so their holders are never bound.
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        // Used by RecyclerView to size the list; headers and inner rows together, for example 2
        // headers and 10 rows give 12.
        return getHeadersCount() + innerAdapter.getItemCount();
    }
}
