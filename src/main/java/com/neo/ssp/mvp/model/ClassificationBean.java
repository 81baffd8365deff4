/*
 * Mutable pair of an id and a name, both strings that stay null until set.
 */
package com.neo.ssp.mvp.model;

/**
 * One classification entry offered by the classification dialog.
 */
public class ClassificationBean {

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
