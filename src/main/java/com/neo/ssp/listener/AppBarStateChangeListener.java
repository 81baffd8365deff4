/*
 * Maps app bar scroll offsets to three states and calls onStateChanged only when the state
 * changes. It also switches clickEnabled on the activity held by a PlanAppBarListener.
 */
package com.neo.ssp.listener;

import com.google.android.material.appbar.AppBarLayout;

import app.plan.listener.PlanAppBarListener;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts at IDLE, so a first offset in the middle range fires no callback.
     */
    public State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // clicks stay enabled only while the offset does not exceed the image height
        int currentAbsOffset = verticalOffset < 0 ? -verticalOffset : verticalOffset;
        // Requires this to be a PlanAppBarListener, or the cast throws. With imageHeight 200, an
        // offset of -250 disables clicks and -150 enables them.
        if (currentAbsOffset > ((PlanAppBarListener) this).activity.imageHeight) {
            ((PlanAppBarListener) this).activity.clickEnabled = false;
        } else {
            ((PlanAppBarListener) this).activity.clickEnabled = true;
        }
        // Offset 0 is fully expanded. With a scroll range of 300, an offset of -300 counts as
        // collapsed and -120 as idle.
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
