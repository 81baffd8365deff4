// Stand-in for Curtain (com.qw.curtain, not served): CurtainFlow, guides shown one after another.
// Each step is a Curtain added under an id; start shows the first, push moves on, finish ends.
package com.qw.curtain.lib;

import android.view.View;

import com.qw.curtain.lib.flow.CurtainFlowInterface;

import java.util.ArrayList;
import java.util.List;

public class CurtainFlow implements CurtainFlowInterface {

    public final List<Integer> ids = new ArrayList<>();
    public final List<Curtain> curtains = new ArrayList<>();
    public int index = -1;
    public CallBack callBack;
    public GuideDialogFragment current;

    public CurtainFlow with(int id, Curtain curtain) {
        ids.add(id);
        curtains.add(curtain);
        return this;
    }

    public void start(CallBack callBack) {
        this.callBack = callBack;
        index = -1;
        showNext();
    }

    @Override
    public void push() {
        closeCurrent();
        showNext();
    }

    @Override
    public void finish() {
        closeCurrent();
        index = curtains.size();
    }

    @Override
    public View findViewInCurrentCurtain(int id) {
        return current == null ? null : current.findViewByIdInTopView(id);
    }

    public void closeCurrent() {
        if (current != null) {
            current.dismissAllowingStateLoss();
            current = null;
        }
    }

    public void showNext() {
        index++;
        if (index >= curtains.size()) {
            return;
        }
        final int id = ids.get(index);
        Curtain curtain = curtains.get(index);
        final Curtain.CallBack own = curtain.param.callBack;
        curtain.param.callBack = new Curtain.CallBack() {
            @Override
            public void onShow(IGuide iGuide) {
                current = (GuideDialogFragment) iGuide;
                if (own != null) {
                    own.onShow(iGuide);
                }
                if (callBack != null) {
                    callBack.onProcess(id, CurtainFlow.this);
                }
            }

            @Override
            public void onDismiss(IGuide iGuide) {
                if (own != null) {
                    own.onDismiss(iGuide);
                }
            }
        };
        curtain.show();
    }

    public interface CallBack {

        /** The step added under currentId is now on screen. */
        void onProcess(int currentId, CurtainFlowInterface curtainFlow);
    }
}
