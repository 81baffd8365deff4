/*
 * Binds the order-details layout to OrderDetailsActivity. The constructor looks up each view by id
 * and stores most of them on the activity's fields. It attaches a click listener to six views, and
 * each listener forwards to the activity's single onClick(View). The clickable views are also kept
 * on this binding, because unbind still needs them after the activity's fields are cleared. unbind
 * may run once; a second call throws.
 */
package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind; a null here is how unbind detects
     * that it already ran.
     */
    public OrderDetailsActivity target;

    /**
     * These six fields are kept only so unbind can detach the listeners. The anonymous listeners
     * capture target, so while attached they keep the activity reachable from these views.
     */
    public View viewAction;
    public View viewTvPhone;
    public View viewTvChat;
    public View viewTvLeft;
    public View viewTvRight;
    public View viewLayoutProgramme;

    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when source has no view with this id
        // or the view is not of the given class. The quoted text names the field in that message,
        // so a layout change fails here at bind time rather than later as a null view.
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // The countdown view is cast to Chronometer, so the activity field and the layout element
        // must both stay that type or this check fails.
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", Chronometer.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPlanMoney = Utils.findRequiredViewAsType(source, R.id.tv_plan_money, "field 'tvPlanMoney'", TextView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        target.tvServiceData = Utils.findRequiredViewAsType(source, R.id.tv_service_data, "field 'tvServiceData'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvMoneyData = Utils.findRequiredViewAsType(source, R.id.tv_money_data, "field 'tvMoneyData'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // A view that is a click target is found once, then type-checked or cast for the field,
        // then remembered for unbind, then given its listener. The same steps repeat below for
        // chat, left, right and programme.
        View tvPhone = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
        // type check only; the activity keeps no field for this view
        TextView phoneTextView = Utils.castView(tvPhone, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        viewTvPhone = tvPhone;
        // DebouncingOnClickListener drops a click that arrives before the reset posted by the
        // previous debounced click has run, so a double tap does not call onClick twice.
        tvPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same target.onClick, so the activity tells the views
                // apart by v.getId(); a new clickable id needs a matching case there.
                target.onClick(v);
            }
        });
        View tvChat = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onClick'");
        // type check only; the activity keeps no field for this view
        TextView chatTextView = Utils.castView(tvChat, R.id.tv_chat, "field 'tvChat'", TextView.class);
        viewTvChat = tvChat;
        tvChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvLeft = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        // Unlike tvPhone and tvChat, the left and right views are both stored on the activity and
        // wired for clicks, so the activity can change them as well as react to taps.
        target.tvLeft = Utils.castView(tvLeft, R.id.tv_left, "field 'tvLeft'", TextView.class);
        viewTvLeft = tvLeft;
        tvLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvRight = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(tvRight, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = tvRight;
        tvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
        target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
        target.layoutCompleteTime = Utils.findRequiredViewAsType(source, R.id.layout_complete_time, "field 'layoutCompleteTime'", LinearLayout.class);
        View layoutProgramme = Utils.findRequiredView(source, R.id.layout_programme, "field 'layoutProgramme' and method 'onClick'");
        // type check only; the activity keeps no field for this view
        LinearLayout programmeLayout = Utils.castView(layoutProgramme, R.id.layout_programme, "field 'layoutProgramme'", LinearLayout.class);
        viewLayoutProgramme = layoutProgramme;
        // The whole programme row is the click target, so a tap anywhere inside the LinearLayout
        // reaches onClick with this row as v.
        layoutProgramme.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
        target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
        target.layoutCancelTime = Utils.findRequiredViewAsType(source, R.id.layout_cancel_time, "field 'layoutCancelTime'", LinearLayout.class);
        target.tvBalancePayment = Utils.findRequiredViewAsType(source, R.id.tv_balance_payment, "field 'tvBalancePayment'", TextView.class);
        target.layoutBalancePayment = Utils.findRequiredViewAsType(source, R.id.layout_balance_payment, "field 'layoutBalancePayment'", LinearLayout.class);
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
        target.layoutRefund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layoutRefund'", LinearLayout.class);
        // Bound with no field on the activity. The view is kept only so unbind can clear its
        // listener.
        View action = Utils.findRequiredView(source, R.id.im_txt_right, "method 'onClick'");
        viewAction = action;
        action.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local before the field is cleared, so the activity's fields can still be
        // nulled through it below.
        OrderDetailsActivity target = this.target;
        // A second unbind reaches this branch and throws here, before it can fail on the view
        // fields that were already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields drops its references to the inflated views, so they
        // can be collected even if the activity object lives on.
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

        // Listeners are detached before the references are dropped. Each view field is non-null
        // here because the constructor assigned all six.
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
