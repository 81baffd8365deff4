/*
 * Holds a provider's verification record as public fields with getters and setters. It is
 * Serializable so it can be passed in a Bundle, and every field is a String or an int.
 */
package com.neo.ssp.mvp.model;

import java.io.Serializable;

/**
 * The enterprise verification of a provider. status is an int code; expired_at is
 * "yyyy-MM-dd HH:mm:ss" text.
 */
public class ProviderVerifyBean implements Serializable {

    public int status;
    public String tx_id;
    /**
     * Kept as text, so comparing it with the current time needs a parse with that exact pattern; a
     * null value or a different layout makes the parse fail.
     */
    public String expired_at;
    public String contract;
    public String fee;
    public String refuse_reason;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTx_id() {
        return tx_id;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }
}
