/*
 * Receives tab changes for MainTabActivity. onTabChanged has an empty body, so switching tabs
 * triggers no work here.
 */
package tdh.ifm.android.imatch.app.ui;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

    final MainTabActivity activity;

    MainTabChangeListener(MainTabActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onTabChanged(String tabId) {
	}
}
