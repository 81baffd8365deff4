/*
 * Shows two one-step curtain overlays, each cutting a hole around a view and positioning a
 * highlight box in the layout drawn on top. showPlanGuide targets an anchor view and either hands
 * off to nextStep or, as a last step, records dismissal; showCategoryGuide targets the second
 * RecyclerView child and records dismissal on its button. Screen positions go into the location
 * arrays before show() and are read back in the onShow callbacks.
 */
package app.guide.curtain;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.neo.ssp.R;
import com.qw.curtain.lib.GuideDialogFragment;

import java.util.Objects;

import app.callback.NextCallback;
import app.ui.util.PrefStore;
import common.util.AppUtils2;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.qw.curtain.lib.Padding;
import com.qw.curtain.lib.shape.RoundShape;

public class GuideCurtain {

    /**
     * Filled as {x, y} just before show(); onShow reads them later, so they hold whatever the
     * latest call wrote.
     */
    public final int[] anchorLocation = new int[2];
    public final int[] targetLocation = new int[2];
    public FragmentActivity activity;
    public NextCallback nextStep;

    public GuideCurtain(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Writes false under "plan_curtain" and clears activity, which both show methods pass to new
     * Curtain, so any later show call on this instance would pass null.
     */
    public final void saveDismissed() {
        PrefStore prefStore = PrefStore.getInstance(0);
        prefStore.put("plan_curtain", Boolean.FALSE);

        activity = null;
    }

    /**
     * With finished true it only calls nextStep, if set, and leaves the preference alone; with
     * false it records the dismissal. The overlay is dismissed in both cases, and guideCallback
     * must be a GuideDialogFragment for the cast.
     */
    public void onGuideAction(boolean finished, View view, IGuide guideCallback) {
        if (finished) {
            if (Objects.nonNull(nextStep)) {
                nextStep.next();
            }
        } else {
            saveDismissed();
        }

        ((GuideDialogFragment) guideCallback).dismissAllowingStateLoss();
    }

    /**
     * Closes the overlay, then records the dismissal; no next step is offered here.
     */
    public void onDismissClicked(View view, IGuide guideCallback) {
        final GuideDialogFragment fragment = (GuideDialogFragment) guideCallback;
        fragment.dismissAllowingStateLoss();

        saveDismissed();
    }

    /**
     * finished false makes this the last step: onShow relabels the button, and a click records the
     * dismissal instead of calling nextStep.
     */
    public void showPlanGuide(final View anchorView, boolean finished) {
        anchorView.getLocationOnScreen(anchorLocation);

        Curtain builder = new Curtain(activity);
        builder.getHollowInfo(anchorView).autoAdaptViewBackground = true;
        builder.getHollowInfo(anchorView).padding = new Padding(10);
        builder.getHollowInfo(anchorView).shape = new RoundShape(12.0F);
        builder.setInterceptTouchEvent(true);
        Curtain.Param config = builder.param;
        config.cancelBackPressed = false;
        config.topLayoutRes = R.layout.guide_plan_curtain_step1;

        builder.addOnTopViewClickListener(R.id.action, (View view, IGuide guideCallback) -> onGuideAction(finished, view, guideCallback));
        Curtain.CallBack callback = new Curtain.CallBack() {
            @Override
            public void onShow(IGuide guideCallback) {
                if (!finished) {
                    TextView action = (TextView) ((GuideDialogFragment) guideCallback).findViewByIdInTopView(R.id.action);
                    action.setText("完成");
                }

                View bgView = ((GuideDialogFragment) guideCallback).findViewByIdInTopView(R.id.wantedBg);
                // The box is 20 px larger than the anchor, and the margins shift it back by 10.
                // For example, an anchor 100x40 at y=500 gives a 120x60 box at top 490 minus
                // the status bar height, with 10 px around each side.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anchorView.getWidth() + 20, anchorView.getHeight() + 20);
                // Only the vertical position comes from anchorLocation; horizontally the box hangs
                // from the parent's right edge, inset by dp_20 minus 10.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(
                        0,
                        anchorLocation[1] - 10 - AppUtils2.getStatusBarHeight(),
                        AppUtils2.getDimensionPixel(R.dimen.dp_20) - 10,
                        0
                );
                bgView.setLayoutParams(layoutParams);
            }

            @Override
            public void onDismiss(IGuide guideCallback) {
            }
        };
        builder.param.callBack = callback;
        builder.show();
    }

    public void showCategoryGuide(RecyclerView recyclerView) {
        // Uses the layout manager's child at index 1; with no layout manager or no such child the
        // guide is not shown.
        View categoryItem = recyclerView.getLayoutManager() == null ? null : recyclerView.getLayoutManager().getChildAt(1);
        if (categoryItem == null) {
            return;
        }

        categoryItem.getLocationOnScreen(targetLocation);

        Curtain builder = new Curtain(activity);
        final View targetView = categoryItem;
        builder.getHollowInfo(categoryItem).autoAdaptViewBackground = true;
        builder.getHollowInfo(categoryItem).padding = Padding.only(-50, -18, -50, -20);
        builder.getHollowInfo(categoryItem).shape = new RoundShape(22.0F);
        builder.setInterceptTouchEvent(true);
        Curtain.Param config = builder.param;
        config.cancelBackPressed = false;
        config.topLayoutRes = R.layout.guide_plan_curtain_step2;
        builder.addOnTopViewClickListener(R.id.action, this::onDismissClicked);

        Curtain.CallBack callback = new Curtain.CallBack() {
            @Override
            public void onShow(IGuide guideCallback) {
                GuideDialogFragment fragment = (GuideDialogFragment) guideCallback;

                View bgView = fragment.findViewByIdInTopView(R.id.wantedBg);
                ImageView arrowIv = (ImageView) fragment.findViewByIdInTopView(R.id.arrowIv);

                // This box is exactly the target's size and takes both screen coordinates, shifted
                // up by the status bar height.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
                layoutParams.setMargins(
                        targetLocation[0],
                        targetLocation[1] - AppUtils2.getStatusBarHeight(),
                        0,
                        0
                );
                bgView.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // With ALIGN_BOTTOM and a bottom margin equal to the target height, the arrow's
                // bottom sits on the box's top edge. For example, a target 80 px tall at y=300
                // with a 60 px status bar gives a box from 240 to 320, so the arrow ends at 240.
                bp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.wantedBg);
                bp.setMargins(
                        AppUtils2.getDimensionPixel(R.dimen.dp_40),
                        0,
                        0,
                        targetView.getHeight()
                );
                arrowIv.setLayoutParams(bp);
            }

            @Override
            public void onDismiss(IGuide guideCallback) {
            }
        };
        builder.param.callBack = callback;
        builder.show();
    }

}
