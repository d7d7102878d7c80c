/*
 * Geocoding listener for DistanceActivity that covers both forward and reverse lookups. Each
 * callback returns early on a null result or on any code other than NO_ERROR, and no branch reads
 * the result beyond that check.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 地理编码回调，结果不做处理。
 */
class DistanceGeoCoderListener implements OnGetGeoCoderResultListener {
    final DistanceActivity activity;

    DistanceGeoCoderListener(DistanceActivity activity) {
        this.activity = activity;
    }

    /**
     * 地理编码的回调函数
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Null is tested before error is read, so the field access never runs on a null result.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
    }

    /**
     * 逆地理编码的回调函数
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
    }

}
