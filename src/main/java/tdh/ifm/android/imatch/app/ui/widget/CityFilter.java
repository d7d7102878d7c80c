/*
 * Filter behind CityFilterAdapter: it waits briefly, searches cities by the typed prefix, and
 * hands the matching list back to the adapter.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.widget.Filter;

import java.util.List;

import tdh.ifm.android.common.util.CityProvider;

class CityFilter extends Filter {

	final CityFilterAdapter adapter;

	CityFilter(CityFilterAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		// 延时处理
		try {
			// The 200 ms pause runs on the filtering thread; if interrupted, the trace is printed
			// and the search goes ahead.
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		FilterResults result = new FilterResults();
		// A null prefix leaves values null and count 0, so publishResults keeps the old list and
		// invalidates the adapter.
		if (prefix != null) {

			// The search runs on the filtering thread; the adapter's list is set in publishResults
			// on the UI thread.
			List cities = CityProvider.searchCities(prefix.toString());

			result.values = cities;
			result.count = cities.size();
		}
		return result;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// The list is replaced only when there are values; notifyDataSetChanged is used only when
		// count is above 0, and an empty result calls notifyDataSetInvalidated.
		if (results != null && results.values != null) {
			adapter.cities = (List) results.values;
		}
		if (results != null && results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}

}
