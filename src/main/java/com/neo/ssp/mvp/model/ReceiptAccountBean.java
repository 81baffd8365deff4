/*
 * Holds the receipt account as four text fields with getters and setters: a WeChat openid, and an
 * Alipay name and account. Any of them may be null when the data leaves it out, and nothing here
 * checks which channel is filled.
 */
package com.neo.ssp.mvp.model;

/**
 * The receipt account carried in the user info.
 */
public class ReceiptAccountBean {

    public String id;
    public String wechat_openid;
    public String alipay_name;
    public String alipay_account;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWechat_openid() {
        return wechat_openid;
    }

    public void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }
}
