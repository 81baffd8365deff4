/*
 * Receives the state-resolved color from StrokeHelper.applyStrokeColor.
 */
package app.stroke;

public interface StrokeColorView {

    void setStrokeColor(int strokeColor);

}
