// Stand-in for the one-click phone login SDK's TokenResultListener (a sign-in service; not
// served here): receives the SDK's answers as JSON strings that TokenRet.fromJson reads.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
