/*
 * A full-size, dimmed overlay that the video player uses as a control component: the player
 * supplies its ControlWrapper through attach and reports play states. The overlay is visible only
 * in the completed state, and every other state hides it. Tapping the centred label asks the
 * wrapper to replay.
 */
package com.neo.ssp.widget.video;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Shown when the video has played to its end, with a button that plays it again from the start.
 */
public class CompleteView extends FrameLayout implements IControlComponent {

    public ControlWrapper controlWrapper;
    public TextView replay;

    public CompleteView(Context context) {
        super(context);
        // Hidden until the completed state arrives.
        setVisibility(GONE);
        setBackgroundColor(0x99000000);
        // Clickable, so taps on the dimmed area are consumed and do not reach the views
        // underneath.
        setClickable(true);
        replay = new TextView(context);
        replay.setText("重新播放");
        replay.setTextColor(0xFFFFFFFF);
        replay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = PlayerUtils.dp2px(context, 12);
        replay.setPadding(padding, padding, padding, padding);
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        replay.setOnClickListener(v -> {
            // Before attach has supplied the wrapper, a tap does nothing.
            if (controlWrapper != null) {
                controlWrapper.replay(true);
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Other player events are ignored; visibility follows the play state alone.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // Raised above the other components in the player so the label receives taps.
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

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
