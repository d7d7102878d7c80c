/*
 * Map click listener for ShipMapActivity: a tap on the map hides any open info window, and POI
 * taps do nothing and return false.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class ShipMapClickListener implements BaiduMap.OnMapClickListener {
    ShipMapClickListener(ShipMapActivity context) {
        this.activity = context;
    }

    @Override
    public void onMapClick(LatLng point) {
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    final ShipMapActivity activity;
}
