/*
 * Looks up the bill screen's views, assigns the status bar, both tabs and the pager to
 * BillActivity, and sends clicks on the back icon and both tabs to its onClick through debouncing
 * listeners. The clicked views are kept in fields so unbind can remove their listeners. unbind
 * also clears the tab and pager fields and throws if called a second time.
 */
package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;

public class BillActivity_ViewBinding implements Unbinder {
  public BillActivity target;

  public View view2131296682;

  public View view2131297321;

  public View view2131297366;

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The back icon is not stored on the activity; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.img_left_bar, "field 'imgLeftBar' and method 'onClick'");
    ImageView imgLeftBar = Utils.castView(view, R.id.img_left_bar, "field 'imgLeftBar'", ImageView.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_bill, "field 'tvMyBill' and method 'onClick'");
    target.tvMyBill = Utils.castView(view, R.id.tv_my_bill, "field 'tvMyBill'", TextView.class);
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_bill, "field 'tvServiceBill' and method 'onClick'");
    target.tvServiceBill = Utils.castView(view, R.id.tv_service_bill, "field 'tvServiceBill'", TextView.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layoutToolBar and bottomLineBar are looked up only so the required-view check fails if
    // either is missing.
    RelativeLayout layoutToolBar = Utils.findRequiredViewAsType(source, R.id.layout_toolBar, "field 'layoutToolBar'", RelativeLayout.class);
    Utils.findRequiredView(source, R.id.bottomLineBar, "field 'bottomLineBar'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyBill = null;
    target.tvServiceBill = null;
    target.viewPager = null;

    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
  }
}
