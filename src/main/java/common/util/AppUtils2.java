/*
 * Collects stateless helpers plus three pieces of process-wide state: a lazily made main-thread
 * Handler, one reusable okio Buffer and a click timestamp that callers read and write. The amount
 * helpers all go through decimal, so null, blank or unreadable text behaves as zero; only
 * formatPrice returns unreadable text unchanged. The JSON helpers accept fastjson objects, JSON
 * text or any serialisable value, and parseJson also reads a URL-encoded form body. Resource and
 * device lookups use the application context held in MyApplication, so that context must already
 * be set.
 */
package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.pm.PackageInfoCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.neo.ssp.R;
import com.neo.ssp.application.MyApplication;

import app.ui.util.ToastUtils;
import lib.app.core.ui.RomCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;

/**
 * The app's shared helpers: request parameter maps, fastjson parsing, starting screens, money
 * amounts, dimensions, the main-thread handler, the status bar and facts about the device and
 * the installed app. Resources are read through MyApplication.appContext.
 */
public class AppUtils2 {

    /** Time of the last accepted click, for the callers' double-click guards (ms). */
    public static long lastClickTime;

    /** One buffer reused to read request bodies; see obtainBuffer. */
    public static Buffer sharedBuffer;

    /**
     * Made once by getMainHandler and then shared; it posts to the main looper whatever thread the
     * caller is on.
     */
    private static Handler mainHandler;

    /** Creates the main-thread handler; called once from MyApplication.onCreate. */
    public static void init() {
        getMainHandler();
    }

    /**
     * Synchronized so two threads racing on first use cannot create two handlers.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** The shared buffer, created on first use and emptied of an earlier request's bytes. */
    public static Buffer obtainBuffer() {
        if (sharedBuffer == null) {
            sharedBuffer = new Buffer();
        }
        // Clearing on every call means a caller must be done with the buffer's bytes before anyone
        // calls obtainBuffer again, since the same instance is handed out each time.
        sharedBuffer.clear();
        return sharedBuffer;
    }

    // ------------------------------ parameters and JSON ------------------------------

    /** A new, empty map of request parameters. */
    public static <V> Map<String, V> newParams() {
        return new HashMap<>();
    }

    public static JSONObject parseJson(String text) {
        // JSON objects go to fastjson; any other text falls through to the form-body reading
        // below.
        if (isJson(text)) {
            return JSON.parseObject(text);
        }
        // A request's form body (page=1&type=2), as the presenters hand it back to the screens.
        JSONObject fields = new JSONObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or an empty key, e.g. "flag" or "=3"; an empty value
            // as in "q=" is kept as "". Keys and values are percent-decoded, so "name=a%20b" gives
            // name "a b".
            if (eq > 0) {
                fields.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return fields;
    }

    /**
     * A bean from a response value: a fastjson JSONObject, a JSON string, or anything that
     * serialises to one. Null gives null.
     */
    public static <T> T toBean(Object json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        // Checked first so a value that already has the type, such as a JSONObject asked for as
        // JSONObject, is returned without conversion.
        if (cls.isInstance(json)) {
            return cls.cast(json);
        }
        if (json instanceof JSON) {
            return ((JSON) json).toJavaObject(cls);
        }
        // Text is parsed directly. Any other object is serialised and parsed back, which maps a
        // Map or another bean onto cls by property name.
        return JSON.parseObject(json instanceof String ? (String) json : JSON.toJSONString(json), cls);
    }

    /** A list of beans from a JSON array value or text; null gives an empty list. */
    public static <T> List<T> parseList(Object json, Class<T> cls) {
        if (json == null) {
            return new ArrayList<>();
        }
        if (json instanceof JSONArray) {
            // A JSONArray converts directly; other values go through text, as in toBean.
            return ((JSONArray) json).toJavaList(cls);
        }
        List<T> list = JSON.parseArray(json instanceof String ? (String) json : JSON.toJSONString(json), cls);
        // A null result from parseArray becomes an empty list, so this method never returns null.
        return list != null ? list : new ArrayList<>();
    }

    /** True when the text is a JSON object or array. */
    public static boolean isJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String trimmed = text.trim();
        // The cheap prefix test keeps plain text such as a form body away from the parser; a bare
        // number or quoted string never counts as JSON here.
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            return false;
        }
        try {
            // Broken text such as "{a:" makes parse throw, which counts as not JSON; the type
            // check rejects any other parse result.
            Object parsed = JSON.parse(trimmed);
            return parsed instanceof JSONObject || parsed instanceof JSONArray;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Null, blank, or the text "null". */
    public static boolean isEmpty(String text) {
        // " null " counts too, because the text is trimmed before the comparison.
        return text == null || text.trim().length() == 0 || "null".equals(text.trim());
    }

    // ------------------------------ screens ------------------------------

    /** Starts cls with the extras (may be null); a context that is not an Activity gets a new task. */
    public static void launch(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts cls with the extras (may be null); an Activity gets the result back under
     * requestCode, any other context just starts it in a new task.
     */
    public static void startForResult(Context context, Class<?> cls, Bundle extras, int requestCode) {
        if (!(context instanceof Activity)) {
            // Without an Activity there is nothing to receive a result, so this becomes a plain
            // launch and requestCode is ignored.
            launch(context, cls, extras);
            return;
        }
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** Calls the number straight away; the callers hold the CALL_PHONE permission first. */
    public static void callPhone(Context context, String phone) {
        // ACTION_CALL dials at once, unlike ACTION_DIAL, which only opens the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            ToastUtils.showToast("拨打电话失败,请检查是否开启相关权限");
        }
    }

    /** Storage permission was refused at start-up: the user is told why it is needed. */
    public static void handlePermissionDenied() {
        ToastUtils.showToastById(R.string.permission_file_rationale);
    }

    // ------------------------------ amounts ------------------------------

    /**
     * An amount in yuan with two decimals, e.g. "12.5" gives "12.50" and "-3" gives "-3.00".
     * Null or blank gives "0.00"; text that is not a number is returned unchanged.
     */
    public static String formatPrice(Object amount) {
        String text = amount == null ? "" : String.valueOf(amount).trim();
        if (text.length() == 0) {
            return "0.00";
        }
        try {
            // The string constructor keeps the exact decimal, so "1.005" rounds half up to "1.01".
            // toPlainString avoids exponent form: "1E+3" gives "1000.00".
            return new BigDecimal(text).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Unreadable text is shown as it came, e.g. "--" stays "--".
            return text;
        }
    }

    /** Typed number text as sent to the server, e.g. "12." gives "12". */
    public static String parseValue(String text) {
        // Unreadable or empty text gives "0".
        return decimal(text).toPlainString();
    }

    public static boolean isGreaterThan(String a, String b) {
        // Both sides go through decimal, so ("abc", "0") is false and ("1.5", "") is true.
        return decimal(a).compareTo(decimal(b)) > 0;
    }

    /** Equal as numbers, so "0.00" equals "0". */
    public static boolean isEqual(String a, String b) {
        return decimal(a).compareTo(decimal(b)) == 0;
    }

    /** a times b rounded half up to scale decimals, e.g. ("100", "0.955", 0) gives "96". */
    public static String multiply(Object a, Object b, int scale) {
        // Each factor is read with decimal, so a missing factor gives zero at the given scale,
        // e.g. (null, "5", 2) gives "0.00".
        return decimal(a).multiply(decimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** Null, blank or unreadable text counts as zero. */
    private static BigDecimal decimal(Object value) {
        String text = value == null ? "" : String.valueOf(value).trim();
        if (text.length() == 0) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    // ------------------------------ display ------------------------------

    public static int getDimensionPixel(int dimenId) {
        return MyApplication.appContext.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getStatusBarHeight() {
        Resources resources = MyApplication.appContext.getResources();
        // The framework's own dimen is looked up by name; if it is not found the height is 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Light status bar (dark icons and text) when light is true, light icons otherwise. API 23+. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decorView = activity.getWindow().getDecorView();
        // Only the light-status-bar bit changes, so the other system UI flags already set are
        // kept.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    // ------------------------------ device and app ------------------------------

    /** The advertising id the maker's helper reported, else the Android id. */
    public static String getDeviceId() {
        // An empty or null oaid falls back to the secure settings value.
        if (!TextUtils.isEmpty(RomCallback.oaid)) {
            return RomCallback.oaid;
        }
        return Settings.Secure.getString(MyApplication.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // The long version code is cut to int.
        return info != null ? (int) PackageInfoCompat.getLongVersionCode(info) : 0;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // A lookup failure gives null, which the two version getters turn into "" and 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
