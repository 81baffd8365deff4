/*
 * Mutable pair of an application id and the requested completion time, both plain strings that are
 * null until set; the time is not parsed here.
 */
package com.neo.ssp.mvp.model;

/**
 * One application to change the completion time of an order.
 */
public class CompleteTimeApplyBean {

    public String id;
    public String completed_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompleted_at() {
        return completed_at;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
    }
}
