/*
 * Binds MainActivity's view fields from an inflated layout and routes taps on eleven views to the
 * activity's single onClick(View) handler. The constructor looks up each id in the source view and
 * assigns it to the activity field. Each click-bound view is also kept in a field here so unbind()
 * can detach its listener later. unbind() reverses this once: it nulls every activity field it
 * set, clears every listener and drops the stored views, and it throws if called a second time.
 * The activity must still declare each assigned field and an onClick(View) method that branches on
 * the view id.
 */
package com.neo.ssp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.neo.ssp.R;
import com.neo.ssp.widget.MyCircle;
import com.neo.ssp.widget.MySwipeRefreshLayout;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind() can find the activity and detect a repeat call. The click listeners
     * capture the constructor's parameter, not this field, so nulling it alone does not free the
     * activity from the views.
     */
    public MainActivity target;

    /**
     * These eleven fields hold each view that received a click listener, including views the
     * activity keeps no field for, such as tvSearch and ivChat. Without them unbind() could not
     * remove those listeners.
     */
    public View ivSwitchView;
    public View ivAvatarView;
    public View tvSearchView;
    public View layoutPlan1View;
    public View layoutPlan2View;
    public View ivChatView;
    public View layoutServiceOrderClick1View;
    public View layoutServiceOrderClick2View;
    public View layoutMyOrderClick1View;
    public View layoutMyOrderClick2View;
    public View ivAnnouncementView;

    /**
     * Lookups run in order and assign activity fields as they go. A missing id or a view of the
     * wrong type makes the ButterKnife Utils call throw IllegalStateException, and fields assigned
     * before that point stay set.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.layoutServiceOrder = Utils.findRequiredViewAsType(source, R.id.layout_service_order, "field 'layoutServiceOrder'", LinearLayout.class);
        target.layoutMyOrder = Utils.findRequiredViewAsType(source, R.id.layout_my_order, "field 'layoutMyOrder'", LinearLayout.class);
        // Scratch variable reused for each lookup that must be both cast into a field and given a
        // listener, and for lookups whose result is not kept.
        View view;
        // The untyped lookup comes first so the same View can be cast into the typed activity
        // field and also get the listener.
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        ivSwitchView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances, so two bound
        // views tapped within the same frame deliver only the first tap to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The result is overwritten by the next line, but the lookup still throws if
        // R.id.status_bar is absent from the layout.
        view = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        ivAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Typed lookups stored only in the scratch variable still check that the id exists and has
        // the stated class, and throw if either check fails.
        view = Utils.findRequiredViewAsType(source, R.id.layout_tool_bar, "field 'layoutToolBar'", RelativeLayout.class);
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
        view = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'mainCollapsing'", CollapsingToolbarLayout.class);
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
        view = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", CoordinatorLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        // Only the type is checked here. The activity keeps no tvSearch field, so the view
        // survives only in tvSearchView for listener removal.
        Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_plan1, "field 'layoutPlan1' and method 'onClick'");
        target.layoutPlan1 = Utils.castView(view, R.id.layout_plan1, "field 'layoutPlan1'", LinearLayout.class);
        layoutPlan1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_plan2, "field 'layoutPlan2' and method 'onClick'");
        target.layoutPlan2 = Utils.castView(view, R.id.layout_plan2, "field 'layoutPlan2'", LinearLayout.class);
        layoutPlan2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The recycler view must be the project's ZLoadingXRecyclerView subclass, or the typed
        // lookup throws.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ZLoadingXRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onClick'");
        Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
        ivChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The radio group and the two rows of five text views are plain bindings with no
        // listeners, so unbind() only nulls them.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.tvService1 = Utils.findRequiredViewAsType(source, R.id.tv_service1, "field 'tvService1'", TextView.class);
        target.tvService2 = Utils.findRequiredViewAsType(source, R.id.tv_service2, "field 'tvService2'", TextView.class);
        target.tvService3 = Utils.findRequiredViewAsType(source, R.id.tv_service3, "field 'tvService3'", TextView.class);
        target.tvService4 = Utils.findRequiredViewAsType(source, R.id.tv_service4, "field 'tvService4'", TextView.class);
        target.tvService5 = Utils.findRequiredViewAsType(source, R.id.tv_service5, "field 'tvService5'", TextView.class);
        // The service-order and my-order click areas all share target.onClick, so the activity
        // tells them apart by view id alone. Only the listener views are stored here, not activity
        // fields.
        view = Utils.findRequiredView(source, R.id.layout_service_order_click1, "field 'layoutServiceOrderClick1' and method 'onClick'");
        Utils.castView(view, R.id.layout_service_order_click1, "field 'layoutServiceOrderClick1'", LinearLayout.class);
        layoutServiceOrderClick1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_service_order_click2, "field 'layoutServiceOrderClick2' and method 'onClick'");
        Utils.castView(view, R.id.layout_service_order_click2, "field 'layoutServiceOrderClick2'", LinearLayout.class);
        layoutServiceOrderClick2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvMy1 = Utils.findRequiredViewAsType(source, R.id.tv_my1, "field 'tvMy1'", TextView.class);
        target.tvMy2 = Utils.findRequiredViewAsType(source, R.id.tv_my2, "field 'tvMy2'", TextView.class);
        target.tvMy3 = Utils.findRequiredViewAsType(source, R.id.tv_my3, "field 'tvMy3'", TextView.class);
        target.tvMy4 = Utils.findRequiredViewAsType(source, R.id.tv_my4, "field 'tvMy4'", TextView.class);
        target.tvMy5 = Utils.findRequiredViewAsType(source, R.id.tv_my5, "field 'tvMy5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_my_order_click1, "field 'layoutMyOrderClick1' and method 'onClick'");
        Utils.castView(view, R.id.layout_my_order_click1, "field 'layoutMyOrderClick1'", LinearLayout.class);
        layoutMyOrderClick1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_order_click2, "field 'layoutMyOrderClick2' and method 'onClick'");
        Utils.castView(view, R.id.layout_my_order_click2, "field 'layoutMyOrderClick2'", LinearLayout.class);
        layoutMyOrderClick2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
        target.myCircle = Utils.findRequiredViewAsType(source, R.id.my_circle, "field 'myCircle'", MyCircle.class);
        // ivAnnouncement is both kept on the activity and stored here, so unbind() clears it in
        // both places.
        view = Utils.findRequiredView(source, R.id.iv_announcement, "field 'ivAnnouncement' and method 'onClick'");
        target.ivAnnouncement = Utils.castView(view, R.id.iv_announcement, "field 'ivAnnouncement'", ImageView.class);
        ivAnnouncementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field the constructor assigned is nulled, so the activity holds no views
        // after unbind.
        target.layoutBg = null;
        target.toolbar = null;
        target.layoutServiceOrder = null;
        target.layoutMyOrder = null;
        target.ivSwitch = null;
        target.ivAvatar = null;
        target.layoutTab = null;
        target.barLayout = null;
        target.swipe = null;
        target.layoutPlan1 = null;
        target.layoutPlan2 = null;
        target.recyclerView = null;
        target.radioGroup = null;
        target.tvService1 = null;
        target.tvService2 = null;
        target.tvService3 = null;
        target.tvService4 = null;
        target.tvService5 = null;
        target.tvMy1 = null;
        target.tvMy2 = null;
        target.tvMy3 = null;
        target.tvMy4 = null;
        target.tvMy5 = null;
        target.layoutOrder = null;
        target.myCircle = null;
        target.ivAnnouncement = null;

        // Removing each listener drops the anonymous listener that captured the activity. Without
        // this, a view that outlives the binding would keep the activity reachable.
        ivSwitchView.setOnClickListener(null);
        ivSwitchView = null;
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        layoutPlan1View.setOnClickListener(null);
        layoutPlan1View = null;
        layoutPlan2View.setOnClickListener(null);
        layoutPlan2View = null;
        ivChatView.setOnClickListener(null);
        ivChatView = null;
        layoutServiceOrderClick1View.setOnClickListener(null);
        layoutServiceOrderClick1View = null;
        layoutServiceOrderClick2View.setOnClickListener(null);
        layoutServiceOrderClick2View = null;
        layoutMyOrderClick1View.setOnClickListener(null);
        layoutMyOrderClick1View = null;
        layoutMyOrderClick2View.setOnClickListener(null);
        layoutMyOrderClick2View = null;
        ivAnnouncementView.setOnClickListener(null);
        ivAnnouncementView = null;
    }
}
