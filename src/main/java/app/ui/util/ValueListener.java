/*
 * Receives a field's accepted value as text, or an empty string.
 */
package app.ui.util;

public interface ValueListener {
    void onValueChanged(String value);
}
