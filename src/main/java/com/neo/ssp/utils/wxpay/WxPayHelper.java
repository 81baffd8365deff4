/*
 * Builds a WeChat PayReq from a WXPayBean, sends it through an IWXAPI registered with the bean's
 * app id, and handles the answer itself. Every outcome ends as one WxPayResult posted on the
 * default EventBus, including a null bean and a failed send. A screen therefore subscribes there
 * rather than waiting on pay.
 */
package com.neo.ssp.utils.wxpay;

import android.app.Activity;

import com.neo.ssp.mvp.model.WXPayBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.bean.WxPayResult;

/**
 * Opens WeChat pay for an order the server prepared and posts WeChat's answer on EventBus as a
 * WxPayResult: code 1 paid, 2 cancelled by the user, 0 failed (with the message to show).
 */
public class WxPayHelper implements IWXAPIEventHandler {

    public final Activity activity;

    public WxPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(WXPayBean bean) {
        if (bean == null) {
            EventBus.getDefault().post(new WxPayResult(0, "支付失败"));
            return;
        }
        // The API is created and registered with the app id from the server data on every call, so
        // no earlier setup is needed.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.getAppid());
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // When WeChat cannot be opened no answer will come, so the failure is posted here.
        if (!api.sendReq(req, this)) {
            EventBus.getDefault().post(new WxPayResult(0, "微信支付启动失败"));
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WxPayResult(1, "支付成功"));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            EventBus.getDefault().post(new WxPayResult(2, "已取消支付"));
        } else {
            // Any other code, such as a sent-request or comm error, becomes code 0 with WeChat's
            // own message, or with a generic one when WeChat gives none.
            EventBus.getDefault().post(new WxPayResult(0, resp.errStr != null ? resp.errStr : "支付失败"));
        }
    }
}
