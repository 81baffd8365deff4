/*
 * Presenter defining no requests: it hands successes straight to the inherited view and sends
 * errors through the base showError, then view.onFailure.
 */
package app.network.presenter;

import android.content.Context;

import com.neo.ssp.network.Constants;

import app.network.callback.ResultCallback;

public class ServiceRequest extends BasePresenter {
    public ServiceRequest(ResultCallback callback, Context context) {
        super(callback, context);
    }

    @Override
    public void showError(Constants.HTTPSTATUS requestType, String url, Object data) {
        super.showError(requestType, url, data);
        // The url argument becomes the errorMsg parameter.
        view.onFailure(url, requestType, data);
    }

    @Override
    public void onSuccess(Object data, Constants.HTTPSTATUS requestType, Object tag) {
        view.onSuccess(data, requestType, tag);
    }
}
