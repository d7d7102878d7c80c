/*
 * Shows DriverProfile entries as address-book rows, each with a name, formatted phone, avatar
 * text, address, an action button and a check box. Subclasses supply onContactAction, and each
 * row's button gets a RecordClickListener built from the adapter and the bound profile. Check
 * state lives in a static map keyed by row position, so every instance of the adapter reads and
 * writes the same map. Each new instance resets positions 0 to 99 to false. Edit mode and the
 * deletable flag decide which of the check box and button are shown.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.DriverProfile;

public abstract class AddressBookAdapter extends BaseAdapter {

	private Context context;
	private List items;

	/**
	 * Shared by all instances: keys are row positions and values are Boolean, read in getView and
	 * exposed through getCheckedPositions.
	 */
	private static HashMap checkedPositions = new HashMap();
	private LayoutInflater inflater;
	private boolean editMode;
	private boolean deletable;
	
	public AddressBookAdapter(Context context, List items, boolean deletable) {
		this.context = context;
		this.items = items;
		this.deletable = deletable;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		initCheckedPositions();
	}
	
	public abstract void onContactAction(String driverUId, String driverCode,
			String driverPhone,int typecode,String gps);

	public static HashMap getCheckedPositions() {
		return checkedPositions;
	}

	private void initCheckedPositions() {

		// Only keys 0 to 99 are seeded, so other positions stay absent from the map.
		for (int i = 0; i < 100; i++) {
			getCheckedPositions().put(i, false);
		}
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public boolean isEditMode() {
		return editMode;
	}

	@Override
	public int getCount() {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RecordHolder holder;

		// A new row view is inflated and its child views are looked up once; the holder is then
		// kept in the view's tag so recycled rows skip the lookups.
		if (convertView == null) {
			holder = new RecordHolder(this);
			convertView = inflater.inflate(R.layout.item_address_book, null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_item_address_book_user_name);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.tv_item_address_book_number);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.tv_item_address_book_city);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_item_address_book_address);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.btn_item_address_book);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_item_address_book);
			holder.rowLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_item_address_book);

			convertView.setTag(holder);
		} else {
			holder = (RecordHolder) convertView.getTag();
		}

		// Edit mode shows only the check box; otherwise the check box is hidden and the button
		// shows only when the adapter was built as deletable.
		if (editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.GONE);
		} else {
			if(deletable){
				holder.actionButton.setVisibility(View.VISIBLE);
			}else{
				holder.actionButton.setVisibility(View.GONE);
			}
			holder.checkBox.setVisibility(View.GONE);

		}

		// The check box state and background follow the stored state of the item being bound.
		boolean checked = Boolean.TRUE.equals(getCheckedPositions().get(position));
		// Positions missing from the map read as null, so they show unchecked with the white
		// background.
		holder.checkBox.setChecked(checked);
		if (checked) {
			holder.rowLayout.setBackgroundResource(R.drawable.bg_item_selected_bulelight);
		} else {
			holder.rowLayout.setBackgroundResource(R.drawable.bg_corners_white);
		}

		final DriverProfile cur = (DriverProfile) items.get(position);
		
		String s = cur.getPhone();
		
		holder.titleView.setText(cur.getName());
		// long numbers are shown as groups of 3, 4 and the rest
		if(s!=null&&s.length()>8){
			// For example 13812345678 becomes 138 1234 5678, and a nine-digit 123456789 becomes
			// 123 4567 89.
			holder.numberView.setText(s.substring(0,3)+" "+s.substring(3,7)+" "+s.substring(7,s.length()));
		}else{
			holder.numberView.setText(s);
		}
		holder.moneyView.setText(cur.getAvatar());
		holder.timeView.setText(cur.getAddress());

		holder.actionButton.setOnClickListener(new RecordClickListener(this,cur));

		return convertView;
	}
}
