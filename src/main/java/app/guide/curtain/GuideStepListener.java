/*
 * Drives a four-step curtain flow: each step sets the prompt text, sizes and places the wantedBg
 * box over a view, and wires a click on that box. Steps 1 and 2 highlight anchorView at
 * state.anchorLocation, and steps 3 and 4 highlight targetView at state.targetLocation. Clicks
 * advance the flow with push() and report to state.listener, and step 4 ends it with finish().
 * Both location arrays in GuideState must be filled before the flow reaches their steps.
 */
package app.guide.curtain;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.activity.MainActivity;

import java.util.Objects;

import app.callback.GuideListener;
import common.util.AppUtils2;
import com.qw.curtain.lib.CurtainFlow;
import com.qw.curtain.lib.flow.CurtainFlowInterface;

public class GuideStepListener implements CurtainFlow.CallBack {
    public final GuideState state;
    /**
     * Highlighted in steps 1 and 2; only its width and height are read here, and its position
     * comes from state.
     */
    public final View anchorView;
    /**
     * Highlighted in steps 3 and 4, sized the same way.
     */
    public final View targetView;

    public GuideStepListener(GuideState state, View anchorView, View targetView) {
        this.state = state;
        this.anchorView = anchorView;

        this.targetView = targetView;
    }

    @Override
    public void onProcess(int stepIndex, CurtainFlowInterface guideHolder) {
        // Only indices 1 to 4 do anything; any other index, including 0, falls to default and
        // leaves the curtain as laid out.
        switch (stepIndex) {
            case 1:
                // guideHolder must be a CurtainFlow, since findViewInCurrentCurtain, push and
                // finish are called on it.
                CurtainFlow builder = (CurtainFlow) guideHolder;

                View bgView = builder.findViewInCurrentCurtain(R.id.wantedBg);
                TextView wantedTv = (TextView) builder.findViewInCurrentCurtain(R.id.wantedTv);
                wantedTv.setText("点击这里查看方案分类");

                // The highlight box takes the anchor's size and its screen position, offset upward
                // by the status bar height. state.anchorLocation must already hold current coordinates.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anchorView.getWidth(), anchorView.getHeight());
                // For example, an anchor at (30, 400) with a 50 px status bar gets margins of left
                // 30 and top 350.
                layoutParams.setMargins(
                        state.anchorLocation[0],
                        state.anchorLocation[1] - AppUtils2.getStatusBarHeight(),
                        0,
                        0
                );
                bgView.setLayoutParams(layoutParams);

                // Reported once when step 1 is laid out, before any click; state.listener must be
                // a MainActivity.GuideCallback or null for this cast.
                GuideListener guideListener = state.listener;
                if (Objects.nonNull(guideListener)) {
                    ((MainActivity.GuideCallback) guideListener).onPlanGuideShown();
                }

                bgView.setOnClickListener(view -> {
                    // In steps 1 to 3, push() runs before the listener is told.
                    builder.push();

                    // The listener is read when the click happens, so one set on state after the
                    // step appears is still used.
                    GuideListener listener = state.listener;
                    if (Objects.nonNull(listener)) {
                        ((MainActivity.GuideCallback) listener).onPlanCategoryClick();
                    }
                });
                break;
            case 2:
                CurtainFlow builder1 = (CurtainFlow) guideHolder;

                View bgView1 = builder1.findViewInCurrentCurtain(R.id.wantedBg);
                TextView wantedTv1 = (TextView) builder1.findViewInCurrentCurtain(R.id.wantedTv);
                // Steps 2 and 4 use the same prompt, each shown after the first click on the same
                // view.
                wantedTv1.setText("再次点击这里可取消选择");

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(anchorView.getWidth(), anchorView.getHeight());
                layoutParams1.setMargins(
                        state.anchorLocation[0],
                        state.anchorLocation[1] - AppUtils2.getStatusBarHeight(),
                        0,
                        0
                );
                bgView1.setLayoutParams(layoutParams1);

                // Steps 1 and 2 report the same call, onPlanCategoryClick, so the listener cannot
                // tell them apart by the call alone.
                bgView1.setOnClickListener(view -> {
                    builder1.push();

                    GuideListener listener = state.listener;
                    if (Objects.nonNull(listener)) {
                        ((MainActivity.GuideCallback) listener).onPlanCategoryClick();
                    }
                });
                break;
            case 3:
                CurtainFlow builder2 = (CurtainFlow) guideHolder;

                View bgView2 = builder2.findViewInCurrentCurtain(R.id.wantedBg);
                TextView wantedTv2 = (TextView) builder2.findViewInCurrentCurtain(R.id.wantedTv);
                wantedTv2.setText("点击这里查看产品分类");

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
                layoutParams2.setMargins(
                        state.targetLocation[0],
                        state.targetLocation[1] - AppUtils2.getStatusBarHeight(),
                        0,
                        0
                );
                bgView2.setLayoutParams(layoutParams2);

                bgView2.setOnClickListener(view -> {
                    builder2.push();

                    GuideListener listener = state.listener;
                    // Step 3 passes true and step 4 passes false to onProductCategoryClick.
                    if (Objects.nonNull(listener)) {
                        ((MainActivity.GuideCallback) listener).onProductCategoryClick(true);
                    }
                });
                break;
            case 4:
                CurtainFlow builder3 = (CurtainFlow) guideHolder;

                View bgView3 = builder3.findViewInCurrentCurtain(R.id.wantedBg);
                TextView wantedTv3 = (TextView) builder3.findViewInCurrentCurtain(R.id.wantedTv);
                wantedTv3.setText("再次点击这里可取消选择");

                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
                layoutParams3.setMargins(
                        state.targetLocation[0],
                        state.targetLocation[1] - AppUtils2.getStatusBarHeight(),
                        0,
                        0
                );
                bgView3.setLayoutParams(layoutParams3);

                // The last step reverses the order: the listener runs first, then finish() rather than
                // push().
                bgView3.setOnClickListener(view -> {
                    GuideListener listener = state.listener;
                    if (Objects.nonNull(listener)) {
                        ((MainActivity.GuideCallback) listener).onProductCategoryClick(false);
                    }

                    builder3.finish();
                });
                break;
            default:
                break;
        }
    }

}
