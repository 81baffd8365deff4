/*
 * Wires the views of the RegisterActivity layout into the activity's fields and sends clicks on
 * the code button and the main button to the activity's onClick. The constructor looks up each
 * required view in the given source view, and it fails when an id is missing or the view has the
 * wrong type. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind can run only once: a second call throws, because target has already been
 * cleared.
 */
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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
     */
    public RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        this.tvGetCodeView = view;
        // The debouncing listener drops rapid repeated clicks, so one tap gives one onClick call
        // on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        // This only checks that the view is a TextView. No activity field receives it; only the
        // listener view is kept.
        Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        this.tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        // The toolbar and the root layout are looked up only to check that they exist with the
        // right type. Neither is stored on the activity.
        Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        Utils.findRequiredViewAsType(source, R.id.activity_root, "field 'layoutRoot'", RelativeLayout.class);
        target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'etSurePwd'", EditText.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etPhone = null;
        target.tvGetCode = null;
        target.etCode = null;
        target.etPwd = null;
        target.tvLogin = null;
        target.etSurePwd = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // click classes.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
    }

    public View tvGetCodeView;
    public View tvBtnView;
}
