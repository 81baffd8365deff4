/*
 * Describes a provider as public text fields plus an int level, each with a getter and setter. It
 * is Serializable, so it can travel inside a PlanBean or on its own in a Bundle. All its fields
 * are Strings or an int, so serializing it needs nothing more.
 */
package com.neo.ssp.mvp.model;

import java.io.Serializable;

/**
 * A service provider. level 2 is a verified provider; score and expected are text.
 */
public class ProviderBean implements Serializable {

    public String id;
    public String user_id;
    public String company;
    public String logo;
    public String desc;
    public String tel;
    public String website;
    /**
     * An int, so a missing level reads 0 and is never taken for 2.
     */
    public int level;
    /**
     * score and expected are text. Parsing them for display or sorting is the caller's job, and
     * either may be null.
     */
    public String score;
    public String expected;
    /**
     * A text code, unlike the int status of ProviderVerifyBean; refuse_reason goes with it.
     */
    public String status;
    public String refuse_reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getExpected() {
        return expected;
    }

    public void setExpected(String expected) {
        this.expected = expected;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }
}
