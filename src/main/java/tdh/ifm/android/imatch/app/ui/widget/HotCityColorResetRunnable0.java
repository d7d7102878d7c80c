/*
 * Posted 200 ms after a tap on the first hot city, it turns historyOne's text back to black,
 * ending the green flash.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.graphics.Color;

class HotCityColorResetRunnable0 implements Runnable {
	
	final HotCityClickListener0 owner;
	
	HotCityColorResetRunnable0(HotCityClickListener0 owner) {
		this.owner = owner;
	}

	@Override
    public void run() {
		this.owner.activity.historyOne.setTextColor(Color.BLACK);
	}

}
