// Stand-in for the WeChat open SDK's BaseResp (not served here): WeChat's answer to a request,
// errCode 0 done, -1 failed, -2 cancelled by the user.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    /**
     * The SDK's ErrCode also defines codes -3 to -6.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    public BaseResp(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }
}
