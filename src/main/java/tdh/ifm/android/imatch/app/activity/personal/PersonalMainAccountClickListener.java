/*
 * Click listener that forwards every tap on its view to onCheckUpdateClick of the
 * PersonalMainActivity_ it was built with.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

class PersonalMainAccountClickListener implements View.OnClickListener {

	final PersonalMainActivity_ activity;
	
	PersonalMainAccountClickListener(PersonalMainActivity_ activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onCheckUpdateClick();
	}
	
}
