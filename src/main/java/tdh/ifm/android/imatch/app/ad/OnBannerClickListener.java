/*
 * Callback that gets the clicked banner's item, its pager position and the view.
 */
package tdh.ifm.android.imatch.app.ad;

import android.view.View;

/**
 * banner点击回调接口
 */
public interface OnBannerClickListener {

	public void onItemClick(AdItem item, int position, View view);
}
