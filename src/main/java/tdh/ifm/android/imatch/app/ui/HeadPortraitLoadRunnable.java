/*
 * Loads the user's avatar from the headPortrait URL in userInfo. It caches a synchronously loaded
 * copy in portraitCache, then asks the shared image loader to display the image in avatarView.
 */
package tdh.ifm.android.imatch.app.ui;

import java.util.Map;

@SuppressWarnings("rawtypes")
class HeadPortraitLoadRunnable implements Runnable {
	HeadPortraitLoadRunnable(MainActivity activity, Map userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
	}
	final MainActivity activity;
	private final Map userInfo;
	
	@SuppressWarnings("unchecked")
	public void run()
	{
		String img = (String) userInfo.get("headPortrait");
		try
		{
			if (img.length() < 0x186a0) {
				activity.portraitCache.put("head_.portrait", MainActivity.imageLoader.loadImageSync(img));
			}
		}
		catch (Exception localException)
		{}
		if ((img != null) && (img.length() > 0)) {
			String portraitUrl = img;
			MainActivity.imageLoader.displayImage(portraitUrl, activity.avatarView, MainActivity.defaultImageOptions);
		}
	}
}
