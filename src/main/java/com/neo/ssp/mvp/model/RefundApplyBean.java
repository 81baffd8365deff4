/*
 * An id and a creation time as text. The list of these in OrderDetailsBean is null, not empty,
 * when absent.
 */
package com.neo.ssp.mvp.model;

/**
 * One refund application of an order.
 */
public class RefundApplyBean {

    public String id;
    public String created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
