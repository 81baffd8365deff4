/*
 * Binds the toolbar, hint and version views of AboutUsActivity and hooks five clickable rows to
 * its single onClick, which tells them apart by view id. Each row view is kept in its own field
 * only so that unbind can remove its listener. unbind clears the hint and version fields and
 * detaches all five listeners. A second call throws, because target is already null.
 */
package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class AboutUsActivity_ViewBinding implements Unbinder {
    public AboutUsActivity target;

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        View view;
        // The description string is used only in the error raised when this id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onClick'");
        // No activity field is set for the rows. The view is kept here for unbind.
        this.userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy_agreement, "method 'onClick'");
        this.privacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_run_agreement, "method 'onClick'");
        this.runAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_provider_agreement, "method 'onClick'");
        this.providerAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The store row goes to the same onClick. There it takes the market branch, not the
        // agreement branches.
        view = Utils.findRequiredView(source, R.id.ll_market, "method 'onClick'");
        this.marketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHint = null;
        target.tvVersion = null;

        // Each stored row loses its listener, so none keeps a reference to the activity after
        // unbind.
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;
        runAgreementView.setOnClickListener(null);
        runAgreementView = null;
        providerAgreementView.setOnClickListener(null);
        providerAgreementView = null;
        marketView.setOnClickListener(null);
        marketView = null;
    }

    /**
     * Set in the constructor and cleared in unbind.
     */
    public View userAgreementView;
    public View privacyAgreementView;
    public View runAgreementView;
    public View providerAgreementView;
    public View marketView;
}
