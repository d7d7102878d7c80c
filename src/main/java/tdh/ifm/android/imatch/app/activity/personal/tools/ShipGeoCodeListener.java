/*
 * Geocoding and reverse-geocoding listener for ShipMapActivity. Each callback tests for a null
 * reply or an error code, but neither branch has any statements. Every reply, successful or
 * failed, therefore leaves the map and the activity unchanged.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ShipGeoCodeListener implements OnGetGeoCoderResultListener {
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // Failed geocoding results are ignored.
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // Failed reverse geocoding results are ignored.
        }
    }

    ShipGeoCodeListener(ShipMapActivity context) {
        this.activity = context;
    }

    final ShipMapActivity activity;
}
