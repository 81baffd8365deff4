/*
 * Issues several server requests through BasePresenter.handleResponse and forwards both outcomes
 * to the ResultCallback view. Each fetch method builds a call from a URL held in Constants.
 * Methods that send parameters use fetchRaw with a map, and methods that send none use getRaw with
 * the URL alone. A failure shows a toast when its message is non-empty and always reaches
 * view.onFailure. Success hands the parsed data field to view.onSuccess unchanged.
 */
package app.network.presenter;

import android.content.Context;

import com.neo.ssp.network.Constants;

import app.network.api.ApiProvider;
import app.network.callback.ResultCallback;
import app.ui.util.UserSession;

import common.util.AppUtils2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Each request is tagged with one HTTPSTATUS so the view can tell the replies apart.
 * fetchLikeInfo and fetchSystemConfig share FIVEGETHTTP, so the status alone does not separate
 * those two replies.
 */
public class BillPresenter extends BasePresenter {

    public BillPresenter(ResultCallback view, Context context) {
        super(view, context);
    }

    /**
     * Runs the base toast first, then passes the message, status and echoed request body to
     * view.onFailure.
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
     * user_id is sent as "0" when UserSession holds no id, so the parameter is always present.
     */
    public void fetchLikeInfo(){
        Map<String,Object> params = new HashMap<String,Object>();
        String userId = UserSession.getId();
        params.put("user_id", AppUtils2.isEmpty(userId) ? "0" : userId);
        Call<ResponseBody> call = ApiProvider.getInstance().fetchRaw(Constants.getInstance().likeInfoUrl, params);
        handleResponse(call, Constants.HTTPSTATUS.FIVEGETHTTP);
    }

    public void fetchLikes(){
        Call<ResponseBody> call = ApiProvider.getInstance().getRaw(Constants.getInstance().likeUrl);
        handleResponse(call, Constants.HTTPSTATUS.SIXGETHTTP);
    }

    /**
     * The parameters come straight from the caller's map without changes.
     */
    public void fetchNotices(Map<String,Object> map){
        Call<ResponseBody> call = ApiProvider.getInstance().fetchRaw(Constants.getInstance().noticeListUrl, map);
        handleResponse(call, Constants.HTTPSTATUS.NOTICEGETHTTP);
    }

    public void fetchOrderStatistics(){
        Call<ResponseBody> call = ApiProvider.getInstance().getRaw(Constants.getInstance().orderStatisticsUrl);
        handleResponse(call, Constants.HTTPSTATUS.FIRSTGETHTTP);
    }

    public void fetchPlanCategories(){
        Call<ResponseBody> call = ApiProvider.getInstance().getRaw(Constants.getInstance().programmeCategoryListUrl);
        handleResponse(call, Constants.HTTPSTATUS.SECENDGETHTTP);
    }

    public void fetchPlans(Map<String,Object> map){
        Call<ResponseBody> call = ApiProvider.getInstance().fetchRaw(Constants.getInstance().programmeListUrl, map);
        handleResponse(call, Constants.HTTPSTATUS.THRIDAYGETHTTP);
    }

    public void fetchSystemConfig(){
        Call<ResponseBody> call = ApiProvider.getInstance().getRaw(Constants.getInstance().systemConfigUrl);
        handleResponse(call, Constants.HTTPSTATUS.FIVEGETHTTP);
    }

    public void fetchUserInfo(){
        Call<ResponseBody> call = ApiProvider.getInstance().getRaw(Constants.getInstance().userInfoUrl);
        handleResponse(call, Constants.HTTPSTATUS.FOURTHGETHTTP);
    }
}
