/*
 * Binds CustomerServiceActivity's toolbar and list fields to the layout and sends taps on the
 * leave-message button and the phone icon to its onClick. The constructor fails if any required id
 * is missing or has the wrong view type. unbind can run once: it clears the target, nulls
 * recyclerView and removes both click listeners. A second call throws IllegalStateException.
 */
package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
    public CustomerServiceActivity target;

    public View view2131297247;
    public View view2131296752;

    public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target,
                                               View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        // tv_btn and iv_phone have no fields on the activity; their casts only confirm the view
        // types before the listeners are attached.
        Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        // Kept so unbind can detach this listener.
        view2131297247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
                RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClick'");
        Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        view2131296752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Checked for presence only; the root layout is not stored.
        Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomerServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Detaching the listeners stops these views from calling onClick on the released activity.
        view2131297247.setOnClickListener(null);
        view2131297247 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
    }
}
