/*
 * Posted 200 ms after a tap on the third hot city, it turns historyThree's text back to black,
 * ending the green flash.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.graphics.Color;

class HotCityColorResetRunnable2 implements Runnable {
	
	final HotCityClickListener2 owner;
	
	HotCityColorResetRunnable2(HotCityClickListener2 owner) {
		this.owner = owner;
	}

	@Override
    public void run() {
		this.owner.activity.historyThree.setTextColor(Color.BLACK);
	}

}
