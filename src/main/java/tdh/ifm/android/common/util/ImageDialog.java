/*
 * createDialog inflates one page view per URL and hands the pages to an ImagePagerAdapter and a
 * PageChangeListener, both built on this instance. It then shows the starting page through
 * showPage. showPage labels a page with its one-based position and asks the image loader to load
 * that page's URL into its image view. The page list and URL list are instance fields replaced by
 * each createDialog, so showPage always works on the most recent lists.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.R;

/**
 * Pages through image URLs in a ViewPager, using the supplied loader and options. The context and
 * root view belong to each instance.
 */
public abstract class ImageDialog {

	private Context context;
	private View view;
	/**
	 * Holds one inflated page per URL, in URL order, and can be read from anywhere in the package.
	 */
	List pageViews;
	private List imageUrls;

	/**
	 * These page fields hold the views of the page shown most recently.
	 */
	private View pageView;
	private TextView pageIndexView;
	private ImageView pageImage;

	private ViewPager pager;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public ImageDialog(Context context, ImageLoader imageLoader,
			DisplayImageOptions displayOptions) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
	}

	/**
	 * pageIndex must be between 0 and size minus 1, or the List lookups throw. For example, index
	 * 0 of three URLs is labelled 1/3.
	 */
	void showPage(int pageIndex) {

		pageView = (View) pageViews.get(pageIndex);
		pageIndexView = (TextView) pageView.findViewById(R.id.tv_image);
		pageImage = (ImageView) pageView.findViewById(R.id.iv_image);

		pageIndexView.setText((pageIndex + 1) + "/" + imageUrls.size());

		imageLoader.displayImage((String) imageUrls.get(pageIndex),
				pageImage, displayOptions);
	}

	public synchronized Dialog createDialog(boolean inApp,
			List imageUrls, int pageIndex) {
		// The list is kept by reference, so showPage reads whatever the list holds at the time it
		// runs.
		this.imageUrls = imageUrls;

		Dialog dialog = new Dialog(context, R.style.dialogCustom);
		view = LayoutInflater.from(context).inflate(
				R.layout.dialog_common_image, null);
		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
		p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
		dialogWindow.setAttributes(p);

		pager = (ViewPager) view.findViewById(R.id.show_image);
		pageViews = new ArrayList();
		// With a null or empty list no adapter is set and no page is shown.
		if ((imageUrls != null && imageUrls.size() > 0)) {
			for (int i = 0; i < imageUrls.size(); i++) {
				pageView = LayoutInflater.from(context).inflate(
						R.layout.activity_show_image, null);
				// These views are overwritten when showPage runs for the starting page.
				pageIndexView = (TextView) pageView.findViewById(R.id.tv_image);
				pageImage = (ImageView) pageView.findViewById(R.id.iv_image);
				pageViews.add(pageView);
			}
			ImagePagerAdapter adapter = new ImagePagerAdapter(this);
			pager.setAdapter(adapter);
			pager.setCurrentItem(pageIndex);
			pager.setOnPageChangeListener(new PageChangeListener(this));
			showPage(pageIndex);
		}
		return dialog;
	}

	/**
	 * 显示 Dialog
	 * 
	 * @param dialog
	 *            对话框
	 */
	public synchronized void showDialog(Dialog dialog) {
		if (dialog == null || !dialog.isShowing()) {
			// A failure in show is logged at debug level and otherwise ignored.
			try {
				dialog.show();
			} catch (Exception e) {
				AppLogger.d("dialog.show():  " + e.getMessage());
			}
		}
	}
}
