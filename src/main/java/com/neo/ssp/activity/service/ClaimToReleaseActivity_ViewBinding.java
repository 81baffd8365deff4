/*
 * Attaches ClaimToReleaseActivity's views to its fields and routes clicks on the two plan-type
 * tabs to target.onClick. Each lookup is required, so a missing id or a view of another type fails
 * the binding. my_tool_bar, main_collapsing and swipe_target are looked up into locals only: their
 * presence is checked, but the activity keeps no reference to them. unbind nulls the fields and
 * detaches both tab listeners, and it may run only once.
 */
package com.neo.ssp.activity.service;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.neo.ssp.R;
import com.neo.ssp.widget.MySwipeRefreshLayout;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

public class ClaimToReleaseActivity_ViewBinding implements Unbinder {
    public ClaimToReleaseActivity target;
    /**
     * The tab views are kept so unbind can remove their listeners, which capture target.
     */
    public View plan1View;
    public View plan2View;

    public ClaimToReleaseActivity_ViewBinding(final ClaimToReleaseActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        MyToolBar myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        CollapsingToolbarLayout mainCollapsing = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'mainCollapsing'", CollapsingToolbarLayout.class);
        View view;
        // One lookup serves both the field and the click listener, and its description names both
        // uses, so a failure message points at either one.
        view = Utils.findRequiredView(source, R.id.layout_plan1, "field 'layoutPlan1' and method 'onClick'");
        target.layoutPlan1 = Utils.castView(view, R.id.layout_plan1, "field 'layoutPlan1'", LinearLayout.class);
        plan1View = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on a tab changes selectedPlanType once rather than
        // selecting and then deselecting it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // onClick tells the tabs apart by view id, so both listeners call the same method.
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_plan2, "field 'layoutPlan2' and method 'onClick'");
        target.layoutPlan2 = Utils.castView(view, R.id.layout_plan2, "field 'layoutPlan2'", LinearLayout.class);
        plan2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ZLoadingXRecyclerView.class);
        CoordinatorLayout swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", CoordinatorLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClaimToReleaseActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled here.
        target.etSearch = null;
        target.layoutBg = null;
        target.toolbar = null;
        target.layoutPlan1 = null;
        target.layoutPlan2 = null;
        target.radioGroup = null;
        target.barLayout = null;
        target.recyclerView = null;
        target.swipe = null;

        // Detaching drops the listener's hold on the activity.
        plan1View.setOnClickListener(null);
        plan1View = null;
        plan2View.setOnClickListener(null);
        plan2View = null;
    }
}
