/*
 * Click listener that forwards every tap on its view to onExitClick of the PersonalMainActivity_
 * it was built with.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

class PersonalMainOrderClickListener implements View.OnClickListener {

	final PersonalMainActivity_ activity;
	
	PersonalMainOrderClickListener(PersonalMainActivity_ activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onExitClick();
	}
	
}
