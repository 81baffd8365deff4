/*
 * Adds the app's package name to the shared auth-page state, looked up once from the activity when
 * the context is built.
 */
package app.auth.page;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.nirvana.tools.core.AppUtils;

public class LoginPageContext extends AuthPageBase {
    public String packageName;

    public LoginPageContext(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);

        packageName = AppUtils.getPackageName(activity);
    }

}
