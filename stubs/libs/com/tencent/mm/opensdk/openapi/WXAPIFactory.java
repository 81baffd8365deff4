// Stand-in for the WeChat open SDK's WXAPIFactory (a billing service; not served here). Its
// IWXAPI answers every payment as cancelled by the user (errCode -2); only a test's own call to
// nextPayResult can make the next payment answer otherwise (0 = paid); nothing in the app calls it.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.concurrent.atomic.AtomicReference;

public class WXAPIFactory {

    /** The answer to the next payment only, set by a test; null means cancelled. */
    private static final AtomicReference<BaseResp> NEXT = new AtomicReference<>();

    /** For tests only: the next payment sent (and only that one) answers with errCode and errStr. */
    public static void nextPayResult(int errCode, String errStr) {
        NEXT.set(new BaseResp(errCode, errStr));
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // context is ignored here, but the SDK uses it to reach the WeChat app.
        return new Api(appId);
    }

    private static class Api implements IWXAPI {
        private final String appId;
        private boolean registered;

        Api(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            registered = !TextUtils.isEmpty(appId) && (this.appId == null || this.appId.equals(appId));
            return registered;
        }

        @Override
        public boolean sendReq(PayReq req, IWXAPIEventHandler handler) {
            if (!registered || req == null || !req.checkArgs()) {
                return false;
            }
            BaseResp answer = NEXT.getAndSet(null);
            BaseResp resp = answer != null ? answer : new BaseResp(BaseResp.ErrCode.ERR_USER_CANCEL, null);
            new Handler(Looper.getMainLooper()).post(() -> handler.onResp(resp));
            return true;
        }
    }
}
