/*
 * Handles a tap in a fixed list of cities and confirms it right away. The activity's type chooses
 * the field to fill: 1 for departCode and 2 for targetCode. Either way, currentCode and
 * currentName follow the choice.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import tdh.ifm.android.common.util.CityProvider;
import tdh.thunder.common.entity.City;

class CityListClickListener implements AdapterView.OnItemClickListener {

	final CityFilterByInputActivity activity;
	private final List cities;

	CityListClickListener(CityFilterByInputActivity activity, List cities) {
		this.activity = activity;
		this.cities = cities;// 可以使用索引，无需检索
	}

	@Override
	public void onItemClick(AdapterView arg0, View v, int position, long arg3) {
		// 列表单选

		switch (this.activity.type) {
		case 1:
			this.activity.departCode = ((City) this.cities.get(position)).getCode();
			this.activity.currentCode = this.activity.departCode;
			this.activity.currentName = CityProvider.getFullName(this.activity.departCode);
			break;
		case 2:
			this.activity.targetCode = ((City) this.cities.get(position)).getCode();
			this.activity.currentCode = this.activity.targetCode;
			this.activity.currentName = CityProvider.getFullName(this.activity.targetCode);
			break;

		}
		this.activity.confirmCity();
	}
}
