/*
 * Sends an OCR request and a provider verification request through handleResponse and forwards
 * results and errors to the ResultCallback view. Each method passes the caller's map to fetchRaw
 * with a URL from Constants. Each also tags the reply with its own HTTPSTATUS, so the view can
 * tell the two apart.
 */
package app.network.presenter;

import android.content.Context;

import com.neo.ssp.network.Constants;

import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ApiPresenter extends BasePresenter {

    public ApiPresenter(ResultCallback view, Context context) {
        super(view, context);
    }

    /**
     * The base class shows a toast only for a non-empty message, but view.onFailure runs every
     * time.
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

    /**
     * The reply is tagged FILEOCRHTTP; verifyProvider uses PROVIDERFIRST instead.
     */
    public void fetchOcr(Map<String, Object> map){
        Call<ResponseBody> call = ApiProvider.getInstance().fetchRaw(Constants.getInstance().ocrUrl,map);
        this.handleResponse(call,Constants.HTTPSTATUS.FILEOCRHTTP);
    }

    public void verifyProvider(Map<String, Object> map){
        Call<ResponseBody> call = ApiProvider.getInstance().fetchRaw(Constants.getInstance().verifyProviderUrl,map);
        this.handleResponse(call,Constants.HTTPSTATUS.PROVIDERFIRST);
    }
}
