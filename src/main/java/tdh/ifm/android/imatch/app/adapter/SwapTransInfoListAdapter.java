/*
 * Lists SwapTransInfoList records, with each row showing the plan id and name, the creation time
 * and the status. Rows are inflated from item_swap_trans once and reuse a
 * SwapTransInfoListViewHolder kept in the view's tag.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.SwapTransInfoList;

public class SwapTransInfoListAdapter extends BaseAdapter {
	DecimalFormat decimalFormat = new DecimalFormat("#0.#");

	private Context context;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	private LayoutInflater inflater;
	
	public SwapTransInfoListAdapter(Context context, List items, ImageLoader imageLoader, 
			DisplayImageOptions displayOptions) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list shows nothing rather than failing.
		return (items != null ? items.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SwapTransInfoListViewHolder holder;

		// A new row inflates the layout and looks up its three text views once; recycled rows take
		// the holder back from the tag.
		if (convertView == null) {
			holder = new SwapTransInfoListViewHolder(this);
			convertView = inflater.inflate(R.layout.item_swap_trans,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_plan_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_plan_time);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_plan_state);

			convertView.setTag(holder);
		} else {
			holder = (SwapTransInfoListViewHolder) convertView.getTag();
		}

		// Items are read by position directly and cast to SwapTransInfoList, so the list must hold
		// only that type.
		SwapTransInfoList cur = (SwapTransInfoList) items.get(position);
		
		// The name joins the id and the definition name with a hyphen, so plan id 12 with name
		// Transfer shows as 12-Transfer.
		holder.nameView.setText(cur.getPlanId()+"-"+cur.getPlanDefName());
		holder.timeView.setText(CommonUtil.formatDateOrUnlimited(cur.getCreatedTime(), "yyyy-MM-dd", "HH:mm:ss", 1));
		holder.stateView.setText(cur.getStatus());
		
		

		return convertView;
	}
}
