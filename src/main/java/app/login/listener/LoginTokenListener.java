/*
 * Receives the token results from the gateway-auth request on behalf of the login screen. Both
 * callbacks stop early once the activity is finishing and otherwise hide the loading indicator. A
 * failure closes the auth login page unless its code is 700000, and it always detaches this
 * listener from authHelper. A success with code 600000 hands the token to loginWithToken on the UI
 * thread and only then detaches the listener.
 */
package app.login.listener;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.neo.ssp.activity.login.LoginActivity;

public class LoginTokenListener implements TokenResultListener {

    public final LoginActivity activity;

    public LoginTokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenFailed(String s) {

        // Skips all UI work when the activity is already closing.
        if (activity.isFinishing()) {
            return;
        }

        String tag = LoginActivity.TAG;
        activity.hideLoading();
        try {

            // Parse errors are caught and printed, so the detach below still runs.
            TokenRet tokenRet = TokenRet.fromJson(s);
            if ("700000".equals(tokenRet.getCode())) {
            } else {
                activity.authHelper.quitLoginPage();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clears the listener whatever the code was, even after a parse failure.
        activity.authHelper.setAuthListener(null);
    }

    @Override
    public void onTokenSuccess(String s) {
        if (activity.isFinishing()) {
            return;
        }

        activity.hideLoading();
        try {
            TokenRet tokenRet = TokenRet.fromJson(s);
            if ("600001".equals(tokenRet.getCode())) {
            }
            if ("600000".equals(tokenRet.getCode())) {
                // 获取 Token 成功
                String token = tokenRet.getToken();

                // 登录
                // UI 操作必须要在主线程中进行
                activity.runOnUiThread(() -> activity.loginWithToken(token));

                // Only a token success detaches; other success codes leave the listener attached.
                activity.authHelper.setAuthListener(null);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
