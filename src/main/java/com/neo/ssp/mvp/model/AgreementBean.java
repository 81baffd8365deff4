/*
 * Holds five agreement values as strings. Each is a public field named in snake_case with a
 * matching getter and setter, so a bean-based JSON mapper such as fastjson can fill it by key.
 */
package com.neo.ssp.mvp.model;

public class AgreementBean {
    /**
     * Any field never set stays null, so callers must check before showing or loading it.
     */
    public String privacy_agreement;
    public String provider_agreement;
    public String provider_verify_agreement;
    public String run_agreement;
    public String user_agreement;

    public String getPrivacy_agreement() {
        return privacy_agreement;
    }

    public void setPrivacy_agreement(String privacy_agreement) {
        this.privacy_agreement = privacy_agreement;
    }

    public String getProvider_agreement() {
        return provider_agreement;
    }

    public void setProvider_agreement(String provider_agreement) {
        this.provider_agreement = provider_agreement;
    }

    public String getProvider_verify_agreement() {
        return provider_verify_agreement;
    }

    public void setProvider_verify_agreement(String provider_verify_agreement) {
        this.provider_verify_agreement = provider_verify_agreement;
    }

    public String getRun_agreement() {
        return run_agreement;
    }

    public void setRun_agreement(String run_agreement) {
        this.run_agreement = run_agreement;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }
}
