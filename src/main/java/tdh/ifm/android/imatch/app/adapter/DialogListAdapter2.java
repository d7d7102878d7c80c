/*
 * Abstract list adapter for picker dialogs whose rows show either Region names or BankInfo full
 * names, chosen by displayType. Each bind attaches a fresh DialogItemClickListener2 carrying the
 * row's item. A tap therefore reaches the subclass's onItemClick with the object currently shown.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.BankInfo;
import tdh.ifm.android.imatch.app.entity.Region;

public abstract class DialogListAdapter2 extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List items;

	/**
	 * A value of 1 reads items as Region and shows getRegionName. A value of 2 reads them as
	 * BankInfo and shows getFullName. Any other value leaves the text null.
	 */
	private int displayType;

	public DialogListAdapter2(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The two-argument constructor defaults to Region rows.
		this.displayType = 1;
	}

	public DialogListAdapter2(Context context, List items, int displayType) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.displayType = displayType;
	}

	/**
	 * Called from a row's click listener with that row's item object.
	 */
	public abstract void onItemClick(Object item);

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		DialogItemHolder holder;

		if (convertView == null) {
			holder = new DialogItemHolder(this);
			convertView = inflater.inflate(R.layout.item_dialog, null);

			holder.textView = (TextView) convertView.findViewById(R.id.tv_item_dialog);

			convertView.setTag(holder);
		} else {
			holder = (DialogItemHolder) convertView.getTag();
		}

		// Gravity is set on every bind, so a recycled view always comes back left-aligned.
		holder.textView.setGravity(Gravity.LEFT);

		Object item = items.get(position);

		String tempStr = null;
		// The list's element type must match displayType. For example, displayType 1 with a list
		// of BankInfo throws ClassCastException here.
		if (displayType == 1) {
			Region temp = (Region) item;
			tempStr = temp.getRegionName();
		}

		if (displayType == 2) {
			BankInfo temp = (BankInfo) item;
			tempStr = temp.getFullName();
		}

		holder.textView.setText(tempStr);

		// Replacing the listener on each bind keeps a recycled row from reporting the item it
		// showed before.
		holder.textView.setOnClickListener(new DialogItemClickListener2(this, item));

		return convertView;
	}

}
