/*
 * Connects ChangePwdActivity's six view fields to the layout and sends taps on the get-code and
 * submit buttons to its onClick. Every lookup is required, so the constructor fails if the layout
 * lacks any of these ids or holds a view of another type. unbind reverses this once: it drops the
 * target, nulls all six fields and removes both click listeners. Calling it again throws
 * IllegalStateException.
 */
package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    public ChangePwdActivity target;

    public View view2131297288;
    public View view2131297247;

    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        // Stored so unbind can clear this listener; tvGetCode refers to the same view.
        view2131297288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'etSurePwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        // The submit button has no field on the activity, so this cast only checks the view type.
        Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        view2131297247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both views are checked for presence only and not stored.
        Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
        // etCode is bound after the listeners are attached, but still within the constructor, so
        // it is set before any tap can reach onClick, which reads it.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvPhone = null;
        target.tvGetCode = null;
        target.etPwd = null;
        target.etSurePwd = null;
        target.etCode = null;

        // Removing the listeners stops these views from calling into the released activity.
        view2131297288.setOnClickListener(null);
        view2131297288 = null;
        view2131297247.setOnClickListener(null);
        view2131297247 = null;
    }
}
