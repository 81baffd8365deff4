/*
 * Gives a view rounded or circular clipping with an optional stroke along the edge. init reads the
 * RCAttrs attributes and creates the paint, path, bounds and region. The caller then sizes bounds,
 * calls updatePath to build the outline inside the view's padding, and calls draw to paint the
 * stroke and erase everything outside the outline. applyStrokeColor maps the view's current states
 * through the attribute's ColorStateList and hands the color back to the view.
 */
package app.stroke;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.neo.ssp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StrokeHelper {

    /**
     * Current stroke color used by draw; it starts at the color list's default, or white.
     */
    public int strokeColor;
    public int strokeWidth;
    public int defaultStrokeColor;
    public boolean circle;
    public boolean dashed;
    /**
     * Corner radii as x,y pairs in Path.addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    public float[] radii = new float[8];
    public Paint paint;
    public Path path;
    public Region clipRegion;
    public boolean attached;
    public StrokeDrawListener listener;
    /**
     * Full view size; only its width and height are read, and init leaves it empty.
     */
    public RectF bounds;
    public ColorStateList strokeColors;

    public StrokeHelper() {
        circle = false;
    }

    /**
     * The view must implement both Checkable and StrokeColorView. state_checkable is always
     * included, and each other state only when the view reports it. With no color list, or one
     * that is not stateful, nothing changes; otherwise the color falls back to defaultStrokeColor
     * when no entry matches.
     */
    public void applyStrokeColor(View view) {
        List<Integer> stateList = new ArrayList<>();
        stateList.add(android.R.attr.state_checkable);
        if (((Checkable) view).isChecked()) {
            stateList.add(android.R.attr.state_checked);
        }
        if (view.isEnabled()) {
            stateList.add(android.R.attr.state_enabled);
        }
        if (view.isFocused()) {
            stateList.add(android.R.attr.state_focused);
        }
        if (view.isPressed()) {
            stateList.add(android.R.attr.state_pressed);
        }

        if (view.isHovered()) {
            stateList.add(android.R.attr.state_hovered);
        }
        if (view.isSelected()) {
            stateList.add(android.R.attr.state_selected);
        }
        if (view.isActivated()) {
            stateList.add(android.R.attr.state_activated);
        }
        if (view.hasWindowFocus()) {
            stateList.add(android.R.attr.state_window_focused);
        }

        if (Objects.nonNull(strokeColors) && strokeColors.isStateful()) {
            int[] states = new int[stateList.size()];
            for (int i = 0; i < stateList.size(); i++) {
                states[i] = stateList.get(i);
            }
            int color = strokeColors.getColorForState(states, defaultStrokeColor);
            ((StrokeColorView) view).setStrokeColor(color);
        }
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);

        circle = ta.getBoolean(1, false);

        strokeColors = ta.getColorStateList(7);
        if (Objects.nonNull(strokeColors)) {
            strokeColor = strokeColors.getDefaultColor();
            defaultStrokeColor = strokeColors.getDefaultColor();
        } else {
            strokeColor = Color.WHITE;
            defaultStrokeColor = Color.WHITE;
        }
        // Zero by default, in which case draw paints no stroke and only clips.
        strokeWidth = ta.getDimensionPixelSize(8, 0);

        dashed = ta.getBoolean(0, false);

        // Each corner falls back to this shared radius. For example, radius 16 with only the
        // top-left set to 4 gives corners of 4, 16, 16, 16.
        int radius = ta.getDimensionPixelSize(2, 0);

        int topLeftRadius = ta.getDimensionPixelSize(5, radius);
        int topRightRadius = ta.getDimensionPixelSize(6, radius);
        int bottomLeftRadius = ta.getDimensionPixelSize(3, radius);
        int bottomRightRadius = ta.getDimensionPixelSize(4, radius);
        ta.recycle();

        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;

        bounds = new RectF();
        path = new Path();
        clipRegion = new Region();

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    public void draw(Canvas canvas) {
        // The stroke is painted at twice strokeWidth, centred on the path, after the same band is
        // first erased with DST_OUT so the stroke color is not blended with what lay underneath.
        // The outer half is then removed by the clipping below, leaving a strokeWidth-wide band
        // inside the outline.
        if (strokeWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // Both branches keep only what lies inside the path. Up to API 27 a DST_IN fill of the
        // path keeps the inside; later versions use a DST_OUT fill of the bounds rectangle minus
        // the path to erase the rest.
        if (Build.VERSION.SDK_INT <= 27) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path path = new Path();
            path.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            path.op(this.path, Path.Op.DIFFERENCE);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 更新path
     *
     * @param view view
     */
    public void updatePath(View view) {
        // Size comes from the field bounds; the local below shadows it and holds the padded
        // rectangle.
        int w = (int) bounds.width();
        int h = (int) bounds.height();

        RectF bounds = new RectF();
        bounds.left = view.getPaddingLeft();
        bounds.top = view.getPaddingTop();
        bounds.right = w - view.getPaddingRight();
        bounds.bottom = h - view.getPaddingBottom();

        path.reset();
        if (circle) {
            // For example, w=101, h=80 and no padding give a radius of 40 and, by integer
            // division, a centre at (50, 40).
            float ovalR = (bounds.width() < bounds.height() ? bounds.width() : bounds.height()) / 2f; //取宽高的最小值作为直径
            PointF point = new PointF(w / 2, h / 2);

            if (Build.VERSION.SDK_INT <= 27) {
                path.addCircle(point.x, point.y, ovalR, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(w, h);
            } else {
                path.moveTo(bounds.left, point.y - ovalR);
                // The y argument reduces to point.y, so both branches centre the circle at the
                // same point.
                path.addCircle(point.x, point.y - ovalR + ovalR, ovalR, Path.Direction.CW);
            }
        } else {
            path.addRoundRect(bounds, radii, Path.Direction.CW);
        }

        // clipRegion ends up as the outline limited to the padded rectangle.
        Region region = new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        clipRegion.setPath(path, region);
    }

    public interface StrokeDrawListener {
        void onStateChanged(View view, boolean state);
    }

}
