/*
 * Binds the inflated layout's views into the activity's public fields and routes clicks on
 * tv_status, tv_btn, im_txt_right and iv_share to target.onClick. The constructor must run before
 * the activity touches any bound field. unbind reverses the binding once: it nulls the fields and
 * removes the four listeners. Each required lookup throws if the layout lacks the id, so a layout
 * that drops a view fails at bind time rather than later.
 */
package com.neo.ssp.activity.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.neo.ssp.R;
import com.neo.ssp.widget.MySwipeRefreshLayout;
import com.neo.ssp.widget.MyToolBar;

public class MyPlanDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; a null value marks the bindings as already released.
     */
    public MyPlanDetailsActivity target;

    /**
     * The four click-wired views are kept only so unbind can remove their listeners.
     */
    public View tvStatusView;

    public View tvBtnView;

    public View imTxtRightView;

    public View ivShareView;

    public MyPlanDetailsActivity_ViewBinding(final MyPlanDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.widget_toolbar, "field 'myToolBar'", MyToolBar.class);
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'convenientBanner'", ConvenientBanner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // tv_status is both stored in a field and wired for clicks, so it is looked up once and
        // then cast separately.
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClick'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        tvStatusView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before it forwards a click to the
        // activity's single onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The result of this lookup and of the similar ones below is discarded; they only make
        // binding fail when the layout lacks the view.
        Utils.findRequiredViewAsType(source, R.id.tv_plan_type, "field 'tvPlanType'", TextView.class);
        target.tvPlanTypeData = Utils.findRequiredViewAsType(source, R.id.tv_plan_type_data, "field 'tvPlanTypeData'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_industry_type, "field 'tvIndustryType'", TextView.class);
        target.tvIndustryTypeData = Utils.findRequiredViewAsType(source, R.id.tv_industry_type_data, "field 'tvIndustryTypeData'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvHint'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_data, "field 'tvContent'", TextView.class);
        Utils.findRequiredView(source, R.id.view, "field 'view'");
        Utils.findRequiredViewAsType(source, R.id.tv_claim, "field 'tvClaim'", TextView.class);
        target.tvClaimData = Utils.findRequiredViewAsType(source, R.id.tv_claim_data, "field 'tvClaimData'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
        target.tvExerciseData = Utils.findRequiredViewAsType(source, R.id.tv_exercise_data, "field 'tvExerciseData'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_adaptation, "field 'tvAdaptation'", TextView.class);
        target.tvAdaptationData = Utils.findRequiredViewAsType(source, R.id.tv_adaptation_data, "field 'tvAdaptationData'", TextView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", MySwipeRefreshLayout.class);
        // Same pattern as tv_status: a field plus a click route, so a tap on the bottom button
        // reaches the buy, edit or toggle branch in onClick.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutClaim = Utils.findRequiredViewAsType(source, R.id.layout_claim, "field 'layoutClaim'", RelativeLayout.class);
        target.tvWayToChargeData = Utils.findRequiredViewAsType(source, R.id.tv_way_to_charge_data, "field 'tvWayToChargeData'", TextView.class);
        target.tvServiceNameData = Utils.findRequiredViewAsType(source, R.id.tv_service_name_data, "field 'tvServiceNameData'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        // im_txt_right and iv_share have no field on the activity; only their clicks are bound.
        view = Utils.findRequiredView(source, R.id.im_txt_right, "method 'onClick'");
        imTxtRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyPlanDetailsActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means any later unbind call hits the check above.
        this.target = null;

        // Only fields this class set are cleared; fields the activity fills itself, such as plan
        // or refuseIcon, are left alone.
        target.myToolBar = null;
        target.convenientBanner = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvStatus = null;
        target.tvPlanTypeData = null;
        target.tvIndustryTypeData = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvClaimData = null;
        target.tvExerciseData = null;
        target.tvAdaptationData = null;
        target.scroll = null;
        target.swipe = null;
        target.tvBtn = null;
        target.layoutClaim = null;
        target.tvWayToChargeData = null;
        target.tvServiceNameData = null;
        target.ivVip = null;

        // Removing the listeners drops each view's reference, through its anonymous listener, to
        // the activity.
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        imTxtRightView.setOnClickListener(null);
        imTxtRightView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
