/*
 * Draws a vertical timeline of SwapTransInfo steps, one row per step, with its name, its planned
 * and actual start and end times, and a point and line image. currentIndex is set at construction
 * or through setItems. It splits rows into earlier, current and later ones, which decide the point
 * image, the line color and, for the current row, a green step name. Actual times later than
 * planned ones are colored with text_status, and the others gray.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.SwapTransInfo;

public abstract class SwapTransInfoAdapter extends BaseAdapter {
	DecimalFormat decimalFormat = new DecimalFormat("#0.#");

	private Context context;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Position of the current step; getView compares each row position against it.
	 */
	private int currentIndex;

	private LayoutInflater inflater;
	
	public SwapTransInfoAdapter(Context context, List items, int index, ImageLoader imageLoader, 
			DisplayImageOptions displayOptions) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		this.currentIndex = index;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Resolves the color resource for each view in turn; an empty array changes nothing.
	 */
	private void applyTextColor(int col, TextView[] tvs){
		if(tvs.length>0){
			for(int i=0;i<tvs.length;i++){
				tvs[i].setTextColor(context.getResources().getColor(col));
			}
		}
	}

	
	/**
	 * Replaces the list and current index without calling notifyDataSetChanged, so the list
	 * redraws only when the caller asks for it.
	 */
	public void setItems(List items,int index){
		this.items = items;
		this.currentIndex = index;
	}
	

	@Override
	public int getCount() {
		return (items != null ? items.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SwapTransportViewHolder holder;

		// Rows are inflated once and their child views are cached in a holder kept as the view's
		// tag.
		if (convertView == null) {
			holder = new SwapTransportViewHolder(this);
			convertView = inflater.inflate(R.layout.item_swap_transport,
					null);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_trans_state);
			holder.planStartTimeView = (TextView) convertView
					.findViewById(R.id.tv_plane_start_time);
			holder.finalStartTimeView = (TextView) convertView
					.findViewById(R.id.tv_final_start_time);
			holder.planEndTimeView = (TextView) convertView
					.findViewById(R.id.tv_plane_end_time);
			holder.finalEndTimeView = (TextView) convertView
					.findViewById(R.id.tv_final_end_time);
			holder.planView = (TextView)convertView.findViewById(R.id.tv_plane);
			holder.finalView = (TextView)convertView.findViewById(R.id.tv_final);
			holder.pointImage = (ImageView)convertView.findViewById(R.id.iv_point);
			holder.lineView = (ImageView)convertView.findViewById(R.id.view_2);
			
			convertView.setTag(holder);
		} else {
			holder = (SwapTransportViewHolder) convertView.getTag();
		}

		SwapTransInfo cur = (SwapTransInfo) items.get(position);
		
		holder.stateView.setText(cur.getTaskDefName());
		
		// A zero or negative planned time leaves the field blank. The end time is prefixed with
		// --, so a filled row reads as a start--end range.
		if (cur.getPlanStartTime() > 0) {
			holder.planStartTimeView.setText(CommonUtil.formatDateOrUnlimited(
					cur.getPlanStartTime(), "MM-dd HH:mm", "", 1));
		}else{
			holder.planStartTimeView.setText("");
		}
		
		if(cur.getPlanEndTime()>0){
			holder.planEndTimeView.setText("--"+CommonUtil.formatDateOrUnlimited(cur.getPlanEndTime(), "MM-dd HH:mm", "", 1));
		}else{
			holder.planEndTimeView.setText("");
		}

		// a late start or end is highlighted
		if(cur.getRealStartTime()>cur.getPlanStartTime()){
			// For example, a planned start of 1000 with an actual start of 1200 colors the actual
			// start with text_status, while an actual start of 0 stays gray.
			applyTextColor(R.color.text_status,new TextView[]{holder.finalStartTimeView});
		}else{
			applyTextColor(R.color.gray,new TextView[]{holder.finalStartTimeView});
		}
		
		if(cur.getRealEndTime()>cur.getPlanEndTime()){
			applyTextColor(R.color.text_status,new TextView[]{holder.finalEndTimeView});
		}else{
			applyTextColor(R.color.gray,new TextView[]{holder.finalEndTimeView});
		}
		
		// When an actual end is set, both actual times are shown; with only an actual start the
		// end stays blank, and with neither both are blank.
		if(cur.getRealEndTime()>0){
			holder.finalEndTimeView.setText("--"+CommonUtil.formatDateOrUnlimited(cur.getRealEndTime(), "MM-dd HH:mm", "", 1));
			holder.finalStartTimeView.setText(CommonUtil.formatDateOrUnlimited(cur.getRealStartTime(), "MM-dd HH:mm", "", 1));
		}else if(cur.getRealStartTime()>0){
			holder.finalStartTimeView.setText(CommonUtil.formatDateOrUnlimited(cur.getRealStartTime(), "MM-dd HH:mm", "", 1));
			holder.finalEndTimeView.setText("");
		}else{
			holder.finalStartTimeView.setText("");
			holder.finalEndTimeView.setText("");
		}
		
		
		// With currentIndex 2, rows 0 and 1 get the blue point and the col_orderno line. Row 2
		// gets the green line and a green step name, and rows 3 and on get the grey point and the
		// gray2 line.
		if(position<currentIndex){
			holder.pointImage.setImageResource(R.drawable.bitmap_btn_blue_point);
			holder.lineView.setBackgroundResource(R.color.col_orderno);
		}else if(position==currentIndex){
			
			// The current row shows a green point while its actual end is still 0, and a blue one
			// once it has ended.
			if(cur.getRealEndTime()==0){
				holder.pointImage.setImageResource(R.drawable.bitmap_btn_green_point);
			}else{
				holder.pointImage.setImageResource(R.drawable.bitmap_btn_blue_point);
			}
			holder.lineView.setBackgroundResource(R.color.green);
			applyTextColor(R.color.green,new TextView[]{holder.stateView});
		}else{
			holder.pointImage.setImageResource(R.drawable.bitmap_btn_grey_point);
			holder.lineView.setBackgroundResource(R.color.gray2);
		}
		return convertView;
	}
}
