/*
 * Screen that shows one plan's price and pays for it through Alipay or WeChat. initView reads
 * payType and the plan from the intent extras and fills in the summary. The pay button may first
 * show a reminder dialog, then submitOrder posts to one of three endpoints chosen by payType. The
 * response carries an order number and the payment payload that is handed to the chosen SDK. The
 * SDK result arrives through onCode for Alipay or through an EventBus WxPayResult for WeChat. A
 * success result starts polling billRefreshUrl with requestPay every 5 s until the bill reports
 * status 3 or four polls have returned. The activity then finishes with RESULT_OK or shows a
 * failure toast.
 */
package com.neo.ssp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.activity.plan.BuyPlanOkActivity;
import com.neo.ssp.activity.service.OriginalReleaseActivity;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.PayBean;
import com.neo.ssp.mvp.model.PlanBean;
import com.neo.ssp.mvp.model.PlayResultBean;
import com.neo.ssp.mvp.model.WXPayBean;
import com.neo.ssp.network.Constants;
import com.neo.ssp.utils.glide.RoundedCornersTransformation;
import com.neo.ssp.widget.MyToolBar;

import app.bean.WxPayResult;
import app.bean.AgentPlanPaid;
import app.callback.CodeCallback;
import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import app.network.presenter.OrderRequest;
import app.ui.dialog.ActionSheetBuilder;
import app.ui.util.PrefStore;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import app.pay.PayHelper;
import app.image.GlideImageLoader;
import com.neo.ssp.utils.wxpay.WxPayHelper;

import common.util.AppUtils2;

import com.bumptech.glide.request.RequestOptions;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PayOrderActivity extends BaseActivity<OrderRequest> implements ResultCallback, CodeCallback {

    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_plan_money)
    public TextView tvPlanMoney;
    @BindView(R.id.tv_service_name)
    public TextView tvServiceName;
    @BindView(R.id.tv_plan_money1)
    public TextView tvPlanMoney1;
    @BindView(R.id.tv_weixin)
    public TextView tvWeixin;
    @BindView(R.id.tv_alipay)
    public TextView tvAlipay;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;

    /**
     * Filled from the extras in initView, depending on payType: serviceName and serviceId for 0,
     * serviceName and orderId for 3, subscribeMoney for any other value.
     */
    public String serviceName;
    public String serviceId;
    public String subscribeMoney;

    /**
     * Built on first use and then reused. Its text and button handlers come from whichever branch
     * of onClick builds it first.
     */
    public ActionSheetBuilder tipsDialog;
    public PlanBean plan;
    public PayHelper alipayHelper;
    /**
     * Payment code sent as payment_method. "1" selects WeChat and "2" selects Alipay, matching the
     * SDK each value triggers in onSuccess. Alipay is the default.
     */
    public String paymentMethod = "2";
    public WxPayHelper wxPayHelper;
    /**
     * Stays -1 until initView reads the extra. 0 posts serviceId to orderUrl, 3 posts orderId to
     * payOrderUrl, and any other value posts the plan id to claimProgrammeUrl.
     */
    public int payType = -1;
    /**
     * Set from the submit response and sent by every later requestPay poll, so polling must not
     * start before a submit response has arrived.
     */
    public String orderNumber;
    public String orderId;

    /**
     * Does nothing when no plan arrived in the extras, so payment can't start without one.
     */
    @OnClick({R.id.tv_weixin, R.id.layout_female, R.id.tv_btn})
    public void onClick(View v) {
        if (plan == null)
            return;
        switch (v.getId()) {
            case R.id.tv_weixin:
                // Switches only on an actual change of method. Tapping layout_female is what
                // selects Alipay ("2").
                if (paymentMethod.equals("2")) {
                    paymentMethod = "1";
                    updatePaymentSelection();
                }
                break;
            case R.id.layout_female:
                if (paymentMethod.equals("1")) {
                    paymentMethod = "2";
                    updatePaymentSelection();
                }
                break;
            case R.id.tv_btn:
                // ignore taps that come within 500 ms of the previous one
                boolean fastClick;
                // The timestamp is a static field on AppUtils2 shared across screens, and it is
                // updated even when a tap is rejected. With taps at 0, 400 and 800 ms, the second
                // is rejected (400 ≤ 500) and resets the time to 400. The third is then only 400
                // ms later and is rejected too.
                synchronized (AppUtils2.class) {
                    long currentTimeMillis = System.currentTimeMillis();
                    fastClick = currentTimeMillis - AppUtils2.lastClickTime <= 500L;
                    AppUtils2.lastClickTime = currentTimeMillis;
                }
                if (!fastClick) {
                    if (payType == 0) {
                        // The reminder shows while the "tips" preference is unset or true. Once it
                        // is false, the button submits directly.
                        if ((Boolean) PrefStore.getInstance(0).get("tips", Boolean.TRUE)) {
                            if (tipsDialog == null) {
                                tipsDialog = new ActionSheetBuilder(this);
                                tipsDialog.build();
                                tipsDialog.firstOption.setText("该方案已通过数字版权认证，请根据企业实际需求选择购买。");
                                tipsDialog.secondOption.setText("不再提示");
                                tipsDialog.thirdOption.setText("确定");
                                // Both buttons go on to submitOrder. Only the cancelLayout handler
                                // also calls UserSession.dismissTips first.
                                tipsDialog.cancelLayout.setOnClickListener(this::onPlanTipsAgree);
                                tipsDialog.confirmLayout.setOnClickListener(this::onPlanTipsDismiss);
                            }
                            tipsDialog.dialog.show();
                        } else {
                            submitOrder();
                        }
                    } else if (payType != 0 && payType != 3 && (Boolean) PrefStore.getInstance(0).get("claim_tips", Boolean.TRUE)) {
                        if (tipsDialog == null) {
                            tipsDialog = new ActionSheetBuilder(this);
                            tipsDialog.build();
                            tipsDialog.firstOption.setText("本平台不为您的销售业绩提供保障，请您知晓！");
                            tipsDialog.secondOption.setText("不再提示");
                            tipsDialog.thirdOption.setText("确定");
                            tipsDialog.cancelLayout.setOnClickListener(this::onClaimTipsAgree);
                            tipsDialog.confirmLayout.setOnClickListener(this::onClaimTipsDismiss);
                        }
                        tipsDialog.dialog.show();
                    } else {
                        submitOrder();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any value other than "1" or "2" leaves both selections as they were.
     */
    public final void updatePaymentSelection() {
        if (paymentMethod.equals("1")) {
            tvWeixin.setSelected(true);
            tvAlipay.setSelected(false);
        } else if (paymentMethod.equals("2")) {
            tvWeixin.setSelected(false);
            tvAlipay.setSelected(true);
        }
    }

    /**
     * Neither dialog button cancels the order. Each one dismisses the dialog and submits, and the
     * Agree variants also call a UserSession method.
     */
    public void onPlanTipsAgree(View v) {
        UserSession.dismissTips();
        tipsDialog.dialog.dismiss();
        submitOrder();
    }

    public void onPlanTipsDismiss(View v) {
        tipsDialog.dialog.dismiss();
        submitOrder();
    }

    public void onClaimTipsAgree(View v) {
        UserSession.dismissClaimTips();
        tipsDialog.dialog.dismiss();
        submitOrder();
    }

    public void onClaimTipsDismiss(View v) {
        tipsDialog.dialog.dismiss();
        submitOrder();
    }

    /**
     * The loading indicator shown here is hidden only by a failure, a cancelled or failed SDK
     * result, or the end of polling.
     */
    public final void submitOrder() {
        showLoading();
        Map<String, Object> params = AppUtils2.newParams();

        if (payType == 0) {
            params.put("id", serviceId);
            params.put("payment_method", paymentMethod);
            presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().orderUrl, params),
                    Constants.HTTPSTATUS.SECENDGETHTTP);
        } else if (payType == 3) {
            params.put("id", orderId);
            params.put("payment_method", paymentMethod);
            presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().payOrderUrl, params),
                    Constants.HTTPSTATUS.SECENDGETHTTP);
        } else {
            params.put("id", plan.getId());
            // The type sent is payType shifted by one, so payType 1 posts type 2.
            params.put("type", payType + 1);
            params.put("payment_method", paymentMethod);
            // THRIDAYGETHTTP and SECENDGETHTTP are handled identically in onSuccess and onFailure.
            presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().claimProgrammeUrl, params),
                    Constants.HTTPSTATUS.THRIDAYGETHTTP);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public OrderRequest createPresenter() {
        return new OrderRequest(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is absent, so a missing payType behaves like 0.
        payType = getIntentExtras().getInt("payType");
        plan = (PlanBean) getIntentExtras().getSerializable("data");
        if (payType == 0) {
            serviceName = getIntentExtras().getString("serviceName");
            serviceId = getIntentExtras().getString("serviceId");
        } else if (payType == 3) {
            serviceName = getIntentExtras().getString("serviceName");
            orderId = getIntentExtras().getString("orderId");
        } else {
            subscribeMoney = getIntentExtras().getString("subscribeMoney");
        }
        alipayHelper = new PayHelper(this);
        wxPayHelper = new WxPayHelper(this);
        updatePaymentSelection();
        // With no plan, the summary stays empty and onClick ignores every tap.
        if (plan != null) {
            // Loads the plan's first picture with all corners rounded by the px_40 dimension.
            GlideImageLoader.getInstance().load(this,
                    plan.getPictures().get(0), ivPic, 4,
                    RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils2.getDimensionPixel(R.dimen.px_40), 0,
                            RoundedCornersTransformation.CornerType.ALL)));
            tvName.setText(plan.getTitle());
            tvPlanMoney.setText("¥" + AppUtils2.formatPrice(plan.getPrice()));

            if (payType == 0) {
                tvServiceName.setText(serviceName);
                // Plans paid in more than one step show and charge only the first step's price,
                // labelled as the down payment.
                if (plan.getPay_steps() > 1) {
                    tvPlanMoney1.setText("首付 ¥" + AppUtils2.formatPrice(plan.getEach_pay_step_price().getFirst()));
                    tvMoney.setText("¥" + AppUtils2.formatPrice(plan.getEach_pay_step_price().getFirst()));
                } else {
                    tvPlanMoney1.setText("¥" + AppUtils2.formatPrice(plan.getPrice()));
                    tvMoney.setText("¥" + AppUtils2.formatPrice(plan.getPrice()));

                }
            } else if (payType == 3) {
                tvServiceName.setText(serviceName);
                // payType 3 shows the second step's price, labelled as the balance.
                tvPlanMoney1.setText("尾款 ¥" + AppUtils2.formatPrice(plan.getEach_pay_step_price().getSecond()));
                tvMoney.setText("¥" + AppUtils2.formatPrice(plan.getEach_pay_step_price().getSecond()));
            } else {
                tvServiceName.setText(plan.getProvider().getCompany());
                // The amount is shown exactly as the string arrived in the extras, without
                // formatPrice.
                tvPlanMoney1.setText("¥" + subscribeMoney);
                tvMoney.setText("¥" + subscribeMoney);

            }
        }
    }

    /**
     * Posted on the main handler between polls. onDestroy removes it so no poll fires after the
     * screen is gone.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            requestPay();
        }
    };

    /**
     * Counts poll responses since the last SDK success result. onCode and wxPay reset it to 0.
     */
    public int pollCount = 0;

    @Override
    public void onSuccess(Object result, Constants.HTTPSTATUS status, Object requestId) {
        switch (status) {
            // Every bill-refresh response counts, whatever its status.
            case PLAYGETHTTP:
                pollCount++;
                PlayResultBean resultBean = AppUtils2.toBean(result, PlayResultBean.class);
                // Only status 3 ends the flow as paid. Any other status keeps polling.
                if (resultBean.getStatus() == 3) {
                    if (payType == 0) {
                        hideLoading();
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", resultBean.getOrder_id());
                        AppUtils2.launch(this, BuyPlanOkActivity.class, bundle);
                        transitionEnabled = false;
                        setResult(Activity.RESULT_OK);
                        finish();
                    // 订单支付
                    } else if (payType == 3) {
                        hideLoading();
                        ToastUtils.showToast("支付方案尾款成功!");
                        setResult(Activity.RESULT_OK);
                        finish();
                        // 代发申请支付
                    } else {
                        hideLoading();
                        // A programme_id of "0" only shows a toast. Any other id posts a
                        // AgentPlanPaid for the plan and opens the release screen with that id.
                        if (resultBean.getProgramme_id().equals("0")){
                            ToastUtils.showToast("代理成功,请前往我的方案查看");
                        }else {
                            EventBus.getDefault().post(new AgentPlanPaid(plan.getId()));
                            ToastUtils.showToast("代理成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("programme_id", resultBean.getProgramme_id());
                            bundle.putString("title", "代理发布");
                            AppUtils2.launch(this, OriginalReleaseActivity.class, bundle);
                        }
                        transitionEnabled = false;
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    return;
                }
                // The first three unpaid responses (counts 1 to 3) each schedule another poll 5 s
                // later. The fourth makes pollCount 4 and shows the failure toast, so at most four
                // polls run across about 15 s of waiting.
                if (pollCount <= 3) {
                    AppUtils2.getMainHandler().postDelayed(pollRunnable, 5000);
                } else {
                    hideLoading();
                    ToastUtils.showToast("支付失败");
                }
                break;
            case SECENDGETHTTP:
            case THRIDAYGETHTTP:
                // Both submit responses carry the order number and a payment payload. For WeChat
                // the payload is parsed again as WXPayBean.
                PayBean payBean = AppUtils2.toBean(result, PayBean.class);
                // Stored before the SDK starts, because the polls that follow a success read it.
                orderNumber = payBean.getNumber();
                if (paymentMethod.equals("2")) {
                    // The Alipay result comes back through onCode, because this activity is passed
                    // as the callback.
                    alipayHelper.pay(payBean.getInfo(), this);
                } else if (paymentMethod.equals("1")) {
                    WXPayBean weChatPayBean = AppUtils2.toBean(payBean.getInfo(), WXPayBean.class);
                    wxPayHelper.pay(weChatPayBean);
                }
                break;
        }
    }

    /**
     * Asks billRefreshUrl for the state of the current orderNumber. The response returns to
     * onSuccess as PLAYGETHTTP.
     */
    public final void requestPay() {
        Map<String, Object> params = AppUtils2.newParams();
        params.put("number", orderNumber);
        params.put("payment_method", paymentMethod);
        presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().billRefreshUrl, params),
                Constants.HTTPSTATUS.PLAYGETHTTP);
    }

    @Override
    public void onCode(int code, String message) {
        // Code 1 restarts the poll count and queries the bill. Any other code shows the SDK
        // message and stops the loading indicator.
        if (code == 1) {
            pollCount = 0;
            requestPay();
        } else {
            ToastUtils.showToast(message);
            hideLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPay(WxPayResult resp) {
        if (resp.code == 1) {
            pollCount = 0;
            requestPay();
        } else if (resp.code == 2) {
            ToastUtils.showToast("已取消支付");
            hideLoading();
        } else {
            ToastUtils.showToast(resp.message);
            hideLoading();
        }
    }

    @Override
    public void onFailure(String error, Constants.HTTPSTATUS status, Object requestId) {
        // Failures of the submit and poll requests only hide the loading indicator. They show no
        // message and schedule no retry.
        switch (status) {
            case PLAYGETHTTP:
            case SECENDGETHTTP:
            case THRIDAYGETHTTP:
                hideLoading();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a poll still queued on the shared main handler, which would otherwise call
        // requestPay after destruction.
        if (pollRunnable != null) {
            AppUtils2.getMainHandler().removeCallbacks(pollRunnable);
        }
        // Matches the register call in onCreate, so WeChat results stop reaching this instance.
        EventBus.getDefault().unregister(this);
    }
}
