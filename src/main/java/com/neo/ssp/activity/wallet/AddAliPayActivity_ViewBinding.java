/*
 * Binds the Alipay screen's views to AddAliPayActivity's fields and sends clicks on the get-code
 * and submit buttons to its onClick through debouncing listeners. The constructor looks up each
 * view in source and fails if a required one is missing. unbind clears the target, the field
 * references and both listeners, and can run only once.
 */
package com.neo.ssp.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class AddAliPayActivity_ViewBinding implements Unbinder {
  public AddAliPayActivity target;

  /**
   * Kept so unbind can remove the click listener; the same view is also stored in
   * target.tvGetCode.
   */
  public View tvGetCodeView;

  /**
   * The submit button has no field in the activity, so this reference is unbind's only handle on
   * it.
   */
  public View tvBtnView;

  public AddAliPayActivity_ViewBinding(final AddAliPayActivity target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAlipayNum = Utils.findRequiredViewAsType(source, R.id.et_alipay_num, "field 'etAlipayNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    // castView here only checks that tv_btn is a TextView; the result is discarded.
    Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_root is looked up only to require that it exists. Nothing keeps it, and
    // KeyboardHeightObserver finds it by id in initView.
    Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAliPayActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAlipayNum = null;
    target.etCode = null;
    target.tvGetCode = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
