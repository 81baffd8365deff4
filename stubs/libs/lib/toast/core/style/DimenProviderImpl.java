/*
 * Stand-in for the toast library's DimenProviderImpl (lib.toast.core.style, not served): sizes
 * from the display metrics of the given context; padding 24dp across and 12dp down.
 */
package lib.toast.core.style;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimenProviderImpl extends DimenProvider {

    private final DisplayMetrics metrics;

    public DimenProviderImpl(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        scale = metrics.scaledDensity;
    }

    @Override
    public int paddingX() {
        return (int) toPx(24f);
    }

    @Override
    public int paddingY() {
        return (int) toPx(12f);
    }

    @Override
    public float toPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
