// Stand-in for the one-click phone login SDK's internal error reporter a_2 (not served here),
// called by com.mobile.auth.util.Logger: logs the throwable.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class a_2 {
    public static void a(Throwable e) {
        Log.w("PhoneNumberAuth", e);
    }
}
