/*
 * Confirmation dialog for deleting a route on the add-route screen. Confirm closes it and sends
 * the params given at construction as a deleteRouteType request; cancel only closes it.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;
import android.content.Context;

import java.util.Map;

import tdh.ifm.android.common.util.CommonDialog;

class RouteAssignDialog extends CommonDialog {
	final AddRouteActivity activity;
	private final Map<String, Object> params;
	RouteAssignDialog(AddRouteActivity host, Context context, Map<String, Object> params) {
		super(context);
		this.activity = host;
		this.params = params;
	}
	@Override
	public void onConfirmClick(boolean confirm, Dialog dialog) {
		if (confirm) { // 确认
			CommonDialog.dismissDialog(dialog);
			// 发送请求
			activity.sendRequest(AddRouteActivity.deleteRouteType, params);
		} else {
			CommonDialog.dismissDialog(dialog);
		}
	}
}
