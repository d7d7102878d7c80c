/*
 * Adapter that shows the value of each City in a list as one row of text. getView inflates
 * item_address only when no view is recycled, and keeps the row's TextView in a CityViewHolder
 * stored as the view tag. It then sets the text and colours it by the city value.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.thunder.common.entity.City;

/**
 * 城市列表adapter
 * 
 */
public class CityAdapter2 extends BaseAdapter {

	private Context context;
	private List cities;
	private LayoutInflater inflater; 

	public CityAdapter2(Context context, List cities) {
		this.context = context;
		this.cities = cities;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
    public int getCount() {
        // A null list counts as zero rows.
        return cities != null ? cities.size() 
                : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reads the same index that getView reads with cities.get(position).
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
	public View getView(int position, View view, ViewGroup parent) {
		CityViewHolder holder = null;
		if (view == null) {
			holder = new CityViewHolder(this);
			view = inflater.inflate(R.layout.item_address, null);
			holder.cityName = (TextView) view.findViewById(R.id.city_name);
			view.setTag(holder);
		} else {
			holder = (CityViewHolder) view.getTag();
		}
		// getValue must not be null, since it is compared with equals below.
		City cityEntity = (City) cities.get(position);
		
		holder.cityName.setText(cityEntity.getValue());
		
        // Every branch sets a colour because a recycled view keeps the colour of its previous row.
        // "上级" is blue, "全境" uses order_detail_green, and anything else is black.
        if (cityEntity.getValue().equals("上级")) {
            holder.cityName.setTextColor(0xff0000ff);
        } else if(cityEntity.getValue().equals("全境")) {
            holder.cityName.setTextColor(context.getResources().getColor(R.color.order_detail_green));
        }else {
            holder.cityName.setTextColor(0xff000000);
        }

		return view;
	}

}
