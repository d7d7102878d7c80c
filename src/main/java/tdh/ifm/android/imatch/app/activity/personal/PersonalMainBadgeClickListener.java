package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Opens the edit page with the activity's current userState when the badge is tapped.
 */
class PersonalMainBadgeClickListener implements View.OnClickListener{

	final PersonalMainActivity activity;
	
	PersonalMainBadgeClickListener(PersonalMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openUpdateInfo(activity.userState);
	}
	
}
