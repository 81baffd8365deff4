/*
 * Holds what an auth page needs: the host activity, its application context taken in the
 * constructor, the PhoneNumberAuthHelper, and top and bottom margin values for subclasses.
 */
package app.auth.page;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class AuthPageBase {

    public Activity activity;
    public Context context;
    public PhoneNumberAuthHelper authHelper;
    public int marginTop;
    public int marginBottom;

    public AuthPageBase(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        context = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

}
