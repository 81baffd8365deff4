// Stand-in for Curtain (com.qw.curtain, not served): CurtainFlowInterface, the running flow of
// guides as handed to CurtainFlow.CallBack.
package com.qw.curtain.lib.flow;

import android.view.View;

public interface CurtainFlowInterface {

    /** Closes the current guide and shows the next one, or finishes after the last. */
    void push();

    /** Closes the current guide and ends the flow. */
    void finish();

    /** A view of the current guide's top layout, or null. */
    View findViewInCurrentCurtain(int id);
}
