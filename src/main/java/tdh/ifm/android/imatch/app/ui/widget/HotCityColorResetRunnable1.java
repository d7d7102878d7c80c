/*
 * Posted 200 ms after a tap on the second hot city, it turns historyTwo's text back to black,
 * ending the green flash.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.graphics.Color;

class HotCityColorResetRunnable1 implements Runnable {
	
	final HotCityClickListener1 owner;
	
	HotCityColorResetRunnable1(HotCityClickListener1 owner) {
		this.owner = owner;
	}

	@Override
    public void run() {
		this.owner.activity.historyTwo.setTextColor(Color.BLACK);
	}

}
