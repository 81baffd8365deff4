/*
 * Shows the success screen after a plan is bought. initView keeps the order id from the launching
 * intent, and the bound button later uses it to open that order.
 */
package com.neo.ssp.activity.plan;

import android.os.Bundle;

import butterknife.BindView;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.widget.MyToolBar;

import app.network.presenter.BasePresenter;

/**
 * 购买计划成功
 */

public class BuyPlanOkActivity extends BaseActivity {

    @BindView(R.id.my_toolbar)
    public MyToolBar myToolBar;

    public String orderId;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_plan_ok;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Bundle.getString yields null when the extra is absent, and the click handler then passes
        // null on as the order id.
        orderId = getIntentExtras().getString("order_id");
    }

}
