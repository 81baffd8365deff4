// Stand-in for the WeChat open SDK's IWXAPIEventHandler (not served here): receives WeChat's
// answer to a request.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The SDK's handler also declares onReq.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
