/*
 * Turns Retrofit calls into callbacks on a ResultCallback view that is tied to an Activity.
 * handleResponse enqueues a single call. requestAll zips two to four RxJava observables and passes
 * the combined replies to collectResults. Both read the server's JSON envelope: code 0 sends its
 * data to the abstract onSuccess, code 3 on a request carrying a token ends a logged-in session,
 * and any other code goes to showError. Every reply path first checks view, activity and detached,
 * so once detach is called, replies that arrive later are dropped.
 */
package app.network.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.util.IOUtils;
import com.neo.ssp.R;
import com.neo.ssp.application.MyApplication;
import com.neo.ssp.network.Constants;

import app.activity.ActivityStack;
import app.bean.LoginExpired;
import app.network.api.RetrofitClient;
import app.network.callback.ResultCallback;
import app.ui.util.PrefStore;
import app.ui.util.ToastUtils;
import app.ui.util.UserSession;

import common.util.AppUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BasePresenter <T extends ResultCallback>{

    /**
     * Receives results. detach sets it to null, and the reply paths test it before any callback
     * runs.
     */
    public T view;
    /**
     * The context passed in, cast to Activity. It is also used to read error strings from
     * resources.
     */
    public Activity activity;
    /**
     * Set to true only by detach. After that, pending replies are ignored.
     */
    public boolean detached = false;

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException during
     * construction.
     */
    public BasePresenter(T view, Context context) {
        this.view = view;
        this.activity = (Activity) context;
    }

    /**
     * keys[i] names the reply of observables[i]. error is the index in keys whose request body is
     * echoed to callbacks, or -1 for none. Example: three observables with keys {"a","b","c"}
     * produce one map holding a, b and c once every source has emitted.
     */
    public void requestAll(Constants.HTTPSTATUS status, String[] keys, int error, Observable<Response<ResponseBody>>... observables){
        try {
            if (MyApplication.isNetworkConnected()) {
                Observable<Map<String, Response<ResponseBody>>> observable;
                    // Any other count, such as one or five, throws here, and the outer catch turns
                    // it into showError with error_http.
                    switch (observables.length) {
                        case 2:
                            observable = Observable.zip(observables[0], observables[1], new BiFunction<Response<ResponseBody>, Response<ResponseBody>, Map<String, Response<ResponseBody>>>() {
                                @Override
                                public Map<String, Response<ResponseBody>> apply(Response<ResponseBody> response, Response<ResponseBody> response2) throws Exception {
                                    Map<String, Response<ResponseBody>> map = new HashMap<>();
                                    // If keys repeat, later entries overwrite earlier ones,
                                    // leaving fewer replies for collectResults to check.
                                    map.put(keys[0], response);
                                    map.put(keys[1], response2);
                                    return map;
                                }
                            });
                            break;

                        case 3:
                            observable = Observable.zip(observables[0], observables[1], observables[2], new Function3<Response<ResponseBody>, Response<ResponseBody>, Response<ResponseBody>, Map<String, Response<ResponseBody>>>() {
                                @Override
                                public Map<String, Response<ResponseBody>> apply(Response<ResponseBody> response, Response<ResponseBody> response2, Response<ResponseBody> response3) throws Exception {
                                    Map<String, Response<ResponseBody>> map = new HashMap<>();
                                    map.put(keys[0], response);
                                    map.put(keys[1], response2);
                                    map.put(keys[2], response3);
                                    return map;
                                }
                            });
                            break;

                        case 4:
                            observable = Observable.zip(observables[0], observables[1], observables[2], observables[3], new Function4<Response<ResponseBody>, Response<ResponseBody>, Response<ResponseBody>, Response<ResponseBody>, Map<String, Response<ResponseBody>>>() {
                                @Override
                                public Map<String, Response<ResponseBody>> apply(Response<ResponseBody> response, Response<ResponseBody> response2, Response<ResponseBody> response3, Response<ResponseBody> response4) throws Exception {
                                    Map<String, Response<ResponseBody>> map = new HashMap<>();
                                    map.put(keys[0], response);
                                    map.put(keys[1], response2);
                                    map.put(keys[2], response3);
                                    map.put(keys[3], response4);
                                    return map;
                                }
                            });
                            break;

                        default: throw new IllegalStateException("Unexpected value: " + observables.length);

                    }
                    // Work is subscribed on the io scheduler and results are observed on the main
                    // thread, so collectResults and the view callbacks run on the UI thread.
                    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Consumer<Map<String, Response<ResponseBody>>>() {
                        @Override
                        public void accept(Map<String, Response<ResponseBody>> responseMap) throws Exception {
                            collectResults(error, keys, status, responseMap);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (view == null || activity == null || activity.isFinishing() || detached) {
                                return;
                            }
                            // Stream errors are reported with an empty message, so the base
                            // showError shows no toast and only a subclass's override reaches the
                            // view.
                            showError(status, "", null);
                            throwable.toString();
                        }
                    });
            }else {
                // Without a network connection nothing is subscribed, and the view gets the
                // error_net string.
                showError(status, activity.getString(R.string.error_net),null);
            }
        }catch (Exception e){
            // Also reached by the count check in the switch above.
            showError(status, activity.getString(R.string.error_http),null);
            e.toString();
        }
    }

    /**
     * Enqueues one call and routes the reply by its JSON envelope. When the request body is plain
     * text, it is passed to every callback as the origin, so the view can match a reply to what
     * was sent.
     */
    public <C> void handleResponse(final Call<ResponseBody> call, final Constants.HTTPSTATUS status) {
        // Returns before touching the call if the view is detached or the Activity is finishing.
        if (view == null || activity == null || activity.isFinishing() || detached) {
            return;
        }
        // Stays null for requests without a body and for bodies that are not text.
        String bodyString = null;
        try {
            final RequestBody body = call.request().body();
            // The buffer is a single static field in AppUtils2, created once and cleared before
            // each use. The body is read back from it right away.
            if (AppUtils2.sharedBuffer == null) {
                AppUtils2.sharedBuffer = new Buffer();
            }
            AppUtils2.sharedBuffer.clear();
            RequestBody requestBody = body;
            Buffer buffer = AppUtils2.sharedBuffer;
            Charset charset = IOUtils.UTF8;
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // The charset comes from the body's content type and falls back to UTF-8.
                    charset = contentType.charset(IOUtils.UTF8);
                }
                // Bodies rejected by isPlainText, such as binary uploads, are not turned into a
                // string.
                if (isPlainText(buffer)) {
                    bodyString = buffer.readString(charset);
                }
            }
            if (MyApplication.isNetworkConnected()) {
                // Copied into a final local so the anonymous callback can use it.
                final String originalBody = bodyString;
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> responseCall, Response<ResponseBody> response) {
                        // The guard is repeated because the view may detach while the request is
                        // in flight.
                        if (view == null || activity == null || activity.isFinishing() || detached) {
                            return;
                        }
                        try {
                            if (AppUtils2.isDebuggable(MyApplication.appContext)){
                                response.toString();
                            }
                            // Each reply that carries set-cookie replaces the cookie shared
                            // through RetrofitClient.
                            if (response.raw().headers().get("set-cookie") != null) {
                                RetrofitClient.cookie = response.raw().headers().get("set-cookie");
                            }
                            // Only HTTP 200 is parsed; every other status reports error_response.
                            if (response.code() == 200){
                                String result = response.body().string();
                                // The token header of the request that was sent decides how code 3
                                // is handled.
                                String token = response.raw().request().headers().get("token");
                                AppUtils2.isDebuggable(MyApplication.appContext);
                                // Example: {"code":0,"data":{...}} passes data to onSuccess, and
                                // {"code":5,"err":"x"} shows x. A reply that has no code, or is
                                // not JSON, shows error_response.
                                if (AppUtils2.isJson(result) && !AppUtils2.isEmpty(result)) {
                                    // OrderedField keeps the server's key order in the parsed
                                    // object.
                                    JSONObject jsonObject = JSON.parseObject(result, Feature.OrderedField);
                                    if (jsonObject.containsKey("code")) {
                                        if (jsonObject.getIntValue("code") == 0) {
                                            BasePresenter.this.onSuccess(jsonObject.get("data"), status, originalBody);
                                        } else if (jsonObject.getIntValue("code") == 3) {
                                            // Code 3 on a request without a token is reported as
                                            // an ordinary error. With a token, the session is
                                            // treated as expired.
                                            if (TextUtils.isEmpty(token)) {
                                                BasePresenter.this.showError(status, jsonObject.getString("err"), originalBody);
                                            } else {
                                                String errorMsg = jsonObject.getString("err");
                                                // The empty message produces no toast, but
                                                // subclasses still notify the view. The server's err
                                                // text travels in the LoginExpired event instead.
                                                BasePresenter.this.showError(status, "", originalBody);
                                                // Only for a logged-in user: finishExceptMain closes
                                                // the "activity" and "login" groups, PrefStore
                                                // instance 1 is cleared, and LoginExpired is posted
                                                // on the default EventBus.
                                                if (UserSession.isLoggedIn()) {
                                                    ActivityStack.getInstance().finishExceptMain();
                                                    PrefStore.getInstance(1).clear();
                                                    LoginExpired expired = new LoginExpired(true);
                                                    expired.reason = errorMsg;
                                                    EventBus.getDefault().post(expired);
                                                }
                                            }
                                        } else {
                                            BasePresenter.this.showError(status, jsonObject.getString("err"), originalBody);
                                        }
                                    } else {
                                        BasePresenter.this.showError(status, BasePresenter.this.activity.getString(R.string.error_response), originalBody);
                                    }
                                } else {
                                    BasePresenter.this.showError(status, BasePresenter.this.activity.getString(R.string.error_response), originalBody);
                                }
                            }else {
                                if (AppUtils2.isDebuggable(MyApplication.appContext)) {
                                    response.errorBody().string();
                                }
                                BasePresenter.this.showError(status, BasePresenter.this.activity.getString(R.string.error_response), originalBody);
                            }
                        } catch (IOException e) {
                            // Reading the body can throw IOException. Both catches report
                            // error_http with the echoed request body.
                            response.toString();
                            e.printStackTrace();
                            BasePresenter.this.showError(status, BasePresenter.this.activity.getString(R.string.error_http), originalBody);
                        }catch (Exception e){
                            response.toString();
                            e.printStackTrace();
                            BasePresenter.this.showError(status, BasePresenter.this.activity.getString(R.string.error_http), originalBody);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> failedCall, Throwable throwable) {
                        // Unlike onResponse, this guard does not check view or whether the
                        // Activity is finishing.
                        if (activity == null || detached) {
                            return;
                        }
                        throwable.toString();
                        // A failure whose text contains one fixed host name is passed over. Any
                        // other failure reports with an empty message, so no toast is shown.
                        if (throwable.toString().contains("api.etherscan.io")) {
                            throwable.toString();
                        } else {
                            BasePresenter.this.showError(status, "", originalBody);
                        }
                    }
                });
            } else {
                // No network: the call is never enqueued, and the view gets error_net together
                // with the captured body.
                if (BasePresenter.this.activity == null || detached) {
                    return;
                }
                showError(status, BasePresenter.this.activity.getString(R.string.error_net),bodyString);
            }
        } catch (Exception e) {
            // Errors while writing the request body or enqueuing end here as error_http.
            if (BasePresenter.this.activity == null || detached) {
                return;
            }
            e.toString();
            showError(status, BasePresenter.this.activity.getString(R.string.error_http),bodyString);
        }
    }

    // Checks whether the start of the buffer looks like text
    public final boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Only the first 64 bytes and at most 16 code points are inspected. Example: a
            // 200-byte form body is judged by its first 64 bytes. copyTo leaves the source buffer
            // unread, so it can still be read in full afterwards.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Control characters other than whitespace mark the data as binary. Tab and
                // newline pass; a zero byte fails.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Reaching the end in the middle of a code point raises EOFException, which counts as
            // not plain text.
            return false;
        }
    }

    /**
     * Walks the zipped replies. Each must be HTTP 200 JSON with code 0, and its data is stored
     * under its key. The first reply that fails reports through showError and returns, so
     * onSuccess never receives a partial set. HashMap iteration order, not the order of keys,
     * decides which failure is met first.
     */
    public void collectResults(int error, String[] keys, Constants.HTTPSTATUS status, Map<String, Response<ResponseBody>> mapResponse) throws Exception {
        if (view == null || activity == null || activity.isFinishing() || detached) {
            return;
        }
        // Filled only when the loop reaches the key named by error, so a failure met before that
        // key reports null.
        String originalBody = null;
        JSONObject rtnObject = new JSONObject();
        for (String key : mapResponse.keySet()) {
            Response<ResponseBody> response = mapResponse.get(key);
            try {
                // Example: keys {"a","b"} with error 1 echo only b's request body; error -1 echoes
                // none.
                if (error != -1 && keys[error].equals(key)) {
                    final RequestBody body = response.raw().request().body();
                    Buffer buffer = AppUtils2.obtainBuffer();
                    RequestBody requestBody = body;
                    Charset charset = IOUtils.UTF8;
                    if (requestBody != null) {
                        requestBody.writeTo(buffer);
                        MediaType contentType = requestBody.contentType();
                        if (contentType != null) {
                            charset = contentType.charset(IOUtils.UTF8);
                        }
                        if (isPlainText(buffer)) {
                            originalBody = buffer.readString(charset);
                        }
                    }
                }
                if (AppUtils2.isDebuggable(MyApplication.appContext)) {
                    response.toString();
                }
                // As in handleResponse, set-cookie replaces the shared RetrofitClient cookie.
                if (response.raw().headers().get("set-cookie") != null) {
                    RetrofitClient.cookie = response.raw().headers().get("set-cookie");
                }
                if (response.code() == 200) {
                    String result = response.body().string();
                    String token = response.raw().request().headers().get("token");
                    AppUtils2.isDebuggable(MyApplication.appContext);
                    if (AppUtils2.isJson(result) && !AppUtils2.isEmpty(result)) {
                        JSONObject jsonObject = JSON.parseObject(result, Feature.OrderedField);
                        if (jsonObject.containsKey("code")) {
                            if (jsonObject.getIntValue("code") == 0) {
                                // A success only records data and moves on to the next key.
                                rtnObject.put(key, jsonObject.get("data"));
                            }else if (jsonObject.getIntValue("code") == 3) {
                                if (TextUtils.isEmpty(token)) {
                                    showError(status, jsonObject.getString("err"), originalBody);
                                } else {
                                    String errorMsg = jsonObject.getString("err");
                                    showError(status, "", originalBody);
                                    // Same session-expiry handling as handleResponse; the replies
                                    // not yet checked are then dropped.
                                    if (UserSession.isLoggedIn()) {
                                        ActivityStack.getInstance().finishExceptMain();
                                        PrefStore.getInstance(1).clear();
                                        LoginExpired expired = new LoginExpired(true);
                                        expired.reason = errorMsg;
                                        EventBus.getDefault().post(expired);
                                    }
                                }
                                return;
                            } else {
                                showError(status, jsonObject.getString("err"), originalBody);
                                return;
                            }
                        }else {
                            showError(status, BasePresenter.this.activity.getString(R.string.error_response), originalBody);
                            return;
                        }
                    } else {
                        showError(status, this.activity.getString(R.string.error_response), originalBody);
                        return;
                    }
                }else {
                    if (AppUtils2.isDebuggable(MyApplication.appContext)) {
                        response.errorBody().string();
                    }
                    showError(status, this.activity.getString(R.string.error_response), originalBody);
                    return;
                }
            } catch (IOException e) {
                response.toString();
                e.printStackTrace();
                showError(status, this.activity.getString(R.string.error_http), originalBody);
                return;
            }catch (Exception e){
                response.toString();
                e.printStackTrace();
                showError(status, this.activity.getString(R.string.error_http), originalBody);
                return;
            }
        }
        // Reached only when every reply had code 0. With keys {"a","b"}, the view gets
        // {"a":dataA,"b":dataB}.
        onSuccess(rtnObject, status, originalBody);
    }

    /**
     * Every reply path checks these three fields, so results arriving after this call never reach
     * the view.
     */
    public void detach() {
        view = null;
        detached = true;
        activity = null;
    }

    /**
     * Shows a toast only for non-empty messages. Callers pass an empty string where no toast is
     * wanted, and subclasses add the view callback.
     */
    public void showError(Constants.HTTPSTATUS status, String error, Object obj){
        if (!TextUtils.isEmpty(error)){
            ToastUtils.showToast(error);
        }
    }

    /**
     * Receives the data field for a single call, or the keyed JSONObject from requestAll, together
     * with the status and the echoed request body.
     */
    public abstract void onSuccess(Object obj, Constants.HTTPSTATUS status, Object origin);
}
