/*
 * Handles a pick in the list screen's tabbed filter popup. Each known tab builds a fresh parameter
 * map on the host at page 1 and sends a list request: tab 1 is type 5 with the saved city code,
 * tab 2 is type 1 with the picked distance and saved position, and tab 3 is type 2 with the picked
 * goods type. args supplies the picked value at contentIndex. After any tab, the choice is stored
 * on the host and the popup is dismissed.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Context;

import java.util.HashMap;

import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.adapter.MessageAdapter2;

class ListFilterAdapter extends MessageAdapter2 {
	final SearchFsListActivity activity;
	private final Object[] args;
	ListFilterAdapter(SearchFsListActivity host, Context context, String[] datas, int type, int selectedIndex, Object[] args) {
		super(context, datas, type, selectedIndex);
		this.activity = host;
		this.args = args;
	}
	@Override
	public void onItemClick(int tabIndex, int contentIndex) {
		switch (tabIndex) {
		case 1: // 置顶方式的点击事件
			// A new map replaces the old one, so keys from an earlier filter never leak into this
			// request.
			activity.requestParams = new HashMap<String, Object>();
			// 150109 is used when no "code" preference is saved.
			activity.requestParams.put("cityCode", PreferenceUtil.getInt("code", 150109));
			activity.pageIndex = 1;
			activity.requestParams.put("page", (short) 1);
			activity.requestParams.put("type", 5); // 置顶方式的type为5
			activity.requestParams.put("isBidder", false);
			activity.sendRequest(SearchFsListActivity.FS_LIST_TYPE, activity.requestParams);

			break;
		case 2: // 距离方式的点击事件，type 为1
			@SuppressWarnings("unused")
			int cityCode = PreferenceUtil.getInt("code", 150109);
			activity.requestParams = new HashMap<String, Object>();
			// args must hold a Double at contentIndex here, or the cast throws ClassCastException.
			activity.requestParams.put("distance", (Double) args[contentIndex]);
			// The position is saved as strings and parsed here, so a saved value that is not a
			// number makes parseDouble throw NumberFormatException.
			activity.requestParams.put("lon", Double.parseDouble(PreferenceUtil
				.getString("CURRENT_LON", "121.46")));
			activity.requestParams.put("lat", Double.parseDouble(PreferenceUtil
				.getString("CURRENT_LAT", "31.21")));
			activity.pageIndex = 1;
			activity.requestParams.put("page", (short) 1);
			activity.requestParams.put("type", 1); // 距离方式的type为1
			activity.requestParams.put("isBidder", false);
			activity.sendRequest(SearchFsListActivity.FS_LIST_TYPE, activity.requestParams);
			break;
		case 3: // 货物类型方式的点击事件
			activity.requestParams = new HashMap<String, Object>();
			activity.pageIndex = 1;
			activity.requestParams.put("page", (short) 1);
			activity.requestParams.put("tkType", (String) args[contentIndex]);
			activity.requestParams.put("type", 2); // 货物类型的type为2
			activity.requestParams.put("isBidder", false);
			activity.sendRequest(SearchFsListActivity.FS_LIST_TYPE, activity.requestParams);
			break;
		default:
			activity.popupDialog.dismiss();
			break;
		}
		// This is recorded for every tab, including unknown ones that send no request.
		activity.selectedTab = tabIndex;
		activity.selectedIndex = contentIndex;
		activity.popupDialog.dismiss();
	}
}
