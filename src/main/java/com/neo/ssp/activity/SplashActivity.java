/*
 * Startup screen that passes a chain of gates before it opens the main screen. initView starts
 * background setup of the video player and the AppConfig device values. In release builds it then
 * compares an MD5 of the signing certificate with a fixed value and closes every activity on a
 * mismatch. Next it may show a usage-agreement dialog and, on first launch, ask for storage
 * permission. Each path ends in startSplashAnimation, which posts splashRunnable to open
 * MainActivity after 1500 ms, and onDestroy removes that post.
 */
package com.neo.ssp.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.neo.ssp.R;
import com.neo.ssp.activity.my.AgreementActivity;
import com.neo.ssp.application.MyApplication;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.mvp.model.SystemBean;
import com.neo.ssp.network.Constants;

import common.util.AppUtils2;
import app.ui.dialog.ConfirmDialog;
import app.activity.ActivityStack;
import app.activity.AppConfig;
import app.network.presenter.BasePresenter;
import app.network.presenter.BillPresenter;
import app.ui.util.PrefStore;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import app.network.callback.ResultCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class SplashActivity extends BaseActivity implements ResultCallback {

    //=======DATA========
    public ImageView splashImage;
    /**
     * Posted by startSplashAnimation and removed in onDestroy, so a destroyed splash never
     * launches MainActivity; finish() keeps the splash out of the back stack.
     */
    public Runnable splashRunnable = () -> {
        splashImage.clearAnimation();
        AppUtils2.launch(SplashActivity.this, MainActivity.class, null);
        finish();
    };
    public ConfirmDialog agreementDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BillPresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        splashImage = (ImageView) this.findViewById(R.id.splash_image);

        //在子线程中进行耗时的初始化操作
        new Thread(() -> {
            try {
                VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                        .setPlayerFactory(IjkPlayerFactory.create())
                        .build());

                ToastUtils.init(this);

                DisplayMetrics metric = getResources().getDisplayMetrics();
                int width = metric.widthPixels;     // 屏幕宽度（像素）
                int height = metric.heightPixels;   // 屏幕高度（像素）

                AppConfig.screenWidth = width;
                AppConfig.screenHeight = height;
                AppConfig.packageName = getPackageName();
                AppConfig.versionName = AppUtils2.getVersionName(MyApplication.getInstance());
                AppConfig.versionCode = AppUtils2.getVersionCode(MyApplication.getInstance());
                AppConfig.osVersion = android.os.Build.VERSION.RELEASE;
                AppConfig.deviceModel = android.os.Build.MODEL;
                AppConfig.deviceId = AppUtils2.getDeviceId();
            } catch (Exception e) {
            }
        }).start();

        transitionEnabled = false;

        // Debuggable builds skip the certificate check entirely, so debug-signed installs still
        // start.
        if (!AppUtils2.isDebuggable(this)) {
            String md5Sign = "b81b9a9ea238472d0db7f4d1f8386bb2";
            String packageName = getPackageName();
            String packageMD5 = null;
            Signature[] signatures;
            try {
                signatures = getPackageManager().getPackageInfo(packageName, 64).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signatures = null;
            }
            // MD5 of the first signing certificate as lowercase hex
            if (signatures != null && signatures.length > 0) {
                byte[] certBytes = signatures[0].toByteArray();
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    if (digest != null) {
                        byte[] hash = digest.digest(certBytes);
                        StringBuilder builder = new StringBuilder();
                        for (byte b : hash) {
                            builder.append(Integer.toHexString(b & 0xff | 0x100).substring(1, 3));
                        }
                        packageMD5 = builder.toString();
                    } else {
                        packageMD5 = "error!";
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    packageMD5 = "error!";
                }
            }

            // packageMD5 stays null when no signatures were read and becomes "error!" when MD5 is
            // unavailable. Both differ from md5Sign, so either case closes every activity in
            // ActivityStack and returns before the agreement step, just like a real mismatch.
            if (!md5Sign.equals(packageMD5)) {
                ToastUtils.showToastById(2131821430);
                ActivityStack.getInstance().finishAll();
                return;
            }
        }

        // The stored "agreement" flag defaults to true, so a fresh install sees the dialog. The
        // first listener shows loading and requests the system config. The second calls
        // UserSession.dismissAgreement, closes the dialog and moves on to the permission step.
        if ((boolean) PrefStore.getInstance(0).get("agreement", true)) {    // 是否要接受用户使用协议
            agreementDialog = new ConfirmDialog(this, v -> {
                showLoadingDialog(true);
                ((BillPresenter) presenter).fetchSystemConfig();
            }, v -> {
                UserSession.dismissAgreement();
                agreementDialog.dismiss();
                checkStoragePermission();
            });
            agreementDialog.show();
        } else {
            checkStoragePermission();
        }
    }

    @Override
    public void onSuccess(Object o, Constants.HTTPSTATUS objectType, Object requestTag) {
        switch (objectType) {
            case FIVEGETHTTP:
                hideLoading();
                SystemBean systemBean = AppUtils2.toBean(o, SystemBean.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "云帆用户隐私政策");
                bundle.putString("content", systemBean.getAgreement().getPrivacy_agreement());
                AppUtils2.launch(this, AgreementActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onFailure(String msg, Constants.HTTPSTATUS objectType, Object requestTag) {
        switch (objectType) {
            case FIVEGETHTTP:
                hideLoading();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MyApplication.networkType = 0;
        this.setTheme(R.style.AppTheme_Splash);
        this.requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (splashRunnable != null)
            AppUtils2.getMainHandler().removeCallbacks(splashRunnable);
        super.onDestroy();
    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults, boolean granted) {
        switch (requestCode) {
            case 101:
                if (!granted) {
                    AppUtils2.handlePermissionDenied();
                }
                startSplashAnimation();
                break;

            case 102:
                startSplashAnimation();
                break;
        }
    }

    /**
     * "check_permission" is cleared before asking, so later launches skip the check and go
     * straight to the animation, even if access was refused.
     */
    public final void checkStoragePermission() {
        if ((boolean) PrefStore.getInstance(0).get("check_permission", true)) {
            PrefStore.getInstance(0).put("check_permission", false);

            if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                startSplashAnimation();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            }
        } else {
            startSplashAnimation();
        }
    }

    /**
     * Every startup path ends here; the 1500 ms post hands off to splashRunnable, which clears
     * this animation before leaving.
     */
    public final void startSplashAnimation() {
        splashImage.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_scale);
        splashImage.startAnimation(animation);
        AppUtils2.getMainHandler().postDelayed(splashRunnable, 1500);
    }

}
