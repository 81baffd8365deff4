/*
 * Supplies a custom view for the phone-number auth page: once the view exists, the button with id
 * LoginLoginButton closes the login page through the helper kept in the shared LoginPageContext.
 */
package app.auth.page;

import android.view.View;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.neo.ssp.R;

public class QuitPageDelegate extends AbstractPnsViewDelegate {

    public final LoginPageContext pageContext;

    public QuitPageDelegate(LoginPageContext pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void onViewCreated(View contentView) {
        findViewById(R.id.LoginLoginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageContext.authHelper.quitLoginPage();
            }
        });

    }

}
