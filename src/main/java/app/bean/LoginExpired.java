/*
 * Event object with an expired flag and a reason text, posted by BasePresenter.
 */
package app.bean;

public class LoginExpired {
    public boolean expired;
    public String reason;

    public LoginExpired(boolean expired) {
        this.expired = expired;
    }
}
