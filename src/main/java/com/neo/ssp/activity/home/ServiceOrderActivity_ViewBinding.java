/*
 * Binds ServiceOrderActivity's toolbar and recycler view fields from the layout, and fails if
 * either view is missing or has another type. unbind nulls both fields again and throws if it is
 * called a second time, because it clears target first.
 */
package com.neo.ssp.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

public class ServiceOrderActivity_ViewBinding implements Unbinder {
  public ServiceOrderActivity target;

  public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ZLoadingXRecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.recyclerView = null;
  }
}
