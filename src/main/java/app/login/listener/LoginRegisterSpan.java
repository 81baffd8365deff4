/*
 * Clickable text span for the login screen that opens the registration screen for a result and
 * draws in the theme's link color without an underline.
 */
package app.login.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.neo.ssp.activity.login.LoginActivity;
import com.neo.ssp.activity.login.RegisterActivity;

import common.util.AppUtils2;

public class LoginRegisterSpan extends ClickableSpan {

    public final LoginActivity activity;

    public LoginRegisterSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Starts registration with request code 1009 and no extras, so the login screen gets the
        // outcome back under that code.
        AppUtils2.startForResult(activity, RegisterActivity.class, null, 1009);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the link color but drops the default underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
