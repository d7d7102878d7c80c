/*
 * Base list adapter that shows one TextView row per City, using the cityselector_item layout. The
 * row at selectedPosition is drawn with a white background and black text, and every other row
 * with a grey background and green text. Subclasses change the label by overriding cityName, as
 * CityFilterAdapter does.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.thunder.common.entity.City;

public class CityListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Raw list of City objects; it may be null, in which case getCount reports 0 and getCity
	 * returns null.
	 */
	protected List cities;

	private int itemLayoutRes;

	/**
	 * -1 matches no row because positions start at 0, so no row is highlighted until a subclass
	 * sets it.
	 */
	protected int selectedPosition = -1;

	public CityListAdapter(Context context, List cities) {
		this.itemLayoutRes = R.layout.cityselector_item;
		this.cities = cities;
		this.context = context;
	}

	/**
	 * Label hook for each row; the default is the City's value.
	 */
	protected String cityName(int position) {
		return getCity(position).getValue();
	}

	public City getCity(int position) {
		return cities != null ? (City) cities.get(position) : null;
	}

	@Override
	public int getCount() {
		return cities != null ? cities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = null;
		// A new row is inflated only when there is no view to recycle; its TextView is kept in a
		// TextViewHolder tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					itemLayoutRes, null);

			TextViewHolder holder = new TextViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.tv_city);
			convertView.setTag(holder);
			tv = holder.textView;

		} else {
			TextViewHolder holder = (TextViewHolder) convertView.getTag();
			tv = holder.textView;
		}

		// Colours are set on every bind, in both branches, so a recycled view never keeps a stale
		// highlight.
		tv.setText(cityName(position));

		if (selectedPosition == position) {
			tv.setBackgroundResource(R.drawable.ic_item_bg_white);
			tv.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			tv.setBackgroundResource(R.drawable.ic_item_bg_grey);
			tv.setTextColor(context.getResources().getColor(R.color.green));
		}

		return convertView;
	}

}
