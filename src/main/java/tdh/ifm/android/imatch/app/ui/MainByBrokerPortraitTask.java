/*
 * Caches the headPortrait image from a map in the activity's portraitCache, then displays it in
 * avatarView through the shared image loader.
 */
package tdh.ifm.android.imatch.app.ui;

import java.util.Map;

class MainByBrokerPortraitTask implements Runnable{
	final MainByBrokerActivity activity;
	private final Map portraitData;

	MainByBrokerPortraitTask( MainByBrokerActivity activity, Map portraitData) {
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
				activity.portraitCache.put("head_.portrait", MainByBrokerActivity.imageLoader.loadImageSync(headPortrait));
			}
		}catch(Exception e){

		}
		if(headPortrait!=null&&headPortrait.length()>0) MainByBrokerActivity.imageLoader.displayImage(headPortrait,
				activity.avatarView,MainByBrokerActivity.defaultImageOptions);
	}

}
