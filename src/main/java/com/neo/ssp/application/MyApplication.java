/*
 * Sets up process-wide state when the app starts. The application instance, its context and the
 * connectivity service go into static fields, and AppConfig gets a base path and a network label.
 * A static initializer registers default pull-to-refresh header and footer creators. onCreate then
 * runs a fixed sequence: a device-specific helper query, the floating window with its activity
 * filter, the toast pipeline (handler, delegate, a per-API toast, a styled TextView), the crash
 * handler, chat setup and reflective tweaks on API 28. isNetworkConnected dereferences
 * connectivityManager, which is only assigned in onCreate, so calling it earlier throws
 * NullPointerException.
 */
package com.neo.ssp.application;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import support.screen.FitScreenUtils;

import com.alipay.sdk.app.PayResultActivity;
import com.bumptech.glide.Glide;
import com.fcfrt.netbua.FcfrtNetStatusBus;
import com.hyphenate.util.EMLog;
import com.neo.ssp.activity.MainActivity;
import com.neo.ssp.R;
import com.neo.ssp.activity.SplashActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.activity.AppConfig;
import app.chat.ChatManager;
import lib.app.core.chat.util.lifecycle.AppLifecycleCallbacks;
import lib.app.core.chat.util.store.ContactInfoStore;
import lib.app.core.tracker.ActivityTracker;
import lib.app.core.ui.RomCallback;

import shared.text.outline.support.StringUtils;
import lib.floating.window.core.DensityUtils;
import lib.floating.window.core.FloatConfig;
import lib.floating.window.core.FloatWindow;
import lib.rom.device.id.RomHelper;
import lib.rom.device.id.impl.AsusHelper;
import lib.rom.device.id.impl.DefaultRomHelper;
import lib.rom.device.id.impl.HuaweiHelper;
import lib.rom.device.id.impl.LenovoHelper;
import lib.rom.device.id.impl.MeizuHelper;
import lib.rom.device.id.impl.NubiaHelper;
import lib.rom.device.id.impl.OppoHelper;
import lib.rom.device.id.impl.SamsungHelper;
import lib.rom.device.id.impl.VivoHelper;
import lib.rom.device.id.impl.XiaomiHelper;
import lib.rom.device.id.impl.ZteHelper;
import lib.toast.core.SystemToast;
import lib.toast.core.ToastApi25;
import lib.toast.core.ToastDelegate;
import lib.toast.core.ToastDelegateImpl;
import lib.toast.core.ToastHandler;
import lib.toast.core.ToastLegacy;
import lib.toast.core.ToastUtils;
import lib.toast.core.style.DimenProvider;
import lib.toast.core.style.DimenProviderImpl;
import common.util.AppUtils2;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import jetpack.lym.org.dragimageview.ImagesViewerActivity;

public class MyApplication extends MultiDexApplication implements Thread.UncaughtExceptionHandler {
    public static int networkType = -1;
    /**
     * appContext, connectivityManager and instance stay null until onCreate assigns them.
     */
    public static Context appContext;
    public static ConnectivityManager connectivityManager;
    public static MyApplication instance;
    /**
     * Holds whatever default handler existed before onCreate installed this object; it may be
     * null, which uncaughtException checks.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Returns false both when there is no active network (null info) and when the active one is
     * not yet connected.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public int retryCount;
    /**
     * Registered near the end of onCreate, after ActivityTracker, so both receive activity
     * lifecycle events.
     */
    public AppLifecycleCallbacks lifecycleCallbacks = new AppLifecycleCallbacks();

    static {
        // Runs once when the class loads, before any activity builds a SmartRefreshLayout, so
        // layouts without their own header or footer get the classic ones with the Translate
        // spinner style.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                ClassicsHeader header= new ClassicsHeader(context);
                header.setSpinnerStyle(SpinnerStyle.Translate);
                return header;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer= new ClassicsFooter(context);
                footer.setSpinnerStyle(SpinnerStyle.Translate);
                return footer;
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which the platform calls before onCreate, so screen fitting
        // is ready before anything in onCreate builds views.
        FitScreenUtils.init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The language is refreshed before super dispatches the change to registered callbacks, so
        // they read the new value.
        AppConfig.language = Locale.getDefault().getLanguage();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(this.CONNECTIVITY_SERVICE);

         appContext = getApplicationContext();
        instance = this;
        // Every "com" is removed, not only a leading one. Example: "com.neo.ssp" becomes
        // "com/neo/ssp", then "/neo/ssp", then "/neo/ssp/".
        AppConfig.basePath = getPackageName().replace(".","/").replace("com","") + "/";

        AppUtils2.init();
        FcfrtNetStatusBus.getInstance().init(instance);

        // Computed once at start-up, so the label reflects the network at launch and is not
        // updated here later.
        AppConfig.networkName = getNetWorkType(appContext);

        // pick the device-specific helper by manufacturer
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        // The manufacturer is upper-cased first, so each comparison is case-insensitive. The ZTE
        // branch is also taken when isFreemeOs or isSsui matches. Any other maker gets
        // DefaultRomHelper, so query is called exactly once with one helper.
        RomCallback romCallback = new RomCallback();
        RomHelper romHelper;
        if (manufacturer.equals("LENOVO") || manufacturer.equals("MOTOLORA")) {
            romHelper = new LenovoHelper(instance);
        } else if (manufacturer.equals("MEIZU")) {
            romHelper = new MeizuHelper(instance);
        } else if (manufacturer.equals("NUBIA")) {
            romHelper = new NubiaHelper(instance);
        } else if (manufacturer.equals("XIAOMI") || manufacturer.equals("BLACKSHARK")) {
            romHelper = new XiaomiHelper(instance);
        } else if (manufacturer.equals("SAMSUNG")) {
            romHelper = new SamsungHelper(instance);
        } else if (manufacturer.equals("VIVO")) {
            romHelper = new VivoHelper(instance);
        } else if (manufacturer.equals("ASUS")) {
            romHelper = new AsusHelper(instance);
        } else if (manufacturer.equals("HUAWEI")) {
            romHelper = new HuaweiHelper(instance);
        } else if (manufacturer.equals("OPPO") || manufacturer.equals("ONEPLUS")) {
            romHelper = new OppoHelper(instance);
        } else if (manufacturer.equals("ZTE") || isFreemeOs(manufacturer) || isSsui(manufacturer)) {
            romHelper = new ZteHelper(instance);
        } else {
            romHelper = new DefaultRomHelper();
        }
        romHelper.query(romCallback);

        // The filter answers false for MainActivity, SplashActivity and ImagesViewerActivity, and
        // true for any other activity.
        FloatWindow.ActivityFilter filter = (activity) -> {
            return activity instanceof MainActivity ? false : (activity instanceof SplashActivity ? false : (activity instanceof ImagesViewerActivity ? false : true));
        };

        // Both vertical limits are 20dp converted to pixels for this device's density.
        int mLimitBottom = DensityUtils.dpToPx(20,this);
        int mLimitTop = DensityUtils.dpToPx(20,this);
        FloatWindow.install(this,new FloatConfig(0.5f,0,0x44000000,mLimitTop, mLimitBottom,1),filter);
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        DimenProvider dimens = new DimenProviderImpl(this);

        // The handler and the delegate are only created when none exists yet. Each one is stored
        // through its setter and also in the public field, so later code can read it directly.
        ToastUtils.attach(this);
        if (ToastUtils.handler == null) {
            ToastHandler toastHandler = new ToastHandler();
            ToastUtils.setHandler(toastHandler);
            ToastUtils.handler=toastHandler;
        }
        if (ToastUtils.delegate == null) {
            ToastDelegateImpl toastDelegateImpl = new ToastDelegateImpl();
            ToastUtils.setDelegate(toastDelegateImpl);
            ToastUtils.delegate=toastDelegateImpl;
            Toast toast = ToastUtils.currentToast;
            if (toast != null) {
                // A toast created before the delegate is adopted by it, so the delegate does not
                // start empty.
                toastDelegateImpl.toast = toast;
            }
        }
        Toast standard;
        // The cast requires the delegate to be a ToastDelegateImpl; a different implementation set
        // earlier would cause a ClassCastException.
        ToastDelegateImpl delegate = (ToastDelegateImpl) ToastUtils.delegate;
        if (delegate == null) throw null;
        // API 30 and up use SystemToast and API 25 uses ToastApi25. Other levels use ToastLegacy
        // when notifications are allowed, the check fails, or the maker check matches; otherwise
        // they use SystemToast. Example: API 26 with notifications off on another maker gives
        // SystemToast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            standard = new SystemToast(this);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            standard = new ToastApi25(this);
        } else {
            // Starts true, so API 29 skips the check below and always ends on ToastLegacy.
            boolean staticToast = true;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    NotificationManager manager = getSystemService(NotificationManager.class);
                    staticToast = manager.areNotificationsEnabled();
                } else {
                    // if the check fails, notifications are treated as enabled
                    AppOpsManager manager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                    try {
                        Class<?> managerClass = manager.getClass();
                        Method checkOpNoThrowMethod = managerClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                        Field postNotificationValueField = managerClass.getDeclaredField("OP_POST_NOTIFICATION");
                        // The argument to get is ignored because the field is static; the value is
                        // the op code passed to checkOpNoThrow with this app's uid and package,
                        // and only MODE_ALLOWED counts as enabled.
                        int value = (Integer) postNotificationValueField.get(Integer.class);
                        staticToast = ((Integer) checkOpNoThrowMethod.invoke(manager, value, getApplicationInfo().uid, getPackageName())) == AppOpsManager.MODE_ALLOWED;
                    } catch (NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException ignored) {}
                }
            }
            // Xiaomi devices always get the legacy toast
            if (staticToast || "xiaomi".equals(Build.MANUFACTURER.toLowerCase())) {
                standard = new ToastLegacy(this);
            } else {
                standard = new SystemToast(this);
            }
        }
        final Toast toast = standard;

        // The new toast copies the view, gravity, offsets and margins of the previous toast, but
        // only when it has no view of its own.
        ToastUtils.setToast(toast);
        if (ToastUtils.currentToast != null) {
            if (toast.getView() == null) {
                toast.setView(ToastUtils.currentToast.getView());
                toast.setGravity(ToastUtils.currentToast.getGravity(), ToastUtils.currentToast.getXOffset(), ToastUtils.currentToast.getYOffset());
                toast.setMargin(ToastUtils.currentToast.getHorizontalMargin(), ToastUtils.currentToast.getVerticalMargin());
            }
        }
        // currentToast and the delegate are pointed at the same toast, so both paths show one
        // object.
        ToastUtils.currentToast = toast;

        ToastDelegate toastDelegate = ToastUtils.delegate;
        if (toastDelegate != null) {
            ((ToastDelegateImpl) toastDelegate).toast = toast;
        }


        TextView view = new TextView(this);
        // The TextView gets the platform's message id.
        view.setId(android.R.id.message);

        view.setTextColor(0xEEFFFFFF); //设置基本的值

        int textSizeDimen = 14;
        int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
        // This is 14sp scaled by dimens.scale. The result
        // is truncated to whole pixels below.
        float textSize = StringUtils.applyDimension(dimens.scale, textSizeUnit, textSizeDimen);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) textSize);

        // Padding comes from dimens, with the same horizontal value on both sides and the same
        // vertical value at top and bottom.
        view.setPaddingRelative(dimens.paddingX(), dimens.paddingY(), dimens.paddingX(), dimens.paddingY());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GradientDrawable background = new GradientDrawable();
        background.setColor(0x88000000);
        // The 8 radius is converted through dimens, so the rounding scales with the same provider
        // as the text and padding.
        background.setCornerRadius(dimens.toPx(8f));
        view.setBackground(background);

        view.setZ(30);

        // Text longer than five lines is cut off.
        view.setMaxLines(5);

        ToastUtils.initDefaults();
        ToastUtils.setView(view);

        Context context = view.getContext();
        // The view above was built with the application object, so this check passes; building it
        // with an activity or service context instead would throw here.
        if ((context instanceof Activity) || (context instanceof Service)) {
            throw new IllegalArgumentException("The view must be initialized using the context of the application");
        }
        Toast currentToast = ToastUtils.currentToast;
        if (currentToast != null) {
            // The toast is cancelled before its view is replaced, so a toast on screen does not
            // keep showing the old view.
            currentToast.cancel();
            ToastUtils.currentToast.setView(view);
        }

        ToastUtils.setGravity(Gravity.CENTER, 0, 0);


        // This call comes after the centred one, so the bottom position with the dp_100 pixel
        // offset is the last gravity set during start-up.
        ToastUtils.setGravity(Gravity.BOTTOM, 0, AppUtils2.getDimensionPixel(R.dimen.dp_100));

        fixFinalizerWatchdogDaemon();
        // The previous handler is saved before it is replaced, so uncaughtException can forward to
        // it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        // The contact store is set up before the chat manager, which is initialised only when its
        // isInitialized check reports true.
        ContactInfoStore.init(this);
        //Init demo helper
        if (ChatManager.getInstance().isInitialized()) {
            EMLog.i("DemoApplication", "application initHx");
            ChatManager.getInstance().init(this);
        }
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Only on API 28. The first block looks up the private String constructor of
        // PackageParser$Package and makes it accessible without calling it. The second gets the
        // current ActivityThread and sets its mHiddenApiWarningShown flag to true. Separate try
        // blocks let the second step run even if the first fails, and failures only print a stack
        // trace.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            try {
                Class clazz = Class.forName("android.content.pm.PackageParser$Package");
                Constructor constructor = clazz.getDeclaredConstructor(String.class);
                constructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Class activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getDeclaredMethod("currentActivityThread");
                method.setAccessible(true);
                Object currentActivityThread = method.invoke(null);
                Field mHiddenApiWarningShown = activityThread.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(currentActivityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Maps the active network to a label. Examples: Wi-Fi gives "WIFI"; LTE gives "4G" when not
     * roaming; UMTS or HSDPA give "3G" even when roaming, EVDO_0 only when not roaming. Any other
     * mobile subtype, including roaming LTE, falls through to "2G". No network, a non-mobile type
     * or any exception gives "".
     */
    private static String getNetWorkType(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return "";
            }
            int type = activeNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (type != ConnectivityManager.TYPE_MOBILE) {
                return "";
            }
            int subtype = activeNetworkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (subtype == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                return "4G";
            }
            if (subtype == TelephonyManager.NETWORK_TYPE_UMTS || subtype == TelephonyManager.NETWORK_TYPE_HSDPA
                    || (subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())) {
                return "3G";
            }
            if (subtype == TelephonyManager.NETWORK_TYPE_CDMA) {
                // result unused
                telephonyManager.isNetworkRoaming();
            }
            return "2G";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when the manufacturer is FREEMEOS. Otherwise it is true only when the string returned
     * for the label key is non-empty and equals FREEMEOS ignoring case.
     */
    private static boolean isFreemeOs(String manufacturer) {
        if (manufacturer.equals("FREEMEOS")) {
            return true;
        }
        String label = PayResultActivity.b.j0("ro.build.freeme.label", "");
        return !TextUtils.isEmpty(label) && label.toUpperCase().equals("FREEMEOS");
    }

    /**
     * The lookup's default is "unknown", so any returned value that is non-empty and not UNKNOWN
     * (ignoring case) counts as a match.
     */
    private static boolean isSsui(String manufacturer) {
        if (manufacturer.equals("SSUI")) {
            return true;
        }
        String product = PayResultActivity.b.j0("ro.ssui.product", "unknown");
        return !TextUtils.isEmpty(product) && !product.toUpperCase().equals("UNKNOWN");
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //低内存的时候清理内存
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // When the UI is hidden the whole memory cache is cleared first. trimMemory still runs
        // afterwards for every level, including this one.
        if (level == TRIM_MEMORY_UI_HIDDEN) {//运行在后台
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    /**
     * Makes two independent changes. First it sets Daemons.MAX_FINALIZE_NANOS to Long.MAX_VALUE.
     * Then it stops the FinalizerWatchdogDaemon singleton. The first step catches only its three
     * checked exceptions; the second catches any Throwable, so a failure there never stops
     * start-up.
     */
    private void fixFinalizerWatchdogDaemon() {
        try {
            Class aClass = Class.forName("java.lang.Daemons");
            Field field = aClass.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            field.set(null, Long.MAX_VALUE);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Class aClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            // stop is looked up on the superclass because getDeclaredMethod only finds methods
            // declared directly on the class it is called on.
            Method method = aClass.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = aClass.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            Object daemon = field.get(null);
            method.invoke(daemon);

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // When no earlier handler was saved, this method only logs the message and does nothing
        // further.
        EMLog.e("demoApp", e.getMessage());
        // The handler that was there before still ends the process as the platform does.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

}
