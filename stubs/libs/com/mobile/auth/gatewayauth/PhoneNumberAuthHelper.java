// Stand-in for the one-click phone login SDK's PhoneNumberAuthHelper (a sign-in service; not
// served here). The carrier gateway that would identify the phone number is not reachable, so
// every token request is answered through the listener's onTokenFailed with code "600024" (the
// service is unavailable on this device) and no login page is shown; the caller falls back to its
// other ways of logging in.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    private static final String CODE_UNAVAILABLE = "600024";

    private TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for a login token within timeout ms; the refusal reaches the listener set at that time
     * on the main thread, after this call returns.
     */
    public void getLoginToken(Context context, int timeout) {
        String ret = new TokenRet(CODE_UNAVAILABLE, "一键登录服务不可用", null).toJsonString();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onTokenFailed(ret);
            }
        });
    }

    /** Closes the login page; none is ever open here, so there is nothing to close. */
    public void quitLoginPage() {
    }
}
