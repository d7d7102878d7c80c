/*
 * Shows an array of strings as item_message rows and marks the row at selectedPosition with a
 * visible image. Taps go to subclasses through onItemClick, together with the type given at
 * construction. Rows are reused through a MessageHolder kept as the view tag.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tdh.ifm.android.imatch.app.R;

public abstract class MessageAdapter2 extends BaseAdapter {

	private String[] items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Handed back unchanged in every onItemClick call; MessageClickListener reads it when the
	 * click happens.
	 */
	int type = 0;
	/**
	 * -1 means no row is marked; only the constructor sets it.
	 */
	private int selectedPosition = -1;

	public MessageAdapter2(Context context, String[] items, int type,
			int selectedPosition) {
		this.context = context;

		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.type = type;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (items != null) {
			count += items.length;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Index is position - 1, so position 1 returns items[0].
		return items[position - 1];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder = null;
		if (convertView == null) {
			holder = new MessageHolder(this);
			convertView = inflater.inflate(R.layout.item_message, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.item_mess_tv);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_show);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.ll_show);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}

		holder.textView.setText(items[position]);
		// INVISIBLE keeps the image's layout space on rows that are not selected.
		if (-1 != selectedPosition && selectedPosition == position) {
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			holder.imageView.setVisibility(View.INVISIBLE);
		}
		holder.layout.setOnClickListener(new MessageClickListener(this,
				position));
		return convertView;
	}

	public abstract void onItemClick(int type, int position);
}
