/*
 * Handles item clicks from the banner pager cycleViewPager owned by MainByShipperActivity.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

import tdh.ifm.android.imatch.app.ad.AdItem;
import tdh.ifm.android.imatch.app.ad.OnBannerClickListener;

class MainByShipperItemListener implements OnBannerClickListener {
	
    final MainByShipperActivity activity;

    MainByShipperItemListener(MainByShipperActivity activity) {
    	this.activity = activity;
    }

    @Override
	public void onItemClick(AdItem result,int position,View view) {

	    // When the pager loops, the reported position is shifted down by one, so a click reported
	    // at 1 becomes 0.
	    if (activity.cycleViewPager.isLoopEnabled()) {
	        position = position - 1;
	    }
	}
}
