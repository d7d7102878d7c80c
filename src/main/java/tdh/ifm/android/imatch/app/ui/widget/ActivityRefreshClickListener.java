package tdh.ifm.android.imatch.app.ui.widget;

import android.view.View;

/**
 * Despite its name, a click only confirms the current selection.
 */
class ActivityRefreshClickListener implements View.OnClickListener {

	final CityFilterByInputActivity_ activity;

	ActivityRefreshClickListener(CityFilterByInputActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.confirmCity();
	}

}
