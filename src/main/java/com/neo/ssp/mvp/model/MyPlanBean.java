/*
 * Holds one of the user's plan entries as public fields with getter and setter pairs, so a JSON
 * mapper can fill it either way; the entry's status and creation time sit beside the nested
 * PlanBean.
 */
package com.neo.ssp.mvp.model;

/**
 * One entry of my plans: the plan itself under programme, with the entry's own status.
 */
public class MyPlanBean {

    public String programme_id;
    public String status;
    public String created_at;
    /**
     * Null when the data carries no programme object, so check it before reading its fields.
     */
    public PlanBean programme;

    public String getProgramme_id() {
        return programme_id;
    }

    public void setProgramme_id(String programme_id) {
        this.programme_id = programme_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public PlanBean getProgramme() {
        return programme;
    }

    public void setProgramme(PlanBean programme) {
        this.programme = programme;
    }
}
