/*
 * Two amounts as text, with getters and setters. Either is null when left out, so showing or
 * parsing them needs a check first.
 */
package com.neo.ssp.mvp.model;

/**
 * The wallet: the balance that can be withdrawn and the frozen amount, as text.
 */
public class WalletInfoBean {

    public String balance;
    public String frozen;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFrozen() {
        return frozen;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }
}
