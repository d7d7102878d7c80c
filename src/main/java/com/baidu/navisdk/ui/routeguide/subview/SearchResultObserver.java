/*
 * Receives search notifications for a SearchSpaceView and turns them into UI changes on that view.
 * update reacts only when type is 3. Event 258 brings a result list: it is drawn through the
 * owner, the search button is re-enabled and searchCount is incremented. Event 259 reports a
 * failure. It ends with a toast, or, when the failed attempt was offline and a network is
 * available, the same catalog search is repeated online using the owner's stored catalog and
 * searchCircle. The shared progress dialog is dismissed on every path except a retry that was
 * started.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver.SearchArg;
import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;

import tdh.ifm.android.imatch.app.R;

/**
 * 空间搜索回调
 */
class SearchResultObserver implements BNPoiSearcherObserver {

	/**
	 * Back-reference whose package-private fields (hasResults, searchCount, catalog, searchCircle,
	 * searchButton, activity) are read and written directly here.
	 */
	final SearchSpaceView owner;

	/**
	 * 构造器
	 * @param o 外部类对象
	 */
	SearchResultObserver(SearchSpaceView o) {
		owner = o;
	}

	@Override
	public void update(BNSubject subject, int type, int event, Object arg) {
		LogUtil.e("RouteGuide", "event:" + event);
		if (3 == type) {
			switch (event) {
			case 258:
				LogUtil.e("RouteGuide",
						"searchSpace. asynSpaceSearchByCatalog success, netmode = "
								+ ((SearchArg) arg).mNetMode);

				// The summary wraps the result count in two resource strings; for example, 7
				// results give txt_location + "7" + view_tag, and an empty list uses list_txt
				// alone.
				String currentPoiName = "";
				if (((SearchArg) arg).mPoiList.size() > 0) {
					currentPoiName = JarUtils.getResources().getString(
							R.string.txt_location)
							+ ((SearchArg) arg).mPoiList.size()
							+ JarUtils.getResources().getString(R.string.view_tag);
				} else {
					currentPoiName = JarUtils.getResources().getString(R.string.list_txt);
				}

				// Draws the results and shows the search button. Incrementing searchCount makes
				// later searches center on the screen instead of the current location.
				owner.updateBkgLayer2(((SearchArg) arg).mPoiList);
				RouteGuidePanelManager.getInstance().dismissProgressDialog();
				owner.setSearchButtonIcon(R.drawable.icon_order_pressed);
				owner.hasResults = true;
				owner.setSearchButtonVisible(true);
				owner.searchButton.setClickable(true);
				owner.searchCount++;
				break;
			case 259:
				LogUtil.e("RouteGuide",
						"searchSpace. asynSpaceSearchByCatalog failed, netmode = "
								+ ((SearchArg) arg).mNetMode);

				// net mode 0 is offline; retry online when possible
				if (((SearchArg) arg).mNetMode != 0) {
					LogUtil.e("RouteGuide",
							"searchSpace. asynSpaceSearchByCatalog failed when ONLINE");
					// The failed attempt was already online, so the search ends here with a toast.
					TipTool.onCreateToastDialog(owner.activity,
							JarUtils.getResources().getString(R.string.searchfs_btn));
					RouteGuidePanelManager.getInstance().dismissProgressDialog();
				} else {
					// The offline search failed and there is no network, so no retry is possible.
					if (!NetworkUtils.isNetworkAvailable(owner.activity)) {
						TipTool.onCreateToastDialog(owner.activity,
								JarUtils.getResources().getString(R.string.searchfs_btn_main));
						RouteGuidePanelManager.getInstance().dismissProgressDialog();
					} else {
						LogUtil.e("RouteGuide",
								"searchSpace. asynSpaceSearchByCatalog try ONLINE");
						// Retries with the owner's current catalog and searchCircle, 20 results
						// and mode 1. If the request cannot be started the dialog closes now;
						// otherwise it stays up until the next callback.
						if (!BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(
										owner.catalog,
										owner.searchCircle, 20,
										1)) {
							RouteGuidePanelManager.getInstance().dismissProgressDialog();
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
