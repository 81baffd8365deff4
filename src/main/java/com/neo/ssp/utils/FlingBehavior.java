/*
 * Extends the app bar's coordinator behavior so a fling ends as soon as the bar reaches either
 * scroll edge. Both nested-scroll callbacks let the base behavior move the bar first. Each then
 * checks the resulting offset and can stop non-touch scrolling on the target.
 */
package com.neo.ssp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滚动过程中停止fling事件
     */
    public final void stopFlingAtEdge(int dy, AppBarLayout child, View target, int type) {
        // type 1: 非触摸（fling）产生的滚动
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int offset = getTopAndBottomOffset();
            if (dy < 0 && offset == 0 || dy > 0 && offset == -child.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Runs after super so the offset checked is the one that already includes this
        // pre-scroll's movement.
        stopFlingAtEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Passes dyUnconsumed, the part the scrolling child could not take, so the check reacts
        // only to leftover motion reaching the bar.
        stopFlingAtEdge(dyUnconsumed, child, target, type);
    }
}
