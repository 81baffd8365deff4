/*
 * Describes one plan as public fields with getter and setter pairs that a JSON mapper can fill.
 * Because it implements Serializable, every non-null field it holds must be serializable too. That
 * covers the nested EachPayStepPriceBean, the List in pictures and the ProviderBean, which all go
 * into the Bundle with it. Amounts stay as text, and counts and steps are plain ints.
 */
package com.neo.ssp.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * One plan (programme). Ids, amounts and the status codes are text; counts and steps are ints that
 * read 0 when left out. Serializable because screens pass it in a Bundle.
 */
public class PlanBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding
     * or removing a field changes it.
     */
    public String id;
    public String title;
    public String content;
    public String type;
    /**
     * status, service_status and claim are text codes, so compare them with equals, not with ==.
     */
    public String status;
    public String service_status;
    public String claim;
    public String programme_category_id;
    /**
     * price, use_price and adapt_price are three separate amounts as text; nothing here derives
     * one from another.
     */
    public String price;
    public String use_price;
    public String adapt_price;
    /**
     * cycle and the counts read 0 both when left out and when truly zero, so a screen cannot tell
     * the two apart.
     */
    public int cycle;
    public int order_count;
    public int providers_count;
    public int adapt_order_count;
    /**
     * Per-step prices are in each_pay_step_price, which stays null when left out, even if this
     * count is above 0.
     */
    public int pay_steps;
    public EachPayStepPriceBean each_pay_step_price;
    /**
     * Null, not empty, when the data carries no pictures. The setter keeps the list it is given,
     * so changing that list changes the plan too.
     */
    public List<String> pictures;
    public String video;
    /**
     * tx_id and content_hash are carried as text and are never read or checked here.
     */
    public String tx_id;
    public String content_hash;
    public String refuse_reason;
    /**
     * Serialized together with the plan; null when the data leaves it out.
     */
    public ProviderBean provider;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getService_status() {
        return service_status;
    }

    public void setService_status(String service_status) {
        this.service_status = service_status;
    }

    public String getClaim() {
        return claim;
    }

    public void setClaim(String claim) {
        this.claim = claim;
    }

    public String getProgramme_category_id() {
        return programme_category_id;
    }

    public void setProgramme_category_id(String programme_category_id) {
        this.programme_category_id = programme_category_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUse_price() {
        return use_price;
    }

    public void setUse_price(String use_price) {
        this.use_price = use_price;
    }

    public String getAdapt_price() {
        return adapt_price;
    }

    public void setAdapt_price(String adapt_price) {
        this.adapt_price = adapt_price;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getProviders_count() {
        return providers_count;
    }

    public void setProviders_count(int providers_count) {
        this.providers_count = providers_count;
    }

    public int getAdapt_order_count() {
        return adapt_order_count;
    }

    public void setAdapt_order_count(int adapt_order_count) {
        this.adapt_order_count = adapt_order_count;
    }

    public int getPay_steps() {
        return pay_steps;
    }

    public void setPay_steps(int pay_steps) {
        this.pay_steps = pay_steps;
    }

    public EachPayStepPriceBean getEach_pay_step_price() {
        return each_pay_step_price;
    }

    public void setEach_pay_step_price(EachPayStepPriceBean each_pay_step_price) {
        this.each_pay_step_price = each_pay_step_price;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTx_id() {
        return tx_id;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public String getContent_hash() {
        return content_hash;
    }

    public void setContent_hash(String content_hash) {
        this.content_hash = content_hash;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public ProviderBean getProvider() {
        return provider;
    }

    public void setProvider(ProviderBean provider) {
        this.provider = provider;
    }
}
