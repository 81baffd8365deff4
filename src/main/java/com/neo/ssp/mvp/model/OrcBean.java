/*
 * Holds one recognition result as a flat bean. Scalar results are strings, the flags and angle are
 * primitives, and nested parts are their own bean types or a list of StampsBean. Each field has a
 * matching getter and setter, and booleans are read through is-prefixed getters such as isSuccess
 * and isIs_gray.
 */
package com.neo.ssp.mvp.model;

import java.util.List;

public class OrcBean {

    /**
     * Primitive fields default to false and 0, so an unset success or angle looks the same as a
     * real false or 0.
     */
    public boolean success;
    public int angle;
    public QrcodeBean qrcode;
    /**
     * captial and capital are two separate fields, each with its own accessor pair, so a value set
     * through one is never seen through the other.
     */
    public String captial;
    public String request_id;
    public String address;
    public String business;
    public String valid_period;
    public String person;
    public String type;
    public String name;
    public String reg_num;
    /**
     * Dates and periods such as establish_date and valid_period are kept as raw strings with no
     * parsing.
     */
    public String establish_date;
    public TitleBean title;
    public String config_str;
    public String capital;
    public boolean is_gray;
    /**
     * stamp holds a single StampBean while stamps holds a list, and the list is null rather than
     * empty until something sets it.
     */
    public StampBean stamp;
    public EmblemBean emblem;
    public List<StampsBean> stamps;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public QrcodeBean getQrcode() {
        return qrcode;
    }

    public void setQrcode(QrcodeBean qrcode) {
        this.qrcode = qrcode;
    }

    public String getCaptial() {
        return captial;
    }

    public void setCaptial(String captial) {
        this.captial = captial;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getValid_period() {
        return valid_period;
    }

    public void setValid_period(String valid_period) {
        this.valid_period = valid_period;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReg_num() {
        return reg_num;
    }

    public void setReg_num(String reg_num) {
        this.reg_num = reg_num;
    }

    public String getEstablish_date() {
        return establish_date;
    }

    public void setEstablish_date(String establish_date) {
        this.establish_date = establish_date;
    }

    public TitleBean getTitle() {
        return title;
    }

    public void setTitle(TitleBean title) {
        this.title = title;
    }

    public String getConfig_str() {
        return config_str;
    }

    public void setConfig_str(String config_str) {
        this.config_str = config_str;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    /**
     * Named isIs_gray because the field itself is is_gray and boolean getters take the is prefix.
     */
    public boolean isIs_gray() {
        return is_gray;
    }

    public void setIs_gray(boolean is_gray) {
        this.is_gray = is_gray;
    }

    public EmblemBean getEmblem() {
        return emblem;
    }

    public void setEmblem(EmblemBean emblem) {
        this.emblem = emblem;
    }

    public StampBean getStamp() {
        return stamp;
    }

    public void setStamp(StampBean stamp) {
        this.stamp = stamp;
    }

    public List<StampsBean> getStamps() {
        return stamps;
    }

    public void setStamps(List<StampsBean> stamps) {
        this.stamps = stamps;
    }
}
