/*
 * Click listener that hands the ItemInfo captured at construction to FriendAdapter.onItemAction
 * when the view is tapped.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.ItemInfo;

class OrderClickListener implements View.OnClickListener {

	final FriendAdapter adapter;
	private final ItemInfo item;

	OrderClickListener(FriendAdapter adapter, ItemInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		this.adapter.onItemAction(this.item);
	}

}
