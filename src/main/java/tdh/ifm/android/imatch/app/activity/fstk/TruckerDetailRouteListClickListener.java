package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

/**
 * Route list handler for the generated trucker detail activity.
 */
class TruckerDetailRouteListClickListener implements View.OnClickListener {
	/**
	 * Needs the underscore subclass, while HeadPhotoClickListener takes the plain
	 * TruckerDetailActivity.
	 */
	final TruckerDetailActivity_ activity;

	TruckerDetailRouteListClickListener(TruckerDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onRouteListClick();
	}

}
