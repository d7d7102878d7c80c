/*
 * Stand-in for the Baidu navigation SDK's BNRoutePlaner: plans navigation routes. A plan here
 * takes the given nodes as they are: they become the RoutePlanModel's route, and the nodes after
 * the first (the start) are the destinations that remain. Zooming to the route needs the
 * renderer, so it does nothing.
 */
package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;

public class BNRoutePlaner {

    private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();

    private final ArrayList<RoutePlanNode> remainedDest = new ArrayList<RoutePlanNode>();

    private BNRoutePlaner() {
    }

    public static BNRoutePlaner getInstance() {
        return INSTANCE;
    }

    /** The destinations still ahead, in order (a copy; empty before any plan). */
    public ArrayList<RoutePlanNode> getRemainedDestList() {
        return new ArrayList<RoutePlanNode>(remainedDest);
    }

    /** Plans a route through nodes (start first); entry says where the request comes from. */
    public void setPointsToCalcRoute(ArrayList<RoutePlanNode> nodes, int entry) {
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        model.setRouteInput(nodes);
        remainedDest.clear();
        remainedDest.addAll(nodes.subList(1, nodes.size()));
    }

    public void zoomToRouteBound() {
    }
}
