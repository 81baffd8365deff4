/*
 * Immutable holder of one stored app key and its timestamp; the constructor sets both once and the
 * getters read them.
 */
package com.neo.ssp.chat.common.db.entity;

/**
 * One row of app_key: an IM app key and when it was stored.
 */
public class AppKeyEntity {
    public final String appKey;
    public final double timestamp;

    public AppKeyEntity(String appKey, double timestamp) {
        this.appKey = appKey;
        this.timestamp = timestamp;
    }

    public String getAppKey() {
        return appKey;
    }

    public double getTimestamp() {
        return timestamp;
    }
}
