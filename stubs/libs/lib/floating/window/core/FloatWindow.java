/*
 * Stand-in for the floating-window library's FloatWindow (lib.floating.window.core, not served):
 * once installed, every activity that the filter lets through gets a round floating ball laid
 * over its content (added to the activity's decor view, so no overlay permission is needed). The
 * ball can be dragged between the configured top and bottom limits, and its place is kept from
 * one activity to the next.
 */
package lib.floating.window.core;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatWindow implements Application.ActivityLifecycleCallbacks {

    /** Whether an activity shows the floating ball. */
    public interface ActivityFilter {
        boolean accept(Activity activity);
    }

    static final int SIZE_DP = 48;

    final FloatConfig config;
    final ActivityFilter filter;
    /** Last place of the ball (-1: not placed yet), shared by all activities. */
    float lastX = -1;
    float lastY = -1;

    FloatWindow(FloatConfig config, ActivityFilter filter) {
        this.config = config;
        this.filter = filter;
    }

    public static FloatWindow install(Application application, FloatConfig config, ActivityFilter filter) {
        FloatWindow window = new FloatWindow(config, filter);
        application.registerActivityLifecycleCallbacks(window);
        return window;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (filter != null && !filter.accept(activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View ball = decor.findViewWithTag(FloatWindow.class);
        if (ball == null) {
            ball = createBall(activity, decor);
            decor.addView(ball);
        } else {
            place(ball, decor);
        }
        ball.bringToFront();
    }

    View createBall(Activity activity, final ViewGroup decor) {
        final int size = DensityUtils.dpToPx(SIZE_DP, activity);
        final View ball = new View(activity);
        ball.setTag(FloatWindow.class);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(config.color);
        ball.setBackground(shape);
        ball.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        ball.setOnTouchListener(new View.OnTouchListener() {
            float downRawX, downRawY, downX, downY;
            boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = e.getRawX();
                        downRawY = e.getRawY();
                        downX = v.getX();
                        downY = v.getY();
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = e.getRawX() - downRawX;
                        float dy = e.getRawY() - downRawY;
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging) {
                            moveTo(v, decor, downX + dx, downY + dy);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging && config.snapToEdge == 1) {
                            float mid = (decor.getWidth() - v.getWidth()) / 2f;
                            float edgeX = v.getX() < mid ? 0 : decor.getWidth() - v.getWidth();
                            lastX = edgeX;
                            v.animate().x(edgeX).setDuration(200).start();
                        } else if (!dragging) {
                            v.performClick();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Placed once the ball has its size, on its first layout.
        ball.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (or - ol == 0 && r - l > 0) {
                place(v, decor);
            }
        });
        place(ball, decor);
        return ball;
    }

    /** Puts the ball at its last place, or at its start place from the config. */
    void place(View ball, ViewGroup decor) {
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width == 0 || height == 0 || ball.getWidth() == 0) {
            return;
        }
        if (lastX < 0 || lastY < 0) {
            float x = config.startSide == 1 ? width - ball.getWidth() : 0;
            float y = config.limitTop + (height - config.limitTop - config.limitBottom - ball.getHeight()) * config.startYRatio;
            moveTo(ball, decor, x, y);
        } else {
            moveTo(ball, decor, lastX, lastY);
        }
    }

    void moveTo(View ball, ViewGroup decor, float x, float y) {
        float maxX = Math.max(0, decor.getWidth() - ball.getWidth());
        float minY = config.limitTop;
        float maxY = Math.max(minY, decor.getHeight() - config.limitBottom - ball.getHeight());
        lastX = Math.max(0, Math.min(maxX, x));
        lastY = Math.max(minY, Math.min(maxY, y));
        ball.setX(lastX);
        ball.setY(lastY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
