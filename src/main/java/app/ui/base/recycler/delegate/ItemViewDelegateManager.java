package app.ui.base.recycler.delegate;

import androidx.collection.SparseArrayCompat;

/**
 * The delegates of a MultiTypeAdapter, keyed by the view type each one produces.
 */
public class ItemViewDelegateManager {

    public SparseArrayCompat<ItemViewDelegate> delegates = new SparseArrayCompat<>();
}
