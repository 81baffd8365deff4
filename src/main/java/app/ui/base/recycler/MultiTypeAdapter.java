/*
 * RecyclerView adapter that takes each row's layout and binding from delegates stored in
 * delegateManager, keyed by view type. getItemViewType finds a delegate that claims the item and
 * returns its key. onCreateViewHolder inflates that delegate's layout and attaches click and
 * long-click forwarders once per holder. Binding searches the delegates again and lets the
 * matching one convert the item. All row events reach the single ItemEventListener set through
 * setOnItemClickListener.
 */
package app.ui.base.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.recycler.delegate.ItemViewDelegate;
import app.ui.base.recycler.delegate.ItemViewDelegateManager;
import app.ui.base.recycler.holder.RecyclerViewHolder;

import java.util.List;

/**
 * Description : multiItem Adapter
 */

public class MultiTypeAdapter<T> extends RecyclerView.Adapter{

    public List<T> data;
    public ItemViewDelegateManager delegateManager;
    public Context context;
    public ItemEventListener itemClickListener;

    public MultiTypeAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        this.delegateManager = new ItemViewDelegateManager();
    }

    public boolean shouldSetListeners() {
        return true;
    }


    public void onViewHolderCreated() {
        // Override to do something when a ViewHolder is created.
    }


    public void bindItem(RecyclerViewHolder holder, T item) {
        ItemViewDelegateManager manager = this.delegateManager;
        // The position comes from the holder, not from the bind call, and is passed on to
        // isForViewType and convert.
        int position = holder.getAbsoluteAdapterPosition();
        int delegateCount = manager.delegates.size();
        // Delegates are scanned in ascending key order, and the first one that claims the item
        // binds it.
        for (int i = 0; i < delegateCount; i++) {
            ItemViewDelegate delegate = ((ItemViewDelegate) manager.delegates.valueAt(i));
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        // Reached only when no registered delegate claims the item, including when none are
        // registered.
        throw new IllegalArgumentException(
                "No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindItem(holder, data.get(position));
    }


    // ------------------------------
    // Events
    // ------------------------------

    public void setClickListeners(final RecyclerViewHolder holder, int viewType) {
        // Subclasses can return false from shouldSetListeners so that rows get no click
        // forwarders.
        if (!shouldSetListeners()) {
            return;
        }
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates the base view type, 0, is returned.
        boolean useDelegateManager = (delegateManager.delegates.size() > 0);
        if (!useDelegateManager) {
            return super.getItemViewType(position);
        } else {
            ItemViewDelegateManager manager = this.delegateManager;
            T item = data.get(position);
            int index = manager.delegates.size();
            // 从后往前查找匹配的 delegate
            while (--index >= 0) {
                if (((ItemViewDelegate) manager.delegates.valueAt(index)).isForViewType(item, position)) {
                    // Returns the stored key rather than the index, because onCreateViewHolder
                    // looks the delegate up by key.
                    return manager.delegates.keyAt(index);
                }
            }
            throw new IllegalArgumentException(
                    "No ItemViewDelegate added that matches position=" + position + " in data source");
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object o = delegateManager.delegates.get(viewType, null);
        ItemViewDelegate<T> viewDelegate = (ItemViewDelegate<T>) o;
        int layoutId = viewDelegate.getItemViewLayoutId();
        RecyclerViewHolder holder = RecyclerViewHolder.create(context, parent, layoutId);
        onViewHolderCreated();
        setClickListeners(holder, viewType);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts to RecyclerViewHolder, which holds because onCreateViewHolder only creates that
        // type.
        this.onBindViewHolder((RecyclerViewHolder) holder, position);
    }


    /**
     * set item click listener
     */
    public void setOnItemClickListener(ItemEventListener listener) {
        // Replaces any earlier listener. Null stops forwarding, because both forwarders check for
        // null before calling it.
        itemClickListener = listener;
    }

    public interface ItemEventListener {

        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);

    }

}
