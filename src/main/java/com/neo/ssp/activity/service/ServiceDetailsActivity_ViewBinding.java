/*
 * Wires ServiceDetailsActivity to its layout. It stores the toolbar and list in activity fields
 * and forwards clicks on tvPhone and tvChat, through debouncing listeners, to the activity's
 * onClick, which switches on the view id. unbind can succeed once: it clears the target and
 * removes both listeners, and a second call throws IllegalStateException.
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

public class ServiceDetailsActivity_ViewBinding implements Unbinder {
    public ServiceDetailsActivity
        target;
  /**
   * Both clicked views are held here only so unbind can remove their listeners.
   */
  public View tvPhoneView;

  public View tvChatView;

        public ServiceDetailsActivity_ViewBinding(final ServiceDetailsActivity target, View source) {
            this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolBar'", MyToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ZLoadingXRecyclerView.class);
    // findRequiredView throws when the id is missing, so the layout must contain tvPhone, tvChat
    // and layoutRoot.
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onClick'");
    TextView tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'onClick'");
    TextView tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    LinearLayout layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
            }

            @Override
            public void unbind() {
                ServiceDetailsActivity target = this.target;
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                // The target is nulled before cleanup, so a repeated unbind fails the check above.
                this.target = null;

                target.recyclerView = null;

    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
            }
        }
