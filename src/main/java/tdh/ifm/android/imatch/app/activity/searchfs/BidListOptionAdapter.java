/*
 * Option list for the bid list. A tap turns the chosen option into a fresh request map on the
 * activity and sends it as a BID_REQUEST_TYPE request at page 1. The dialog type picks how
 * args[index] is read: a distance plus the saved position, a tkType string, or a depart-target
 * pair. For every type, including unknown ones, the type and index are then stored on the activity
 * and its dialog d is dismissed.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Context;

import java.util.HashMap;

import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.adapter.MessageAdapter2;

class BidListOptionAdapter extends MessageAdapter2 {
    /**
     * Values parallel to the labels; each entry must be a Double for type 1 and a String for types
     * 2 and 3, or the casts below fail.
     */
    private final Object[] args;
    final SearchFsBidListActivity activity;

    BidListOptionAdapter(SearchFsBidListActivity activity, Context context, String[] labels, int type, int position, Object[] values) {
        super(context, labels, type, position);
        this.activity = activity;
        this.args = values;
    }

    @Override
    public void onItemClick(int dialogType, int index) {
        switch (dialogType) {
            case 1:
                // A new map replaces activity.params, so keys from an earlier option, such as
                // distance, are not carried into this request.
                this.activity.params = new HashMap();
                this.activity.params.put("distance", (Double) this.args[index]);
                // The saved position, or 121.46 and 31.21 while none is saved.
                this.activity.params.put("lon", Double.valueOf(PreferenceUtil.getString("CURRENT_LON", "121.46")));
                this.activity.params.put("lat", Double.valueOf(PreferenceUtil.getString("CURRENT_LAT", "31.21")));
                this.activity.params.put("page", Short.valueOf((short) 1));
                this.activity.params.put("type", Integer.valueOf(1));
                this.activity.params.put("isBidder", Boolean.valueOf(true));
                this.activity.sendRequest(SearchFsBidListActivity.BID_REQUEST_TYPE, this.activity.params);
                break;
            case 2:
                this.activity.params = new HashMap();
                this.activity.params.put("page", Short.valueOf((short) 1));
                this.activity.params.put("tkType", (String) this.args[index]);
                this.activity.params.put("type", Integer.valueOf(2));
                this.activity.params.put("isBidder", Boolean.valueOf(true));
                this.activity.sendRequest(SearchFsBidListActivity.BID_REQUEST_TYPE, this.activity.params);
                break;
            case 3:
                this.activity.params = new HashMap();
                // The value must be two integers joined by a hyphen; for example "12-34" gives
                // departCt 12 and targetCt 34.
                String[] temp = ((String) this.args[index]).split("-");
                this.activity.params.put("departCt", Integer.valueOf(Integer.parseInt(temp[0])));
                this.activity.params.put("targetCt", Integer.valueOf(Integer.parseInt(temp[1])));
                this.activity.params.put("page", Short.valueOf((short) 1));
                this.activity.params.put("type", Integer.valueOf(3));
                this.activity.params.put("isBidder", Boolean.valueOf(true));
                this.activity.sendRequest(SearchFsBidListActivity.BID_REQUEST_TYPE, this.activity.params);
                break;
            default:
                this.activity.d.dismiss();
                break;
        }
        // Recorded for every dialog type, including unknown ones that send nothing.
        this.activity.pendingIndex = dialogType;
        this.activity.selectedIndex = index;
        this.activity.d.dismiss();
    }
}
