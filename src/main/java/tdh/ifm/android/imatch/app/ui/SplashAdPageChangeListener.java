package tdh.ifm.android.imatch.app.ui;

import android.annotation.SuppressLint;
import android.support.v4.view.bn;

public class SplashAdPageChangeListener implements bn{
    final SplashAdActivity activity;

    public SplashAdPageChangeListener(SplashAdActivity activity) {
		this.activity = activity;  
    }
	@Override
	@SuppressLint("NewApi")
	public void a(int position) { 
		activity.currentPage = position;
		activity.adPager.setCurrentItem(activity.currentPage);
	
	}
 
	@Override
	public void a(int position, float arg1, int arg2) { 
		
	
	}
 
	@Override
	public void b(int position) {
	
	}

}
