/*
 * Handles a tap on an autocomplete suggestion: it looks up the City at that position in the
 * activity's nameAdapter list, stores its code and full name as the activity's current selection,
 * and writes that name into the input box. No confirmation is made here.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.common.util.CityProvider;
import tdh.thunder.common.entity.City;

class CityClickListener implements AdapterView.OnItemClickListener {

	final CityFilterByInputActivity activity;

	CityClickListener(CityFilterByInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
		// The position indexes nameAdapter.cities directly, so the adapter's list must be the one
		// the dropdown is showing.
		City city = (City) ((CityFilterByInputActivity) this.activity).nameAdapter.cities
				.get(position);
		this.activity.currentCode = city.getCode();
		this.activity.currentName = CityProvider.getFullName(city.getCode());

		this.activity.autoCompleteInput.setText(this.activity.currentName);
	}
}
