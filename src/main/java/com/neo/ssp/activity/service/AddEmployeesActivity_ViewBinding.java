/*
 * Binds AddEmployeesActivity's views and wires its submit button. The constructor looks up the
 * toolbar and the phone field, then attaches a debounced listener to tv_btn. That listener checks
 * the phone text, shows loading and posts the text as "tel" to addStaffUrl through the activity's
 * presenter; the reply reaches the activity's callbacks. unbind clears the target and detaches
 * that listener, and it may run only once.
 */
package com.neo.ssp.activity.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import shared.text.outline.support.StringUtils;
import app.network.api.ApiProvider;
import app.network.presenter.SimplePresenter;
import common.util.AppUtils2;

import java.util.Map;

public class AddEmployeesActivity_ViewBinding implements Unbinder {
    public AddEmployeesActivity target;
    /**
     * Kept only so unbind can detach the click listener, which otherwise holds the activity
     * through its captured target.
     */
    public View tvBtnView;

    public AddEmployeesActivity_ViewBinding(final AddEmployeesActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        TextView tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                AddEmployeesActivity activity = target;
                String telStr = StringUtils.textOf(activity.etPhone);
                // An empty phone field gets focus and the handler stops here, before loading is
                // shown, so no request is sent and nothing needs hiding.
                if (TextUtils.isEmpty(telStr)) {
                    StringUtils.focusEmptyField(activity.etPhone);
                    return;
                }
                // Loading is shown before sending. It is hidden only in the activity's callbacks
                // for the FIRSTGETHTTP tag.
                activity.showLoading();
                Map params = AppUtils2.newParams();
                params.put("tel", telStr);
                ((SimplePresenter) activity.presenter).handleResponse(
                        ApiProvider.getInstance().fetchRaw(Constants.getInstance().addStaffUrl, params),
                        Constants.HTTPSTATUS.FIRSTGETHTTP);
            }
        });
        LinearLayout layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddEmployeesActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;

        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
    }
}
