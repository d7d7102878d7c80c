/*
 * PoiOverlay for MapActivity that turns a tap on a POI marker into a detail search for that POI's
 * uid; the reply arrives through the search's detail callback.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

class PoiMarkerOverlay extends PoiOverlay {
    public PoiMarkerOverlay(MapActivity context, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = context;
    }

    @Override
    public boolean onPoiClick(int index) {
        super.onPoiClick(index);
        PoiInfo info = getPoiResult().getAllPoi().get(index);
        activity.poiSearch.searchPoiDetail((new PoiDetailSearchOption())
                .poiUid(info.uid));

        // Returning true marks the marker tap as handled.
        return true;
    }

    final MapActivity activity;
}
