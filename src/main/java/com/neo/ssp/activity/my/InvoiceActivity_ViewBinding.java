/*
 * Binds InvoiceActivity's views and holds the behaviour of its single action button. In mode 1 a
 * tap validates the header, duty and email fields, then posts the application with the chosen
 * invoice type and the order id. In mode 2 a tap shows a confirmation sheet that is built once and
 * kept on the activity; in other modes a tap does nothing. The required lookups make the
 * constructor fail when the layout lacks an id or holds a view of another type. unbind runs once,
 * clearing the target, seven view fields and the button's listener.
 */
package com.neo.ssp.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.network.Constants;
import com.neo.ssp.widget.MyToolBar;

import shared.text.outline.support.StringUtils;
import common.util.AppUtils2;
import app.ui.dialog.ActionSheetBuilder;
import app.network.api.ApiProvider;

import java.util.Map;

public class InvoiceActivity_ViewBinding implements Unbinder {
    public InvoiceActivity target;

    public View view2131297247;

    public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'radioButton1'", RadioButton.class);
        target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'radioButton2'", RadioButton.class);
        // tv_2 and tv_3 are looked up only to check that they exist; tv1 is stored.
        Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.etRise = Utils.findRequiredViewAsType(source, R.id.et_rise, "field 'etRise'", EditText.class);
        Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.etDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_duty_paragraph, "field 'etDutyParagraph'",
                EditText.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        view2131297247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // type is read on every tap rather than captured once, so it reflects the value
                // initView set from the intent.
                if (target.type == 1) {
                    final String rise = StringUtils.textOf(target.etRise);
                    final String dutyParagraph = StringUtils.textOf(target.etDutyParagraph);
                    final String email = StringUtils.textOf(target.etEmail);
                    // The first radio button maps to type 1 and anything else to 2, which matches
                    // how initView checks the buttons for an existing invoice.
                    final int invoiceType = target.radioButton1.isChecked() ? 1 : 2;
                    // Fields are checked in screen order (header, duty, email); only the first
                    // empty one gets focus and nothing is sent. Example: with the header filled
                    // and both duty and email empty, focus moves to duty.
                    if (TextUtils.isEmpty(rise)) {
                        StringUtils.focusEmptyField(target.etRise);
                    } else if (TextUtils.isEmpty(dutyParagraph)) {
                        StringUtils.focusEmptyField(target.etDutyParagraph);
                    } else if (TextUtils.isEmpty(email)) {
                        StringUtils.focusEmptyField(target.etEmail);
                    } else {
                        //申请发票
                        target.showLoading();
                        Map<String, Object> map = AppUtils2.newParams();
                        map.put("header", rise);
                        map.put("duty", dutyParagraph);
                        map.put("email", email);
                        map.put("type", invoiceType);
                        map.put("order_id", target.orderId);
                        // The reply arrives as FIRSTGETHTTP, the first branch in
                        // InvoiceActivity.
                        target.presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().invoiceOrderUrl, map), Constants.HTTPSTATUS.FIRSTGETHTTP);
                    }
                } else if (target.type == 2) {
                    // Built on the first tap and reused, so later taps show the same sheet.
                    if (target.dialog == null) {
                        ActionSheetBuilder builder = new ActionSheetBuilder(target);
                        builder.build();
                        builder.firstOption.setText("是否确认已开发票?");
                        // These method references route the sheet's two buttons back to the
                        // activity, which dismisses the sheet and, on confirm, sends order_id.
                        builder.cancelLayout.setOnClickListener(target::onDialogCancel);
                        builder.confirmLayout.setOnClickListener(target::onDialogConfirm);
                        target.dialog = builder;
                    }
                    target.dialog.dialog.show();
                }
            }
        });
        Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioButton1 = null;
        target.radioButton2 = null;
        target.etRise = null;
        target.etDutyParagraph = null;
        target.tvMoney = null;
        target.etEmail = null;
        target.tvBtn = null;

        // Removing the listener stops taps from reaching the activity through the target captured
        // by the click handler.
        view2131297247.setOnClickListener(null);
        view2131297247 = null;
    }
}
