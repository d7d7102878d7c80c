/*
 * Handles taps on the in-process order screen's map markers by showing a toast with a position
 * time, picked by the marker kind given at construction. Every path returns true, so the map
 * treats the tap as consumed.
 */
package tdh.ifm.android.imatch.app.activity.order;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;

import java.util.Date;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.entity.LocationInfo;

class InProcessOrderMarkerListener implements OnMarkerClickListener {
    final InProcessOrderActivity activity;
    private final int type;
    private final long time;

    InProcessOrderMarkerListener(InProcessOrderActivity activity, int type, long time) {
        this.activity = activity;
        this.type = type;
        this.time = time;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Type 1 shows the fixed time passed in, and shows nothing when that time is 0.
        if (1 == this.type) {
            if (0L != this.time) {
                CommonUtil.showToastIfNotNull(this.activity.getApplicationContext(), "位置时间：" + CommonUtil.formatDateTimeShort(time));
            }
        } else if (2 == this.type) {
            // Type 2 looks up the tapped marker among the activity's locationInfos by exact
            // latitude and longitude equality and shows the first match's time; if nothing
            // matches, no toast appears.
            for (int i = 0; i < this.activity.locationInfos.size(); i++) {
                if (((LocationInfo) activity.locationInfos.get(i)).getLatitude() == marker.getPosition().latitude
                        && ((LocationInfo) activity.locationInfos.get(i)).getLongitude() == marker.getPosition().longitude) {
                    CommonUtil.showToastIfNotNull(this.activity.getApplicationContext(), "位置时间：" + CommonUtil.formatDateTimeShort(((LocationInfo) activity.locationInfos.get(i)).getTime()));
                    return true;
                }
            }
        } else {
            CommonUtil.showToastIfNotNull(this.activity.getApplicationContext(), "位置时间：" + CommonUtil.formatDateTimeShort(new Date().getTime()));
        }

        return true;
    }
}
