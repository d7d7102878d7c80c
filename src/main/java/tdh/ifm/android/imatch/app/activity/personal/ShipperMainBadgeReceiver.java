/*
 * Receiver that copies the "CURRENT_BADGE" count of each broadcast onto the badgeView of the
 * PersonalMainByShipperActivity it was built with.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShipperMainBadgeReceiver extends BroadcastReceiver{

	final PersonalMainByShipperActivity activity;
	
	ShipperMainBadgeReceiver(PersonalMainByShipperActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int total=intent.getIntExtra("CURRENT_BADGE", 0);
		// A missing extra counts as 0 and goes through badgeView.hide() like an explicit zero.
		if (total==0) {
			activity.badgeView.hide();
		} else{
			// Counts below 20, negative ones included, show their digits at size 10. Counts of 20
			// or more, for example 35, show a single space at size 8.
			if(20>total){
				activity.badgeView.setTextSize(10);
				activity.badgeView.setText(total + "");
			}else{
				activity.badgeView.setText(" ");
				activity.badgeView.setTextSize(8);
			}
			activity.badgeView.show();
		}		
	}
}
