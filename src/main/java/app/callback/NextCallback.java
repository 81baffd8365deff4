/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.callback;

public interface NextCallback {
    void next();
}
