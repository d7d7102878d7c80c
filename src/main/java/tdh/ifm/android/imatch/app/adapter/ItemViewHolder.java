/*
 * Caches the views of one row for a FriendAdapter: slots for five text views, two images and a
 * button, each null until assigned.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    @SuppressWarnings("unused")
	final FriendAdapter adapter;
    ItemViewHolder(FriendAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    TextView fifthText;
    
    ImageView firstImage;
    ImageView secondImage;
    public Button button;
}
