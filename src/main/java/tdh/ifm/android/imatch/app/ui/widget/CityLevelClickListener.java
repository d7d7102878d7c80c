/*
 * Handles taps on the grid of cities at one level. A leaf, the "全境" entry or a level-3 city is
 * taken as the selection and written into the input box. The "上级" entry goes up a level, or closes
 * the activity when the current city's code is 0. Any other entry opens its children. After moving
 * up or down, the grid gets a new CityAdapter2 built over activity.cities.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.adapter.CityAdapter2;
import tdh.thunder.common.entity.City;

class CityLevelClickListener implements AdapterView.OnItemClickListener {

	final CityFilterByInputActivity activity;
	private final int level;

	CityLevelClickListener(CityFilterByInputActivity activity, int level) {
		this.activity = activity;
		this.level = level;
	}

	@Override
	public void onItemClick(AdapterView arg0, View v, int position, long arg3) {
		// currentCode is set before any branch, so it holds the tapped city's code even when the
		// grid only moves a level.
		this.activity.currentCode = ((City) this.activity.cities.get(position)).getCode();
		if ((CityProvider.getChildren(this.activity.currentCode.intValue()) == null)
				|| (((City) this.activity.cities.get(position)).getValue() == "全境")
				|| (CityProvider.getCityLevel(this.activity.currentCode.intValue()) == 3)) {
			this.activity.currentName = CityProvider.getFullName(this.activity.currentCode);
			this.activity.autoCompleteInput.setText(this.activity.currentName);
		} else {
			// Inside this else, the null-children and level-3 tests were already false above, so
			// only the "上级" test decides this branch.
			if ((CityProvider.getChildren(this.activity.currentCode.intValue()) == null)
					|| (((City) this.activity.cities.get(position)).getValue() == "上级")
					|| (CityProvider.getCityLevel(this.activity.currentCode.intValue()) == 3)) {
				// A current city with code 0 is treated as the top, so going up closes the
				// activity instead.
				if (this.activity.currentCity.getCode().intValue() == 0) {
					this.activity.finish();
				} else {
					this.activity.loadParentLevel(this.level);
					// The adapter is built only after loadParentLevel, so it wraps whatever list
					// that call left in activity.cities.
					this.activity.gridAdapter = new CityAdapter2(this.activity, this.activity.cities);
					this.activity.addressGrid.setAdapter(this.activity.gridAdapter);
					this.activity.gridAdapter.notifyDataSetInvalidated();
				}
			} else {
				// Descends into the tapped city's children, passing on this listener's level.
				this.activity.loadCityLevel(activity.currentCode.intValue(), this.level);
				this.activity.gridAdapter = new CityAdapter2(this.activity, this.activity.cities);
				this.activity.addressGrid.setAdapter(this.activity.gridAdapter);
				this.activity.gridAdapter.notifyDataSetInvalidated();
			}
		}
	}
}
