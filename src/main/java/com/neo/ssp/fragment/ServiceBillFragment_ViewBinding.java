/*
 * Finds R.id.recycler_view within the given root view and assigns it to the fragment's
 * recyclerView. unbind then nulls that field and drops the fragment reference.
 */
package com.neo.ssp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

public class ServiceBillFragment_ViewBinding implements Unbinder {
  public ServiceBillFragment target;

  public ServiceBillFragment_ViewBinding(ServiceBillFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ZLoadingXRecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceBillFragment target = this.target;
    // Calling unbind again throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
