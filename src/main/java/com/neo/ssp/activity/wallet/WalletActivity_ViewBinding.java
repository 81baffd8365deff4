/*
 * Connects WalletActivity's layout views to its fields and sends clicks on the withdraw view and
 * the collection-account view to its onClick, and unbind later undoes this. The constructor must
 * run once against the inflated layout before the activity reads those fields. unbind clears the
 * stored target, so a second call throws IllegalStateException.
 */
package com.neo.ssp.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;
import com.neo.ssp.widget.recyclerview.ZLoadingXRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletActivity_ViewBinding implements Unbinder {
    public WalletActivity target;

    /**
     * Kept so that unbind can detach the listener. The view itself is not stored on the activity.
     */
    public View tvWithdrawView;

    public View otherClickView;

    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_withdraw_deposit, "field 'tvWithdraw' and method 'onClick'");
        Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        tvWithdrawView = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread
        // re-enables it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ZLoadingXRecyclerView.class);
        target.tvFrozenBalance = Utils.findRequiredViewAsType(source, R.id.tv_frozen_balance, "field 'tvFrozenBalance'", TextView.class);
        // Only a click handler is bound here. No field on the activity receives this view.
        otherClickView = Utils.findRequiredView(source, R.id.tv_collection_account, "method 'onClick'");
        otherClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // A null target means unbind already ran, and this guard stops a second call from working
        // on released state.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvBalance = null;
        target.recyclerView = null;
        target.tvFrozenBalance = null;

        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;

        otherClickView.setOnClickListener(null);
        otherClickView = null;
    }
}
