/*
 * Advances the guide image on each click, using dots[0] as the view that shows the image.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

import tdh.ifm.android.imatch.app.R;

/**[图片滑过层】下一步，下一张
 */
class GuideNextClickListener implements View.OnClickListener {
	GuideNextClickListener(GuideActivity activity) {
		this.activity = activity;
	}
	final GuideActivity activity;
	public void onClick(View v) {
		// With three entries in dots, clicks move 0→1, then 1→2, which hides the skip button on
		// the first page; the next click takes 2→3 and finishes the activity.
		activity.currentPage++;
		if (activity.currentPage < activity.dots.length) {
			activity.dots[0].setBackgroundResource(GuideActivity.guideImages[activity.currentPage]);
			if (activity.dots.length > 1 && 
					activity.currentPage == activity.dots.length - 1 ) {
				View firstPage = activity.pages.get(0);
				firstPage.findViewById(R.id.btn_splash).setVisibility(View.GONE);
			}
		} else {
			activity.finish();
		}	
	}
}
