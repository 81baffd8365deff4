/*
 * Presenter for the receipt-account request. Successes go straight to the inherited view, while
 * errors run the base showError first and then reach view.onFailure with the url argument as its
 * message.
 */
package app.network.presenter;

import android.content.Context;

import com.neo.ssp.network.Constants;

import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;

public class AuthRequest extends BasePresenter {

    public AuthRequest(ResultCallback callback, Context context) {
        super(callback, context);
    }

    @Override
    public void showError(Constants.HTTPSTATUS requestType, String url, Object data) {
        super.showError(requestType, url, data);
        view.onFailure(url, requestType, data);
    }

    @Override
    public void onSuccess(Object data, Constants.HTTPSTATUS requestType, Object tag) {
        view.onSuccess(data, requestType, tag);
    }

    public void fetchReceiptAccountInfo() {
        // Sends a GET through getRaw and tags it FIRSTGETHTTP.
        handleResponse(ApiProvider.getInstance().getRaw(Constants.getInstance().receiptAccountInfoUrl), Constants.HTTPSTATUS.FIRSTGETHTTP);
    }
}
