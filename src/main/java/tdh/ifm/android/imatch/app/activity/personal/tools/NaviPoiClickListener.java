/*
 * Starts turn-by-turn navigation in the external map app from currentPosition to targetPosition,
 * both set on MapActivity by earlier location and POI detail callbacks. When the app is missing or
 * cannot navigate, the exception is logged and a NaviInstallDialog offers to install it.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.util.Log;
import android.view.View;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;

import tdh.ifm.android.common.util.CommonDialog;

class NaviPoiClickListener implements View.OnClickListener {
    NaviPoiClickListener(MapActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        NaviPara para = new NaviPara();
        para.startPoint = activity.currentPosition;
        para.startName = "从这里开始";
        // targetPosition is filled by a successful POI detail reply in MapPoiSearchListener.
        para.endPoint = activity.targetPosition;
        para.endName = "到这里结束";
        try {

            BaiduMapNavigation.openBaiduMapNavi(para, activity);
        } catch (BaiduMapAppNotSupportNaviException e) {
            Log.e("MapActivity", e.getMessage(), e);
            CommonDialog dialog = new NaviInstallDialog(this, activity);
            dialog.showDialog(dialog.createDialog(true), null, "您尚未安装百度地图app或app版本过低，点击确认安装？", null, null, true);
        }
    }

    final MapActivity activity;
}
