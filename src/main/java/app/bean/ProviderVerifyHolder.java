/*
 * Wraps a single ProviderVerifyBean in a public field that the constructor sets.
 */
package app.bean;

import com.neo.ssp.mvp.model.ProviderVerifyBean;

public class ProviderVerifyHolder {
    public ProviderVerifyBean verifyBean;

    public ProviderVerifyHolder(ProviderVerifyBean verifyBean){
        this.verifyBean = verifyBean;
    }
}
