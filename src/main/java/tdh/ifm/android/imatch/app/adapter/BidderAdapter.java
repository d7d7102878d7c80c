/*
 * Shows MemberInfo bidders in item_bidder rows with a per-row confirm button and phone icon, and
 * leaves the confirm action to subclasses through onBidderConfirm. getView reuses rows through a
 * BidderHolder kept as the view tag, fills the texts and styles the button from the bidder's type.
 * It then attaches new listeners bound to the current bidder, and the phone listener takes its
 * context from this adapter.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.MemberInfo;

public abstract class BidderAdapter extends BaseAdapter {

	/**
	 * Read by BidderTelClickListener, which passes it to CommonUtil.callPhone.
	 */
	Context context;

	private List items;
	private LayoutInflater inflater;

	DecimalFormat priceFormat = new DecimalFormat("#0.#");

	public BidderAdapter(Context context, List items) {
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
		// Index is position - 1, so position 1 returns items.get(0).
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BidderHolder holder = null;
		if (convertView == null) {
			holder = new BidderHolder(this);
			convertView = inflater.inflate(R.layout.item_bidder, null);
			holder.contactView = (TextView) convertView.findViewById(R.id.tv_contact);
			holder.levelView = (TextView) convertView.findViewById(R.id.tv_mbelevel);
			holder.telView = (TextView) convertView.findViewById(R.id.tv_tel);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.confirmButton = (Button) convertView.findViewById(R.id.btn_confirm);
			holder.telIcon=(ImageView) convertView.findViewById(R.id.btn_tel);
			convertView.setTag(holder);
		} else {
			holder = (BidderHolder) convertView.getTag();
		}

		MemberInfo bidder = (MemberInfo) items.get(position);
		// Concatenating with "" hands setText a String whatever the getter returns; a null value
		// shows as the text null.
		holder.contactView.setText(bidder.getName() + "");
		holder.levelView.setText(bidder.getMemberLevelName());
		holder.telView.setText(bidder.getExpireTime() + "");
		// The price is the score value followed by a yuan-per-vehicle unit suffix.
		holder.priceView.setText(bidder.getScore() + "元/车");

		// Type 0 shows an enabled confirm button with blue text, 1 a disabled confirmed button
		// with white text, and 2 a disabled confirm button with white text. Any other type keeps
		// whatever styling the reused row already had.
		if (bidder.getType() == 0) {
			holder.confirmButton.setBackgroundResource(R.drawable.bg_corners_gray2);
			holder.confirmButton.setText("确认");
			holder.confirmButton.setTextColor(context.getResources().getColor(R.color.txt_blue));
			holder.confirmButton.setEnabled(true);
		} else if (bidder.getType() == 1) {
			holder.confirmButton.setBackgroundResource(R.drawable.bg_corners_red_gray);
			holder.confirmButton.setText("已确认");
			holder.confirmButton.setTextColor(context.getResources().getColor(R.color.white));
			holder.confirmButton.setEnabled(false);
		} else if (bidder.getType() == 2) {
			holder.confirmButton.setBackgroundResource(R.drawable.bg_corners_gray_gray);
			holder.confirmButton.setText("确认");
			holder.confirmButton.setTextColor(context.getResources().getColor(R.color.white));
			holder.confirmButton.setEnabled(false);
		}
		
		// Listeners are recreated on every bind so a recycled row acts on the bidder it currently
		// shows.
		holder.telIcon.setOnClickListener(new BidderTelClickListener(this, bidder));
		holder.confirmButton.setOnClickListener(new BidderConfirmClickListener(this, bidder));
		return convertView;
	}
	
	public abstract void onBidderConfirm(MemberInfo bidder);
}
