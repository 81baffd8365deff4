/*
 * Connects AuthenticationAgreementActivity's view fields and click handler to its layout, and
 * later releases them. The constructor looks up the toolbar and content view by id and stores them
 * in the target. The cancel and agree views are type-checked, kept here, and given listeners that
 * forward to target.onClick. unbind may run only once: it nulls the target's view fields and
 * detaches both listeners.
 */
package com.neo.ssp.activity.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class AuthenticationAgreementActivity_ViewBinding implements Unbinder {
    public AuthenticationAgreementActivity target;

    public View tvCancelView;
    public View tvAgreeView;

    /**
     * source is the root searched for each id; the findRequired calls fail if an id is missing,
     * and the quoted string names the field in that error.
     */
    public AuthenticationAgreementActivity_ViewBinding(final AuthenticationAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        // The result is discarded; the call only checks that the view is a TextView, since the
        // activity has no field for this button.
        Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener ignores clicks in quick succession, so a double tap on agree
        // does not launch the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
        Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AuthenticationAgreementActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolBar = null;
        target.tvContent = null;

        // Removing the listeners drops their captured reference to the activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
    }
}
