/*
 * Handles a pick in the carrier list screen's filter popup. Each known tab builds a new parameter
 * map on the host at page 1, with isBidder true, and sends a list request. Tab 1 filters by
 * distance from the saved position as type 1, tab 2 by goods type as type 2, and tab 3 by
 * departure and target city as type 3. The picked value comes from args at contentIndex.
 * Afterwards the tab and index are stored on the host and its dialog is dismissed.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Context;

import java.util.HashMap;

import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.adapter.MessageAdapter2;

class ToCarrierFilterAdapter extends MessageAdapter2 {
	final SearchFsToCarrierListActivity activity;
	private final Object[] args;
	ToCarrierFilterAdapter(SearchFsToCarrierListActivity host, Context context, String[] datas, int type, int selectedIndex, Object[] args) {
		super(context, datas, type, selectedIndex);
		this.activity = host;
		this.args = args;
	}

	@Override
	public void onItemClick(int tabIndex, int contentIndex) {
		switch (tabIndex) {
		case 1: // 距离
			activity.params = new HashMap<String, Object>();
			activity.params.put("distance", (Double) args[contentIndex]);
			// The saved position, or 121.46 and 31.21 while none is saved.
			activity.params.put("lon", Double.parseDouble(PreferenceUtil.getString("CURRENT_LON", "121.46")));
			activity.params.put("lat", Double.parseDouble(PreferenceUtil.getString("CURRENT_LAT", "31.21")));
			activity.params.put("page", (short) 1);
			activity.params.put("type", 1); // 距离方式的type为1
			activity.params.put("isBidder", true);
			activity.sendRequest(SearchFsToCarrierListActivity.listType, activity.params);
			break;
		case 2:
			activity.params = new HashMap<String, Object>();
			activity.params.put("page", (short) 1);
			activity.params.put("tkType", (String) args[contentIndex]);
			activity.params.put("type", 2); // 货物类型的type为2
			activity.params.put("isBidder", true);
			activity.sendRequest(SearchFsToCarrierListActivity.listType, activity.params);
			break;
		case 3:
			activity.params = new HashMap<String, Object>();
			// Tab 3 entries are two integers joined by a dash: "12-34" gives departCt 12 and
			// targetCt 34. An entry without a dash, or with a part that is not a number, throws.
			String s = (String) args[contentIndex];
			String[] idList = s.split("-");
			activity.params.put("departCt", Integer.parseInt(idList[0]));
			activity.params.put("targetCt", Integer.parseInt(idList[1]));
			activity.params.put("page", (short) 1);
			activity.params.put("type", 3); // 出发城市-目的城市方式的type为3
			activity.params.put("isBidder", true);
			activity.sendRequest(SearchFsToCarrierListActivity.listType, activity.params);
			break;
		default:
			activity.dialog.dismiss();
			break;
		}
		activity.selectedTab = tabIndex;
		activity.selectedValue = contentIndex;
		activity.dialog.dismiss();
	}
};
