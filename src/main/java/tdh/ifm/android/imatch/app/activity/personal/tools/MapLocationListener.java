/*
 * Receives location fixes for MapActivity. Each non-null fix is stored as currentPosition, the map
 * animates to it, and a nearby POI search for placeName within searchRadius starts around it. The
 * search reply is not handled here; only the value returned by searchNearby is logged.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;

class MapLocationListener implements BDLocationListener {
    MapLocationListener(MapActivity context) {
        this.activity = context;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is ignored, leaving currentPosition and the map unchanged.
        if (null != location) {
            Log.d("MapActivity",
                    "Retrieved current location:"
                            + activity.formatLocation(location));
            LatLng position = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // Stored before the search so later route planning and navigation taps start from this
            // fix.
            activity.currentPosition = position;
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(position);
            activity.baiduMap.animateMapStatus(msu);
            PoiNearbySearchOption option = new PoiNearbySearchOption();
            option.location(position);
            option.keyword(activity.placeName);
            option.radius(activity.searchRadius);
            Log.d("MapActivity",
                    "Returned "
                            + activity.poiSearch.searchNearby(option)
                            + " from searchNearby");
        }
    }

    final MapActivity activity;
}
