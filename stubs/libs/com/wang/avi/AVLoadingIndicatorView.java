// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served): an animated loading indicator.
// Only the "BallRotateIndicator" the app asks for is drawn: three balls turning around the centre.
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AVLoadingIndicatorView extends View {

    public static final String BALL_ROTATE = "BallRotateIndicator";

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults to BallRotateIndicator here; the library's default is BallPulseIndicator.
     */
    public String indicator = BALL_ROTATE;
    public float degrees;
    public float scale = 1f;
    public ValueAnimator animator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // Here attrs go only to View; the library also reads indicatorName and indicatorColor from
        // them.
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
    }

    /** Takes the indicator's class name; names other than BallRotateIndicator are refused. */
    public void setIndicator(String indicatorName) {
        // Any other name throws here; the library looks the name up as an indicator class and only
        // logs an error when no such class is found.
        if (!BALL_ROTATE.equals(indicatorName)) {
            throw new IllegalArgumentException("Unsupported indicator: " + indicatorName);
        }
        this.indicator = indicatorName;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = Math.min(width, height) / 10f;
        float x = width / 2f;
        float y = height / 2f;
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        canvas.rotate(degrees);
        paint.setAlpha(255);
        canvas.drawCircle(0, 0, radius, paint);
        paint.setAlpha(168);
        canvas.drawCircle(-radius * 3.5f, 0, radius, paint);
        canvas.drawCircle(radius * 3.5f, 0, radius, paint);
        canvas.restore();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    public void startAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            degrees = fraction * 360f;
            // The balls draw together to half size at mid-turn and back out again.
            scale = 1f - 0.5f * (float) Math.sin(Math.PI * fraction);
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
