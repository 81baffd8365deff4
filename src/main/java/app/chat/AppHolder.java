/*
 * Keeps one shared AppHolder in a static field that starts as null.
 */
package app.chat;

public class AppHolder {
    public static AppHolder instance;
}
