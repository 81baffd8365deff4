/*
 * Binds MineActivity's views. The constructor fills the nine activity fields marked for binding
 * and attaches a debounced listener, which drops rapid repeat taps, to each of the nine clickable
 * views, all routed to the activity's single onClick. Views kept only for clicks are stored here
 * so unbind can detach their listeners. unbind nulls the activity fields and listeners once; a
 * second call throws.
 */
package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class MineActivity_ViewBinding implements Unbinder {
  public MineActivity target;

  public View tvBillView;

  public View tvServiceView;

  public View tvToServiceView;

  public View ivHintView;

  public View tvAboutView;

  public View tvBtnView;

  public View tvSettingView;

  public View tvWalletView;

  public View tvCustomerServiceView;

  /**
   * Required lookups fail immediately when the layout lacks an id, so an id renamed in the layout
   * but not in the activity shows up when the screen opens.
   */
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onClick'");
    // Clickable views without an activity field are cast only to check their declared type; no
    // reference reaches the activity.
    Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_service, "field 'tvToService' and method 'onClick'");
    Utils.castView(view, R.id.tv_to_service, "field 'tvToService'", TextView.class);
    tvToServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hint, "field 'ivHint' and method 'onClick'");
    target.ivHint = Utils.castView(view, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    ivHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.layoutToService = Utils.findRequiredViewAsType(source, R.id.layout_to_service, "field 'layoutToService'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
    Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout_content is looked up only to require its presence; nothing keeps it.
    Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutService = Utils.findRequiredViewAsType(source, R.id.layout_service, "field 'layoutService'", LinearLayout.class);
    target.ivEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_enterprise, "field 'ivEnterprise'", ImageView.class);
    // tv_setting, tv_wallet and tv_customer_service are not type-checked or stored in the
    // activity; they are only given the shared click listener.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onClick'");
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClick'");
    tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clearing this.target first makes a repeated unbind throw rather than touch views that may
   * already be gone.
   */
  @Override
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is nulled, so the activity holds no view
    // references after unbinding.
    target.myToolBar = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvVersion = null;
    target.ivHint = null;
    target.tvHint = null;
    target.layoutToService = null;
    target.layoutService = null;
    target.ivEnterprise = null;

    // Each of the nine click targets loses its listener, so later clicks no longer reach the
    // activity, and the stored view is released.
    tvBillView.setOnClickListener(null);
    tvBillView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvToServiceView.setOnClickListener(null);
    tvToServiceView = null;
    ivHintView.setOnClickListener(null);
    ivHintView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    tvCustomerServiceView.setOnClickListener(null);
    tvCustomerServiceView = null;
  }
}
