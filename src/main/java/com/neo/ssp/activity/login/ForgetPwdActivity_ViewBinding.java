/*
 * Binds ForgetPwdActivity's phone, code and get-code views to its fields, and sends clicks on the
 * get-code and submit views to its onClick through debounced listeners. The toolbar and the root
 * layout are only checked for presence and type. unbind clears the fields and listeners and throws
 * if it is called twice.
 */
package com.neo.ssp.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  public ForgetPwdActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  public View viewTvGetCode;

  /**
   * The submit view has no field on the activity; this reference is the only one, and unbind uses
   * it.
   */
  public View viewTvBtn;

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    // Clicks on both views reach the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    // only checks the view's type
    Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // only check that these views exist with the expected type
    Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
  }
}
