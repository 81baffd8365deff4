/*
 * Stand-in for the floating-window library's FloatConfig (lib.floating.window.core, not served):
 * where the floating ball starts and how it moves.
 *   startYRatio     where it starts down the screen, 0 top .. 1 bottom (0.5f: half way)
 *   startSide       the side it starts on and docks to: 0 left, 1 right
 *   color           the ball's colour (ARGB)
 *   limitTop        px kept free at the top when it is dragged
 *   limitBottom     px kept free at the bottom
 *   snapToEdge      1: when let go it slides to the nearer side; 0: it stays where it is dropped
 */
package lib.floating.window.core;

public class FloatConfig {

    public final float startYRatio;
    public final int startSide;
    public final int color;
    public final int limitTop;
    public final int limitBottom;
    public final int snapToEdge;

    public FloatConfig(float startYRatio, int startSide, int color, int limitTop, int limitBottom, int snapToEdge) {
        this.startYRatio = startYRatio;
        this.startSide = startSide;
        this.color = color;
        this.limitTop = limitTop;
        this.limitBottom = limitBottom;
        this.snapToEdge = snapToEdge;
    }
}
