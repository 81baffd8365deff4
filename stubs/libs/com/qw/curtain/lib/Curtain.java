// Stand-in for Curtain (com.qw.curtain, not served): Curtain, the builder of a guide. It covers the
// screen with a dark curtain that leaves hollows over chosen views, puts a top layout over it,
// wires clicks on views of that layout, and shows it all as a GuideDialogFragment.
package com.qw.curtain.lib;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.qw.curtain.lib.shape.Shape;

import java.util.LinkedHashMap;
import java.util.Map;

public class Curtain {

    public static final String TAG = "curtain_guide";

    public final Param param = new Param();

    public Curtain(FragmentActivity activity) {
        param.activity = activity;
    }

    /** Leaves a hollow over the view. */
    public Curtain with(View view) {
        getHollowInfo(view);
        return this;
    }

    public Curtain withShape(View view, Shape shape) {
        getHollowInfo(view).shape = shape;
        return this;
    }

    public Curtain withPadding(View view, Padding padding) {
        getHollowInfo(view).padding = padding;
        return this;
    }

    /** The hollow over the view, added if the view has none yet. */
    public HollowInfo getHollowInfo(View view) {
        HollowInfo info = param.hollows.get(view);
        if (info == null) {
            info = new HollowInfo(view);
            param.hollows.put(view, info);
        }
        return info;
    }

    /** When true, taps on the curtain outside the top layout's views are swallowed; when false they close the guide. */
    public Curtain setInterceptTouchEvent(boolean intercept) {
        param.interceptTouchEvent = intercept;
        return this;
    }

    public Curtain addOnTopViewClickListener(int id, OnViewInTopClickListener listener) {
        param.topViewClickListeners.put(id, listener);
        return this;
    }

    public void show() {
        // A guide cannot be added once the activity has saved its state.
        if (param.activity == null || param.activity.isFinishing() || param.activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        GuideDialogFragment fragment = new GuideDialogFragment();
        fragment.param = param;
        fragment.show(param.activity.getSupportFragmentManager(), TAG);
    }

    public static class Param {
        public FragmentActivity activity;
        public final Map<View, HollowInfo> hollows = new LinkedHashMap<>();
        public final SparseArray<OnViewInTopClickListener> topViewClickListeners = new SparseArray<>();
        /** Layout put over the curtain; 0 for none. */
        public int topLayoutRes;
        public CallBack callBack;
        /** Whether the back key closes the guide. */
        public boolean cancelBackPressed = true;
        public boolean interceptTouchEvent = true;
        public int curtainColor = 0xAA000000;
    }

    public interface CallBack {

        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }
}
