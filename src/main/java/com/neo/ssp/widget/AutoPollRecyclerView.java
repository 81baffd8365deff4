/*
 * A RecyclerView that scrolls itself by a fixed step every 30 ms while two flags are set. A
 * PollRunnable reposts itself through the view after each scroll, forming the loop. Touch handling
 * pauses the loop on finger down and restarts it on release, but only when auto-polling is
 * enabled.
 */
package com.neo.ssp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 继承RecyclerView 实现自动滚动
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * True while the poll loop is meant to be running; cleared on finger down.
     */
    public boolean isAutoScrolling;
    /**
     * Gates both the restart on release and each tick of the loop; clearing it ends polling at the
     * next tick.
     */
    public boolean isAutoPollEnabled;
    /**
     * The same value is applied to both x and y in each scrollBy, so only the axis the layout can
     * scroll moves.
     */
    public int scrollStep = 2;  // 每次滚动的像素数
    public PollRunnable pollRunnable;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pollRunnable = new PollRunnable(this);
    }


    /**
     * 在onTouchEvent中处理手指触摸事件。
     * 当用户按下、抬起或取消时，会停止或启动自动滚动。
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Uses getAction rather than the masked action, so secondary-pointer events fall to
        // default and change nothing.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isAutoScrolling) {
                    isAutoScrolling = false;
                    removeCallbacks(pollRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (isAutoPollEnabled) {
                    if (isAutoScrolling) {
                        isAutoScrolling = false;
                        removeCallbacks(pollRunnable);
                    }

                    // Any pending callback is removed first so that releasing twice does not leave
                    // two loops posted at once.
                    isAutoPollEnabled = true;
                    isAutoScrolling = true;
                    postDelayed(pollRunnable, 30);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    public void setScrollNum(int step) {
        scrollStep = step;
    }

    /**
     * 这个Runnable会周期性地调用scrollBy方法来实现滚动。
     * 滚动的步长由scrollStep决定，滚动间隔为30毫秒。
     */
    public class PollRunnable implements Runnable {
        /**
         * Weak so that a posted callback does not keep a detached view alive; run stops once the
         * view is collected.
         */
        public final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView host) {
            viewRef = new WeakReference<>(host);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view != null && view.isAutoScrolling && view.isAutoPollEnabled) {
                // Reads the outer instance's scrollStep, since this is an inner class, and reposts
                // only after the checks pass, so one failed check ends the loop.
                view.scrollBy(scrollStep, scrollStep);
                view.postDelayed(view.pollRunnable, 30);
            }
        }
    }
}
