/*
 * Stand-in for the Baidu map SDK's DrivingRoutePlanOption: start, end, pass-by points and policy
 * of a driving route search.
 */
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class DrivingRoutePlanOption {

    /**
     * Only two policies here, while the SDK's DrivingPolicy also offers ECAR_AVOID_JAM and
     * ECAR_FEE_FIRST.
     */
    public enum DrivingPolicy {
        ECAR_TIME_FIRST,
        ECAR_DIS_FIRST
    }

    PlanNode from;
    PlanNode to;
    List<PlanNode> passBy = new ArrayList<PlanNode>();
    DrivingPolicy policy = DrivingPolicy.ECAR_TIME_FIRST;

    public DrivingRoutePlanOption() {
    }

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> passBy) {
        this.passBy = passBy != null ? passBy : new ArrayList<PlanNode>();
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }
}
