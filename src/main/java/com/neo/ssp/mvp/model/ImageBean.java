/*
 * Mutable wrapper around a single path string, which is null until set.
 */
package com.neo.ssp.mvp.model;

/**
 * One image of the image grid, by its path or URL.
 */
public class ImageBean {

    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
