package com.neo.ssp.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

/**
 * Binds the two password fields and sends taps on the submit view to the activity's onClick.
 */
public class SetPwdActivity_ViewBinding implements Unbinder {
    public SetPwdActivity target;

    public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
        this.target = target;

        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'etSurePwd'", EditText.class);
        View view;
        // Throws when the screen is bound if the layout has no tv_btn; the cast only checks its
        // type.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        this.tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two lookups only confirm the views exist with these types; nothing is stored.
        Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        Utils.findRequiredViewAsType(source, R.id.activity_root, "field 'layoutRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SetPwdActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPwd = null;
        target.etSurePwd = null;

        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
    }

    public View tvBtnView;
}
