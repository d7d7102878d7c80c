/*
 * Receives route-plan replies for MapActivity and reacts only to driving results; walking and
 * transit replies are ignored. On a driving reply with no error, every returned route line is
 * drawn as its own MapRouteOverlay and the view is fitted to it.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.Iterator;

class MapRoutePlanListener implements OnGetRoutePlanResultListener {
    MapRoutePlanListener(MapActivity context) {
        this.activity = context;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null or failed reply draws nothing and shows no message.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
                    && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Each line gets a fresh overlay and zoomToSpan, so the view ends fitted to the
                // last line in the list; earlier overlays stay on the map because this handler
                // clears nothing.
                Iterator<DrivingRouteLine> iterator = result.getRouteLines().iterator();
                while(iterator.hasNext()){
                    DrivingRouteLine routeLine = iterator.next();
                    DrivingRouteOverlay overlay = new MapRouteOverlay(activity, activity.baiduMap);
                    overlay.setData(routeLine);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            }
        }
    }

    final MapActivity activity;
}
