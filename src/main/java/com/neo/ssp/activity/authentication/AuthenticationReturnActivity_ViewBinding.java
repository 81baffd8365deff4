/*
 * Binds the toolbar, hash text, contract image and button of an AuthenticationReturnActivity, and
 * routes debounced button taps to its no-argument onClick. layoutHash is looked up only so that a
 * layout without it fails at bind time. unbind may run only once; it nulls three view fields and
 * then detaches the button listener through viewBtn.
 */
package com.neo.ssp.activity.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class AuthenticationReturnActivity_ViewBinding implements Unbinder {
  public AuthenticationReturnActivity target;

  public View viewBtn;

  public AuthenticationReturnActivity_ViewBinding(AuthenticationReturnActivity target,
      View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.tvHash = Utils.findRequiredViewAsType(source, R.id.tvHash, "field 'tvHash'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.layoutHash, "field 'layoutHash'", LinearLayout.class);
    target.ivContract = Utils.findRequiredViewAsType(source, R.id.ivContract, "field 'ivContract'", ImageView.class);
    // The button's view is kept in viewBtn so that unbind can remove the listener the constructor
    // sets.
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onClick'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHash = null;
    target.ivContract = null;
    target.tvBtn = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
