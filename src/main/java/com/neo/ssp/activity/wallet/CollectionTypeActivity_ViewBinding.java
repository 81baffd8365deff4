/*
 * Connects CollectionTypeActivity's Alipay and bank options to its onClick through debouncing
 * click listeners, and binds the toolbar field. Neither option has a field in the activity, so
 * both views are kept here for unbind, which removes the listeners and can run only once.
 */
package com.neo.ssp.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class CollectionTypeActivity_ViewBinding implements Unbinder {
  public CollectionTypeActivity target;

  public View tvAlipayView;

  public View tvBankView;

  public CollectionTypeActivity_ViewBinding(final CollectionTypeActivity target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onClick'");
    // Checks only that tv_alipay is a TextView; the cast result is unused.
    Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    tvAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onClick'");
    Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    tvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionTypeActivity target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvAlipayView.setOnClickListener(null);
    tvAlipayView = null;
    tvBankView.setOnClickListener(null);
    tvBankView = null;
  }
}
