/*
 * Binds AnnouncementActivity's toolbar and list to views looked up by id in the source view. Each
 * lookup uses ButterKnife's required form, so a view missing from the layout, or one of the wrong
 * type, throws at bind time. unbind releases the target once.
 */
package com.neo.ssp.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import butterknife.internal.Utils;

/**
 * @desc：公告
 */

public class AnnouncementActivity_ViewBinding implements Unbinder {
    public AnnouncementActivity target;

    public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
        this.target = target;
        target.myToolBar=Utils.findRequiredViewAsType(source,R.id.my_toolbar,"field 'myToolBar'",MyToolBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", ZLoadingXRecyclerView.class);
        // The root layout must be present in the inflated view or binding fails. The result is not
        // stored on the target.
        LinearLayout layoutRoot = Utils.findRequiredViewAsType(source,R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AnnouncementActivity target = this.target;
        // A second unbind throws, because the target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
