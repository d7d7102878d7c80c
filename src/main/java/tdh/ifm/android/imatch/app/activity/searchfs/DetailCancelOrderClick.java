package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that forwards to the host's cancelOrderClick.
 */
class DetailCancelOrderClick implements OnClickListener {
	final SearchFsDetailActivity_ activity;
	DetailCancelOrderClick(SearchFsDetailActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.cancelOrderClick();
	}
}
