/*
 * Shows one row per distance band, each with a band label and the Integer count held at the same
 * list index, and reports taps to subclasses through onDistanceSelected. Rows are recycled through
 * a DistanceViewHolder kept in the view tag; the label comes from distanceLabel, which also sets
 * the distance field as a side effect.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tdh.ifm.android.imatch.app.R;

public abstract class DistanceAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;
	
	public abstract void onDistanceSelected(int position);

	/**
	 * Overwritten by distanceLabel on each bind, so it holds the value for the last row bound, not
	 * for a selected row.
	 */
	private double distance;

	
	public DistanceAdapter(Context context, List items) {
		this.context = context;
		this.items  = items;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Switches on position + 1, so position 2 hits case 3, setting distance to 0.30 and the label
	 * to "30KM以内货源". Positions past 4 match no case, return an empty label and leave distance
	 * unchanged.
	 */
	private String distanceLabel(int position){
		String label="";
		switch(position+1) {
			case 1:
				distance = 0.05;
				label = "5KM以内货源";
				break;
			case 2:
				distance = 0.10;
				label = "10KM以内货源";
				break;
			case 3:
				distance = 0.30;
				label = "30KM以内货源";
				break;
			case 4:
				distance = 1.00;
				label = "100KM以内货源";
				break;
			case 5:
				distance = 100;
				label = "100KM以上货源";
				break;
		}
		return label;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DistanceViewHolder holder = null;
		if (convertView == null) {
			holder = new DistanceViewHolder(this);
			convertView = inflater.inflate(R.layout.item_distance, null);
			holder.awayText = (TextView) convertView
					.findViewById(R.id.tv_distance_away);
			holder.countText = (TextView) convertView
					.findViewById(R.id.tv_distance_num);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.ll_distance_data);
			convertView.setTag(holder);
		} else {
			holder = (DistanceViewHolder) convertView.getTag();
		}
		
		// The list must hold Integer values, one per band, in band order.
		Integer count  = (Integer)items.get(position);
		// The band label is placed into the txt_distance_away string resource as its format
		// argument.
		holder.awayText.setText(context.getResources().getString(R.string.txt_distance_away, distanceLabel(position)));
		holder.countText.setText(count +"条货源");
		holder.container.setOnClickListener(new DistanceClickListener(this, position));
		
		return convertView;
	}
}
