package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Shows the activity's current userState when the badge is tapped.
 */
class PersonalMainBadgeClickListener implements View.OnClickListener{

	final PersonalMainActivity activity;
	
	PersonalMainBadgeClickListener(PersonalMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PersonalMainActivity.showUserState(activity, activity.userState);
	}
	
}
