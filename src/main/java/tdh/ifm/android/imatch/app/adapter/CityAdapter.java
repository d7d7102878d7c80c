/*
 * Binds a list of Baidu map CityInfo search results to rows that show each city's name and its num
 * count. Rows are inflated from item_popup_glg_list once and then reused. A CityHolder stored as
 * the view tag keeps the two TextViews, so recycled rows skip the lookups.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.CityInfo;

import java.util.List;

import tdh.ifm.android.imatch.app.R;

public class CityAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	/**
	 * The raw list of CityInfo objects. It may be null, which getCount treats as an empty list.
	 */
	private List cities;

	public CityAdapter(Context context, List cities) {
		this.context = context;
		this.cities = cities;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return cities != null ? cities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Indexes the list directly, as getView does.
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CityHolder holder;

		// On first use of a row, the layout is inflated and its views are cached. Otherwise the
		// holder is taken back from the tag.
		if (convertView == null) {
			holder = new CityHolder(this);
			convertView = inflater.inflate(R.layout.item_popup_glg_list, null);

			holder.cityView = (TextView) convertView.findViewById(R.id.tv_popup_list_city);
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_popup_list_number);

			convertView.setTag(holder);

		} else {
			holder = (CityHolder) convertView.getTag();
		}

		holder.cityView.setText(((CityInfo) cities.get(position)).city);
		// Appending an empty string turns the numeric count into text. Passing a bare int to
		// setText would look it up as a string resource id.
		holder.numberView.setText(((CityInfo) cities.get(position)).num + "");

		return convertView;
	}

}
