/*
 * Shows a provider verification record passed in the intent and, when that record still needs
 * paying, runs a payment and polls the server until it confirms. A tap opens a dialog to pick the
 * payment method, and requestPayment then asks the server for an order. onSuccess hands the order
 * info to PayHelper or WxPayHelper. PayHelper reports back through onCode, and WxPayHelper through
 * a WxPayResult EventBus event delivered to wxPay; a success from either starts queryPayStatus.
 * Poll results come back to onSuccess, which reposts queryRunnable on the main handler until the
 * order is paid or four polls have not confirmed it, and onDestroy cancels any pending repost.
 */
package com.neo.ssp.activity.authentication;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import app.network.api.ApiProvider;
import com.neo.ssp.base.BaseActivity;
import app.callback.CodeCallback;
import app.ui.dialog.GenderDialog;
import app.bean.WxPayResult;
import app.bean.ProviderVerifyHolder;
import com.neo.ssp.mvp.model.PayBean;
import com.neo.ssp.mvp.model.PlayResultBean;
import com.neo.ssp.mvp.model.ProviderVerifyBean;
import com.neo.ssp.mvp.model.WXPayBean;
import app.network.presenter.ApiPresenter;
import app.network.presenter.BasePresenter;
import app.network.callback.ResultCallback;
import com.neo.ssp.network.Constants;
import app.ui.util.ToastUtils;
import app.image.GlideImageLoader;
import app.pay.PayHelper;
import com.neo.ssp.utils.wxpay.WxPayHelper;
import com.neo.ssp.widget.MyToolBar;

import common.util.AppUtils2;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthenticationReturnActivity extends BaseActivity<ApiPresenter> implements ResultCallback, CodeCallback {
    @BindView(R.id.myToolBar)
    public MyToolBar myToolBar;
    @BindView(R.id.tvHash)
    public TextView tvHash;
    @BindView(R.id.ivContract)
    public ImageView ivContract;
    @BindView(R.id.tvBtn)
    public TextView tvBtn;
    /**
     * Built on the first tap and reused on later taps.
     */
    public GenderDialog payDialog;
    public PayHelper payHelper;
    public ProviderVerifyBean verifyBean;
    /**
     * "2" selects PayHelper and "1" selects WxPayHelper in onSuccess. The dialog's choice
     * replaces this value.
     */
    public String paymentMethod = "2";
    public String orderNumber;//订单id
    public WxPayHelper wxPayHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets wxPay receive WxPayResult events. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending poll so queryRunnable cannot send a request after the activity is
        // destroyed.
        if (queryRunnable != null) {
            AppUtils2.getMainHandler().removeCallbacks(queryRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ApiPresenter createPresenter() {
        return new ApiPresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Expects the intent to carry a ProviderVerifyBean under "data"; the hash, the contract
        // image and the button label all come from it. Status 1 marks a record awaiting payment
        // and gets the pay label, while any other status makes the button only close the screen.
        verifyBean = (ProviderVerifyBean) getIntentExtras().getSerializable("data");
        tvHash.setText(verifyBean.getTx_id());
        GlideImageLoader.getInstance().load(this, verifyBean.getContract(), ivContract, 1, null);
        if (verifyBean.getStatus() == 1) {
            tvBtn.setText("完成去支付");
        } else {
            tvBtn.setText("完成");
        }
        // Both helpers are created up front because onSuccess picks between them only after the
        // order arrives.
        payHelper = new PayHelper(this);
        wxPayHelper = new WxPayHelper(this);
    }

    @OnClick(R.id.tvBtn)
    public void onClick() {
        if (verifyBean.getStatus() == 1) {
            // The dialog's listener forwards the chosen method type to setPaymentMethod, and the
            // fee subtitle is rewritten before each show.
            if (payDialog == null) {
                payDialog = new GenderDialog(this, new GenderDialog.GenderListener() {
                    @Override
                    public void onGenderSelected(String type) {
                        setPaymentMethod(type);
                    }
                });
            }
            ((TextView) payDialog.findViewById(R.id.tv_subtitle)).setText("¥ " + AppUtils2.formatPrice(verifyBean.getFee()));
            payDialog.show();
        } else {
            finish();
        }
    }

    public void setPaymentMethod(String method) {
        // The method is stored before the request because requestPayment sends it, and onSuccess
        // and queryPayStatus read it again later.
        this.paymentMethod = method;
        requestPayment();
    }

    /**
     * 请求支付
     */
    public final void requestPayment() {
        // The loading indicator stays up through the order request, the payment and the polling.
        // It is hidden on a failure, on a cancel, or when polling gives up.
        showLoading();
        Map<String, Object> map = AppUtils2.newParams();
        map.put("payment_method", paymentMethod);
        presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().payVerifyUrl, map), Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    @Override
    public void onSuccess(Object result, Constants.HTTPSTATUS httpstatus, Object object) {
        switch (httpstatus) {
            case FIRSTGETHTTP:
                PayBean payBean = AppUtils2.toBean(result, PayBean.class);
                // The order number is saved for queryPayStatus. A paymentMethod other than "1" or
                // "2" starts no payment.
                orderNumber = payBean.getNumber();
                if (paymentMethod.equals("2")) {
                    payHelper.pay(payBean.getInfo(), this);
                } else if (paymentMethod.equals("1")) {//微信支付
                    WXPayBean wxPayBean = AppUtils2.toBean(payBean.getInfo(), WXPayBean.class);
                    wxPayHelper.pay(wxPayBean);
                }
                break;
            case PLAYGETHTTP:
                // queryCount counts poll results. A success code resets it to 0. Results 1, 2 and
                // 3 that are not status 3 each schedule another poll after 5000 ms, and a fourth
                // unpaid result ends with a failure toast, so polling spans about 15 seconds.
                queryCount++;
                PlayResultBean playResultBean = AppUtils2.toBean(result, PlayResultBean.class);
                // Status 3 means paid. The bean moves to status 2 and is posted as a
                // ProviderVerifyHolder so subscribers can update before this screen closes.
                if (playResultBean.getStatus() == 3) {
                    verifyBean.setStatus(2);
                    EventBus.getDefault().post(new ProviderVerifyHolder(verifyBean));
                    ToastUtils.showToast("支付成功!等待审核结果");
                    finish();
                } else {
                    if (queryCount > 3) {
                        hideLoading();
                        ToastUtils.showToast("支付失败");
                    } else {
                        AppUtils2.getMainHandler().postDelayed(queryRunnable, 5000);
                    }
                }
                break;
        }
    }

    /**
     * Receives PayHelper's result. Code 1 starts polling from a zero count; any other code shows
     * the message and hides the loading indicator.
     */
    @Override
    public void onCode(int code, String message) {
        //支付成功，开始查询该笔交易是否成功
        if (code == 1) {
            queryCount = 0;
            queryPayStatus();
        } else {
            ToastUtils.showToast(message);
            hideLoading();
        }
    }

    /**
     * Delivered on the main thread, so it can use toasts and the main handler just as onCode does;
     * code 2 means the user cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPay(WxPayResult event) {
        //微信支付成功，开始查询该笔交易是否成功
        if (event.code == 1) {
            queryCount = 0;
            queryPayStatus();
        } else if (event.code == 2) {
            ToastUtils.showToast("已取消支付");
            hideLoading();
        } else {
            ToastUtils.showToast(event.message);
            hideLoading();
        }
    }

    /**
     * Instance initializers run at construction, so queryRunnable exists before onDestroy or
     * onSuccess can use it even though it is declared down here.
     */
    public int queryCount = 0;
    public Runnable queryRunnable = () -> queryPayStatus();

    /**
     * 查询支付是否成功
     */
    public final void queryPayStatus() {
        Map<String, Object> map = AppUtils2.newParams();
        // Sends the saved order number and the current method so that the server checks the same
        // order that was paid.
        map.put("number", orderNumber);
        map.put("payment_method", paymentMethod);
        presenter.handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().billRefreshUrl, map), Constants.HTTPSTATUS.PLAYGETHTTP);
    }

    /**
     * A failure of either request only hides the loading indicator, with no retry, so a failed
     * poll ends the polling.
     */
    @Override
    public void onFailure(String errorMsg, Constants.HTTPSTATUS httpstatus, Object object) {
        switch (httpstatus) {
            case FIRSTGETHTTP:
                hideLoading();
                break;
            case PLAYGETHTTP:
                hideLoading();
                break;
        }
    }
}
