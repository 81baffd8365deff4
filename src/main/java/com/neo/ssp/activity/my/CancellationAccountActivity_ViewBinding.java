/*
 * Binds the account-cancellation screen's views into the activity's fields and sends taps on the
 * get-code and confirm buttons to the activity's onClick. The constructor looks up each view in
 * source by id and fails if any is absent or has the wrong type. It keeps the two clickable views
 * so unbind can detach their listeners later. unbind can run only once: it clears the target
 * reference first, so a second call throws, and then it nulls the activity's four view fields and
 * both listeners.
 */
package com.neo.ssp.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class CancellationAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is how unbind detects a repeated
     * call.
     */
    public CancellationAccountActivity target;

    public View view2131297288;
    public View view2131297247;

    public CancellationAccountActivity_ViewBinding(final CancellationAccountActivity target,
                                                   View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        // Kept so unbind can remove this listener later; tvGetCode and this field refer to the
        // same view.
        view2131297288 = view;
        // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before its posted
        // reset runs, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        // tv_btn has no field on the activity, so this cast only checks the view type; the view
        // itself is kept in view2131297247.
        Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        view2131297247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These lookups only make binding fail early if the layout lacks these views; the results
        // are not stored.
        Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
        Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CancellationAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;

        view2131297288.setOnClickListener(null);
        view2131297288 = null;
        view2131297247.setOnClickListener(null);
        view2131297247 = null;
    }
}
