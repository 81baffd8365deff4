/*
 * Supplies a generic base for screens that pairs each activity with a presenter of type T, binds
 * views with ButterKnife and lays the window out edge to edge under the status bar. onCreate
 * registers the activity in a grouped ActivityStack and styles the window before super.onCreate.
 * It then creates the presenter, inflates getLayoutId(), sizes an optional status_bar_fix view,
 * binds views and finds the toolbar, all before initView, so subclasses can use every one of them
 * there. onDestroy releases the presenter, the binder and the loading dialog. Shared helpers cover
 * loading dialogs, the keyboard, permission checks and dispatching Resource states to callbacks.
 */
package com.neo.ssp.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.neo.ssp.R;
import com.neo.ssp.activity.MainActivity;
import com.neo.ssp.activity.SplashActivity;
import com.neo.ssp.activity.WebViewActivity;
import com.neo.ssp.application.MyApplication;
import com.neo.ssp.chat.common.enums.Status;
import com.neo.ssp.widget.MyToolBar;

import app.activity.ActivityStack;
import app.chat.callback.ResourceCallback;
import app.chat.common.model.Resource;
import app.network.presenter.BasePresenter;
import app.ui.dialog.LoadingDialog;
import app.ui.util.ToastUtils;

import common.util.AppUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    /**
     * When true, finish() plays the slide_in_left/slide_out_right pair; set it to false before
     * finishing to keep the default animation.
     */
    public boolean transitionEnabled = true;
    /**
     * Created by createPresenter() in onCreate before the layout is inflated; detached and nulled
     * in onDestroy.
     */
    public T presenter;
    public Unbinder unbinder;
    /**
     * Created lazily by showLoading or showLoadingDialog; the cancelable flag given at creation
     * stays with the instance for later calls.
     */
    public LoadingDialog loadingDialog;
    public MyToolBar toolBar;
    public View statusBarView;
    /**
     * Stays 0 until onCreate reads the real height in pixels from AppUtils2.
     */
    public int statusBarHeight = 0;

    /** 退出并返回到启动页 */
    public void restartToSplash() {
        ActivityStack activityStack = ActivityStack.getInstance();
        // Locks the shared stack instance so all three groups and the map are cleared as one step.
        synchronized (activityStack) {
            try {
                activityStack.finishGroup("activity");
                activityStack.finishGroup("main");
                activityStack.finishGroup("login");
                ActivityStack.activityMap.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent splashIntent = new Intent(this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the whole task, so the splash screen becomes
        // its only activity.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(splashIntent);
        finish();
    }

    /**
     * @desc 内容布局界面
     * @return layout文件Id
     */
    public abstract int getLayoutId();

    /**
     * @desc 初始化页面控件
     */
    public abstract void initView(Bundle savedInstanceState);
    /**
     * @return 页面的 presenter
     */
    public abstract  T createPresenter();

    public void hideKeyboard(){
        // Uses the decor view's window token, so the keyboard closes whichever view holds focus.
        InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (keyboard != null)
            keyboard.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /** 设置状态栏深色浅色模式 */
    public void setStatusBarDarkMode(boolean dark) {
        // Tries three ways in turn and stops at the first that works: a vendor field on the window
        // LayoutParams, a vendor setExtraFlags method on the Window, and finally the platform
        // light-status-bar flag on API 23 and above.
        boolean isSetSuccess = false;
        // 魅族
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // These fields exist only on some vendor builds; elsewhere the lookup throws, the
            // empty catch swallows it and isSetSuccess stays false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears just that one bit: if the flag were 0x200 and meizuFlags 0x001, dark
            // gives 0x201 and light gives 0x001 again.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The edited params take effect only once they are written back to the window.
            getWindow().setAttributes(lp);
            isSetSuccess = true;
        } catch (Exception ignored) {
        }
        if (!isSetSuccess) {
            // 小米
            final Class<? extends Window> clazz = getWindow().getClass();
            try {
                int darkModeFlag;
                final Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                final Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                final Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The second argument is the mask, so only the dark-mode bit changes; passing 0 as
                // the value clears it.
                setExtraFlags.invoke(getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
                isSetSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isSetSuccess) {
                // Below API 23, when both vendor paths fail, the status bar is left unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // A white bar combined with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws the
                        // status icons dark so they stay readable.
                        window.setStatusBarColor(getResources().getColor(android.R.color.white));
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        }
    }

    public Bundle intentExtras;
    /**
     * Read once from the intent and cached. Later calls return the cached bundle, and the result
     * is null when the intent has no extras; onDestroy drops the cache.
     */
    public Bundle getIntentExtras() {
        if (intentExtras == null)
            intentExtras = getIntent().getExtras();
        return intentExtras;
    }

    /**
     * Each part is applied only when the toolbar exists and that text is non-empty, so passing
     * null keeps the current value.
     */
    public void setTitleAndRightText(String title, String rightText){
        if(toolBar != null && !TextUtils.isEmpty(title))
            toolBar.setTitle(title);
        if(toolBar != null && !TextUtils.isEmpty(rightText))
            toolBar.setTxtRightText(rightText);
    }

    /**
     * Overloads Activity.setTitle(CharSequence); a call with a String argument picks this method
     * and updates only the custom toolbar, not the window title.
     */
    public void setTitle(String title){
        if(toolBar != null && !TextUtils.isEmpty(title))
            toolBar.setTitle(title);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 rejects a fixed-orientation request from a translucent or floating activity,
        // so the request is dropped on that version only.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
           return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Does nothing while finishing. The dialog is created once as non-cancelable, reshown when
     * hidden, and left alone if it is already showing.
     */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, false);
            loadingDialog.show();
            loadingDialog.showLoading();
        } else if (!loadingDialog.isShowing()){
            loadingDialog.show();
            loadingDialog.showLoading();
        }
    }
    /**
     * isCanClose takes effect only when this call creates the dialog; an existing dialog keeps its
     * original setting.
     */
    public void showLoadingDialog(boolean isCanClose) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, isCanClose);
            loadingDialog.show();
            loadingDialog.showLoading();
        } else if (!loadingDialog.isShowing()){
            loadingDialog.show();
            loadingDialog.showLoading();
        }
    }


    public void hideLoading() {
        // The dialog is dismissed but kept, so the next showLoading reuses the same instance.
        if (null != loadingDialog && !isFinishing()) {
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
    }

    public final boolean isTranslucent() {
        boolean isTranslucent = false;
        try {
            // Reads the platform's internal Window styleable and calls the hidden
            // ActivityInfo.isTranslucentOrFloating through reflection; any failure is logged and
            // returns false.
            int[] attrs = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            TypedArray ta = obtainStyledAttributes(attrs);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucent = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }

    @Override
    public void onBackPressed() {
        // finishAfterTransition runs a shared-element return transition when one exists and
        // otherwise calls finish(), so the slide animation still plays.
        finishAfterTransition();
    }

    @Override
    public void finish() {
        super.finish();
        if (transitionEnabled) {
            // overridePendingTransition must follow finish() directly to apply to this exit.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The whole setup is wrapped; any exception is shown as a toast, and the remaining steps
        // are skipped.
        try {
            /* 压入栈 */
            if (this instanceof MainActivity)
                ActivityStack.getInstance().register("main",this);
            else {
                ActivityStack.getInstance().register("activity", this);
            }
            /* Immersive Status Bar*/
            {
                // A value of 0 is a fully transparent bar; only WebViewActivity gets opaque white.
                int statusBarColor = 0;
                if (this instanceof WebViewActivity) {
                    statusBarColor = Color.parseColor("#ffffff");
                }
                Window window = getWindow();
                // Dropping the translucent flag and setting LAYOUT_FULLSCREEN lets content draw
                // under the status bar, which is why the status_bar_fix view is sized later.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusBarColor);
            }
            // On Android 8.0 the manifest orientation of a translucent activity is reset to
            // unspecified before super.onCreate, so the orientation check made there does not
            // throw.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
                try {
                    Field field = Activity.class.getDeclaredField("mActivityInfo");
                    field.setAccessible(true);
                    ActivityInfo activityInfo = (ActivityInfo) field.get(BaseActivity.this);
                    activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    field.setAccessible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Called only after the window flags above, since they must be in place when the
            // window is set up.
            super.onCreate(savedInstanceState);
            // API 23 and above use the AppUtils2 helper; older versions fall back to the vendor
            // paths in setStatusBarDarkMode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppUtils2.setLightStatusBar(this,true);
            } else {
                setStatusBarDarkMode(true);
            }
            // -1: 重启到启动页
            if (MyApplication.networkType==-1){
                // restartToSplash finishes this activity, but the rest of onCreate still runs for
                // this instance.
                restartToSplash();
            }
            // The presenter exists before setContentView and initView, so subclasses can use it
            // while initialising views.
            presenter = createPresenter();
            setContentView(getLayoutId());
            statusBarView = findViewById(R.id.status_bar_fix);
            statusBarHeight = AppUtils2.getStatusBarHeight();
            // The placeholder is optional; where it exists its height is set to the status bar
            // height so content starts below the bar.
            if (statusBarView != null) {
                ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
                lp.height = statusBarHeight;
                statusBarView.setLayoutParams(lp);
            }
            // Binding must follow setContentView, because ButterKnife looks views up in the
            // inflated content.
            unbinder = ButterKnife.bind(this);
            // Tries my_tool_bar, then myToolBar, and falls back to my_toolbar; if none is in the
            // layout, toolBar is null and the toolbar helpers do nothing.
            toolBar = findViewById(findViewById(R.id.my_tool_bar) != null ? R.id.my_tool_bar : findViewById(R.id.myToolBar) != null ? R.id.myToolBar : R.id.my_toolbar);
            initView(savedInstanceState);
            if (toolBar != null) {
                /* 处理回退事件 */
                toolBar.setLayoutLeftClick(v -> {
                    onBackPressed();
                    hideKeyboard();
                });
            }
        } catch (Exception e) {
            ToastUtils.showToast(e.toString());
        }
    }

    /**
     * Hook to override; the boolean is true only when every result was granted.
     */
    public void onPermissionResult(int requestCode,int[] permissions,boolean isSuccess){}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /* 处理回调的权限结果 */
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted){
            onPermissionResult(requestCode,grantResults,true);
        } else {
            onPermissionResult(requestCode,grantResults,false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void fixHuaweiKeyboard() {
        // Only when the manufacturer string matches, ignoring case, on API 27 and above; elsewhere
        // this does nothing.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.hideKeyboard();
        }
    }

    @Override
    public void onPause() {
        // Closes the soft keyboard each time the activity leaves the foreground.
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter, the bindings and the dialog before super.onDestroy, while the
        // views still exist.
        if (presenter!=null) {
            presenter.detach();
            presenter=null;
        }
        if (unbinder!=null)
            unbinder.unbind();
        if (loadingDialog!=null){
            loadingDialog.dismiss();
            loadingDialog=null;
        }
        if (null != intentExtras)
            intentExtras = null;
        super.onDestroy();
    }


    /**
     * A null resource is ignored. SUCCESS calls onFinish and then onSuccess(data). ERROR calls
     * onFinish, shows a toast unless silentError is set, then calls onError(code, message).
     * LOADING calls only onLoading(data), without onFinish. The callback must be non-null whenever
     * res is.
     */
    public <T> void handleResource(Resource<T> res, ResourceCallback<T> callback) {
        if (res == null)
            return;
        if (res.status == Status.SUCCESS) {
            callback.onFinish();
            callback.onSuccess(res.data);
        } else if (res.status == Status.ERROR) {
            callback.onFinish();
            if (!callback.silentError){
                ToastUtils.showToast(res.getMessage());
            }
            callback.onError(res.code, res.getMessage());
        } else if (res.status == Status.LOADING) {
            callback.onLoading(res.data);
        }
    }

    /**
     * Stops at the first permission not granted; an empty argument list returns true.
     */
    public boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
