/*
 * Presenter for order actions: each method form-POSTs the caller's params to one URL from
 * Constants and hands the call to handleResponse with its own request type. Successes are
 * forwarded to the inherited view unchanged. Errors go through the base showError and then
 * view.onFailure, with the url argument in the message slot.
 */
package app.network.presenter;

import android.content.Context;

import com.neo.ssp.network.Constants;

import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;

import java.util.Map;

public class HomeRequest extends BasePresenter {
    public HomeRequest(ResultCallback callback, Context context) {
        super(callback, context);
    }

    @Override
    public void showError(Constants.HTTPSTATUS requestType, String url, Object data) {
        super.showError(requestType, url, data);
        // Called only after the base showError has run.
        view.onFailure(url, requestType, data);
    }

    @Override
    public void onSuccess(Object data, Constants.HTTPSTATUS requestType, Object tag) {
        view.onSuccess(data, requestType, tag);
    }

    /**
     * Posts params as form fields to appealUrl, tagged SEVENGETHTTP.
     */
    public void appealOrder(Map<String, Object> params) {
        handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().appealUrl, params), Constants.HTTPSTATUS.SEVENGETHTTP);
    }

    public void applyRefund(Map<String, Object> params) {
        // Tagged FIVEGETHTTP, so the callback can tell refund results from the other order
        // actions.
        handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().applyRefundUrl, params), Constants.HTTPSTATUS.FIVEGETHTTP);
    }

    public void cancelOrder(Map<String, Object> params) {
        handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().cancelOrderUrl, params), Constants.HTTPSTATUS.EIGHTHGETHTTP);
    }

    public void handleCompleteTime(Map<String, Object> params) {
        // Tagged FOURTHGETHTTP.
        handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().handelCompleteTimeUrl, params), Constants.HTTPSTATUS.FOURTHGETHTTP);
    }

    /**
     * handleInvoice and startOrder both pass SECENDGETHTTP, so a callback cannot tell
     * their results apart by type alone.
     */
    public void handleInvoice(Map<String, Object> params) {
        handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().handelInvoiceUrl, params), Constants.HTTPSTATUS.SECENDGETHTTP);
    }

    public void startOrder(Map<String, Object> params) {
        handleResponse(ApiProvider.getInstance().fetchRaw(Constants.getInstance().startOrderUrl, params), Constants.HTTPSTATUS.SECENDGETHTTP);
    }
}
