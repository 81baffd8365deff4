/*
 * A freehand drawing view: touch events build a single Path that onDraw strokes with one shared
 * Paint. Because the Paint is shared, changing color or width restyles every stroke already drawn.
 * The strokes are not stored separately. clearPath wipes them all.
 */
package com.neo.ssp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.neo.ssp.R;

import common.util.AppUtils2;

/**
 * Description: 画板View
 */

public class DrawingBoardView extends View {

    public Paint paint;
    public Path path;

    // 画笔颜色，默认黑色
    public int paintColor = Color.BLACK;
    // 画笔宽度
    public int drawWidth = AppUtils2.getDimensionPixel(R.dimen.dp_2);

    public float lastX, lastY;
    /**
     * Movement of 2 pixels or less on both axes is ignored, which avoids many tiny curve segments.
     */
    public float touchSlop = 2f; // 设置一个catch move的值

    public DrawingBoardView(Context context) {
        super(context);
        initPaint();
    }

    public DrawingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Resets the one path, so every stroke is erased at once; there is no per-stroke undo.
     */
    public void clearPath() {
        path.reset();
        invalidate();
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(paintColor);
        paint.setStrokeWidth(drawWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);  // 笔触类型：可选值：BUTT默认，ROUND圆形，SQUARE方形
        paint.setAntiAlias(true); // 设置抗锯齿

        path = new Path();
    }

    /**
     * 设置画笔粗细
     *
     * @param drawWidth 画笔宽度
     */
    public void setDrawWidth(int drawWidth) {
        this.drawWidth = drawWidth;
        // Takes effect on the whole path at the next redraw; no invalidate is issued here.
        paint.setStrokeWidth(drawWidth);
    }

    /**
     * 设置画笔颜色
     *
     * @param paintColor 画笔颜色
     */
    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        paint.setColor(paintColor);
        this.invalidate();
    }

    /**
     * 获取画板界面
     *
     * @return bitmap
     */
    public Bitmap getPanelBitmap() {
        // Returns whatever the view's drawing cache currently holds, as provided by the View
        // class.
        return getDrawingCache();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new draw filter is built on every frame; it adds anti-alias and bitmap filtering for
        // this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));//抗锯齿和位图过滤
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Each finger-down starts a new subpath in the same Path, so earlier strokes stay.
                path.moveTo(lastX, lastY);
                break;

            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    // The midpoint between the last and current points is the control point, and
                    // the current point is the end. Example: last (10,10) and event (20,14) give
                    // quadTo(15,12,20,14).
                    path.quadTo((lastX + event.getX()) / 2, (lastY + event.getY()) / 2, event.getX(), event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true on down claims the gesture, so the following move events come here.
        return true;
    }

}
