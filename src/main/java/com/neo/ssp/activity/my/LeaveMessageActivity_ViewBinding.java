/*
 * Binds LeaveMessageActivity's views. It fills etContent and ivPic, and sends clicks on the
 * picture and the submit button to the activity's onClick through debounced listeners that drop
 * rapid repeat taps. The tool bar and root layout are looked up only so a layout missing them
 * fails here. unbind clears the fields and listeners once; a second call throws.
 */
package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class LeaveMessageActivity_ViewBinding implements Unbinder {
  public LeaveMessageActivity target;

  public View ivPicView;

  public View tvBtnView;

  /**
   * Each required lookup fails at once if the layout lacks the id, so a layout mismatch appears
   * when the screen is bound rather than later as a null field.
   */
  public LeaveMessageActivity_ViewBinding(final LeaveMessageActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    // tv_btn is cast only to check its type; the activity holds no field for it, only the
    // listener.
    Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
  }

  /**
   * Nulling this.target first is what makes a second unbind throw instead of clearing twice.
   */
  @Override
  public void unbind() {
    LeaveMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivPic = null;

    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
