/*
 * Binds PageWindow routes to rows inflated from item_route, caching child views in a
 * RouteViewHolder stored as the row tag. Each row shows depart and target city names, looked up
 * through CityProvider from the route's start and end indexes, plus a count of freight sources.
 * Three per-row listeners report taps to the abstract onRouteClick and onRouteDelete, and the type
 * given at construction picks which delete controls are visible.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.PageWindow;

public abstract class RouteAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List routes;
	private Context context;
	/**
	 * 1 shows the plain delete layout; any other value shows the count-with-delete layout and
	 * hides the delete button.
	 */
	private int type = 0;

	public RouteAdapter(Context context,List routes,int type) {
		this.context=context;
		this.routes = routes;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.type = type;
	}
	
	public abstract void onRouteClick(PageWindow route);
	public abstract void onRouteDelete(int rowCount);
	
	@Override
	public int getCount() {
		return routes != null ? routes.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return routes.get(position - 1);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteViewHolder routeHolder;
		if (convertView == null) {
			routeHolder = new RouteViewHolder(this);
			convertView = inflater.inflate(R.layout.item_route, null);

			
			routeHolder.departText = (TextView) convertView.findViewById(R.id.its_tv_depart);
			routeHolder.targetText = (TextView) convertView.findViewById(R.id.its_tv_target);
			routeHolder.countText =  (TextView) convertView.findViewById(R.id.its_tv_count);
			routeHolder.deleteButton =  (Button) convertView.findViewById(R.id.btn_route_del);
			routeHolder.countDeleteLayout = (LinearLayout) convertView.findViewById(R.id.item_route_ll_count_del);
			routeHolder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.item_route_ll_del);
			routeHolder.addDeleteText = (TextView) convertView.findViewById(R.id.add_btn_route_del);
			routeHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_route);
			convertView.setTag(routeHolder);
		} else {
			routeHolder = (RouteViewHolder) convertView.getTag();
		}
		
		
		final PageWindow route = (PageWindow) routes.get(position);
		// Field 0 of the city record for each index supplies the displayed name.
		routeHolder.departText.setText(
				CityProvider.getCityField(route.getStartIndex(), 0));
		routeHolder.targetText.setText(
				CityProvider.getCityField(route.getEndIndex(), 0));

		// For example, a page size of 8 shows 8条货源.
		routeHolder.countText.setText(route.getPageSize() + "条货源");
		
		// Both delete controls call onRouteDelete with the route's row count, while a tap on the
		// item layout opens the route through onRouteClick.
		routeHolder.deleteButton.setOnClickListener(new RouteDeleteListener(this, route));
		routeHolder.addDeleteText.setOnClickListener(new RouteCountDeleteListener(this, route));
		routeHolder.itemLayout.setOnClickListener(new RouteItemListener(this, route));

		// Both layouts are set on every bind, so a recycled row never keeps the other type's
		// visibility.
		if (type == 1){
			routeHolder.countDeleteLayout.setVisibility(View.GONE);
			routeHolder.deleteLayout.setVisibility(View.VISIBLE);
		}else{
			routeHolder.countDeleteLayout.setVisibility(View.VISIBLE);
			routeHolder.deleteLayout.setVisibility(View.GONE);
			routeHolder.deleteButton.setVisibility(View.GONE);
		}
		

		return convertView;
	}
}
