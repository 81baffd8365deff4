/*
 * Stand-in for the toast library's DimenProvider (lib.toast.core.style, not served): the sizes of
 * the toast view. scale is the display's scaled density (px per sp), paddings are in px.
 */
package lib.toast.core.style;

public abstract class DimenProvider {

    public float scale;

    public abstract int paddingX();

    public abstract int paddingY();

    /** dp to px. */
    public abstract float toPx(float dp);
}
