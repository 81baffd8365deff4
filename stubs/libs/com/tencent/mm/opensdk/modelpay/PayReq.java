// Stand-in for the WeChat open SDK's PayReq (a billing service; not served here): the prepay
// order fields that the app hands to WeChat pay.
package com.tencent.mm.opensdk.modelpay;

import android.text.TextUtils;

/**
 * There is no extData or signType field and no BaseReq parent here, unlike the SDK's PayReq.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    /** True when every field WeChat needs to open the payment is present. */
    public boolean checkArgs() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(prepayId)
                && !TextUtils.isEmpty(packageValue) && !TextUtils.isEmpty(nonceStr)
                && !TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(sign);
    }
}
