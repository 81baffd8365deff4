/*
 * Turns MultiTypeAdapter into a one-layout adapter. The constructor registers a delegate that
 * claims every item, inflates the given layout and forwards binding to the subclass's convert.
 * Rows are bound with the item that data holds at the bind position.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;

import app.ui.base.recycler.MultiTypeAdapter;
import app.ui.base.recycler.delegate.ItemViewDelegate;
import app.ui.base.recycler.holder.RecyclerViewHolder;

import java.util.List;

public abstract class AbstractDelegateAdapter<T> extends MultiTypeAdapter<T> {

    @Override
    public void bindItem(RecyclerViewHolder holder, T item) {

        super.bindItem(holder, item);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // The item is looked up with the position RecyclerView passes in. bindItem then reads the
        // holder's own absolute position for the delegate.
        bindItem(holder, data.get(position));
    }

    public AbstractDelegateAdapter(Context mContext, int layoutResID, List<T> data) {
        super(mContext, data);
        LayoutInflater.from(mContext);

        // isForViewType always returns true, so this delegate matches any item at any position.
        ItemViewDelegate<T> delegate = new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutResID;
            }

            @Override
            public void convert(RecyclerViewHolder holder, T item, int position) {
                // An exception thrown by a subclass's convert is caught and printed here. The row
                // stays as far as it got bound, and the list keeps rendering.
                try {
                    AbstractDelegateAdapter.this.convert(holder, item, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }
        };
        // 以当前数量作为新 delegate 的 viewType
        delegateManager.delegates.put(delegateManager.delegates.size(), delegate);
    }


    public abstract void convert(RecyclerViewHolder holder, T item, int position);

}
