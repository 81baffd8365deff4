package app.bean;

/**
 * Carries one token string; the constructor stores it as given, null included.
 */
public class TokenHolder {
    public String token;

    public TokenHolder(String token){
        this.token = token;
    }
}
