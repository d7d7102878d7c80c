/*
 * Forwards a tap on a message row's delete button to the adapter's onDeleteItem, passing the type
 * of the message bound at creation.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.PushMessage;

class MessageDeleteClickListener implements View.OnClickListener{
	
	final MessageAdapter adapter;
	private final PushMessage message;
	MessageDeleteClickListener(MessageAdapter adapter, PushMessage message){
		this.adapter = adapter;
		this.message = message;
	}
	@Override
	public void onClick(View v) {
		adapter.onDeleteItem(message.getType());
	}
}
