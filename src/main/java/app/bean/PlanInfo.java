/*
 * Bundles a plan's id, name, description and PlanBean into one object. The constructor sets all
 * four, and the fields stay public and mutable afterwards.
 */
package app.bean;

import com.neo.ssp.mvp.model.PlanBean;

public class PlanInfo {
    public String planId;
    public String planName;
    public String planDesc;
    public PlanBean planBean;

    public PlanInfo(String planId,String planName, String planDesc, PlanBean planBean){
        this.planId = planId;
        this.planName = planName;
        this.planDesc = planDesc;
        this.planBean = planBean;
    }
}
