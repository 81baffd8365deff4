/*
 * Attaches DeliverSolutionsActivity's toolbar and two option labels, and sends clicks on either
 * label to target.onClick, which picks the screen to open by view id. Lookups are required, so a
 * missing view fails the binding. unbind clears the label fields and detaches both listeners, and
 * it throws if called again.
 */
package com.neo.ssp.activity.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class DeliverSolutionsActivity_ViewBinding implements Unbinder {
    public DeliverSolutionsActivity target;
    /**
     * Both label views are kept so unbind can remove the listeners that capture target.
     */
    public View originalReleaseView;
    public View claimReleaseView;

    public DeliverSolutionsActivity_ViewBinding(final DeliverSolutionsActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_original_release, "field 'tvOriginalRelease' and method 'onClick'");
        target.tvOriginalRelease = Utils.castView(view, R.id.tv_original_release, "field 'tvOriginalRelease'", TextView.class);
        originalReleaseView = view;
        // The listener is debounced, so a fast double tap on one option opens its screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_claim_to_release, "field 'tvClaimToRelease' and method 'onClick'");
        target.tvClaimToRelease = Utils.castView(view, R.id.tv_claim_to_release, "field 'tvClaimToRelease'", TextView.class);
        claimReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        DeliverSolutionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOriginalRelease = null;
        target.tvClaimToRelease = null;

        originalReleaseView.setOnClickListener(null);
        originalReleaseView = null;
        claimReleaseView.setOnClickListener(null);
        claimReleaseView = null;
    }
}
