/*
 * Stand-in for the Baidu navigation SDK's RoutePlanModel: the nodes of the route being planned
 * (start first, end last), the node a map pick fills in, and the shared list of nodes of the
 * running navigation.
 */
package com.baidu.navisdk.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class RoutePlanModel {

    public static ArrayList<RoutePlanNode> sNavNodeList = new ArrayList<RoutePlanNode>();

    private final ArrayList<RoutePlanNode> routeInput = new ArrayList<RoutePlanNode>();
    private final RoutePlanNode pointSelectNode = new RoutePlanNode(new GeoPoint(), 0, null, null);

    RoutePlanModel() {
    }

    /** A copy of the nodes of the planned route. */
    public ArrayList<RoutePlanNode> getRouteInput() {
        return new ArrayList<RoutePlanNode>(routeInput);
    }

    /** For BNRoutePlaner: the nodes of a new plan. */
    public void setRouteInput(ArrayList<RoutePlanNode> nodes) {
        routeInput.clear();
        routeInput.addAll(nodes);
    }

    /** The last node, or null with no route. */
    public RoutePlanNode getEndNode() {
        return routeInput.isEmpty() ? null : routeInput.get(routeInput.size() - 1);
    }

    public RoutePlanNode getPointSelectNode() {
        return pointSelectNode;
    }

    /** The node's name; a node without one is a point on the map ("地图上的点"). */
    public String getNodeName(Context context, RoutePlanNode node, boolean withDescription) {
        String name = node != null ? node.getName() : null;
        return name != null && name.length() > 0 ? name : "地图上的点";
    }
}
