/*
 * Handles a tap on a row of the glgDialog list. It recentres the map on currentPosition, starts a
 * city-scoped POI search for the activity's placeName in the tapped suggestion's city, and then
 * closes the dialog.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;

class GlgItemClickListener implements AdapterView.OnItemClickListener {
    GlgItemClickListener(MapActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(activity.currentPosition);
        activity.baiduMap.animateMapStatus(msu);
        PoiCitySearchOption option = new PoiCitySearchOption();
        // position indexes activity.poiResults, the same list the dialog's CityAdapter was built
        // from; a tap at position 2 searches the third suggested city.
        option.city(activity.poiResults.get(position).city);
        option.keyword(activity.placeName);
        Log.d("MapActivity",
                "Returned "
                        + activity.poiSearch.searchInCity(option)
                        + " from searchInCity");
        activity.glgDialog.dismiss();
    }

    final MapActivity activity;
}
