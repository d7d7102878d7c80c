package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Tap handler delegating to onLevelClick on the generated activity.
 */
class PersonalMainLevelClickListener implements View.OnClickListener {

	final PersonalMainActivity_ activity;
	
	PersonalMainLevelClickListener(PersonalMainActivity_ activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Every tap goes to the activity; the clicked view v is not passed on.
		activity.onLevelClick();
	}
	
}
