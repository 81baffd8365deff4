/*
 * Wires the pay-order screen's layout into PayOrderActivity: the constructor looks up each
 * required view by id in the source view, casts it and stores it in the activity's fields, and
 * routes three clickable views to the activity's single onClick(View). unbind() reverses this
 * once, clearing the activity fields and detaching the listeners. The view fields kept here exist
 * so that those listeners can be removed later.
 */
package com.neo.ssp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neo.ssp.R;
import com.neo.ssp.widget.MyToolBar;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  public PayOrderActivity target;

  public View tvWeixinView;

  public View tvBtnView;

  public View alipayView;

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPlanMoney = Utils.findRequiredViewAsType(source, R.id.tv_plan_money, "field 'tvPlanMoney'", TextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvPlanMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_plan_money1, "field 'tvPlanMoney1'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.layout_programme, "field 'layoutProgramme'", LinearLayout.class);
    // This view both fills a field and takes clicks, so it is fetched once untyped, then cast for
    // the field and also kept as the listener target.
    View view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onClick'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    tvWeixinView = view;
    // All three listeners call target.onClick, so the activity must tell the three sources apart
    // by the view passed in.
    tvWeixinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }

    });
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    tvBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }

    });
    alipayView = Utils.findRequiredView(source, R.id.layout_female, "method 'onClick'");
    alipayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }

    });
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second call throws, because the first call sets this.target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPlanMoney = null;
    target.tvServiceName = null;
    target.tvPlanMoney1 = null;
    target.tvWeixin = null;
    target.tvAlipay = null;
    target.tvMoney = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the released activity.
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
