/*
 * Plays one video full screen from the path passed as videoPath, and shows a cover image loaded
 * from the same path. initView routes playback through a shared HttpProxyCacheServer kept in
 * ToastUtils.proxy and builds that server on first use. It then plays either the already cached
 * file or a localhost proxy URL that fills the cache while streaming. Lifecycle callbacks pause,
 * resume and release the VideoView, and the back key goes to the player first, before the screen
 * finishes with its return transition.
 */
package com.neo.ssp.activity.plan;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.neo.ssp.R;
import com.neo.ssp.base.BaseActivity;
import com.neo.ssp.widget.video.CompleteView;
import com.neo.ssp.widget.video.ErrorView;
import com.neo.ssp.widget.video.PrepareView;
import com.neo.ssp.widget.video.StandardVideoController;
import com.neo.ssp.widget.video.VodControlView;

import app.network.presenter.BasePresenter;
import app.ui.util.ToastUtils;
import app.image.GlideImageLoader;

import com.danikula.videocache.Config;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.LruDiskUsage;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.file.TotalSizeLruDiskUsage;
import com.danikula.videocache.headers.EmptyHeadersInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.concurrent.Executors;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频播放页面
 */

public class PlayVideoActivity extends BaseActivity {

    @BindView(R.id.player)
    public VideoView player;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;

    public String videoPath;

    @Override
    public void onBackPressed() {
        // player.onBackPressed returns true when the player handled back itself; only otherwise
        // does the screen close.
        if (player != null) {
            if (!player.onBackPressed()) {
                finishAfterTransition();
            }
        } else {
            finishAfterTransition();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are applied before super.onCreate so that they are set
        // before any content view is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player is null-checked because the binding's unbind sets it to null.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.videoPath = getIntentExtras().getString("videoPath");
        //加载封面图
        GlideImageLoader.getInstance().loadCropped(ivPic, videoPath, this);

        //加载视频
        HttpProxyCacheServer proxy = ToastUtils.proxy;
        // The proxy is built once and kept in the static ToastUtils.proxy, so later screens reuse
        // the same server and cache.
        if (proxy == null) {
            DatabaseSourceInfoStorage sourceInfoStorage = new DatabaseSourceInfoStorage(this);
            File cacheDir;
            // The cache directory falls back from the external cache, used only when storage is
            // mounted, to the internal cache, and then to a fixed path under the package's data
            // folder.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                cacheDir = getExternalCacheDir();
            } else {
                cacheDir = null;
            }
            if (cacheDir == null) {
                cacheDir = getCacheDir();
            }
            if (cacheDir == null) {
                cacheDir = new File("/data/data/" + getPackageName() + "/cache/");
            }
            File cacheRoot = new File(cacheDir, "video-cache");
            Executors.newSingleThreadExecutor();
            Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
            EmptyHeadersInjector headerInjector = new EmptyHeadersInjector();
            // Cached files are named by the MD5 of the URL, requests carry no extra headers, and
            // total size is capped at 536870912 bytes (512 MiB), with least recently used files
            // evicted first.
            TotalSizeLruDiskUsage diskUsage = new TotalSizeLruDiskUsage(536870912L);
            Config config = new Config(cacheRoot, fileNameGenerator, diskUsage, sourceInfoStorage, headerInjector);
            proxy = new HttpProxyCacheServer(config);
            ToastUtils.proxy = proxy;
        }
        //判断缓存中是否已经缓存了该视频，如果有，则获取本地缓存地址，否则生成代理地址交给VideoView播放
        String proxyUrl;
        // If a file already exists under the URL's MD5 name, it is touched on the LRU worker
        // thread so it counts as recently used, and it is played directly as a file URI.
        if (new File(proxy.config.cacheRoot, proxy.config.fileNameGenerator.generate(videoPath)).exists()) {
            File cacheFile = new File(proxy.config.cacheRoot, proxy.config.fileNameGenerator.generate(videoPath));
            LruDiskUsage diskUsage = (LruDiskUsage) proxy.config.diskUsage;
            diskUsage.workerThread.submit(diskUsage.new TouchCallable(cacheFile));
            proxyUrl = Uri.fromFile(cacheFile).toString();
        } else {
            String encodedUrl;
            try {
                // Otherwise the URL is UTF-8 encoded into the path of a request to the local proxy
                // port, so the proxy streams the video and fills the cache.
                encodedUrl = URLEncoder.encode(videoPath, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported in Java, so this only satisfies the checked exception.
                throw new RuntimeException("Error encoding url", e);
            }
            proxyUrl = String.format(Locale.US, "http://%s:%d/%s", "127.0.0.1", proxy.port, encodedUrl);
        }
        player.setUrl(proxyUrl);

        // The controller stacks completion, error and preparing overlays plus on-demand playback
        // controls, and it permits position changes.
        StandardVideoController controller = new StandardVideoController(this);
        CompleteView completeView = new CompleteView(controller.getContext());
        ErrorView errorView = new ErrorView(controller.getContext());
        PrepareView prepareView = new PrepareView(controller.getContext());
        prepareView.setOnClickListener(prepareView::onClick);
        controller.addControlComponent(completeView, errorView, prepareView);
        controller.addControlComponent(new VodControlView(controller.getContext()));
        controller.setCanChangePosition(true);
        player.setVideoController(controller);

        // Playback starts as soon as the screen is set up.
        player.start();
    }
}
