/*
 * Full-screen in-app browser. initView builds a WebView from the application context, places it in
 * the bound frame, takes the title and URL from the launch intent, configures the view and loads
 * the URL. Links navigate inside this WebView, downloads go to an outside app, and the progress
 * bar and title follow the page. Back, from the layout button or the system key, steps back
 * through history before closing. onDestroy tears the WebView down and wipes its cookies, cache
 * and databases.
 */
package com.neo.ssp.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.neo.ssp.R;
import com.neo.ssp.application.MyApplication;
import com.neo.ssp.base.BaseActivity;

import app.network.presenter.BasePresenter;

public class WebViewActivity extends BaseActivity {
    public WebView webView;
    /**
     * Set first in onDestroy, before the WebView is torn down.
     */
    public boolean destroyed;
    @BindView(R.id.framelayout)
    public FrameLayout framelayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    public String url;
    /**
     * Empty means no title came from the intent, which lets the page's own title be shown.
     */
    public String title = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.imgBack)
    public void onClickListener(View v) {
        // Same rule as onBackPressed, history first and then close; this path uses finish(), while
        // the system key uses finishAfterTransition().
        if (v.getId() == R.id.imgBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop loading, detach the clients and listener, clear cache and history,
        // remove the view from its parent, and destroy it last, once it is out of the hierarchy.
        // An exception leaves the remaining steps undone, but the field is still set to null.
        destroyed = true;

        if (webView != null) {
            try {
                CookieSyncManager.createInstance(MyApplication.appContext);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
                webView.stopLoading();
                webView.removeAllViewsInLayout();
                CookieSyncManager.getInstance().stopSync();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.setDownloadListener(null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearCache(true);
                MyApplication.instance.deleteDatabase("webviewCache.db");
                MyApplication.instance.deleteDatabase("webview.db");
                webView.removeAllViews();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.setTag(null);
                webView.clearHistory();
                webView.destroy();
            } catch (Exception e) {
            }

            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishAfterTransition();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        statusBarView.setVisibility(View.GONE);
        // The layout's 返回 takes the place of the title bar's own back arrow.
        toolBar.layoutLeft.setVisibility(View.GONE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Created in code rather than declared in the layout, so the view's context is the
        // application and not this activity.
        webView = new WebView(getApplicationContext());
        framelayout.addView(webView);

        Intent intent = getIntent();
        // Worked order: with extras title="T", url="a" and name="N", title first becomes "T", then
        // url ends as "a" and title as "N", so "name" overrides "title" whenever both are given.
        if (intent.hasExtra("title")) {
            title = intent.getExtras().getString("title");
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        url = "";
        if (intent.hasExtra("url")) {
            url = intent.getExtras().getString("url");
        }
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().hasExtra("name")) {
            title = getIntent().getStringExtra("name");
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }


        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // No cache is used, so each load fetches fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Returning true after loadUrl keeps every clicked link in this WebView instead of handing
        // it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!isFinishing() && destroyed) {
                    return;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    webView.loadUrl(url);
                } catch (Exception e) {
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // The bar hides at 100 and reappears on the next progress below 100, so each new
                // page load shows it again.
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (TextUtils.isEmpty(WebViewActivity.this.title)) {
                    setTitle(title);
                }
            }
        });
        // Downloads are not handled here; the URL goes out as a browsable view intent to whatever
        // app can open it.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {

            Intent intentUrl = new Intent(Intent.ACTION_VIEW);
            intentUrl.addCategory("android.intent.category.BROWSABLE");
            intentUrl.setData(Uri.parse(url));
            startActivity(intentUrl);
        });

        webView.loadUrl(url);
    }
}
