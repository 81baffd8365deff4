/*
 * Two text fields with accessors. Nothing here checks which payment kind info holds, so the caller
 * must read it the way its chosen channel expects.
 */
package com.neo.ssp.mvp.model;

/**
 * The answer to placing or paying an order: the order number and the payment info handed to the
 * payment SDK (the Alipay order string, or the WeChat parameters as JSON text).
 */
public class PayBean {

    public String number;
    public String info;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
