/*
 * Lists WithdrawDetail steps in item_bill_detail rows, each with its comment, created time and a
 * point image. Rows are reused through a BillDetailHolder kept as the view tag, and the first row
 * is marked with a green point while all the others get a grey one.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.WithdrawDetail;

public class BillDetailAdapter extends BaseAdapter {

	private List items;
	private LayoutInflater inflater;
	private Context context;

	public BillDetailAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		int count = 0;
		if (items != null) {
			count += items.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the element at position - 1, so position 1 gives items.get(0).
		return items.get(position-1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillDetailHolder holder = null;
		if (convertView == null) {
			holder = new BillDetailHolder(this);
			convertView = inflater.inflate(R.layout.item_bill_detail, null);
			holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.pointView = (ImageView)convertView.findViewById(R.id.iv_point);
			convertView.setTag(holder);
		} else {
			holder = (BillDetailHolder) convertView.getTag();
		}
		
		WithdrawDetail detail = (WithdrawDetail) items.get(position);
		holder.commentView.setText(detail.getComment());		
		holder.timeView.setText(detail.getCreatedTime());	
		// Only position 0 gets the green point; the else branch resets a recycled row that had
		// shown the first element.
		if(position==0){
			holder.pointView.setImageResource(R.drawable.bitmap_btn_green_point2);
		}else{
			holder.pointView.setImageResource(R.drawable.bitmap_btn_grey_point);
		}
		return convertView;
	}
}
