/*
 * Wires BuyPlanOkActivity to its layout: it looks up the toolbar and the tv_btn button in the
 * given root view. The button's debounced click opens OrderDetailsActivity for the stored order
 * and then closes the success screen; unbind detaches that listener.
 */
package com.neo.ssp.activity.plan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.activity.my.OrderDetailsActivity;
import com.neo.ssp.widget.MyToolBar;

import common.util.AppUtils2;

public class BuyPlanOkActivity_ViewBinding implements Unbinder {
    public BuyPlanOkActivity target;

    public View btnView;

    public BuyPlanOkActivity_ViewBinding(final BuyPlanOkActivity target, View source) {
        this.target = target;

        View view;
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        // Only checks that tv_btn is a TextView; the cast result is not kept, and the plain View
        // is what receives the listener.
        Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                Bundle bundle = new Bundle();
                // orderId is read at click time, so it holds whatever initView stored from the
                // intent.
                bundle.putString("id", target.orderId);
                bundle.putInt("OrderType", 0);
                AppUtils2.launch(target, OrderDetailsActivity.class, bundle);
                target.transitionEnabled = false;
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnView.setOnClickListener(null);
        btnView = null;
    }
}
