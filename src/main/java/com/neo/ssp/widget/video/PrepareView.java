/*
 * A black cover over the player, visible from construction, that switches between a round play
 * button and a spinner as play states arrive. attach stores the ControlWrapper, and the button's
 * click asks it to start playback. Idle and aborted starts show the button, preparing shows the
 * spinner, and any other state hides the whole cover.
 */
package com.neo.ssp.widget.video;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Covers the player until playback starts: a play button before starting (a tap starts the video,
 * see onClick), then a spinner while it prepares.
 */
public class PrepareView extends FrameLayout implements IControlComponent, View.OnClickListener {

    public ControlWrapper controlWrapper;
    public TextView startPlay;
    public ProgressBar loading;

    public PrepareView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        startPlay = new TextView(context);
        // The play symbol is drawn as text, centred inside the round background.
        startPlay.setText("▶");
        startPlay.setTextColor(0xFFFFFFFF);
        startPlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        startPlay.setGravity(Gravity.CENTER);
        // A half-transparent black oval with a 1dp white ring forms the button's background.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x80000000);
        circle.setStroke(PlayerUtils.dp2px(context, 1), 0xFFFFFFFF);
        startPlay.setBackground(circle);
        // Width and height are both 56dp, so the oval draws as a circle.
        int size = PlayerUtils.dp2px(context, 56);
        addView(startPlay, new LayoutParams(size, size, Gravity.CENTER));
        loading = new ProgressBar(context);
        // The spinner stays hidden until the preparing state.
        loading.setVisibility(GONE);
        int loadingSize = PlayerUtils.dp2px(context, 40);
        addView(loading, new LayoutParams(loadingSize, loadingSize, Gravity.CENTER));
        startPlay.setOnClickListener(this);
    }

    /** Starts playback. */
    @Override
    public void onClick(View v) {
        // Before attach has supplied the wrapper, a tap does nothing.
        if (controlWrapper != null) {
            controlWrapper.start();
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            // Both cases return to the play button and raise the cover above the other components.
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                bringToFront();
                startPlay.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                break;
            // Preparing swaps the button for the spinner without raising the cover again, so it
            // keeps the place it took in the idle state.
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                startPlay.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            // Every other state hides the whole cover, button and spinner together.
            default:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Other player events are ignored; visibility follows the play state alone.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
