/*
 * Three fields with getters and setters. The agreement texts sit in their own AgreementBean, which
 * is null when the data leaves it out, so reading an agreement needs a null check on it first.
 */
package com.neo.ssp.mvp.model;

/**
 * The system configuration: the about text, the contact number and the agreement texts.
 */
public class SystemBean {

    public String desc;
    public String contact_number;
    public AgreementBean agreement;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public AgreementBean getAgreement() {
        return agreement;
    }

    public void setAgreement(AgreementBean agreement) {
        this.agreement = agreement;
    }
}
