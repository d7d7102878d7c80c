/*
 * Forwards each click on the bound view to confirmCity of the CityFilterByInputActivity_ passed in
 * at construction; the clicked view is ignored.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.view.View;

/**
 * A click confirms the current selection.
 */
class CityConfirmClickListener implements View.OnClickListener {

	final CityFilterByInputActivity_ activity;

	CityConfirmClickListener(CityFilterByInputActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.confirmCity();
	}

}
