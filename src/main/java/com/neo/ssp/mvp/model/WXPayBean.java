/*
 * Holds the seven text parameters of a WeChat payment, with getters and setters; WxPayHelper
 * copies them one to one into a PayReq. The package key is mapped for both Gson and fastjson, so
 * either parser fills packageX from the same JSON.
 */
package com.neo.ssp.mvp.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * The parameters of a WeChat payment request. packageX is sent under the key "package", a Java
 * keyword.
 */
public class WXPayBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * Both annotations are needed. Without one of them, that library looks for a key named
     * packageX and leaves the field null, and the request goes out with no package value.
     */
    @SerializedName("package")
    @JSONField(name = "package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
