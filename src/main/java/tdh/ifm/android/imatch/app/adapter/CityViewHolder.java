/*
 * Holds the city name TextView of one CityAdapter2 row; getView stores the holder as the row
 * view's tag.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

/**
 * View holder for city
 * 
 */
class CityViewHolder {

    final CityAdapter2 owner;

    TextView cityName;

    CityViewHolder(CityAdapter2 owner) {
        this.owner = owner;
    }
}
