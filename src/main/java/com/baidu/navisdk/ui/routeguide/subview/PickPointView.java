/*
 * Lets the user pick a map point during route guidance and apply it as a via point or a new end
 * point. A tap is converted from screen pixels to a geographic point and shown on a pick overlay.
 * The overlay's title depends on RGCacheStatus.sPickPointType. Confirming passes the overlay's
 * point to PickPointController when that type is 1 (via point) or 2 (end point). show registers a
 * map observer and sets map-scale state 4, hide sets state 3, and dismiss removes the layout and
 * unregisters the observer. The mIsPick flag keeps a confirm from doing anything before a tap has
 * placed a point.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.panel.MapScale;
import com.baidu.navisdk.ui.routeguide.control.PickPointController;
import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.routeguide.subview.widget.MapPickOverlay;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class PickPointView extends BaseSubView implements View.OnClickListener {
    private Activity activity;
    private RelativeLayout choose_info_layout;
    private ViewGroup container;
    private TextView mContentTvLayout;
    private MapPickOverlay mapPickOverlay;
    private ImageButton sel_cancle_btn;
    private ImageButton sel_okBtn;
    private View view;
    /**
     * One instance is created per view, and show adds the same object that dismiss deletes, so it
     * must not be reassigned between those calls.
     */
    private BNMapObserver mapObserver = new PickPointMapObserver(this);
    /**
     * Set only by handleSingleClick and read by applyPendingPick.
     */
    private boolean mIsPick = false;

    public PickPointView(Activity activity, ViewGroup container, RouteGuideLocator locator) {
        this.activity = activity;
        this.locator = locator;
        this.container = container;
        // The layout is inflated without a parent and then added to the container, so the
        // findViewById lookups below can find its children through the container.
        this.view = JarUtils.inflate(activity, tdh.ifm.android.imatch.app.R.layout.navi_pick_point, null);
        this.container.addView(this.view);
        // The overlay's view is added after the layout, so it becomes a later child of the
        // container, and it is set non-interactive.
        this.mapPickOverlay = new MapPickOverlay(activity);
        this.mapPickOverlay.setInteractive(false);
        BNMapController controller = BNMapController.getInstance();
        this.mapPickOverlay.setMapController(controller.getMapController());
        this.container.addView(this.mapPickOverlay.getView());
        this.choose_info_layout = (RelativeLayout) this.container.findViewById(tdh.ifm.android.imatch.app.R.string.again_code);
        this.mContentTvLayout = (TextView) this.container.findViewById(tdh.ifm.android.imatch.app.R.string.hint_send_succ);
        this.sel_okBtn = (ImageButton) this.container.findViewById(tdh.ifm.android.imatch.app.R.string.get_new_pwd_two);
        this.sel_okBtn.setOnClickListener(new PickPointViewConfirmOnClickListener(this));
        this.sel_cancle_btn = (ImageButton) this.container.findViewById(tdh.ifm.android.imatch.app.R.string.again_identify_code);
        this.sel_cancle_btn.setOnClickListener(new PickPointViewBackOnClickListener(this));
    }

    /**
     * Pixel coordinates are truncated to int before conversion, so a tap at (120.7, 300.2) is
     * resolved from (120, 300).
     */
    void handleSingleClick(MotionEvent event) {
        LogUtil.e("RouteGuide", "handleSingleClick START");
        GeoPoint mPoint = BNMapController.getInstance().getGeoPosByScreenPos((int) event.getX(), (int) event.getY());
        RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        // Marks the route-plan point-select node with source code 4 before the point is shown.
        routePlanModel.getPointSelectNode().setFrom(4);
        String title = JarUtils.getResources().getString(tdh.ifm.android.imatch.app.R.string.ll_truck_detail);
        // A default title is used for any pick type other than 1 or 2.
        if (RGCacheStatus.sPickPointType == 1) {
            title = JarUtils.getResources().getString(tdh.ifm.android.imatch.app.R.string.ll_content_et);
        } else if (2 == RGCacheStatus.sPickPointType) {
            title = JarUtils.getResources().getString(tdh.ifm.android.imatch.app.R.string.et_input);
        }
        if (this.mapPickOverlay != null) {
            // The point is shown with the chosen title and no further details. mIsPick is still
            // set even when there is no overlay.
            this.mapPickOverlay.show(mPoint, title, null, 0, true, null);
        }
        this.mIsPick = true;
    }

    /**
     * Acts only while the overlay is showing. It hides the overlay first, then reads the picked
     * point. For types other than 1 or 2, the overlay is hidden but the point is dropped.
     */
    final void applyPickedPoint() {
        LogUtil.e("RouteGuide", "BNPoiSearcherObserver");
        if (this.mapPickOverlay != null && this.mapPickOverlay.isShowing()) {
            this.mapPickOverlay.hide();
            GeoPoint destGeoPnt = this.mapPickOverlay.getPickedPoint();
            switch (RGCacheStatus.sPickPointType) {
                case 1:
                    PickPointController.getInstance().addViaPoint(destGeoPnt);
                    LogUtil.e("RouteGuide", "PICK_VIA_POINT");
                    return;
                case 2:
                    PickPointController.getInstance().setEndPoint(destGeoPnt);
                    LogUtil.e("RouteGuide", "PICK_END_POINT ");
                    return;
                default:
                    return;
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
    }

    /**
     * Guards applyPickedPoint so a confirm before any tap has no effect.
     */
    final void applyPendingPick() {
        if (this.mIsPick) {
            applyPickedPoint();
        }
    }

    public void updateTheme(boolean isDay) {
        int dayBgResId = tdh.ifm.android.imatch.app.R.drawable.bank_abc;
        // Theme changes apply only when all four views were found. Otherwise the call does
        // nothing.
        if (this.sel_okBtn != null && this.sel_cancle_btn != null && this.choose_info_layout != null && this.mContentTvLayout != null) {
            this.mContentTvLayout.setTextColor(isDay ? -13421773 : -5063231);
            this.sel_okBtn.setBackgroundDrawable(JarUtils.getResources().getDrawable(isDay
                    ? tdh.ifm.android.imatch.app.R.drawable.bank_abc
                    : tdh.ifm.android.imatch.app.R.drawable.balance_pay));
            this.sel_okBtn.setImageDrawable(JarUtils.getResources().getDrawable(isDay
                    ? tdh.ifm.android.imatch.app.R.drawable.bank_psbc
                    : tdh.ifm.android.imatch.app.R.drawable.bank_sh));
            // The cancel button changes only its background, unlike the OK button, which also
            // swaps its image.
            this.sel_cancle_btn.setBackgroundDrawable(JarUtils.getResources().getDrawable(isDay
                    ? tdh.ifm.android.imatch.app.R.drawable.bank_abc
                    : tdh.ifm.android.imatch.app.R.drawable.balance_pay));
            this.choose_info_layout.setBackgroundDrawable(JarUtils.getResources().getDrawable(!isDay
                    ? tdh.ifm.android.imatch.app.R.drawable.balance_pay
                    : dayBgResId));
        }
    }

    /**
     * Clearing view after removal makes a second dismiss skip the removal, and show and hide then
     * leave visibility alone. The observer is deleted in every case.
     */
    public void dismiss() {
        if (this.container != null && this.view != null) {
            this.container.removeView(this.view);
            this.view = null;
        }
        BNMapController controller = BNMapController.getInstance();
        controller.deleteObserver(this.mapObserver);
    }

    @Override // com.baidu.navisdk.ui.routeguide.subview.BaseSubView
    public void show() {
        // The base class is shown first, then the observer is attached so map events reach this
        // view only while it is shown.
        super.show();
        BNMapController controller = BNMapController.getInstance();
        controller.addObserver(this.mapObserver);
        if (this.view != null) {
            this.view.setVisibility(View.VISIBLE);
        }
        // Picking uses scale state 4, and hide restores state 3.
        MapScale.getInstance().setViewState(4);
    }

    @Override // com.baidu.navisdk.ui.routeguide.subview.BaseSubView
    public void hide() {
        super.hide();
        if (this.view != null) {
            // INVISIBLE, so the layout keeps its space while hidden.
            this.view.setVisibility(View.INVISIBLE);
        }
        MapScale.getInstance().setViewState(3);
    }

    /**
     * Back runs the FSM event, then prepares and starts guidance in that order. The overlay is
     * hidden last, and any picked point is discarded rather than applied.
     */
    public void onBackPressed() {
        RouteGuideFSM.getInstance().run("[\u8fd4\u56de]\u6309\u94ae\u70b9\u51fb");
        RouteGuidePanelManager.getInstance().prepareRouteGuide();
        RouteGuidePanelManager.getInstance().startGuide();
        if (this.mapPickOverlay != null && this.mapPickOverlay.isShowing()) {
            this.mapPickOverlay.hide();
        }
    }
}
