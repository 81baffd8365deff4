/*
 * A SwipeRefreshLayout whose pull-to-refresh can be blocked from outside, and which leaves
 * horizontal drags to its children. canChildScrollUp reports the myEnabled flag. While that flag
 * is false, the layout treats the child as at its top, so a pull can start a refresh.
 * onInterceptTouchEvent records the down point and checks each move. Once a move is judged
 * horizontal, the layout stops intercepting for the rest of that gesture.
 */
package com.neo.ssp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.neo.ssp.R;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Default false means a downward pull may always start a refresh until setMyEnabled(true) is
     * called.
     */
    public boolean myEnabled=false;
    public float downX, downY;
    public boolean isHorizontalDrag; // 用于标记是否判定为水平拖动事件

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        setProperty();
    }

    public MySwipeRefreshLayout(Context context) {
        super(context);
        setProperty();
    }

    private void setProperty() {
        setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // 直接修改父类的内部字段
        setProgressViewEndTarget(false, 250);
    }

    // 由setMyEnabled控制子View是否可以继续向上滑动
    @Override
    public boolean canChildScrollUp() {
        // When true, the base layout believes the child can still scroll up and does not start a
        // refresh.
        return myEnabled;
    }

    public void setMyEnabled(boolean enabled){
        myEnabled=enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                isHorizontalDrag = false; // 每次新的ACTION_DOWN时重置标志位
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalDrag) {
                    // 如果已经判定为水平拖动，不拦截事件
                    return false;
                }
                float currentMoveY = event.getY();
                float currentMoveX = event.getX();
                float xDiff = Math.abs(currentMoveX - downX);
                float yDiff = Math.abs(currentMoveY - downY);
                // 判定为水平拖动
                if (xDiff > ViewConfiguration.get(getContext()).getScaledTouchSlop() && xDiff > yDiff) {
                    isHorizontalDrag = true;
                    return false; // 水平拖动时不拦截事件
                }
                break;
            case MotionEvent.ACTION_UP:
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isHorizontalDrag = false;
                break;
        }
        // All other cases defer to the base logic, including moves not yet judged horizontal.
        return super.onInterceptTouchEvent(event);
    }
}
