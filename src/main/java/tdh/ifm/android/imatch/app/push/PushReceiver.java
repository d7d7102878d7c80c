/*
 * Defines a broadcast receiver whose onReceive ignores every intent it is given.
 */
package tdh.ifm.android.imatch.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
