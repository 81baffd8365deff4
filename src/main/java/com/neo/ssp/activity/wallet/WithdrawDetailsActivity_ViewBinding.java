/*
 * Looks up each view that WithdrawDetailsActivity marks with @BindView in the inflated layout,
 * assigns it to the matching field, and sends clicks on the evidence picture to the activity's
 * onClick. Every lookup is required, so a missing id or a wrong view type fails at bind time with
 * the quoted field name in the message. unbind reverses this: it nulls the fields it lists,
 * removes the picture's listener and clears the target.
 */
package com.neo.ssp.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawDetailsActivity_ViewBinding implements Unbinder {
    public WithdrawDetailsActivity target;

    /**
     * The same view as target.ivPic. It is kept here because unbind nulls the activity field
     * before it removes the listener.
     */
    public View ivPicView;

    public WithdrawDetailsActivity_ViewBinding(WithdrawDetailsActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.layoutData = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'layoutData'", LinearLayout.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvMoneyTime = Utils.findRequiredViewAsType(source, R.id.tv_money_time, "field 'tvMoneyTime'", TextView.class);
        target.layoutMoneyTime = Utils.findRequiredViewAsType(source, R.id.layout_money_time, "field 'layoutMoneyTime'", LinearLayout.class);
        target.tvFailure = Utils.findRequiredViewAsType(source, R.id.tv_failure, "field 'tvFailure'", TextView.class);
        target.layoutFailure = Utils.findRequiredViewAsType(source, R.id.layout_failure, "field 'layoutFailure'", LinearLayout.class);
        View view;
        // ivPic is both a field and a click source, so the view is found once, cast for the field,
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        ivPicView = view;
        // The listener captures target and keeps the activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.layoutPic = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'layoutPic'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WithdrawDetailsActivity target = this.target;
        // A second unbind finds target null and throws instead of touching views that were already
        // released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvMoney = null;
        target.tvStatus = null;
        target.layoutData = null;
        target.tvCreateTime = null;
        target.tvMoneyTime = null;
        target.layoutMoneyTime = null;
        target.tvFailure = null;
        target.layoutFailure = null;
        target.ivPic = null;
        target.layoutPic = null;

        // Uses the saved reference, because target.ivPic was already nulled above.
        ivPicView.setOnClickListener(null);
        ivPicView = null;
    }
}
