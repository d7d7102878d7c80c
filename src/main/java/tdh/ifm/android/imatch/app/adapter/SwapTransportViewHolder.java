package tdh.ifm.android.imatch.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one swap plan step row for reuse.
 */
class SwapTransportViewHolder {

	final SwapTransInfoAdapter adapter;
	TextView stateView;
	TextView planStartTimeView;
	TextView finalStartTimeView;
	TextView planEndTimeView;
	TextView finalEndTimeView;
	TextView planView;
	TextView finalView;
	ImageView pointImage;
	ImageView lineView;

	/**
	 * Only the owning adapter is set here; the view fields start null until they are assigned.
	 */
	SwapTransportViewHolder(SwapTransInfoAdapter adapter) {
		this.adapter = adapter;
	}

}
