/*
 * Handles driving route results for DistanceActivity. On each result it first dismisses both
 * progress dialogs, clears every overlay from the map and hides the distance panel. It then either
 * shows a failure toast or draws the first returned route with ActivityRouteOverlay and shows that
 * route's formatted distance. Transit and walking results are accepted and ignored.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.CommonUtil;

/**
 * 驾车路径规划的回调，在地图上绘制第一条路线并显示其距离。
 */
class DistanceRoutePlanListener implements OnGetRoutePlanResultListener {
    final DistanceActivity activity;

    DistanceRoutePlanListener(DistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();
        // Clearing and hiding happen before the error check, so a failed query leaves an empty map
        // rather than the previous route.
        activity.baiduMap.clear();
        activity.distanceView.setVisibility(View.INVISIBLE);
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            CommonUtil
                    .showToast(activity, "查询失败，请尝试更改地址名称");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            CommonUtil
                    .showToast(
                            activity,
                            "查询失败，你提供的地址有歧义，请尝试更改为更精确的地址名称");
            return;
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is used, because the loop breaks after one pass, and an
            // empty list leaves the distance panel hidden.
            for (DrivingRouteLine drivingRouteLine : result.getRouteLines()) {
                activity.distanceView.setVisibility(View.VISIBLE);
                activity.distanceText.setText(activity
                        .formatDistance(drivingRouteLine.getDistance()));
                // 路径覆盖层的绘制，借助百度定义的DrivingRouteOverlay对象绘制，drivingRouteLine是搜索返回的结果
                DrivingRouteOverlay bdOverlay = new ActivityRouteOverlay(
                        activity, activity.baiduMap);
                // setData must come before addToMap, and zoomToSpan then fits the camera to the
                // drawn route.
                bdOverlay.setData(drivingRouteLine);
                bdOverlay.addToMap();
                bdOverlay.zoomToSpan();
                break;
            }
        } else {
            return;
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
    }
}
