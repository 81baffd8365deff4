/*
 * Binds MyOrderActivity's toolbar and order list to views found by id in the source view, using
 * ButterKnife's required lookups that throw when a view is missing. unbind clears the target
 * reference and both fields, and it can run only once.
 */
package com.neo.ssp.activity.home;

import android.view.View;

import butterknife.Unbinder;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import butterknife.internal.Utils;

/**
 * @desc：订单列表
 */

public class MyOrderActivity_ViewBinding implements Unbinder {
    public MyOrderActivity target;

    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        this.target = target;
        target.myToolBar=Utils.findRequiredViewAsType(source,R.id.my_toolbar,"field 'myToolBar'",MyToolBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", ZLoadingXRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.myToolBar = null;
        target.recyclerView = null;
    }
}
