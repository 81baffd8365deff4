// Stand-in for the Hyphenate IM SDK's EMValueCallBack (the SDK's native core cannot load on the
// JVM): the answer of a call that returns a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
