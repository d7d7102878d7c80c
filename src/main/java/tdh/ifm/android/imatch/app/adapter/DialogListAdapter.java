/*
 * Lists a fixed string array, one TextView row per entry, and leaves what a tap does to subclasses
 * through onItemSelected. getView inflates item_dialog only when no recycled row is given, keeps
 * its label in a DialogViewHolder stored as the view tag, and rebinds text and listener on every
 * call. A null array gives zero rows.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import tdh.ifm.android.imatch.app.R;

public abstract class DialogListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String[] items;
	
	public abstract void onItemSelected(int position);
	
	public DialogListAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return (items != null) ? items.length : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return (position == 0) ? null : items[position - 1];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DialogViewHolder holder = null;
		if (convertView == null) {
			holder = new DialogViewHolder(this);
			convertView = inflater.inflate(R.layout.item_dialog, null);
			holder.label = (TextView) convertView
					.findViewById(R.id.tv_item_dialog);
			
			convertView.setTag(holder);
		} else {
			holder = (DialogViewHolder) convertView.getTag();
		}
		// Positions run from 0 to items.length - 1 here, matching getCount.
		holder.label.setText(items[position]);
		// A new listener on each bind keeps a recycled row from reporting the position it showed
		// before.
		holder.label.setOnClickListener(new DialogItemClickListener(this, position));
		return convertView;
	}
}
