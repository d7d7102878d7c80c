/*
 * City list adapter for autocomplete that starts with an empty list, gets its rows from
 * CityFilter, and labels each row with the city's full name.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

import tdh.ifm.android.common.util.CityProvider;

public class CityFilterAdapter extends CityListAdapter implements Filterable {

	public CityFilterAdapter(Context context) {
		super(context, new ArrayList());
	}

	@Override
	protected String cityName(int position) {
		// The full name is looked up from the code rather than using the City's own value.
		return CityProvider.getFullName(getCity(position).getCode());
	}

	@Override
	public Filter getFilter() {
		// Each call returns a new CityFilter bound to this adapter.
		return new CityFilter(this);
	}

}
