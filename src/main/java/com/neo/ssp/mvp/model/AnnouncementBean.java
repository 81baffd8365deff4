/*
 * Plain mutable record of one notice with four text fields, all null until set. The field, getter
 * and setter names keep their snake_case form.
 */
package com.neo.ssp.mvp.model;

import java.io.Serializable;

/**
 * One notice from the notice list. Serializable because the list passes it to the details screen
 * in a Bundle.
 */
public class AnnouncementBean implements Serializable {

    /**
     * Stored as text, so no format is enforced; created_at is likewise a raw string and is not
     * parsed into a date.
     */
    public String id;
    public String title;
    public String content;
    public String created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
