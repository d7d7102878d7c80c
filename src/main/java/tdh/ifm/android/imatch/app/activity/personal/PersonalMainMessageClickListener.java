/*
 * Click listener that forwards every tap on its view to onSystemMsgClick of the
 * PersonalMainActivity_ it was built with.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

class PersonalMainMessageClickListener implements View.OnClickListener {

	final PersonalMainActivity_ activity;
	
	PersonalMainMessageClickListener(PersonalMainActivity_ activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onSystemMsgClick();
	}
	
}
