// Stand-in for the one-click phone login SDK's internal error reporter ExceptionProcessor (not
// served here), called from com.mobile.auth.util: logs the throwable.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class ExceptionProcessor {
    public static void processException(Throwable e) {
        Log.w("PhoneNumberAuth", e);
    }
}
