/*
 * Inflates the banner layout as an ImageView and has Universal Image Loader load the given URL
 * into it.
 */
package tdh.ifm.android.imatch.app.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import tdh.ifm.android.imatch.app.R;

public class BannerFactory {

	/*
	 * 根据指定的url创建相应的ImageView banner
	 */
	@SuppressLint("InflateParams")
	public static ImageView createBanner(Context context, String url) {
		// The view is inflated with a null parent, so the XML root's layout params only apply once
		// it is added to a container.
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.view_banner, null);
		// The cast requires view_banner's root view to be an ImageView.
		ImageView bannerImageView = (ImageView) rootView;

		// 显示图片
		ImageLoader.getInstance().displayImage(url, bannerImageView);

		return bannerImageView;
	}

}
