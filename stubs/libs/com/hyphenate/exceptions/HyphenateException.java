// Stand-in for the Hyphenate IM SDK's HyphenateException (the SDK's native core cannot load on
// the JVM): a refused call, with one of EMError's codes.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
