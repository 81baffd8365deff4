/*
 * Holds the payment check result for an order number. status is an int, so a result missing it
 * reads 0, which is not 3, the paid code.
 */
package com.neo.ssp.mvp.model;

/**
 * The payment result of an order number. status 3 means paid.
 */
public class PlayResultBean {

    public int status;
    public String order_id;
    public String programme_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getProgramme_id() {
        return programme_id;
    }

    public void setProgramme_id(String programme_id) {
        this.programme_id = programme_id;
    }
}
