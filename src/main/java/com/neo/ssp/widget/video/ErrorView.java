/*
 * An opaque cover with a message and a retry label that the player uses as a control component
 * once attach has given it the ControlWrapper. The error play state raises and shows it, and the
 * idle state hides it. A tap on retry hides it and asks the wrapper to replay.
 */
package com.neo.ssp.widget.video;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Shown when the video cannot be played, with a button that tries again from where it stopped.
 */
public class ErrorView extends FrameLayout implements IControlComponent {

    public ControlWrapper controlWrapper;
    public TextView message;
    public TextView retry;

    public ErrorView(Context context) {
        super(context);
        setVisibility(GONE);
        // Opaque black, so nothing of the video frame shows behind the message.
        setBackgroundColor(0xFF000000);
        // Clickable, so taps on the cover are consumed and do not reach the views underneath.
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        message = new TextView(context);
        message.setText("视频播放异常");
        message.setTextColor(0xFFFFFFFF);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        column.addView(message);
        retry = new TextView(context);
        retry.setText("点此重试");
        retry.setTextColor(0xFFFFFFFF);
        retry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = PlayerUtils.dp2px(context, 12);
        retry.setPadding(padding, padding, padding, padding);
        column.addView(retry);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retry.setOnClickListener(v -> {
            // Only the idle state hides this view, and states such as preparing or playing leave
            // it as it is, so the tap hides it directly before retrying.
            setVisibility(GONE);
            // Before attach has supplied the wrapper, the tap only hides the view.
            if (controlWrapper != null) {
                controlWrapper.replay(false);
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
        if (playState == VideoView.STATE_ERROR) {
            // Raised above the other components before it is shown, so it covers them and takes
            // the taps.
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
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
