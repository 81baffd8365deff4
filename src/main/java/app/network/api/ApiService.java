/*
 * Retrofit endpoints that each take their target through @Url, so relative paths resolve against
 * the client's base URL. The raw variants return a Call, and the Rx variants emit the whole
 * Response with its status.
 */
package app.network.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * API接口
 */
public interface ApiService {

    @GET
    Call<ResponseBody> getRaw(@Url String url);

    @GET
    Observable<Response<ResponseBody>> getRx(@Url String url);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> fetchRaw(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> fetchRx(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Sends a GET, with the map entries as query parameters.
     */
    @GET
    Observable<Response<ResponseBody>> postRx(@Url String url,
                       @QueryMap Map<String, Object> map);
}
