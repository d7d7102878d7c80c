/*
 * Shows a numbered list of recorded positions, where each entry is a Map holding enter_time,
 * longitude and latitude. getView inflates item_location_list for a new row and keeps its TextView
 * in a LocationHolder tag. It then writes one line per map with the row number, the formatted
 * entry time and the coordinates.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;

public abstract class MapLocationAdapter extends BaseAdapter {
	private Context context;
	private Map[] maps;
	private LayoutInflater inflater;

	public MapLocationAdapter(Context context, Map[] maps) {
		this.context = context;
		this.maps = maps;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null array counts as empty.
		return this.maps != null ? this.maps.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.maps[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocationHolder holder = null;
		if (convertView == null) {
			holder = new LocationHolder(this);
			convertView = this.inflater.inflate(R.layout.item_location_list,
					null);
			holder.text = (TextView) convertView
					.findViewById(R.id.editText1);
			convertView.setTag(holder);
		} else {
			holder = (LocationHolder) convertView.getTag();
		}
		// Numbering starts at 1, so the map at position 0 produces text beginning "1、时间：".
		// enter_time must be a non-null Long, or the cast or unboxing throws. Longitude and
		// latitude are concatenated as they are, so a missing one prints "null".
		Map value = maps[position];
		String nameText = (position + 1)
				+ "、"
				+ "时间：" + CommonUtil.formatDateOrUnlimited(((Long) value.get("enter_time")).longValue(), "MM-dd HH:mm:ss", "", 1) + "," + "经度："
				+ value.get("longitude") + "," + "纬度：" + value.get("latitude");
		holder.text.setText(nameText);
		return convertView;
	}

}
