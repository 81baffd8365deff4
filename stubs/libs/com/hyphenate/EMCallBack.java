// Stand-in for the Hyphenate IM SDK's EMCallBack (the SDK's native core cannot load on the JVM):
// the answer of a call that returns nothing (login, logout, sending a message).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
