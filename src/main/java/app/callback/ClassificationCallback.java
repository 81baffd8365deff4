/*
 * Single-method callback that receives one ClassificationBean.
 */
package app.callback;

import com.neo.ssp.mvp.model.ClassificationBean;

public interface ClassificationCallback {
    void onClassification(ClassificationBean classification);
}
