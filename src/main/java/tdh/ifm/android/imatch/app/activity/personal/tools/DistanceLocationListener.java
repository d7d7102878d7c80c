/*
 * Location callback for DistanceActivity. Each non-null fix is logged, stored in the activity's
 * position field and used to animate the map center there, whether or not any target is set.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

/**
 * 定位回调：保存当前位置并将地图移到该位置
 */
class DistanceLocationListener implements BDLocationListener {
    final DistanceActivity activity;

    DistanceLocationListener(DistanceActivity activity) {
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
            // This is overwritten on every non-null fix, so position holds the latest reported
            // location, and a null fix leaves the previous value in place.
            activity.position = posLatLng;
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(posLatLng);
            activity.baiduMap.animateMapStatus(msu);
        }
    }
}
