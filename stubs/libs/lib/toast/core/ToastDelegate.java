/*
 * Stand-in for the toast library's ToastDelegate (lib.toast.core, not served): what shows a
 * message.
 */
package lib.toast.core;

public interface ToastDelegate {

    void show(CharSequence text);
}
