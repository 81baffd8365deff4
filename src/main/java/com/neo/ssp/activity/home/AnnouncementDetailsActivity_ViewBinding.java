/*
 * Fills AnnouncementDetailsActivity's toolbar and three text views with views found by id in the
 * source view, using ButterKnife's required lookups. Any id missing from the layout makes the
 * constructor throw. unbind detaches the target and clears the three text fields, and it may run
 * only once.
 */
package com.neo.ssp.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

import butterknife.internal.Utils;

/**
 * @desc：公告详情
 */

public class AnnouncementDetailsActivity_ViewBinding implements Unbinder {
    public AnnouncementDetailsActivity target;

    public AnnouncementDetailsActivity_ViewBinding(AnnouncementDetailsActivity target, View source) {
        this.target = target;
        target.myToolBar=Utils.findRequiredViewAsType(source,R.id.my_toolbar,"field 'myToolBar'",MyToolBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The scroll container must exist in the layout or binding throws. The view is looked up
        // but not kept on the target.
        NestedScrollView scroll = Utils.findRequiredViewAsType((source), R.id.nsv_1,"field 'scroll'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        AnnouncementDetailsActivity target = this.target;
        // Because this.target is nulled right after the check, a repeated unbind fails fast
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
