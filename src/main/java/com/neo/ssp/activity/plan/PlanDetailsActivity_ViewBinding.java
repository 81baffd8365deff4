/*
 * Connects PlanDetailsActivity to its layout: seven views are looked up by id and stored in the
 * activity's fields, and the tv_btn click starts checkout. The click reads the providers list and
 * planBean that the activity filled in. unbind nulls those view fields and detaches the click
 * listener, and a second unbind throws.
 */
package com.neo.ssp.activity.plan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.neo.ssp.R;
import com.neo.ssp.activity.PayOrderActivity;
import com.neo.ssp.widget.MyToolBar;

import common.util.AppUtils2;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;

public class PlanDetailsActivity_ViewBinding implements Unbinder {
    public PlanDetailsActivity target;

    public View btnView;

    public PlanDetailsActivity_ViewBinding(final PlanDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapLayout = Utils.findRequiredViewAsType(source, R.id.collap_layout, "field 'collapLayout'", CollapsingToolbarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
        target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextView.class);
        // The button is needed only for its listener, so it is kept in btnView rather than in a
        // field of the activity.
        view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onClick'");
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // Nothing happens here when checkLogin returns false.
                if (UserSession.checkLogin(target)) {
                    String serviceId = "";
                    String serviceName = "";
                    // Takes the first provider marked as chosen, along with its company name for
                    // display on the order screen.
                    for (int i = 0; i < target.providers.size(); i++) {
                        if (target.providers.get(i).isChoose()) {
                            serviceId = target.providers.get(i).getId();
                            serviceName = target.providers.get(i).getProvider().getCompany();
                            break;
                        }
                    }
                    // An empty id means no provider is chosen, for instance when the list came
                    // back empty, and the user is asked to pick one.
                    if (TextUtils.isEmpty(serviceId)) {
                        ToastUtils.showToast("请选择服务商");
                        return;
                    }
                    // Without plan data there is nothing to put in the order, so the click stops
                    // here.
                    if (target.planBean == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", target.planBean);
                    bundle.putInt("payType", 0);
                    bundle.putString("serviceId", serviceId);
                    bundle.putString("serviceName", serviceName);
                    // Request code 1006 is what PlanDetailsActivity.onActivityResult checks in
                    // order to close itself after a successful payment.
                    AppUtils2.startForResult(target, PayOrderActivity.class, bundle, 1006);
                }
            }
        });
    }

    @Override
    public void unbind() {
        PlanDetailsActivity target = this.target;
        // Copying the target into a local variable lets the view fields be cleared after the
        // binding's own reference has been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.convenientBanner = null;
        target.toolbar = null;
        target.collapLayout = null;
        target.recyclerView = null;
        target.myToolBar = null;
        target.barLayout = null;
        target.tvBanner = null;

        btnView.setOnClickListener(null);
        btnView = null;
    }
}
