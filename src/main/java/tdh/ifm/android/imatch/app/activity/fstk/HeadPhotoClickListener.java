/*
 * Lets a tap on the driver's head photo open it full screen: the click starts ViewImageActivity
 * from the detail activity, passing the URL given at construction and a fixed title as extras.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.content.Intent;
import android.view.View;

import tdh.ifm.android.imatch.app.ui.widget.ViewImageActivity;

class HeadPhotoClickListener implements View.OnClickListener {

	final TruckerDetailActivity activity;

	private final String imageUrl;

	HeadPhotoClickListener(TruckerDetailActivity activity, String imageUrl) {
		this.activity = activity;

		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),
				ViewImageActivity.class);

		intent.putExtra("EXTRA_IMAGE_URL", imageUrl);
		intent.putExtra("EXTRA_IMAGE_TITLE", "司机头像");

		activity.startActivity(intent);
	}

}
