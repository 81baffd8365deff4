// Stand-in for the one-click phone login SDK's AbstractPnsViewDelegate (a sign-in service; not
// served here): the app's custom view on the login page; the SDK hands it the inflated view
// through setRootView and then calls onViewCreated. This stand-in never shows the page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public abstract void onViewCreated(View contentView);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
