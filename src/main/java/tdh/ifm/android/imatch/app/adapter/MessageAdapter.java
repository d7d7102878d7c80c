/*
 * Binds a list of PushMessage entries into message rows that show the type text, the content with
 * its formatted time and an unread badge. Each row's delete button reaches the subclass's
 * onDeleteItem through MessageDeleteClickListener. Tapping the detail area goes to
 * MessageDetailClickListener, which may call back into confirmAndStart or showMessageDialog. That
 * listener also reads and writes the package-visible context and pendingText fields.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.widget.BadgeView;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.PushMessage;

public abstract class MessageAdapter extends BaseAdapter {
	DecimalFormat decimalFormat = new DecimalFormat("#0.#");

	Context context;
	private List items;
	private LayoutInflater inflater;
	/**
	 * Content of the message last tapped; MessageDetailClickListener sets it before showing any
	 * dialog that displays it.
	 */
	String pendingText;

	public MessageAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public abstract void onDeleteItem(int typecode);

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
		MessageViewHolder holder;

		// Row views are inflated once and their children are cached in a holder stored as the
		// view's tag, so recycled rows reuse them.
		if (convertView == null) {
			holder = new MessageViewHolder(this);
			convertView = inflater.inflate(R.layout.item_msg, null);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_type);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.btn_del);
			holder.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.msg_match_detail);
			holder.badgeView = (BadgeView)convertView
					.findViewById(R.id.msg_badge);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		final PushMessage cur = (PushMessage) items.get(position);
		
		// The badge is visible only while the message is unread.
		if(cur.getRead()){
			holder.badgeView.setVisibility(View.GONE);
		}else{
			holder.badgeView.setVisibility(View.VISIBLE);
		}
		holder.contentView.setText(cur.getContent()+"  "
				+Html.fromHtml("<font color='#ff666664'>"+cur.getFormattedTime()+"</font>"));
		holder.typeView.setText(cur.getMessageText());

		// New listeners are set on every bind so that a recycled row acts on the message now bound
		// to it, not on the one it showed before.
		holder.deleteButton.setOnClickListener(new MessageDeleteClickListener(this,cur));
		holder.detailLayout.setOnClickListener(new MessageDetailClickListener(this,cur));
		
		return convertView;
	}

	/**
	 * Shows a dialog with the show_msg string, the given message and the check_msg string; through
	 * ConfirmIntentDialog the intent starts only if the user confirms.
	 */
	final void confirmAndStart(Context context,Intent intent,String message){
		
		CommonDialog dialog = new ConfirmIntentDialog(this,context,context,intent);
		
		dialog.showDialog(dialog.createDialog(true),context.getResources().getString(R.string.show_msg),
				message,context.getResources().getString(R.string.check_msg), null, true);
	}
	
	final void showMessageDialog (Context context, String message){
		CommonDialog dialog = new SimpleMessageDialog(this,context);
		dialog.showSingleButton(dialog.createDialog(true), context.getResources().getString(R.string.show_msg),
				message, null, true);
	}
	
}
