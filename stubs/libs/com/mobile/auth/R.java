// Stand-in for the one-click phone login SDK's resource class (not served here; it has no
// resources of its own here). The app reads R.id.message through it; in a built app a library's
// ids are the app's own, so it gives the app's id.
package com.mobile.auth;

public final class R {
    public static final class id {
        public static final int message = com.neo.ssp.R.id.message;
    }
}
