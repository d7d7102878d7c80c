/*
 * Handles item clicks from the banner pager adPager owned by MainByBrokerActivity.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

import tdh.ifm.android.imatch.app.ad.AdItem;
import tdh.ifm.android.imatch.app.ad.OnBannerClickListener;

class MainByBrokerItemListener implements OnBannerClickListener {
    final MainByBrokerActivity activity;

    MainByBrokerItemListener(MainByBrokerActivity activity) {
    	this.activity = activity;
    }

    @Override
	public void onItemClick(AdItem result,int position,View view) {
	    // When the pager loops, the reported position is shifted down by one, so a click reported
	    // at 1 becomes 0.
	    if (activity.adPager.isLoopEnabled()) {
	        position = position - 1;
	    }
	}
}
