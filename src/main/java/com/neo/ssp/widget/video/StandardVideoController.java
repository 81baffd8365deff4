/*
 * Extends dkplayer's gesture controller with a centred spinner built in code: initView adds it
 * hidden, and each play-state change runs the library's handling first, then shows the spinner
 * only while preparing or buffering. The back key first checks the lock, then the full-screen
 * state, and only then falls back to the library's default.
 */
package com.neo.ssp.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The player's controller: dkplayer's gesture controller (tap to show the controls, slide to seek
 * when allowed) with a spinner while the video prepares or buffers. Its views are built here; the
 * prepare, complete, error and control views are added as components.
 */
public class StandardVideoController extends GestureVideoController {

    public ProgressBar loadingView;

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        // Zero names no layout resource; the only view this class adds is the spinner made in
        // initView.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        loadingView = new ProgressBar(getContext());
        loadingView.setVisibility(GONE);
        int size = PlayerUtils.dp2px(getContext(), 40);
        addView(loadingView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Any state other than preparing or buffering hides the spinner, so playing, pausing,
        // errors and completion all clear it.
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                loadingView.setVisibility(VISIBLE);
                break;
            default:
                loadingView.setVisibility(GONE);
                break;
        }
    }

    /** Back first leaves full screen; otherwise the screen handles it. */
    @Override
    public boolean onBackPressed() {
        // While the controls are locked, back only shows the controller and is consumed, so a
        // locked full-screen player stays in full screen.
        if (isLocked()) {
            show();
            return true;
        }
        // The null check covers a controller without a player wrapper; in full screen,
        // stopFullScreen's result says whether back was consumed.
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }
}
