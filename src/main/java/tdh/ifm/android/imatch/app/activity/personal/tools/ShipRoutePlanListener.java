/*
 * Handles driving route replies for ShipMapActivity. Every reply first closes both progress
 * indicators, clears the map and hides distanceView; a null or failed reply then shows a toast. On
 * success only the first route line is drawn, together with markers from the activity's location
 * data. That is either a single locationInfo marker with an optional info window, or otherwise one
 * marker per passByPoints entry. Each location record holds latitude in getRemark and longitude in
 * getLon as strings that are parsed here.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.Iterator;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.common.util.CommonDialog;

class ShipRoutePlanListener implements OnGetRoutePlanResultListener {
    ShipRoutePlanListener(ShipMapActivity context) {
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
        // Both progress indicators are closed before any branch runs, so the spinner shown for the
        // request ends whatever the reply holds.
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();
        // Clearing first removes the previous route and markers, so repeated requests do not stack
        // overlays.
        activity.baiduMap.clear();
        // Hidden for every reply; it is switched to GONE once a route line exists.
        activity.distanceView.setVisibility(View.INVISIBLE);
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            CommonUtil.showToast(activity, "查询失败，请尝试更改地址名称");
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            CommonUtil.showToast(activity, "查询失败，你提供的地址有歧义，请尝试更改为更精确的地址名称");
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            Iterator<DrivingRouteLine> iterator = result.getRouteLines().iterator();
            // Only the first route line is drawn.
            if (iterator.hasNext()) {
                DrivingRouteLine routeLine = iterator.next();
                activity.distanceView.setVisibility(View.GONE);
                // The overlay is created here but filled and added only after the markers, so a
                // failed marker parse still leaves the route drawn.
                DrivingRouteOverlay overlay = new ShipRouteOverlay(activity, activity.baiduMap);
                // locationInfo takes priority: when it is set, passByPoints are not drawn at all.
                if (activity.locationInfo != null) {
                    try {
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.mardered);
                        // Latitude comes from getRemark and longitude from getLon; a missing or
                        // non-numeric value throws and is caught below with a toast.
                        LatLng ll = new LatLng(Double.parseDouble(activity.locationInfo.getRemark()), Double.parseDouble(activity.locationInfo.getLon()));
                        MarkerOptions mk = new MarkerOptions().position(ll).icon(bitmap).title(activity.locationInfo.getPayStatus());
                        activity.baiduMap.addOverlay(mk);
                        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
                        // Centres on the point at zoom 8; zoomToSpan below runs afterwards and
                        // refits the view to the route.
                        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(8f).target(ll).build()));
                        // A null or empty pay status skips the info window; the route overlay
                        // below is still drawn.
                        if (activity.locationInfo != null && activity.locationInfo.getPayStatus() != null
                                && !activity.locationInfo.getPayStatus().equals("")) {
                            activity.popupText.setText(activity.locationInfo.getPayStatus());
                            LatLng pt1 = new LatLng(Double.parseDouble(activity.locationInfo.getRemark()), Double.parseDouble(activity.locationInfo.getLon()));
                            // The window uses a y offset of -47 and is stored on the activity so
                            // ShipMarkerClickListener can show it again after a marker tap.
                            activity.infoWindow = new InfoWindow(activity.popupView, pt1, -47);
                            activity.baiduMap.showInfoWindow(activity.infoWindow);
                        }
                    } catch (Exception ex) {
                        // Any exception, such as a parse failure, keeps whatever was added before
                        // it and shows one toast.
                        CommonUtil.showToast(activity, "任务状态对应的位置无法获取");
                    }
                } else if (activity.passByPoints != null && activity.passByPoints.size() > 0) {
                    // Each point is parsed in its own try, so a bad entry shows a toast and the
                    // loop goes on; with three points and one bad, two markers are drawn and one
                    // toast appears.
                    for (int i = 0; i < activity.passByPoints.size(); ++i) {
                        try {
                            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker);
                            LatLng ll = new LatLng(Double.parseDouble(activity.passByPoints.get(i).getRemark()), Double.parseDouble(activity.passByPoints.get(i).getLon()));
                            MarkerOptions mk = new MarkerOptions().position(ll).icon(bitmap).title(activity.passByPoints.get(i).getPayStatus());
                            activity.baiduMap.addOverlay(mk);
                            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
                            // Each iteration recentres at zoom 8, so the last valid point is left
                            // in the centre until zoomToSpan runs.
                            activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(8f).target(ll).build()));
                        } catch (Exception ex) {
                            CommonUtil.showToast(activity, "任务状态对应的位置无法获取");
                        }
                    }
                }

                // setData must come before addToMap and zoomToSpan, because the overlay draws and
                // fits the route line it was given.
                overlay.setData(routeLine);
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        }
    }


    final ShipMapActivity activity;

}
