/*
 * Attaches WebViewActivity's frame and progress bar fields and routes clicks on the back image to
 * onClickListener through a debouncing listener. unbind() may run once, clearing those fields and
 * the listener.
 */
package com.neo.ssp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  public View onClickView;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Kept only so that unbind() can remove its listener; the activity gets no field for this
    // view.
    onClickView = Utils.findRequiredView(source, R.id.imgBack, "method 'onClickListener'");
    onClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClickListener(v);
      }

    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first call sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout = null;
    target.progressBar = null;

    onClickView.setOnClickListener(null);
    onClickView = null;
  }
}
