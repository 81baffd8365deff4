/*
 * Looks up R.id.recycler_view under the given root view and stores it in the fragment's
 * recyclerView. unbind clears that field and the link to the fragment.
 */
package com.neo.ssp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

public class MyBillFragment_ViewBinding implements Unbinder {
  public MyBillFragment target;

  public MyBillFragment_ViewBinding(MyBillFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ZLoadingXRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBillFragment target = this.target;
    // A second unbind throws here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
