/*
 * Holds three fee values as strings, adapt, service and use, each with a plain getter and setter.
 * Any arithmetic on them needs a parse first.
 */
package com.neo.ssp.mvp.model;

public class FeeBean {
    public String adapt;
    public String service;
    public String use;

    public String getAdapt() {
        return adapt;
    }

    public void setAdapt(String adapt) {
        this.adapt = adapt;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

}
