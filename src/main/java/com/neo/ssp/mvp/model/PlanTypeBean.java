/*
 * A category as an id and a display name, in two text fields, each with a getter and setter for
 * the mapper.
 */
package com.neo.ssp.mvp.model;

/**
 * One plan category.
 */
public class PlanTypeBean {

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
