/*
 * Adds no requests of its own. Callers pass calls to handleResponse or requestAll, and results and
 * errors go straight to the ResultCallback view.
 */
package app.network.presenter;

import android.content.Context;

import com.neo.ssp.network.Constants;

import app.network.callback.ResultCallback;

public class SimplePresenter extends BasePresenter {

    public SimplePresenter(ResultCallback view, Context context) {
        super(view, context);
    }

    /**
     * Runs the base toast first, then calls view.onFailure with the same arguments.
     */
    @Override
    public void showError(Constants.HTTPSTATUS status, String error, Object originRequest) {
        super.showError(status, error, originRequest);
        view.onFailure(error, status, originRequest);
    }

    @Override
    public void onSuccess(Object obj, Constants.HTTPSTATUS status, Object origin) {
        this.view.onSuccess(obj, status, origin);
    }
}
