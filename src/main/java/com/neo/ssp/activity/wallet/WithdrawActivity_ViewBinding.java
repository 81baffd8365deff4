/*
 * Connects WithdrawActivity's views to its annotated fields and sends clicks on the type row and
 * the submit button to its onClick, which tells them apart by view id. unbind nulls the fields it
 * lists, removes both listeners and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.neo.ssp.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding implements Unbinder {
    public WithdrawActivity target;

    /**
     * Held only so that unbind can remove its click listener.
     */
    public View tvTypeView;

    public View tvBtnView;

    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        // Checks that the view is a TextView without storing it on the activity. Only its click is
        // used.
        Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        // Binding fails if layout_root is missing or is not a LinearLayout. The result is dropped,
        // and initView passes the same id to KeyboardHeightObserver.
        Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvType = null;
        target.etPrice = null;
        target.tvBalance = null;

        // Removing each listener drops the anonymous class's captured reference to the activity.
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;

        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
    }
}
