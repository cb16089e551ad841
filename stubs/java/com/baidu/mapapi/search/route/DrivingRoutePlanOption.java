// Stand-in for the Baidu map SDK's DrivingRoutePlanOption: a plain value holder.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

    public enum DrivingPolicy {
        /**
         * This stub has only one policy; the SDK's enum has more ways to weigh a driving route.
         */
        ECAR_DIS_FIRST
    }

    PlanNode from;
    PlanNode to;
    DrivingPolicy policy;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }
}
