/*
 * Looks up the apply screen's views, assigns them to ApplyServiceActivity's fields, and routes
 * clicks on the logo, submit button and close icon to its onClick through debouncing listeners.
 * The three clickable views are kept in fields so unbind can detach their listeners later. unbind
 * also nulls the view fields and can run only once per binding.
 */
package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class ApplyServiceActivity_ViewBinding implements Unbinder {
  public ApplyServiceActivity target;

  public View view2131296751;

  public View view2131297247;

  public View view2131296736;

  /**
   * Every lookup is required, so an id missing from the layout fails here with the quoted field
   * description.
   */
  public ApplyServiceActivity_ViewBinding(final ApplyServiceActivity target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view2131296751 = view;
    // The debouncing listener suppresses rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only checks that layout_root exists. initView uses the same id for its
    // KeyboardHeightObserver.
    LinearLayout layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyServiceActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompany = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etIntroduce = null;
    target.ivLogo = null;
    target.tvBtn = null;
    target.ivClose = null;

    // Listeners are removed from the stored views so they stop calling into the unbound activity.
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
