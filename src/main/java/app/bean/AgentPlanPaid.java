package app.bean;

/**
 * Posted on EventBus when an agent's payment for a plan went through; carries the plan's id as
 * given, null included.
 */
public class AgentPlanPaid {
    public String planId;

    public AgentPlanPaid(String planId){
        this.planId = planId;
    }
}
