/*
 * Updates the personal page's badge view from the CURRENT_BADGE count in each broadcast it
 * receives.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

      class PersonalBadgeReceiver extends BroadcastReceiver {
    final PersonalMainActivity activity;

    PersonalBadgeReceiver(PersonalMainActivity personalmainactivity) {
        super();
        this.activity = personalmainactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0 and hides the badge. Counts 1 to 19 show the number, so 7
        // shows "7". A count of 20 or more shows a small blank badge, and negative counts show
        // their number.
        int i = intent.getIntExtra("CURRENT_BADGE", 0);
        if (i == 0)
            this.activity.badgeView.hide();
        else if (20 > i) {
            this.activity.badgeView.setText((new StringBuilder(String.valueOf(i))).toString());
            this.activity.badgeView.show();
        } else {
            this.activity.badgeView.setText(" ");
            this.activity.badgeView.setTextSize(8.0F);
            this.activity.badgeView.show();
        }
    }
}
