/*
 * Holds the city name and count views of one recycled CityAdapter row, kept in that row's tag.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

class CityHolder {

	public TextView cityView;
	public TextView numberView;

	final CityAdapter adapter;

	CityHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}

}
