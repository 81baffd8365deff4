/*
 * Carries one order's details as public fields plus getter and setter pairs, so a JSON mapper can
 * fill it field by field or through the accessors. Amounts stay as text, so any arithmetic on them
 * needs parsing first. status, pay_steps and paid_step are ints that read 0 when the data leaves
 * them out. The nested plan, provider, user and invoice objects and the two application lists are
 * stored exactly as set, with no copying or checks here.
 */
package com.neo.ssp.mvp.model;

import java.util.List;

/**
 * The details of one order. Ids, amounts and timestamps are text; the nested objects and lists stay
 * null when the data leaves them out.
 */
public class OrderDetailsBean {

    public String id;
    public String number;
    public String price;
    public String actual_price;
    /**
     * The refund amount as text, beside price and actual_price; nothing here relates the three.
     */
    public String refund;
    /**
     * An int code, unlike the text status of PlanBean and MyPlanBean, so a missing value and code
     * 0 both read as 0.
     */
    public int status;
    public String tx_id;
    public String created_at;
    public String updated_at;
    public String started_at;
    public String completed_at;
    /**
     * pay_steps and paid_step are separate counts. Nothing here keeps paid_step at or below
     * pay_steps, so a screen comparing them must not assume it.
     */
    public int pay_steps;
    public int paid_step;
    /**
     * The price of each step, in its own bean; it is null when left out, even if pay_steps is
     * above 0.
     */
    public EachPayStepPriceBean each_pay_step_price;
    public PlanBean programme;
    public ProviderBean provider;
    public UserInfoBean user;
    public InvoiceBean invoice;
    /**
     * Both lists are null, not empty, when the data leaves them out, so a size check needs a null
     * check first.
     */
    public List<CompleteTimeApplyBean> complete_time_apply;
    public List<RefundApplyBean> refund_apply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTx_id() {
        return tx_id;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getStarted_at() {
        return started_at;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public String getCompleted_at() {
        return completed_at;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
    }

    public int getPay_steps() {
        return pay_steps;
    }

    public void setPay_steps(int pay_steps) {
        this.pay_steps = pay_steps;
    }

    public int getPaid_step() {
        return paid_step;
    }

    public void setPaid_step(int paid_step) {
        this.paid_step = paid_step;
    }

    public EachPayStepPriceBean getEach_pay_step_price() {
        return each_pay_step_price;
    }

    public void setEach_pay_step_price(EachPayStepPriceBean each_pay_step_price) {
        this.each_pay_step_price = each_pay_step_price;
    }

    public PlanBean getProgramme() {
        return programme;
    }

    public void setProgramme(PlanBean programme) {
        this.programme = programme;
    }

    public ProviderBean getProvider() {
        return provider;
    }

    public void setProvider(ProviderBean provider) {
        this.provider = provider;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public InvoiceBean getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceBean invoice) {
        this.invoice = invoice;
    }

    public List<CompleteTimeApplyBean> getComplete_time_apply() {
        return complete_time_apply;
    }

    public void setComplete_time_apply(List<CompleteTimeApplyBean> complete_time_apply) {
        this.complete_time_apply = complete_time_apply;
    }

    public List<RefundApplyBean> getRefund_apply() {
        return refund_apply;
    }

    public void setRefund_apply(List<RefundApplyBean> refund_apply) {
        this.refund_apply = refund_apply;
    }
}
