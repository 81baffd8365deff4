/*
 * Holds one order as a flat bean of public snake_case fields, each with a plain getter and setter,
 * plus nested UserInfoBean and ProviderBean values. It keeps no logic, and no field is derived
 * from another.
 */
package com.neo.ssp.mvp.model;

public class OrderBean {

    public String id;
    public String buyer_id;
    public String seller_id;
    /**
     * programme_id and new_programme_id are independent fields, so setting one does not change the
     * other.
     */
    public String programme_id;
    public String new_programme_id;
    /**
     * number is its own string field and is not derived from id.
     */
    public String number;
    /**
     * price, actual_price, fee and settled_money are all strings. Any total or difference between
     * them needs a parse, and none is computed from the others here.
     */
    public String price;
    /**
     * type, status and settle_status are ints that default to 0, so an unset value reads the same
     * as an explicit 0.
     */
    public int type;
    public int status;
    /**
     * tx_id and appeal_result are plain strings that stay null until set.
     */
    public String tx_id;
    /**
     * All timestamps, from created_at to settled_at, are raw strings. Ordering them needs parsing,
     * and an unset one is null.
     */
    public String created_at;
    public String updated_at;
    public String appeal_result;
    public int settle_status;
    public String started_at;
    public String completed_at;
    public String actual_price;
    public String fee;
    public String settled_money;
    public String settled_at;
    /**
     * Nested beans that stay null unless set, so callers reading user or provider must check for
     * that.
     */
    public UserInfoBean user;
    public ProviderBean provider;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getProgramme_id() {
        return programme_id;
    }

    public void setProgramme_id(String programme_id) {
        this.programme_id = programme_id;
    }

    public String getNew_programme_id() {
        return new_programme_id;
    }

    public void setNew_programme_id(String new_programme_id) {
        this.new_programme_id = new_programme_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getAppeal_result() {
        return appeal_result;
    }

    public void setAppeal_result(String appeal_result) {
        this.appeal_result = appeal_result;
    }

    public int getSettle_status() {
        return settle_status;
    }

    public void setSettle_status(int settle_status) {
        this.settle_status = settle_status;
    }

    public String getStarted_at() {
        return started_at;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public String getCompleted_at() {
        return completed_at;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getSettled_money() {
        return settled_money;
    }

    public void setSettled_money(String settled_money) {
        this.settled_money = settled_money;
    }

    public String getSettled_at() {
        return settled_at;
    }

    public void setSettled_at(String settled_at) {
        this.settled_at = settled_at;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public ProviderBean getProvider() {
        return provider;
    }

    public void setProvider(ProviderBean provider) {
        this.provider = provider;
    }

}
