/*
 * Mutable pair of strings for the first and second step amounts, Serializable so it can be passed
 * whole. No arithmetic or parsing is done here.
 */
package com.neo.ssp.mvp.model;

import java.io.Serializable;

/**
 * The amounts of the two pay steps of a plan paid in two steps, kept as text.
 */
public class EachPayStepPriceBean implements Serializable {

    public String first;
    public String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
