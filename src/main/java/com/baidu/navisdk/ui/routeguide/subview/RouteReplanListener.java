/*
 * Replans the route on click, from the current location through the remaining destinations.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideLocator;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

class RouteReplanListener implements View.OnClickListener {
	
	final GuideControlPanel subView;
	
	RouteReplanListener (GuideControlPanel subView) {
		this.subView = subView;
	}
	
	@Override
	public void onClick(View v) {
		ArrayList<RoutePlanNode> remainedDest = BNRoutePlaner.getInstance().getRemainedDestList();
		int size = remainedDest.size();
		// Needs one to four remaining destinations and a valid current fix. The fix becomes the
		// first node, followed by each non-null destination with set data, and the list goes to
		// the planner with mode 3.
		if (size < 1 || size > 4) {
			return;
		}
		
		GeoPoint p = RouteGuideLocator.getInstance().getCurrentLocation();
		if(!p.isValid()){
            return;
        }
		RoutePlanNode node = new RoutePlanNode(p,1,null,null);
		ArrayList<RoutePlanNode> routes = new ArrayList<RoutePlanNode>();
		routes.add(node);
		for (int i = 0; i < remainedDest.size(); i++) {
            RoutePlanNode end = (RoutePlanNode)remainedDest.get(i);
            if ((end != null) && end.isNodeSettedData())
                routes.add(end);
        }
		BNRoutePlaner.getInstance().setPointsToCalcRoute(routes, 3);
	}
}
