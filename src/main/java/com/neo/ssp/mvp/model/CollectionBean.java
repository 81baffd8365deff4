/*
 * Mutable holder of two independent sets of account details: three strings for a bank card and two
 * for Alipay, each with snake_case accessors.
 */
package com.neo.ssp.mvp.model;

/**
 * The receipt account of the wallet: bank card and Alipay details. Values stay null when not set.
 */
public class CollectionBean {

    public String bank_name;
    /**
     * Kept as a String, so leading zeros and long numbers survive unchanged; no digit check is
     * made here.
     */
    public String bank_card_number;
    public String bank_account_name;
    /**
     * The Alipay pair does not depend on the bank fields, so either set may be filled while the
     * other stays null.
     */
    public String alipay_name;
    public String alipay_account;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_card_number() {
        return bank_card_number;
    }

    public void setBank_card_number(String bank_card_number) {
        this.bank_card_number = bank_card_number;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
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
