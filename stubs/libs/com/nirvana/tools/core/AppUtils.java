// Stand-in for the one-click phone login SDK's AppUtils (not served here): the app's package name.
package com.nirvana.tools.core;

import android.content.Context;

public class AppUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
