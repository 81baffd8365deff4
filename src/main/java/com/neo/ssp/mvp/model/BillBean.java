/*
 * Holds one bill row. The bill fragments build lists of these with AppUtils2.parseList from the
 * "list" array of each page reply and hand them to BillAdapter. Every field is public and has a
 * plain getter and setter named after its snake_case key.
 */
package com.neo.ssp.mvp.model;

public class BillBean {

    public String id;
    /**
     * type and payment_method are ints, so an unset value reads as 0, which cannot be told apart
     * from a real 0.
     */
    public int type;
    public String user_id;
    public String order_id;
    /**
     * money is kept as text, so any sum or comparison needs an explicit parse first.
     */
    public String money;
    public int payment_method;
    public String created_at;
    public String updated_at;
    /**
     * Nested objects of their own bean types, and either may be null when the reply omits them.
     */
    public UserInfoBean user;
    public ProviderBean provider;
    /**
     * The payment fields are strings, payment_status included, unlike the int payment_method
     * above.
     */
    public String payment_number;
    public String payment_status;
    public String local_number;
    public String programme_id;

    public String getLocal_number() {
        return local_number;
    }

    public void setLocal_number(String local_number) {
        this.local_number = local_number;
    }

    public String getPayment_number() {
        return payment_number;
    }

    public void setPayment_number(String payment_number) {
        this.payment_number = payment_number;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getProgramme_id() {
        return programme_id;
    }

    public void setProgramme_id(String programme_id) {
        this.programme_id = programme_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(int payment_method) {
        this.payment_method = payment_method;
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
