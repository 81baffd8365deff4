/*
 * Stand-in for the floating-window library's DensityUtils (lib.floating.window.core, not served):
 * dp to px with the context's display density.
 */
package lib.floating.window.core;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
