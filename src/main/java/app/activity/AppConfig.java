package app.activity;

/**
 * Facts about the device and the app, filled at start-up (MyApplication, SplashActivity's
 * background setup, ToastUtils.init) and read by the request headers and the screens. Each stays
 * at its default until its writer has run.
 */
public class AppConfig {
    public static int screenWidth;
    public static int screenHeight;
    public static String packageName;
    public static String versionName;
    public static int versionCode;
    public static String osVersion;
    public static String deviceModel;
    public static String deviceId;
    /** Language of the current locale; refreshed on configuration changes. */
    public static String language;
    /** Package name as a path with every "com" removed, e.g. "/neo/ssp/". */
    public static String basePath;
    /** WIFI, 4G, 3G, 2G or "" at start-up. */
    public static String networkName;
    /** Folder for the app's own pictures (camera shots, crops, saved snapshots). */
    public static String imageDir;
}
