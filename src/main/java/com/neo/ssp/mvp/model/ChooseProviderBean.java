/*
 * Mutable record of one plan provider that combines an order count, nested provider details and a
 * team list, with snake_case fields and accessors. It is Serializable so it can be passed whole.
 * For that to work, a non-null ProviderBean and every TeamBean must also be Serializable, or
 * serialization throws NotSerializableException.
 */
package com.neo.ssp.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * One provider of a plan, as listed by the plan providers endpoint. choose is the selection state
 * of the list and is false until set.
 */
public class ChooseProviderBean implements Serializable {

    public String id;
    public String user_id;
    public int order_count;
    public ProviderBean provider;
    /**
     * Null until set, so callers must check it before iterating.
     */
    public List<TeamBean> team;
    public boolean choose;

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

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public ProviderBean getProvider() {
        return provider;
    }

    public void setProvider(ProviderBean provider) {
        this.provider = provider;
    }

    public List<TeamBean> getTeam() {
        return team;
    }

    public void setTeam(List<TeamBean> team) {
        this.team = team;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
