/*
 * Caches the headPortrait image from a map in the activity's dataCache, then displays it in
 * avatarView through the shared image loader.
 */
package tdh.ifm.android.imatch.app.ui;

import java.util.Map;

class MainByShipperPortraitTask implements Runnable{
	final MainByShipperActivity activity;
	private final Map portraitData;

	MainByShipperPortraitTask( MainByShipperActivity activity, Map portraitData) {
		this.activity = activity;
		this.portraitData = portraitData;
	}

	@Override
	public void run() {
		String headPortrait = (String) portraitData.get("headPortrait");
		try{
			// Only values shorter than 100000 characters are cached. A null value throws here and
			// is swallowed, and load failures are ignored.
			if(headPortrait.length()<100000){
				activity.dataCache.put( "head_.portrait", MainByShipperActivity.imageLoader.loadImageSync(headPortrait));
			}
		}catch(Exception e){

		}
		if(headPortrait!=null&&headPortrait.length()>0) MainByShipperActivity.imageLoader.displayImage(headPortrait,
				activity.avatarView,MainByShipperActivity.defaultImageOptions);
	}

}
