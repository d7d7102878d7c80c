/*
 * Handles POI search replies for MapActivity. A null or not-found reply shows a toast. A
 * successful reply clears the map, draws the POIs through PoiMarkerOverlay, whose marker taps
 * request details, and applies an icon chosen by mapType. An ambiguous keyword fills poiResults
 * with suggested cities and opens the glgDialog. Detail replies fill the popup with name and
 * address, store targetPosition for routing and navigation, and show the popup at the bottom of
 * mapView.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.Gravity;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.adapter.CityAdapter;

class MapPoiSearchListener implements OnGetPoiSearchResultListener {
    MapPoiSearchListener(MapActivity context) {
        this.activity = context;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            CommonUtil.showToastIfNotNull(activity, "没有找到结果");
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clears earlier markers and routes so only this result's POIs remain.
            activity.baiduMap.clear();
            PoiOverlay overlay = new PoiMarkerOverlay(activity, activity.baiduMap);
            // Registering the overlay as marker click listener routes marker taps to
            // PoiMarkerOverlay.onPoiClick.
            activity.baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result);
            BitmapDescriptor bitmap = null;
            // mapType picks the marker icon from JYZ, LD or GLG; any other value leaves bitmap
            // null.
            if ("JYZ".equals(activity.mapType))
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.jyz);
            else if ("LD".equals(activity.mapType))
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ld);
            else if ("GLG".equals(activity.mapType))
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.glg);
            List<OverlayOptions> overlayOptions = overlay.getOverlayOptions();
            // When the overlay has options, each MarkerOptions gets the mapType icon and is added
            // to the map by hand rather than through addToMap.
            if ((overlayOptions == null || overlayOptions.size() <= 0) && bitmap != null) {
                overlay.addToMap();
            } else {
                for (int i = 0; i < overlayOptions.size(); i++) {
                    MarkerOptions options = (MarkerOptions) overlay.getOverlayOptions().get(i);
                    options.icon(bitmap);
                    activity.baiduMap.addOverlay(options);
                }
                // Zooms to five levels below the map's maximum; with a maximum of 21 this is level
                // 16.
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(activity.baiduMap.getMaxZoomLevel() - 5f);
                activity.baiduMap.animateMapStatus(msu);
            }

            // Runs after either branch to fit the view to the overlay's POIs.
            overlay.zoomToSpan();
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // An ambiguous keyword yields suggested cities, stored on the activity so the dialog
            // adapter and GlgItemClickListener index the same list.
            activity.poiResults = result.getSuggestCityList();
            activity.adapter = new CityAdapter(activity, activity.poiResults);
            activity.showGlgDialog();
            activity.glgDialog.show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Any error shows a short toast and leaves the popup and targetPosition as they were.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            activity.popupName.setText(result.getName());
            activity.popupAddress.setText(result.getAddress());
            // targetPosition is the end point later read by ToPoiClickListener and
            // NaviPoiClickListener.
            activity.targetPosition = result.getLocation();
            activity.poiPopup.showAtLocation(activity.mapView, Gravity.BOTTOM, 0, 0);
        }
    }

    final MapActivity activity;
}
