// Stand-in for the Alipay SDK's PayResultActivity (not served here): the app reads only its
// helper b.j0, which returns a system property or the given default.
package com.alipay.sdk.app;

import java.lang.reflect.Method;

public class PayResultActivity {

    public static class b {

        /** The system property key, or def when it is unset, empty or cannot be read. */
        public static String j0(String key, String def) {
            try {
                Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
                String value = (String) get.invoke(null, key, def);
                return value == null || value.isEmpty() ? def : value;
            } catch (Exception e) {
                return def;
            }
        }
    }
}
