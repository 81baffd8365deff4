// Stand-in for ZLoadingView (com.zyao89.view.zloading, not served): the loading figure of the
// app's loading dialog. It draws an arc turning around a ring while it is visible and attached.
// Its colour is taken from android:color in the layout (default dark grey).
package com.zyao89.view.zloading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ZLoadingView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float degrees;
    public ValueAnimator animator;

    public ZLoadingView(Context context) {
        this(context, null);
    }

    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = 0xFF333333;
        if (attrs != null) {
            // Only android:color is read here; the library takes its figure and colour from its
            // own z_type and z_color attributes.
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.color});
            color = array.getColor(0, color);
            array.recycle();
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setAlpha(60);
        canvas.drawOval(bounds, paint);
        paint.setAlpha(255);
        // One fixed figure is drawn here; the library draws the figure that z_type names.
        canvas.drawArc(bounds, degrees, 90f, false, paint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            startTurning();
        } else {
            stopTurning();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startTurning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    public void startTurning() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            degrees = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopTurning() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
