/*
 * Location callback for ShipMapActivity. Each non-null fix is logged and stored in
 * currentLocation. The map recenters on the fix only when no target was parsed from the intent, so
 * a shipment target stays in view.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class ShipMapLocationListener implements BDLocationListener {
    final ShipMapActivity activity;

    ShipMapLocationListener(ShipMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (null != location) {
            Log.d("DistanceActivity", "Retrieved current location:"
                    + activity.formatLocation(location));
            // 获得新的位置信息，更新全局变量
            LatLng posLatLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            activity.currentLocation = posLatLng;
            // targetLatLng is set only in onCreate, so this branch either runs on every fix or
            // never runs.
            if (activity.targetLatLng == null) {
                // 将移动到当前物理地点中央
                MapStatusUpdate msu = MapStatusUpdateFactory
                        .newLatLng(posLatLng);
                activity.baiduMap.animateMapStatus(msu);
            }
        }
    }
}
