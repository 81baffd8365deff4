/*
 * Binds the toolbar and the content text view of AgreementActivity. There are no click listeners,
 * so unbind only clears target and tvContent. It throws when called a second time.
 */
package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class AgreementActivity_ViewBinding implements Unbinder {
    public AgreementActivity target;

    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        this.target = target;

        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolBar'", MyToolBar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
