/*
 * Closes a guide overlay from a click of the (View, IGuide) shape that GuideCurtain passes to
 * addOnTopViewClickListener, then drops its activity reference and calls
 * UserSession.dismissOrderCurtain().
 */
package app.guide.curtain;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.qw.curtain.lib.GuideDialogFragment;

import app.ui.util.UserSession;
import com.qw.curtain.lib.IGuide;

public class GuideDismisser {
    public FragmentActivity activity;

    public GuideDismisser(FragmentActivity activity) {
        this.activity = activity;
    }

    public void dismissGuide(View view, IGuide guideCallback) {
        GuideDialogFragment fragment = (GuideDialogFragment) guideCallback;
        fragment.dismissAllowingStateLoss();
        activity = null;
        UserSession.dismissOrderCurtain();
    }

}
