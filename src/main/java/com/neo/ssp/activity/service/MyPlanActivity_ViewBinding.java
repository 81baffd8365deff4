/*
 * Looks up the activity's toolbar and recycler view by id in the inflated view and fails if either
 * is missing or of another type. Unbinding drops the target, so it can be done only once.
 */
package com.neo.ssp.activity.service;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

public class MyPlanActivity_ViewBinding implements Unbinder {
    public MyPlanActivity target;

    public MyPlanActivity_ViewBinding(MyPlanActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.mytoolbar, "field 'myToolBar'", MyToolBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ZLoadingXRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyPlanActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only recyclerView is cleared, and myToolBar keeps its reference.
        target.recyclerView = null;
    }
}
