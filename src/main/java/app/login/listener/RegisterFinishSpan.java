/*
 * Clickable text span on the registration screen that just closes that screen, styled as a link
 * without an underline.
 */
package app.login.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.neo.ssp.activity.login.RegisterActivity;

public class RegisterFinishSpan extends ClickableSpan {

    public final RegisterActivity activity;

    public RegisterFinishSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Ends the screen without setting a result itself.
        activity.finish();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
