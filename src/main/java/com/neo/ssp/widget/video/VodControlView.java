/*
 * Builds a bottom bar in code and keeps it in step with the player through dkplayer's component
 * callbacks. Play-state changes decide whether the whole view shows and what the play button
 * reads. Controller visibility and lock changes show or hide only the inner bar, and periodic
 * setProgress calls move the seek bar and the times. A drag on the seek bar takes over: isDragging
 * stops setProgress from moving the thumb, progress updates and auto-hide pause, and releasing
 * seeks and restarts both. The controlWrapper from attach is the only link to the player, so
 * before attach, taps and drags do nothing to playback.
 */
package com.neo.ssp.widget.video;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The bottom control bar of an on-demand video: play/pause, the time played, a seek bar (with the
 * buffered part), the length, and full screen. It shows and hides with the controller.
 */
public class VodControlView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {

    public ControlWrapper controlWrapper;
    public LinearLayout bottomContainer;
    public TextView playButton;
    public TextView currTime;
    public SeekBar seekBar;
    public TextView totalTime;
    public TextView fullScreen;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, setProgress
     * leaves the bar and the times alone.
     */
    public boolean isDragging;

    public VodControlView(Context context) {
        super(context);
        // The whole component starts hidden; STATE_PLAYING is the only state that makes it
        // visible.
        setVisibility(GONE);
        bottomContainer = new LinearLayout(context);
        bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        bottomContainer.setBackgroundColor(0x80000000);
        int padding = PlayerUtils.dp2px(context, 10);
        playButton = newText(context, "▶");
        playButton.setPadding(padding, padding, padding, padding);
        bottomContainer.addView(playButton);
        currTime = newText(context, "00:00");
        bottomContainer.addView(currTime);
        seekBar = new SeekBar(context);
        // Zero width with weight 1 lets the seek bar take all the width the buttons and times
        // leave.
        bottomContainer.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        totalTime = newText(context, "00:00");
        bottomContainer.addView(totalTime);
        fullScreen = newText(context, "全屏");
        fullScreen.setPadding(padding, padding, padding, padding);
        bottomContainer.addView(fullScreen);
        // Hidden until the controller shows its controls.
        bottomContainer.setVisibility(GONE);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.togglePlay();
            }
        });
        fullScreen.setOnClickListener(v -> {
            if (controlWrapper != null) {
                // toggleFullScreen is given the hosting Activity, found from the view's context.
                controlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
            }
        });
    }

    public static TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return view;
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
        // Only the inner bar changes here, so a view hidden by the play state stays hidden; a
        // given animation runs on the bar.
        bottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) {
            bottomContainer.startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Idle and completion also reset both progress tracks, so a replay starts from an
            // empty bar.
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                // Playing is the only state that shows the view, and progress updates are
                // restarted here too.
                setVisibility(VISIBLE);
                playButton.setText("❚❚");
                if (controlWrapper != null) {
                    controlWrapper.startProgress();
                }
                break;
            case VideoView.STATE_PAUSED:
                playButton.setText("▶");
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                if (controlWrapper != null) {
                    // Buffering does not say whether playback is paused, so the button text is
                    // taken from the wrapper's isPlaying.
                    playButton.setText(controlWrapper.isPlaying() ? "❚❚" : "▶");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullScreen.setText(playerState == VideoView.PLAYER_FULL_SCREEN ? "退出全屏" : "全屏");
    }

    @Override
    public void setProgress(int duration, int position) {
        // A drag owns the thumb; an update now would jump it back to the playing position.
        if (isDragging) {
            return;
        }
        // With no known length the bar is disabled and keeps its last progress. Example with the
        // default max of 100: duration 200000 and position 50000 give 50000 / 200000 * 100 = 25;
        // the int cast truncates, so 199999 gives 99.
        if (duration > 0) {
            seekBar.setEnabled(true);
            seekBar.setProgress((int) (position * 1.0 / duration * seekBar.getMax()));
        } else {
            seekBar.setEnabled(false);
        }
        if (controlWrapper != null) {
            int percent = controlWrapper.getBufferedPercentage();
            // A buffered share of 95% or more fills the secondary track to the end. Below that,
            // e.g. 60 with max 100, it is 60 * 100 / 100 = 60; multiplying before dividing keeps
            // integer precision.
            seekBar.setSecondaryProgress(percent >= 95 ? seekBar.getMax() : percent * seekBar.getMax() / 100);
        }
        totalTime.setText(PlayerUtils.stringForTime(duration));
        currTime.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar and unlocking shows it, without an animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && controlWrapper != null) {
            // Only the time label follows a drag; the seek waits for release. Example: duration
            // 200000 and progress 25 of 100 give 200000 * 25 / 100 = 50000, shown as the played
            // time.
            long newPosition = controlWrapper.getDuration() * progress / seekBar.getMax();
            currTime.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isDragging = true;
        if (controlWrapper != null) {
            // Stopping updates and auto-hide keeps the bar still and visible while the finger is
            // down.
            controlWrapper.stopProgress();
            controlWrapper.stopFadeOut();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (controlWrapper != null) {
            // Uses the same duration * progress / max mapping as during the drag, now applied as a
            // seek; updates and auto-hide restart afterwards.
            long newPosition = controlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax();
            controlWrapper.seekTo(newPosition);
            controlWrapper.startProgress();
            controlWrapper.startFadeOut();
        }
        // Cleared last, so even without a wrapper the next setProgress is accepted again.
        isDragging = false;
    }
}
