/*
 * Confirmation dialog shown when navigation cannot open the map app; both choices dismiss it, and
 * confirming also calls getLatestBaiduMapApp.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.app.Dialog;
import android.content.Context;

import com.baidu.mapapi.navi.BaiduMapNavigation;

import tdh.ifm.android.common.util.CommonDialog;

class NaviInstallDialog extends CommonDialog {

    NaviInstallDialog(NaviPoiClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onConfirmClick(boolean isNavigate, Dialog dialog) {
        if (isNavigate) {
            CommonDialog.dismissDialog(dialog);
            // The owning NaviPoiClickListener supplies the activity used as context for this call.
            BaiduMapNavigation.getLatestBaiduMapApp(owner.activity);
        } else {
            CommonDialog.dismissDialog(dialog);
        }
    }

    final NaviPoiClickListener owner;
}
