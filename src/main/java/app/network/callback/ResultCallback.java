/*
 * Receives request outcomes, each with its request type and tag.
 */
package app.network.callback;

import com.neo.ssp.network.Constants;

public interface ResultCallback {

    void onFailure(String errorMsg, Constants.HTTPSTATUS type, Object tag);

    void onSuccess(Object data, Constants.HTTPSTATUS type, Object tag);
}
