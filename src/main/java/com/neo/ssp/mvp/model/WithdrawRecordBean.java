/*
 * Describes one withdrawal as public fields with getters and setters. Amounts and times are text.
 * status is an int that reads 0 when left out, which matches none of the codes 1, 2 or 3. It is
 * Serializable so a record can be passed in a Bundle.
 */
package com.neo.ssp.mvp.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One withdrawal. status 1 is under review, 2 refused, 3 done. to holds the account withdrawn to,
 * key by key, as the server sent it.
 */
public class WithdrawRecordBean implements Serializable {

    public String amount;
    public int status;
    /**
     * A fastjson JSONObject, so reading the account means looking keys up by name. It is
     * serialized with the record, and it is null when the data leaves it out.
     */
    public JSONObject to;
    public String evidence;
    public String refuse_reason;
    public String created_at;
    public String updated_at;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public JSONObject getTo() {
        return to;
    }

    public void setTo(JSONObject to) {
        this.to = to;
    }

    public String getEvidence() {
        return evidence;
    }

    public void setEvidence(String evidence) {
        this.evidence = evidence;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
