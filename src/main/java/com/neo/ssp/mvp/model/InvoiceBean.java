/*
 * Mutable, Serializable record of an invoice request: header, duty and email text, plus int codes
 * for type and status.
 */
package com.neo.ssp.mvp.model;

import java.io.Serializable;

/**
 * The invoice request of an order. type 1 is a company invoice; status 1 is applied, 2 issued.
 */
public class InvoiceBean implements Serializable {

    /**
     * Both int codes default to 0 when unset, and 0 is neither the company type nor the applied or
     * issued status.
     */
    public int type;
    public String header;
    /**
     * Holds the duty text as entered; nothing here requires it to be set, even for a company
     * invoice.
     */
    public String duty;
    public String email;
    public int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
