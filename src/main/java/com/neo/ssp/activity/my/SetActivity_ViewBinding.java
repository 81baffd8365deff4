/*
 * Binds the settings layout to SetActivity. The avatar, nickname and password views become
 * activity fields. Those three plus the payment-methods and cancellation views get a click
 * listener that forwards to SetActivity.onClick. Each clickable view is also held here so unbind
 * can detach its listener, and unbind throws if it is called a second time.
 */
package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null to detect a repeated call.
     */
    public SetActivity target;

    /**
     * These five fields exist so unbind can detach listeners whose anonymous classes capture
     * target.
     */
    public View viewIvAvatar;
    public View viewTvNickname;
    public View viewTvChangePwd;
    public View viewTvPaymentMethods;
    public View viewCancellation;

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        // A required lookup throws IllegalStateException when the id is missing from source or the
        // view has another class, so layout mismatches surface at bind time.
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        View ivAvatar = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(ivAvatar, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        viewIvAvatar = ivAvatar;
        // The debouncing listener drops a click that arrives before the previous debounced click's
        // reset has run, so a double tap does not open two dialogs.
        ivAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every view routes to the same onClick, and the activity dispatches on v.getId().
                target.onClick(v);
            }
        });
        View tvNickname = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onClick'");
        target.tvNickname = Utils.castView(tvNickname, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        viewTvNickname = tvNickname;
        tvNickname.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvChangePwd = Utils.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onClick'");
        target.tvChangePwd = Utils.castView(tvChangePwd, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
        viewTvChangePwd = tvChangePwd;
        tvChangePwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvPaymentMethods = Utils.findRequiredView(source, R.id.tv_payment_methods, "field 'tvPaymentMethods' and method 'onClick'");
        // type check only; the activity keeps no field for this view
        TextView paymentMethodsTextView = Utils.castView(tvPaymentMethods, R.id.tv_payment_methods, "field 'tvPaymentMethods'", TextView.class);
        viewTvPaymentMethods = tvPaymentMethods;
        tvPaymentMethods.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound with no field. SetActivity.onClick matches the same id, so both must change
        // together.
        View tvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancellation = tvCancel;
        tvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local before the field is cleared, so the activity's fields can still be
        // reached below.
        SetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the activity's three click-target fields so they no longer hold the inflated
        // views.
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvChangePwd = null;

        // Each listener is detached before its reference is dropped. All five fields are non-null
        // here because the constructor assigned each one.
        viewIvAvatar.setOnClickListener(null);
        viewIvAvatar = null;
        viewTvNickname.setOnClickListener(null);
        viewTvNickname = null;
        viewTvChangePwd.setOnClickListener(null);
        viewTvChangePwd = null;
        viewTvPaymentMethods.setOnClickListener(null);
        viewTvPaymentMethods = null;
        viewCancellation.setOnClickListener(null);
        viewCancellation = null;
    }
}
