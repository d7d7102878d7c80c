/*
 * Opens the image viewer for the URL given at construction, passing that URL and a fixed title as
 * intent extras.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.view.View;

import tdh.ifm.android.imatch.app.ui.widget.ViewImageActivity;

class CompletedOrderImageClickListener implements View.OnClickListener {
	final CompletedOrderActivity activity;
	private final String imageUrl;

	CompletedOrderImageClickListener(final CompletedOrderActivity activity,
			final String url) {
		this.activity = activity;
		this.imageUrl = url;
	}

	@Override
	public void onClick(View v) {
		// The intent is built from the application context but started by the activity, so the
		// viewer opens in this activity's task.
		Intent intent = new Intent(activity.getApplicationContext(),
				ViewImageActivity.class);
		intent.putExtra("EXTRA_IMAGE_URL", imageUrl);
		intent.putExtra("EXTRA_IMAGE_TITLE", "货主头像");
		activity.startActivity(intent);
	}
}
