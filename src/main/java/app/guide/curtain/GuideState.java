/*
 * Shared state for GuideStepListener: screen positions of the anchor and target, plus the listener
 * its steps call.
 */
package app.guide.curtain;

import androidx.fragment.app.FragmentActivity;

import app.callback.GuideListener;

public class GuideState {
    public final int[] anchorLocation = new int[2];
    public final int[] targetLocation = new int[2];
    public FragmentActivity activity;
    public GuideListener listener;

    public GuideState(FragmentActivity activity) {
        this.activity = activity;
    }

}
