package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

import bind.util.BindingUtils;
import bind.util.ClickListener;

/**
 * Binds the settings layout into SetActivity fields. Every click listener forwards to
 * SetActivity.onClick, which switches on the view id.
 */
public class SetActivity_ViewBinding implements Unbinder {
    public SetActivity target;

    public View viewIvAvatar;
    public View viewTvNickname;
    public View viewTvChangePwd;
    public View viewTvPaymentMethods;
    public View viewCancellation;

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        target.myToolBar = BindingUtils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        View ivAvatar = BindingUtils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = BindingUtils.castView(ivAvatar, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        viewIvAvatar = ivAvatar;
        ivAvatar.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvNickname = BindingUtils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onClick'");
        target.tvNickname = BindingUtils.castView(tvNickname, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        viewTvNickname = tvNickname;
        tvNickname.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvChangePwd = BindingUtils.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onClick'");
        target.tvChangePwd = BindingUtils.castView(tvChangePwd, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
        viewTvChangePwd = tvChangePwd;
        tvChangePwd.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvPaymentMethods = BindingUtils.findRequiredView(source, R.id.tv_payment_methods, "field 'tvPaymentMethods' and method 'onClick'");
        // type check only; the activity keeps no field for this view
        TextView paymentMethodsTextView = BindingUtils.castView(tvPaymentMethods, R.id.tv_payment_methods, "field 'tvPaymentMethods'", TextView.class);
        viewTvPaymentMethods = tvPaymentMethods;
        tvPaymentMethods.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound by number with no field. SetActivity.onClick matches the same number, so both must
        // change together.
        View tvCancel = BindingUtils.findRequiredView(source, 2131297251, "method 'onClick'");
        viewCancellation = tvCancel;
        tvCancel.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // Throws on a second call, so unbind must run exactly once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvChangePwd = null;

        // Detaching the listeners drops the views' captured reference to the activity.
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
