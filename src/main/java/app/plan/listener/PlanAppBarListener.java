/*
 * Restyles the plan details header as its app bar moves between expanded and collapsed. Expanded
 * gives a white back icon with the light status bar turned off; collapsed gives a dark grey icon
 * with it turned on. Intermediate states change nothing.
 */
package app.plan.listener;

import android.graphics.Color;
import android.os.Build;

import com.google.android.material.appbar.AppBarLayout;
import com.neo.ssp.activity.plan.PlanDetailsActivity;
import com.neo.ssp.listener.AppBarStateChangeListener;
import com.neo.ssp.R;

import common.util.AppUtils2;

public class PlanAppBarListener extends AppBarStateChangeListener {

    public final PlanDetailsActivity activity;

    public PlanAppBarListener(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        state.name();
        if (state == State.EXPANDED) {
            // The title may wrap to two lines, and the text appearances switch between the
            // expanded and collapsed styles; these are set only on expansion.
            activity.collapLayout.setMaxLines(2);
            activity.collapLayout.setExpandedTitleTextAppearance(R.style.ExpandedTitle);
            activity.collapLayout.setCollapsedTitleTextAppearance(R.style.CollapsedTitle);

            activity.myToolBar.setLeftColorFilter(Color.WHITE);

            // API 23 and up use AppUtils2.setLightStatusBar; older versions fall back to the
            // activity's setStatusBarDarkMode with the same flag.
            if (Build.VERSION.SDK_INT >= 23) {
                AppUtils2.setLightStatusBar(activity, false);
            } else {
                activity.setStatusBarDarkMode(false);
            }
        } else if (state == State.COLLAPSED) {

            // Collapsing changes only the icon tint and the status bar; the title settings stay as
            // the expanded branch left them.
            activity.myToolBar.setLeftColorFilter(Color.parseColor("#4D4D4D"));

            if (Build.VERSION.SDK_INT >= 23) {
                AppUtils2.setLightStatusBar(activity, true);
            } else {
                activity.setStatusBarDarkMode(true);
            }
        } else {
            //中间状态
        }
    }
}
