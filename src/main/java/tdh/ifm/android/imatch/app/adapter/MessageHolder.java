/*
 * Caches the text, image and layout views of one item_message row for MessageAdapter2 to reuse.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MessageHolder {
	final MessageAdapter2 adapter;
	TextView textView;
	ImageView imageView;
	RelativeLayout layout;

	MessageHolder(MessageAdapter2 adapter) {
		this.adapter = adapter;
	}
}
