/*
 * Turns the first list row into an opening panel: its layout-params height is the visible height,
 * and a centred row with an arrow, a spinner and the status text sits at its bottom. The owning
 * list passes finger movement to onMove, calls releaseAction when the finger lifts and
 * refreshComplete when loading ends. setState swaps the icon, the arrow rotation and the text, and
 * smoothScrollTo animates the height to 0 or to measuredHeight. All of these share state and
 * scrollAnimator, and each new animation cancels the one before it.
 */
package com.neo.ssp.widget.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import app.refresh.header.HeaderRefreshTask;

/**
 * Pull-to-refresh header of XRecyclerView. Its height is the visible part (0 when closed); the
 * content row sits at its bottom. States: 0 pull to refresh, 1 release to refresh, 2 refreshing,
 * 3 done.
 */
public class ArrowRefreshHeader extends LinearLayout {

    /**
     * The states are ordered, and the code compares them with < and <=, so NORMAL and RELEASE must
     * stay below REFRESHING and DONE must stay above it.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    public LinearLayout container;
    public ImageView arrowView;
    public AVLoadingIndicatorView progressView;
    public TextView statusText;
    /**
     * -1 matches no state, so the first setState(STATE_NORMAL) in initView gets past the equality
     * check.
     */
    public int state = -1;
    /** Height of the content row, the visible height while refreshing. */
    public int measuredHeight;
    /**
     * The height animation that is running, kept so the next smoothScrollTo can cancel it before
     * it starts from the current height.
     */
    public ValueAnimator scrollAnimator;

    public ArrowRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Converts dp to pixels at the screen density and truncates the result; for example, 15dp at
     * density 2.0 gives 30.
     */
    public int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void initView() {
        setOrientation(VERTICAL);
        // Bottom gravity anchors the content row to the lower edge, so while the header is shorter
        // than the row only the row's lower part shows.
        setGravity(Gravity.BOTTOM);
        container = new LinearLayout(getContext());
        container.setOrientation(HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        container.setPadding(0, dp(15), 0, dp(15));
        arrowView = new ImageView(getContext());
        arrowView.setImageDrawable(new ArrowDrawable(0xFF999999));
        container.addView(arrowView, new LayoutParams(dp(20), dp(20)));
        progressView = new AVLoadingIndicatorView(getContext());
        progressView.setIndicator("BallRotateIndicator");
        progressView.setIndicatorColor(0xFFB5B5B5);
        progressView.setVisibility(GONE);
        container.addView(progressView, new LayoutParams(dp(20), dp(20)));
        statusText = new TextView(getContext());
        statusText.setTextColor(0xFF999999);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(10);
        container.addView(statusText, textParams);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 is the closed state, and it is a RecyclerView params object because the header
        // is a list item; getVisibleHeight and setVisibleHeight read and write exactly this
        // height.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
        // Measured with unspecified specs because there is no parent yet, and the container's
        // height is kept rather than this view's 0. With 15dp padding above and below and a 20dp
        // icon, it comes to at least 50dp.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        measuredHeight = container.getMeasuredHeight();
    }

    public void setState(int state) {
        // Repeating the current state returns early, so a second REFRESHING does not restart the
        // scroll or reset the icons.
        if (state == this.state) {
            return;
        }
        // Stops any view animation on the arrow, so the rotation set below is what shows.
        arrowView.clearAnimation();
        if (state == STATE_REFRESHING) {
            arrowView.setVisibility(GONE);
            progressView.setVisibility(VISIBLE);
            // Entering REFRESHING animates the header to exactly its content height, wherever the
            // drag left it.
            smoothScrollTo(measuredHeight);
        } else if (state == STATE_DONE) {
            // DONE hides both icons and leaves only the text.
            arrowView.setVisibility(GONE);
            progressView.setVisibility(GONE);
        } else {
            arrowView.setVisibility(VISIBLE);
            progressView.setVisibility(GONE);
        }
        // The arrow points down while pulling and up once a release would refresh.
        arrowView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180f : 0f);
        // Any other value leaves the text as it was, but it is still stored below.
        switch (state) {
            case STATE_NORMAL:
                statusText.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                statusText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                statusText.setText("正在刷新...");
                break;
            case STATE_DONE:
                statusText.setText("刷新完成");
                break;
            default:
                break;
        }
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before any params exist the height counts as 0.
        return params == null ? 0 : params.height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Negative heights clamp to 0; for example, visible 10 plus a delta of -25 gives 0, not
        // -15.
        params.height = Math.max(height, 0);
        setLayoutParams(params);
    }

    /** Follows a pull of delta px (already slowed down by the list). */
    public void onMove(float delta) {
        // The header moves only when it is already open or the pull is downward, so an upward drag
        // on a closed header does nothing. The cast truncates: a delta of 2.7 adds 2 px.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // Only the pulling states are re-evaluated, so during REFRESHING or DONE the height
            // follows the finger while the state and text stay. With measuredHeight 150, a visible
            // height of 151 means release and 150 means normal.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * Called when the finger lets go. Returns true when this release starts a refresh; the header
     * then stays open at its content height, otherwise it closes.
     */
    public boolean releaseAction() {
        boolean startsRefresh = false;
        // A refresh starts only from a pulling state and only past the content height; a release
        // during an ongoing refresh does not start another.
        if (getVisibleHeight() > measuredHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            startsRefresh = true;
        }
        // While refreshing, new or ongoing, the header settles at measuredHeight; in every other
        // state, DONE included, it closes to 0.
        smoothScrollTo(state == STATE_REFRESHING ? measuredHeight : 0);
        return startsRefresh;
    }

    /** Shows "done" briefly, then closes (HeaderRefreshTask) and returns to state 0. */
    public void refreshComplete() {
        // DONE is set first, which also stops onMove from changing the state while the delayed
        // task waits.
        setState(STATE_DONE);
        // The task is posted to this view's message queue and runs on the UI thread after 200 ms.
        postDelayed(new HeaderRefreshTask(this), 200);
    }

    /**
     * Always starts from the current height, so an interrupted animation carries on without a
     * jump, and it always lasts 300 ms whatever the distance. Each frame goes through
     * setVisibleHeight, which clamps at 0.
     */
    public void smoothScrollTo(int destHeight) {
        if (scrollAnimator != null) {
            // Cancelled so that two animators never write the height at the same time.
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        scrollAnimator.setDuration(300);
        scrollAnimator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        scrollAnimator.start();
    }

    /** A downward arrow drawn in the given colour. */
    public static class ArrowDrawable extends Drawable {

        /**
         * The paint and path are reused on every draw instead of being allocated per frame.
         */
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path path = new Path();

        public ArrowDrawable(int color) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            // Draws in whatever bounds it is given, so the size comes from the ImageView's layout.
            float w = getBounds().width();
            float h = getBounds().height();
            // The stroke scales with the width and is never thinner than 2 px; a 60 px-wide
            // drawable gets 6 px.
            paint.setStrokeWidth(Math.max(2f, w / 10f));
            path.reset();
            // The shaft runs from 15% to 85% of the height at the horizontal centre.
            path.moveTo(w / 2f, h * 0.15f);
            path.lineTo(w / 2f, h * 0.85f);
            // Two strokes meet at the shaft's bottom tip to form the head, so the arrow points
            // down. The header rotates the whole ImageView by 180 degrees to point it up.
            path.moveTo(w * 0.2f, h * 0.55f);
            path.lineTo(w / 2f, h * 0.85f);
            path.lineTo(w * 0.8f, h * 0.55f);
            canvas.save();
            // The path coordinates are relative to the bounds, so the canvas is moved to the
            // bounds origin; save and restore undo the move.
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only strokes are painted and the rest stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
