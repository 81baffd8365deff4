package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

import bind.util.BindingUtils;
import bind.util.ClickListener;

/**
 * Binds the order details layout into OrderDetailsActivity fields and routes clicks to its
 * onClick. One instance serves one activity, and unbind may run only once.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
    public OrderDetailsActivity target;

    /**
     * Clickable views are held here so unbind can detach their listeners, since each anonymous
     * listener captures target.
     */
    public View viewAction;
    public View viewTvPhone;
    public View viewTvChat;
    public View viewTvLeft;
    public View viewTvRight;
    public View viewLayoutProgramme;

    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        // Each description names the field being filled and is used when reporting on this view.
        // The layout must hold every id listed here with a matching view type.
        target.myToolBar = BindingUtils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        target.tvStatus = BindingUtils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvCountdown = BindingUtils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", Chronometer.class);
        target.ivStatus = BindingUtils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.ivPic = BindingUtils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = BindingUtils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPlanMoney = BindingUtils.findRequiredViewAsType(source, R.id.tv_plan_money, "field 'tvPlanMoney'", TextView.class);
        target.tvService = BindingUtils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        target.tvServiceData = BindingUtils.findRequiredViewAsType(source, R.id.tv_service_data, "field 'tvServiceData'", TextView.class);
        target.tvMoney = BindingUtils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvMoneyData = BindingUtils.findRequiredViewAsType(source, R.id.tv_money_data, "field 'tvMoneyData'", TextView.class);
        target.tvTime = BindingUtils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNumber = BindingUtils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // The description names both the field and onClick because this view gets a listener as
        // well as a type check.
        View tvPhone = BindingUtils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
        // type check only; the activity keeps no field for this view
        TextView phoneTextView = BindingUtils.castView(tvPhone, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        viewTvPhone = tvPhone;
        // All six listeners forward to the same target.onClick, so that method must tell the views
        // apart by id.
        tvPhone.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvChat = BindingUtils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onClick'");
        // type check only; the activity keeps no field for this view
        TextView chatTextView = BindingUtils.castView(tvChat, R.id.tv_chat, "field 'tvChat'", TextView.class);
        viewTvChat = tvChat;
        tvChat.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvLeft = BindingUtils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = BindingUtils.castView(tvLeft, R.id.tv_left, "field 'tvLeft'", TextView.class);
        viewTvLeft = tvLeft;
        tvLeft.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvRight = BindingUtils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = BindingUtils.castView(tvRight, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = tvRight;
        tvRight.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutBtn = BindingUtils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
        target.tvCompleteTime = BindingUtils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
        target.layoutCompleteTime = BindingUtils.findRequiredViewAsType(source, R.id.layout_complete_time, "field 'layoutCompleteTime'", LinearLayout.class);
        View layoutProgramme = BindingUtils.findRequiredView(source, R.id.layout_programme, "field 'layoutProgramme' and method 'onClick'");
        // type check only; the activity keeps no field for this view
        LinearLayout programmeLayout = BindingUtils.castView(layoutProgramme, R.id.layout_programme, "field 'layoutProgramme'", LinearLayout.class);
        viewLayoutProgramme = layoutProgramme;
        layoutProgramme.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCycle = BindingUtils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
        target.tvCancelTime = BindingUtils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
        target.layoutCancelTime = BindingUtils.findRequiredViewAsType(source, R.id.layout_cancel_time, "field 'layoutCancelTime'", LinearLayout.class);
        target.tvBalancePayment = BindingUtils.findRequiredViewAsType(source, R.id.tv_balance_payment, "field 'tvBalancePayment'", TextView.class);
        target.layoutBalancePayment = BindingUtils.findRequiredViewAsType(source, R.id.layout_balance_payment, "field 'layoutBalancePayment'", LinearLayout.class);
        target.tvRefund = BindingUtils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
        target.layoutRefund = BindingUtils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layoutRefund'", LinearLayout.class);
        // Bound by number with no field on the activity. The view is kept only so unbind can clear
        // its listener.
        View action = BindingUtils.findRequiredView(source, 2131297400, "method 'onClick'");
        viewAction = action;
        action.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches listeners so the views no longer reach the
     * activity.
     */
    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is nulled before the fields are cleared, so the guard above still trips if
        // anything later in this method throws.
        this.target = null;

        target.myToolBar = null;
        target.tvStatus = null;
        target.tvCountdown = null;
        target.ivStatus = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvPlanMoney = null;
        target.tvService = null;
        target.tvServiceData = null;
        target.tvMoney = null;
        target.tvMoneyData = null;
        target.tvTime = null;
        target.tvNumber = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.layoutBtn = null;
        target.tvCompleteTime = null;
        target.layoutCompleteTime = null;
        target.tvCycle = null;
        target.tvCancelTime = null;
        target.layoutCancelTime = null;
        target.tvBalancePayment = null;
        target.layoutBalancePayment = null;
        target.tvRefund = null;
        target.layoutRefund = null;

        // Relies on the constructor having set every view field. A null one here would throw a
        // NullPointerException.
        viewTvPhone.setOnClickListener(null);
        viewTvPhone = null;
        viewTvChat.setOnClickListener(null);
        viewTvChat = null;
        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewLayoutProgramme.setOnClickListener(null);
        viewLayoutProgramme = null;
        viewAction.setOnClickListener(null);
        viewAction = null;
    }
}
