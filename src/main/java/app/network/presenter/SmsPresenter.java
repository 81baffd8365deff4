/*
 * Sends the phoneRedirectLogin request and the SMS verification code request through
 * handleResponse, using maps supplied by the caller. Outcomes reach the ResultCallback view tagged
 * with an HTTPSTATUS.
 */
package app.network.presenter;

import android.content.Context;

import com.neo.ssp.network.Constants;

import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SmsPresenter extends BasePresenter {

    public SmsPresenter(ResultCallback view, Context context) {
        super(view, context);
    }

    /**
     * Shows a toast for non-empty messages through the base class, then always informs the view.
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
     * Tagged FIRSTGETHTTP, the same tag BillPresenter uses for order statistics, so a view
     * receiving both cannot tell them apart by tag alone.
     */
    public void phoneRedirectLogin(Map<String,Object> map){
        Call<ResponseBody> call = ApiProvider.getInstance().fetchRaw(Constants.getInstance().phoneRedirectLoginUrl,map);
        this.handleResponse(call,Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    /**
     * SMSGETHTTP tags the reply so the view can tell it from the login reply.
     */
    public void sendSms(Map<String,Object> map){
        Call<ResponseBody> call = ApiProvider.getInstance().fetchRaw(Constants.getInstance().sendSmsVerificationCodeUrl,map);
        handleResponse(call, Constants.HTTPSTATUS.SMSGETHTTP);
    }
}
