/*
 * Both constructors go straight to XRecyclerView, which builds the refresh header and footer, so
 * this class adds no behaviour; its single field refers back to this same object.
 */
package com.neo.ssp.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list the screens bind: an XRecyclerView, which holds every list method they call.
 * xRecyclerView is the list itself, for callers that reach it under that name.
 */
public class ZLoadingXRecyclerView extends XRecyclerView {

    public final XRecyclerView xRecyclerView = this;

    public ZLoadingXRecyclerView(Context context) {
        super(context);
    }

    public ZLoadingXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
