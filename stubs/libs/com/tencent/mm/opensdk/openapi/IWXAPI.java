// Stand-in for the WeChat open SDK's IWXAPI (a billing service; not served here). There is no
// WeChat app to switch to and return from, so the answer that WeChat would send back to the app
// is handed to the handler given with the request, on the main thread, after sendReq returns.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * The SDK's sendReq takes only the request, and its answer reaches the app through
 * IWXAPI.handleIntent.
 */
public interface IWXAPI {

    /** Registers the app id with WeChat; false for an empty id. */
    boolean registerApp(String appId);

    /**
     * Opens the payment. False (and no answer) when the request lacks a field or the app id was
     * not registered; otherwise the answer reaches handler later: cancelled unless a test set
     * WXAPIFactory.nextPayResult.
     */
    boolean sendReq(PayReq req, IWXAPIEventHandler handler);
}
