/*
 * Adapts a ClassificationDialog to ClassificationCallback. It keeps the dialog and reads its
 * listener field on each call, so a listener set after the forwarder was created is still used.
 */
package app.ui.dialog;

import com.neo.ssp.mvp.model.ClassificationBean;

import app.callback.ClassificationCallback;

// Passes the chosen classification on to the dialog's listener and closes the dialog.
public final class ClassificationForwarder implements ClassificationCallback {
    public final ClassificationDialog instance;

    public ClassificationForwarder(ClassificationDialog classificationDialog) {
        this.instance = classificationDialog;
    }

    @Override // app.callback.ClassificationCallback
    public final void onClassification(ClassificationBean classificationBean) {
        ClassificationDialog dialog = this.instance;
        ClassificationCallback listener = dialog.listener;
        // With no listener set, the selection is dropped but the dialog still closes.
        if (listener != null) {
            listener.onClassification(classificationBean);
        }
        dialog.dismiss();
    }
}
