package app.guide.curtain;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.activity.MainActivity;

import java.util.Objects;

import app.callback.MarkerCallbackTwo;
import e.j.d.a.a.a.d.f_2;
import e.p.a.a.b_2;
import e.p.a.a.h.a_2;

/**
 * Lays out each guide step over the saved anchor or target position. Any listener that is set must
 * be a MainActivity.GuideCallback, or the casts throw.
 */
public class GuideStepListener implements b_2.b_3 {
    public final GuideState state;
    public final View anchorView;
    public final View targetView;

    public GuideStepListener(GuideState state, View anchorView, View targetView) {
        this.state = state;
        this.anchorView = anchorView;

        this.targetView = targetView;
    }

    @Override
    public void e(int stepIndex, a_2 guideHolder) {
        // Only steps 1 to 4 are handled; any other index does nothing.
        switch (stepIndex) {
            case 1:
                b_2 builder = (b_2) guideHolder;

                View bgView = builder.a(R.id.wantedBg);
                TextView wantedTv = (TextView) builder.a(R.id.wantedTv);
                wantedTv.setText("点击这里查看方案分类");

                // The highlight box takes the anchor's size and its screen position, offset upward
                // by f_2.t0(). state.anchorLocation must already hold current coordinates.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anchorView.getWidth(), anchorView.getHeight());
                layoutParams.setMargins(
                        state.anchorLocation[0],
                        state.anchorLocation[1] - f_2.t0(),
                        0,
                        0
                );
                bgView.setLayoutParams(layoutParams);

                MarkerCallbackTwo guideListener = state.listener;
                // onPlanGuideShown fires only at step 1, never at the later steps.
                if (Objects.nonNull(guideListener)) {
                    ((MainActivity.GuideCallback) guideListener).onPlanGuideShown();
                }

                bgView.setOnClickListener(view -> {
                    // In steps 1 to 3, c() runs before the listener is told.
                    builder.c();

                    MarkerCallbackTwo listener = state.listener;
                    if (Objects.nonNull(listener)) {
                        ((MainActivity.GuideCallback) listener).onPlanCategoryClick();
                    }
                });
                break;
            case 2:
                b_2 builder1 = (b_2) guideHolder;

                View bgView1 = builder1.a(R.id.wantedBg);
                TextView wantedTv1 = (TextView) builder1.a(R.id.wantedTv);
                wantedTv1.setText("再次点击这里可取消选择");

                // Step 2 highlights the same anchor as step 1, with different text and no "shown"
                // callback.
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(anchorView.getWidth(), anchorView.getHeight());
                layoutParams1.setMargins(
                        state.anchorLocation[0],
                        state.anchorLocation[1] - f_2.t0(),
                        0,
                        0
                );
                bgView1.setLayoutParams(layoutParams1);

                bgView1.setOnClickListener(view -> {
                    builder1.c();

                    MarkerCallbackTwo listener = state.listener;
                    if (Objects.nonNull(listener)) {
                        ((MainActivity.GuideCallback) listener).onPlanCategoryClick();
                    }
                });
                break;
            case 3:
                b_2 builder2 = (b_2) guideHolder;

                View bgView2 = builder2.a(R.id.wantedBg);
                TextView wantedTv2 = (TextView) builder2.a(R.id.wantedTv);
                wantedTv2.setText("点击这里查看产品分类");

                // Steps 3 and 4 switch to targetView and state.targetLocation, which must be
                // filled separately from the anchor.
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
                layoutParams2.setMargins(
                        state.targetLocation[0],
                        state.targetLocation[1] - f_2.t0(),
                        0,
                        0
                );
                bgView2.setLayoutParams(layoutParams2);

                bgView2.setOnClickListener(view -> {
                    builder2.c();

                    MarkerCallbackTwo listener = state.listener;
                    if (Objects.nonNull(listener)) {
                        ((MainActivity.GuideCallback) listener).onProductCategoryClick(true);
                    }
                });
                break;
            case 4:
                b_2 builder3 = (b_2) guideHolder;

                View bgView3 = builder3.a(R.id.wantedBg);
                TextView wantedTv3 = (TextView) builder3.a(R.id.wantedTv);
                wantedTv3.setText("再次点击这里可取消选择");

                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
                layoutParams3.setMargins(
                        state.targetLocation[0],
                        state.targetLocation[1] - f_2.t0(),
                        0,
                        0
                );
                bgView3.setLayoutParams(layoutParams3);

                // The last step reverses the order: the listener runs first, then b() rather than
                // c().
                bgView3.setOnClickListener(view -> {
                    MarkerCallbackTwo listener = state.listener;
                    if (Objects.nonNull(listener)) {
                        ((MainActivity.GuideCallback) listener).onProductCategoryClick(false);
                    }

                    builder3.b();
                });
                break;
            default:
                break;
        }
    }

}
