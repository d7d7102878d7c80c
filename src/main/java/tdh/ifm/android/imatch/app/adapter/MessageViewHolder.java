/*
 * Caches the child views of one message row; it is kept in the row's tag so recycled rows skip
 * view lookups in MessageAdapter.getView.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tdh.ifm.android.common.widget.BadgeView;

class MessageViewHolder {
	
	final MessageAdapter adapter;
	
	TextView typeView;
	TextView contentView;
	Button deleteButton;
	public LinearLayout detailLayout;
	BadgeView badgeView;
	
	MessageViewHolder(MessageAdapter adapter){
		this.adapter = adapter;
	}
	
}
