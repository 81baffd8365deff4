/*
 * Connects MyTeamActivity's view fields and click handling to its inflated layout, and undoes that
 * on unbind. The constructor looks up each required view by id and assigns myToolBar, layoutAdd,
 * recyclerView and tvBtn on the activity. It also routes clicks on layout_add, tv_btn and manage
 * to the activity's onClick through debouncing listeners. Each view that gets a listener is also
 * kept in a field here, so unbind can detach it.
 */
package com.neo.ssp.activity.service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

public class MyTeamActivity_ViewBinding implements Unbinder {
  public MyTeamActivity target;

  /**
   * Held only so unbind can remove its listener; the activity has no field for this view.
   */
  public View manageView;

  public View layoutAddView;

  public View tvBtnView;

  /**
   * A missing id or wrong view type throws at once, with the field name in the message.
   */
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'layoutAdd' and method 'onClick'");
    target.layoutAdd = Utils.castView(view, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ZLoadingXRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage, "method 'onClick'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // myToolBar is set in the constructor but not cleared here.
    target.layoutAdd = null;
    target.recyclerView = null;
    target.tvBtn = null;

    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    manageView.setOnClickListener(null);
    manageView = null;
  }
}
