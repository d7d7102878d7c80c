/*
 * Tracks the selected page of the splash pager in the activity's currentPage.
 */
package tdh.ifm.android.imatch.app.ui;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager.OnPageChangeListener;

public class SplashAdPageChangeListener implements OnPageChangeListener {
    final SplashAdActivity activity;

    public SplashAdPageChangeListener(SplashAdActivity activity) {
		this.activity = activity;  
    }
	@Override
	@SuppressLint("NewApi")
	public void onPageSelected(int position) { 
		activity.currentPage = position;
		// Setting the pager to the position it just reported keeps currentPage and the pager
		// aligned. Scroll callbacks below are ignored.
		activity.adPager.setCurrentItem(activity.currentPage);
	
	}
 
	@Override
	public void onPageScrolled(int position, float arg1, int arg2) { 
		
	
	}
 
	@Override
	public void onPageScrollStateChanged(int position) {
	
	}

}
