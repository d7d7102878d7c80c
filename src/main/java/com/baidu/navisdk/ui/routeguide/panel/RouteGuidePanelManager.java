/*
 * Coordinates the on-screen parts of route guidance. A lazily created singleton holds the
 * navigation, side, control, info and guide-bar panels built in init, creates the assist, overview
 * and HUD views on demand, and owns the countdown, exit, confirm and progress dialogs. Callers
 * drive it through show, hide and update methods that forward Bundles to the panels, while delayed
 * work is posted to mHandler, which GuideMessageHandler services. Most methods null-check their
 * panel, but several assume init has run, and destroyInstance tears everything down, clearing the
 * activity and context last.
 */
package com.baidu.navisdk.ui.routeguide.panel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.baidu.navisdk.ui.routeguide.model.RGHUDDataModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.routeguide.subview.AssistPanel;
import com.baidu.navisdk.ui.routeguide.subview.GuideBar;
import com.baidu.navisdk.ui.routeguide.subview.GuideControlPanel;
import com.baidu.navisdk.ui.routeguide.subview.InfoPanel;
import com.baidu.navisdk.ui.routeguide.subview.NaviPanel;
import com.baidu.navisdk.ui.routeguide.subview.OverviewPanel;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideLocator;
import com.baidu.navisdk.ui.routeguide.subview.SidePanel;
import com.baidu.navisdk.ui.routeguide.subview.SidePanel.Callback;
import com.baidu.navisdk.ui.routeguide.subview.SimpleGuidePanel;
import com.baidu.navisdk.ui.routeguide.subview.hud.HudView;
import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.ui.widget.NewerGuideDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.baidu.navisdk.util.logic.RoutePlanUtil.UnitLangEnum;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

import tdh.ifm.android.imatch.app.R;

public class RouteGuidePanelManager {

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed instance
	 * to other threads.
	 */
	private static volatile RouteGuidePanelManager sInstance = null;

	private boolean mActive;
	private boolean mHudVisible;
	/**
	 * Remembered so that assist and overview panels created later start in the state last set
	 * through setPanelEnabled; true until changed.
	 */
	private boolean mPanelEnabled = true;

	private RouteGuideLocator mNaviCallback;
	private ViewGroup mContainer;
	/**
	 * mActivity is used for dialogs and activity-bound panels, while mContext holds the
	 * application context taken in init; releasePanels clears both.
	 */
	Activity mActivity;
	Context mContext;
	NaviPanel mNaviPanel = null;
	SidePanel mSidePanel = null;
	GuideControlPanel mOverlayPanel = null;
	InfoPanel mInfoPanel = null;
	GuideBar mGuideBarPanel = null;
	private HudView mHudView = null;
	private AssistPanel mAssistPanel = null;
	private OverviewPanel mOverviewPanel = null;

	/**
	 * Seconds left on the exit countdown. showCountdownDialog resets it to 5, and
	 * GuideMessageHandler decrements it once per tick and treats 0 as the timeout.
	 */
	int mCountdown = 5;
	/**
	 * Package-private so GuideMessageHandler can rewrite the text and dialog message on each tick.
	 */
	TextView mCountdownText;
	BNDialog mCountdownDialog;
	private BNDialog mExitDialog;
	private BNDialog mConfirmDialog;
	private NewerGuideDialog mNewerGuideDialog;
	private BNCommonProgressDialog mProgressDialog = null;

	/**
	 * The no-arg Handler constructor binds it to the Looper of the thread that constructs the
	 * manager. what 1 is a countdown tick and what 2 a side-panel update, and the runnables below
	 * are posted to it.
	 */
	public Handler mHandler = new GuideMessageHandler(this);
	final Runnable mUpdateRunnable = new UpdateRunnable(this);
	private Runnable mUiRunnable = new UiRunnable(this);
	private Runnable mDelayRunnable = new DelayedRunnable(this);
	private Runnable mShowRunnable = new ShowRunnable(this);

	public SidePanel.Callback mNaviListener = new SidePanelCallback(this);

	/**
	 * The unsynchronized first check avoids locking once the instance exists; the second check,
	 * under the lock, stops two threads from both creating one.
	 */
	public static RouteGuidePanelManager getInstance() {
		if (sInstance == null) {
			synchronized (RouteGuidePanelManager.class) {
				if (sInstance == null) {
					sInstance = new RouteGuidePanelManager();
				}
			}
		}

		return sInstance;
	}

	/**
	 * Releases the current instance's panels and dialogs under the class lock, then drops the
	 * instance so the next getInstance builds a fresh manager.
	 */
	public static void destroyInstance() {
		if (sInstance != null) {
			synchronized (RouteGuidePanelManager.class) {
				if (sInstance != null) {
					sInstance.releasePanels();
				}
			}
		}
		sInstance = null;
	}

	/**
	 * The null checks let it run after a partial or missing init. Each reference is cleared after
	 * disposal, so later calls treat the panel as absent.
	 */
	private void releasePanels() {
		if (mNaviPanel != null) {
			mNaviPanel.dispose();
			mNaviPanel = null;
		}
		if (mOverlayPanel != null) {
			mOverlayPanel.onDetached();
			mOverlayPanel = null;
		}
		if (mInfoPanel != null) {
			mInfoPanel.dispose();
			mInfoPanel = null;
		}
		mGuideBarPanel = null;
		if (mAssistPanel != null) {
			mAssistPanel.dispose();
			mAssistPanel = null;
		}
		mNaviCallback = null;
		// Dialogs are dismissed only while the activity exists and is not finishing. Exceptions
		// from this dismiss are swallowed so the rest of the teardown still runs.
		if (mCountdownDialog != null && mActivity != null && !mActivity.isFinishing()) {
			try {
				mCountdownDialog.dismiss();
			} catch (Exception e) {
			}

		}
		mCountdownDialog = null;
		mCountdownText = null;
		if (mExitDialog != null && mActivity != null && !mActivity.isFinishing()) {
			if (mExitDialog.isShowing()) {
				mExitDialog.dismiss();
			}
			mExitDialog = null;
		}
		if (mProgressDialog != null && mActivity != null && !mActivity.isFinishing()) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = null;
		}
		if (mHudView != null) {
			mHudView.hide();
		}
		mHudView = null;
		if (mNewerGuideDialog != null && mActivity != null && !mActivity.isFinishing()) {
			mNewerGuideDialog.dismiss();
		}
		mNewerGuideDialog = null;
		if (mOverviewPanel != null) {
			mOverviewPanel.dispose();
			mOverviewPanel = null;
		}
		// Cleared last because every dialog check above reads mActivity.
		mActivity = null;
		mContext = null;
	}

	/**
	 * Must run before the methods that use panels without null checks: resumeMainPanel,
	 * refreshMainPanel, pauseAllPanels, resumePanels, prepareRouteGuide and showAssistPanel. The
	 * side and control panels get the application context, while the navigation panel, info panel
	 * and guide bar get the activity. The side panel's callback is attached only after it exists.
	 */
	public void init(Activity activity, ViewGroup container, MapGLSurfaceView mapView, RouteGuideLocator callback) {
		mContext = activity.getApplicationContext();
		mActivity = activity;
		mContainer = container;
		mNaviCallback = callback;
		mNaviPanel = new NaviPanel(mActivity, container, callback);
		mSidePanel = new SidePanel(mContext, container, callback);
		mOverlayPanel = new GuideControlPanel(mContext, container, callback);
		mInfoPanel = new InfoPanel(mActivity, container, callback);
		mGuideBarPanel = new GuideBar(mActivity, mapView, callback);
		mContainer.setOnTouchListener(new ContainerTouchListener(this));
		mSidePanel.setCallback(mNaviListener);
	}

	/**
	 * While the FSM state is "SpaceSearch", the panels are left alone. The HUD is refreshed only
	 * in the "HUD" state, and the compass position is updated in every state.
	 */
	public void onConfigurationChanged(Configuration configuration) {
		if (!"SpaceSearch".equals(RouteGuideFSM.getInstance().getCurrentState())) {
			if (mInfoPanel != null) {
				mInfoPanel.onConfigurationChanged(configuration);
			}
			if ("HUD".equals(RouteGuideFSM.getInstance().getCurrentState())) {
				refreshHud();
			}
			if (mSidePanel != null) {
				mSidePanel.onConfigurationChanged(configuration);
			}
		}
		BNavigator.getInstance().updateCompassLocation(mContext);
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onBeforeStartGuide() {
	}

	public void onExtras(Bundle args) {
	}

	public void onNoop(int flag) {
	}

	/**
	 * Forwards to the locator registered in init; after release the locator is null and the call
	 * does nothing.
	 */
	public void onExitConfirmed() {
		if (mNaviCallback != null) {
			mNaviCallback.onExitDialogConfirm();
		}
	}

	public void onExitTimeout() {
		if (mNaviCallback != null) {
			mNaviCallback.onExitDialogTimeOut();
		}
	}

	public boolean isActive() {
		return mActive;
	}

	/**
	 * Dismisses only a dialog that is still showing, but clears the reference whenever the
	 * activity is alive, so the next showCountdownDialog builds a new one.
	 */
	final void dismissCountdownDialog() {
		if (mCountdownDialog != null && mActivity != null && !mActivity.isFinishing()) {
			if (mCountdownDialog.isShowing()) {
				try {
					mCountdownDialog.dismiss();
				} catch (Exception e) {
					LogUtil.e("test", e.toString());
				}
			}
			mCountdownDialog = null;
		}
	}

	/**
	 * Replaces all stored histories with the current route nodes, skipping index 0; with nodes [A,
	 * B, C], only B and C are added. Holding sHistoryLock keeps this clear-then-add sequence from
	 * interleaving with other code that locks it.
	 */
	final void saveRouteHistory() {
		synchronized (SimpleGuidePanel.sHistoryLock) {
			ContinueNaviHistoryHelper.getInstance(mContext).clearAllHistories();
			for (int i = 1; i < RoutePlanModel.sNavNodeList.size(); i++) {
				ContinueNaviHistoryHelper.getInstance(mContext).addHistory(
						RoutePlanModel.sNavNodeList.get(i));
			}
		}
	}

	public void cancelDelayedTask() {
		if (mHandler != null && mDelayRunnable != null) {
			mHandler.removeCallbacks(mDelayRunnable);
		}
	}

	/**
	 * Removing before posting keeps a single pending run, so calling again restarts the delay, in
	 * milliseconds.
	 */
	public void scheduleDelayedTask(int delay) {
		if (mHandler != null && mDelayRunnable != null) {
			mHandler.removeCallbacks(mDelayRunnable);
			mHandler.postDelayed(mDelayRunnable, delay);
		}
	}

	/**
	 * Shows the control panel and prepares the navigation panel at once, then restarts the delayed
	 * update run, so repeated calls postpone one run rather than queueing several.
	 */
	public void scheduleUpdate(int delay) {
		if (mOverlayPanel != null) {
			mOverlayPanel.show();
		}
		if (mNaviPanel != null) {
			mNaviPanel.prepareUpdate();
		}
		if (mHandler != null && mUpdateRunnable != null) {
			mHandler.removeCallbacks(mUpdateRunnable);
			mHandler.postDelayed(mUpdateRunnable, delay);
		}
	}

	/** 将导航图标资源映射为对应的替代图片资源，未列出的保持不变 */
	private int mapDrawableResId(final int res) {
		// Pairs of source drawables share one target; for example, delete_selector and dialog_bg
		// both become bitmap_btn_carriage. Its only caller, convertSimpleGuideToHud, uses it to
		// pick the HUD icon.
		int mapped = res;
		switch (res) {
		case R.drawable.delete_selector:
			mapped = R.drawable.bitmap_btn_carriage;
			break;
		case R.drawable.dialog_bg:
			mapped = R.drawable.bitmap_btn_carriage;
			break;
		case R.drawable.dialog_common_btn_background:
			mapped = R.drawable.bitmap_btn_dai_jiedan;
			break;
		case R.drawable.ditu_pop_left:
			mapped = R.drawable.bitmap_btn_dai_jiedan;
			break;
		case R.drawable.downbutton_corner:
			mapped = R.drawable.bitmap_btn_filter_normal;
			break;
		case R.drawable.downorder_shipper_receive_add:
			mapped = R.drawable.bitmap_btn_filter_normal;
			break;
		case R.drawable.driver_bad_comment:
			mapped = R.drawable.bitmap_btn_fs_manage;
			break;
		case R.drawable.driver_good_comment:
			mapped = R.drawable.bitmap_btn_fs_manage;
			break;
		case R.drawable.dz:
			mapped = R.drawable.bitmap_btn_green_point2;
			break;
		case R.drawable.fs_manage:
			mapped = R.drawable.bitmap_btn_grey_point;
			break;
		case R.drawable.glg:
			mapped = R.drawable.bitmap_btn_grey_point;
			break;
		case R.drawable.green_point2:
			mapped = R.drawable.bitmap_btn_kh_down_order;
			break;
		case R.drawable.ic_citynav1:
			mapped = R.drawable.bitmap_btn_kh_down_order;
			break;
		case R.drawable.grey_point:
			mapped = R.drawable.bitmap_btn_nearby_goods;
			break;
		case R.drawable.guide_skip:
			mapped = R.drawable.bitmap_btn_nearby_goods;
			break;
		case R.drawable.ic_alipay:
			mapped = R.drawable.bitmap_btn_grey_point;
			break;
		case R.drawable.ic_arrow:
			mapped = R.drawable.bitmap_btn_grey_point;
			break;
		case R.drawable.ic_citynav2:
			mapped = R.drawable.bitmap_btn_nearby_goods_b;
			break;
		case R.drawable.ic_dialog_header_bg:
			mapped = R.drawable.bitmap_btn_nearby_goods_b;
			break;
		case R.drawable.ic_close_circle:
			mapped = R.drawable.bitmap_btn_order_manage;
			break;
		case R.drawable.ic_dialog_close:
			mapped = R.drawable.bitmap_btn_order_manage;
			break;
		case R.drawable.ic_dialog_close_normal:
			mapped = R.drawable.bitmap_btn_order_manage_b;
			break;
		case R.drawable.ic_dialog_close_onclick:
			mapped = R.drawable.bitmap_btn_order_manage_b;
			break;
		case R.drawable.ic_item_bg_grey_arrow:
			mapped = R.drawable.bitmap_btn_publish_fs;
			break;
		case R.drawable.ic_pop_line:
			mapped = R.drawable.bitmap_btn_publish_fs;
			break;
		case R.drawable.ic_radio:
			mapped = R.drawable.bitmap_btn_red_point;
			break;
		case R.drawable.ic_rate_mid:
			mapped = R.drawable.bitmap_btn_red_point;
			break;
		case R.drawable.ic_item_bg_white:
			mapped = R.drawable.bitmap_btn_quote;
			break;
		case R.drawable.ic_launcher:
			mapped = R.drawable.bitmap_btn_quote;
			break;
		case R.drawable.ic_list_item_normal:
			mapped = R.drawable.bitmap_btn_quote_b;
			break;
		case R.drawable.ic_pop_bg:
			mapped = R.drawable.bitmap_btn_quote_b;
			break;
		case R.drawable.ic_radio_bg:
			mapped = R.drawable.bitmap_btn_service;
			break;
		case R.drawable.ic_radio_pressed:
			mapped = R.drawable.bitmap_btn_service;
			break;
		case R.drawable.ic_rate_bad:
			mapped = R.drawable.bitmap_btn_settlement_center;
			break;
		case R.drawable.ic_rate_good:
			mapped = R.drawable.bitmap_btn_settlement_center;
			break;
		case R.drawable.downorder_shipper_send_add:
			mapped = R.drawable.bitmap_btn_filter_pressed;
			break;
		case R.drawable.driver:
			mapped = R.drawable.bitmap_btn_filter_pressed;
			break;
		case R.drawable.driver_membercenter:
			mapped = R.drawable.bitmap_btn_green_point;
			break;
		case R.drawable.driver_transaction_count:
			mapped = R.drawable.bitmap_btn_green_point;
			break;
		case R.drawable.icon_addpic_unfocused:
			mapped = R.drawable.bitmap_btn_share;
			break;
		case R.drawable.icon_address_book:
			mapped = R.drawable.bitmap_btn_share;
			break;
		default:
			mapped = res;
			break;
		}
		return mapped;
	}

	public RouteGuidePanelManager() {
	}

	/**
	 * Reports the last requested HUD state, not whether a HUD view exists.
	 */
	public boolean isHudShown() {
		return mHudVisible;
	}

	/**
	 * The flag is set even when no view exists or the activity is finishing, so refreshHud starts
	 * acting as soon as showHudPanel creates the view.
	 */
	public void onHudShown() {
		if (mHudView != null && mActivity != null && !mActivity.isFinishing()) {
			mHudView.show();
		}
		mHudVisible = true;
	}

	public void onHudHidden() {
		if (mHudView != null && mActivity != null && !mActivity.isFinishing()) {
			mHudView.hide();
		}
		mHudVisible = false;
	}

	/**
	 * 启动HUD显示
	 */
	public void showHudPanel() {
		// Builds the HUD view only once; later calls do nothing until releasePanels clears it. The
		// initial content reads the "remain_dist" and "start_dist" ints from the shared
		// sSimpleGuideBundle (0 when absent, per Bundle.getInt) and passes them to getData with
		// type 1. The result is then converted to HUD keys and pushed to the new view.
		if (mHudView == null) {
			mHudView = new HudView(mActivity,
					mContainer);
			
			final Bundle bundle = RGSimpleGuideModel.sSimpleGuideBundle;
			int routeIndex = bundle.getInt("remain_dist");
			int startIndex = bundle.getInt("start_dist");
			Bundle guideBundle = convertSimpleGuideToHud(RGSimpleGuideModel
					.getInstance().getData(1, routeIndex, startIndex));
			getInstance().updateHud(guideBundle);
		}
	}

	/**
	 * -1 leaves the current state unchanged; any other value is forwarded.
	 */
	public void setMainPanelState(final int state) {
		if (state != -1 && mNaviPanel != null) {
			mNaviPanel.setState(state);
		}
	}

	public void updateMainPanel(Bundle bundle) {
		if (mNaviPanel != null) {
			mNaviPanel.updateData(bundle);
		}
	}

	/**
	 * Like refreshMainPanel, this has no null check, so it requires init to have run and no
	 * release since.
	 */
	public void resumeMainPanel() {
		mNaviPanel.resume();
	}

	public void refreshMainPanel() {
		mNaviPanel.refresh();
	}

	/**
	 * Unlike most methods here, it does not null-check, so all three panels must exist from init.
	 */
	public void pauseAllPanels() {
		mNaviPanel.reset();
		mSidePanel.reset();
		mOverlayPanel.resetViews();
	}

	/** 启动倒计时对话框 */
	public void showCountdownDialog() {
		// Every call restarts the full five-second countdown. The text view is inflated anew, and
		// its formatted string also becomes the dialog message.
		mCountdown = 5;
		mCountdownText = (TextView) JarUtils.inflate(mActivity,R.layout.navi_countdown_text, null);
		String contentMessage = JarUtils.getResources().getString(BNavConfig.pRGLocateMode == 2 ? R.string.fl_img : R.string.img_header, mCountdown);
		mCountdownText.setText(contentMessage);
		
		// Any earlier countdown dialog is dismissed before its replacement is built, so only one
		// is on screen.
		dismissCountdownDialog();
		mCountdownDialog = new BNDialog(mActivity).enableBackKey(true)
				.setTitleText(JarUtils.getResources().getString(R.string.LineActionButton))
				.setContentMessage(mCountdownText.getText().toString())
				.setFirstBtnText(JarUtils.getResources().getString(R.string.DataSheetAnimation))
				.setOnFirstBtnClickListener(new CountdownClickListener(this));
		// A BadTokenException from show is only logged. The tick below is still scheduled, so the
		// countdown runs and can time out even when the dialog never appeared.
		if (!mCountdownDialog.isShowing() && mActivity != null && !mActivity.isFinishing()) {
			try {
				mCountdownDialog.show();
			} catch (WindowManager.BadTokenException e) {
				LogUtil.e("RouteGuide", "dialog show failed because activity is NOT running!");
			}
		}
		// Clearing pending ticks first keeps repeated calls from stacking timers.
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessageDelayed(1, 1000L);
	}

	/**
	 * Does nothing without an activity. Otherwise it builds a new dialog on every call, replacing
	 * the previous reference, and the content text depends on whether pRGLocateMode equals 2.
	 */
	public void showExitDialog() {
		if (mActivity == null) {
			return;
		}
		mExitDialog = new BNDialog(mActivity)
				.enableBackKey(true)
				.setTitleText(
						JarUtils.getResources().getString(R.string.LineActionButton))
				.setContentMessage(
						BNavConfig.pRGLocateMode == 2 ? JarUtils.getResources().getString(R.string.TitleButton) : JarUtils
								.getResources().getString(R.string.AppTheme))
				.setSecondBtnText(JarUtils.getResources().getString(R.string.DataSheetAnimation))
				.setOnSecondBtnClickListener(new ExitSecondButtonListener(this))
				.setFirstBtnText(JarUtils.getResources().getString(R.string.MMLineButton))
				.setOnFirstBtnClickListener(new ExitFirstButtonListener(this));
		if (!mExitDialog.isShowing() && mActivity != null && !mActivity.isFinishing()) {
			mExitDialog.show();
		}
	}

	/**
	 * Reuses one progress dialog. Each call sets the message and makes the dialog cancelable, then
	 * shows it if it is hidden and the activity is alive, ignoring show failures. The dialog is
	 * returned so callers can adjust or dismiss it.
	 */
	public BNCommonProgressDialog showProgressDialog(String message) {
		if (mProgressDialog == null) {
			mProgressDialog = new BNCommonProgressDialog(mActivity);
		}
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(message).setCancelable(true);
		}
		if (!mProgressDialog.isShowing() && mActivity != null && !mActivity.isFinishing()) {
			try {
				mProgressDialog.show();
			} catch (Exception e) {
			}
		}
		return mProgressDialog;
	}

	/**
	 * The instance is kept so showProgressDialog can reuse it.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mActivity != null && !mActivity.isFinishing()) {
			mProgressDialog.dismiss();
		}
	}

	public void resumePanels() {
		mNaviPanel.reset();
		mSidePanel.reset();
	}

	public void pauseAssistPanel() {
		if (mAssistPanel != null) {
			mAssistPanel.pause();
		}
	}

	/** Brings the zoom buttons and the scale bar of the overlay back in step with the map. */
	public void resetView() {
		if (mOverlayPanel != null) {
			mOverlayPanel.resetViews();
		}
	}

	/** Pauses running guidance, or resumes paused guidance. */
	public void handlePauseResume() {
		if (BNRouteGuider.getInstance().isRouteGuidePaused()) {
			BNRouteGuider.getInstance().resumeRouteGuide();
		} else {
			BNRouteGuider.getInstance().pauseRouteGuide();
		}
	}

	public void cancelScheduledUpdate() {
		if (mHandler != null && mUpdateRunnable != null) {
			mHandler.removeCallbacks(mUpdateRunnable);
		}
	}

	/**
	 * Clearing the reference makes the next showConfirmDialog build the dialog again.
	 */
	public void dismissConfirmDialog() {
		if (mConfirmDialog != null && mActivity != null && !mActivity.isFinishing()) {
			if (mConfirmDialog.isShowing()) {
				mConfirmDialog.dismiss();
			}
			mConfirmDialog = null;
		}
	}

	/**
	 * Merges route totals from RouteGuideParams into the shared sSimpleGuideBundle with putAll,
	 * which overwrites matching keys and keeps the rest, then pushes the result to the navigation
	 * panel and guide bar. The destination text changes only when the plan has an end node.
	 * sNavNodeList, which saveRouteHistory copies from, is assigned before the background thread
	 * starts.
	 */
	public void prepareRouteGuide() {
		RouteGuideParams routeGuideParams = RouteGuideParams.getInstance();
		int totalDistance2 = routeGuideParams.getTotalDistance();
		int totalTime = routeGuideParams.getTotalTime();
		int routeCount = routeGuideParams.getRouteCount();
		String routeTabs = routeGuideParams.getRouteTabs();
		int routeIndex = routeGuideParams.getRouteIndex();
		final Bundle mDirGuideBundle = RGSimpleGuideModel.sSimpleGuideBundle;
		Bundle guideBundle = RGSimpleGuideModel.getInstance().getDataFromRouteResult(routeIndex,
				routeCount, routeTabs, totalDistance2, totalTime);
		mDirGuideBundle.putAll(guideBundle);
		mNaviPanel.updateGuideData(mDirGuideBundle);
		RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel(
				"RoutePlanModel");
		updateGuideBar(totalDistance2, totalTime);
		RoutePlanNode localNode = routePlanModel.getEndNode();
		if (localNode != null) {
			String destination = routePlanModel.getNodeName(mContext, localNode, false);
			updateGuideText(destination);
		}
		RoutePlanModel.sNavNodeList = routePlanModel.getRouteInput();
		new Thread(new RouteHistoryRunnable(this)).start();
	}

	/**
	 * Exceptions from the guide bar are swallowed here and in updateGuideText, so a failed update
	 * never reaches the caller.
	 */
	public void updateGuideBar(int first, int second) {
		try {
			if (mGuideBarPanel != null) {
				mGuideBarPanel.updateRemainInfo(first, second);
			}
		} catch (Exception e) {
		}
	}

	public void updateGuideText(String text) {
		try {
			if (mGuideBarPanel != null) {
				mGuideBarPanel.setDestination(text);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the HUD bundle as follows. The remaining distance is formatted with the ZH unit
	 * language into "hud_remaindist", and a missing "remain_dist" reads as 0 and is still
	 * formatted. "resid" is mapped into "hud_resid" and "road_name" copied into "hud_nextroad"
	 * only when present. The heading angle comes from RGHUDDataModel.
	 */
	public Bundle convertSimpleGuideToHud(Bundle remainDataBundle) {
		LogUtil.e("RouteGuide", "simpleGuideToHUD");
		Bundle hudBundle = new Bundle();
		remainDataBundle.getInt("updatetype");
		int remainDist = remainDataBundle.getInt("remain_dist");
		StringBuffer buffer = new StringBuffer();
		RoutePlanUtil.formatDistance(remainDist, RoutePlanUtil.UnitLangEnum.ZH, buffer);
		if (buffer != null) {
			LogUtil.e("hud", "containKey RemainDist");
			hudBundle.putString("hud_remaindist", buffer.toString());
		}
		if (remainDataBundle.containsKey("resid")) {
			LogUtil.e("hud", "containKey ResId");
			hudBundle.putInt("hud_resid", mapDrawableResId(remainDataBundle.getInt("resid")));
		}
		if (remainDataBundle.containsKey("road_name")) {
			LogUtil.e("hud", "containKey RoadName");
			hudBundle.putString("hud_nextroad", remainDataBundle.getString("road_name"));
		}
		hudBundle.putString("hud_head_angle", RGHUDDataModel.getInstance().getData().getString("hud_head_angle"));
		return hudBundle;
	}

	/**
	 * Starts guidance immediately, then posts the start runnable 500 ms later on mHandler; a
	 * failure to post is only logged.
	 */
	public void startGuide() {
		getInstance().onBeforeStartGuide();
		BNRouteGuider.getInstance().startRouteGuide();

		try {
			mHandler.postDelayed(new GuideStartRunnable(this), 500L);
		} catch (Exception e) {
			LogUtil.e("test", e.toString());
		}
	}

	public void showRoutePlan() {
		if (mNaviCallback != null) {
			mNaviCallback.onMenuSelectedRoutePlan();
		}
	}

	public void showRouteDetail() {
		if (mNaviCallback != null) {
			mNaviCallback.onMenuSelectedRouteDetail();
		}
	}

	/**
	 * The panel is created and shown once, with the stored enabled flag applied so it matches
	 * earlier setPanelEnabled calls. The control panel is shown on every call and must already
	 * exist.
	 */
	public void showAssistPanel() {
		if (mAssistPanel == null) {
			mAssistPanel = new AssistPanel(mActivity, mContainer, mNaviCallback);
			mAssistPanel.show();
			mAssistPanel.setPanelEnabled(mPanelEnabled);
		}
		mOverlayPanel.show();
	}

	/**
	 * Disposes of the panel and drops it, so the next showAssistPanel builds a new one.
	 */
	public void hideAssistPanel() {
		if (mAssistPanel != null) {
			mAssistPanel.hide();
			mAssistPanel.dispose();
			mAssistPanel = null;
		}
	}

	public void resumeAssistPanel() {
		if (mAssistPanel != null) {
			mAssistPanel.resume();
		}
	}

	public void setAssistPanelState(boolean state) {
		if (mAssistPanel != null) {
			mAssistPanel.setState(state);
		}
	}

	public void setAssistPanelMode(int mode) {
		if (mAssistPanel != null) {
			mAssistPanel.setMode(mode);
		}
	}

	/**
	 * Built lazily once and reused. The first button opens location settings through
	 * LocationSettingsClickListener, and the second shows a toast through ToastClickListener. Show
	 * failures are logged.
	 */
	public void showConfirmDialog() {
		if (mConfirmDialog == null) {
			mConfirmDialog = new BNDialog(mActivity)
					.setTitleText(JarUtils.getResources().getString(R.string.LineActionButton))
					.setContentMessage(JarUtils.getResources().getString(R.string.button_yello))
					.setFirstBtnText(JarUtils.getResources().getString(R.string.button_blue))
					.setOnFirstBtnClickListener(new LocationSettingsClickListener(this))
					.setSecondBtnText(JarUtils.getResources().getString(R.string.MMLineButton))
					.setOnSecondBtnClickListener(new ToastClickListener(this));
		}
		if (mActivity != null && !mActivity.isFinishing()) {
			try {
				mConfirmDialog.show();
			} catch (Exception e) {
				LogUtil.e("RouteGuide", "dialog show failed because activity is NOT running!");
			}
		}
	}

	public void startSidePanel() {
		if (mSidePanel != null) {
			mSidePanel.show();
		}
	}

	/**
	 * Posts the show runnable after 300 ms; unlike scheduleDelayedTask, it does not clear an
	 * earlier pending post.
	 */
	public void scheduleHudShow() {
		if (mHandler != null && mShowRunnable != null) {
			mHandler.postDelayed(mShowRunnable, 300L);
		}
	}

	public void stopSidePanel() {
		if (mSidePanel != null) {
			mSidePanel.hide();
		}
	}

	public void updateSidePanel(Bundle bundle) {
		if (mSidePanel != null) {
			mSidePanel.updateData(bundle);
		}
	}

	public void startInfoPanel() {
		if (mInfoPanel != null) {
			mInfoPanel.show();
		}
	}

	public void stopInfoPanel() {
		if (mInfoPanel != null) {
			mInfoPanel.hide();
		}
	}

	public void updateInfoPanel(Bundle bundle) {
		if (mInfoPanel != null) {
			mInfoPanel.updateData(bundle);
		}
	}

	/**
	 * Returns false when the info panel does not exist; otherwise it returns the panel's own
	 * result.
	 */
	public boolean showInfo(String first, String second) {
		return mInfoPanel != null ? mInfoPanel.showInfo(first, second) : false;
	}

	/** 启动UI Runnable */
	public void postUiRunnable() {
		// runOnUiThread runs the runnable at once when called on the UI thread and posts it
		// otherwise. It needs mActivity, which is null before init and after release.
		if (mHandler != null && mUiRunnable != null) {
			mActivity.runOnUiThread(mUiRunnable);
		}
	}

	public void startOverlay() {
		if (mOverlayPanel != null) {
			mOverlayPanel.show();
		}
	}

	public void setOverlayButtonState(boolean state) {
		if (mOverlayPanel != null) {
			mOverlayPanel.setGuideVisible(state);
		}
	}

	public void setOverlayMode(int mode) {
		if (mOverlayPanel != null) {
			mOverlayPanel.selectMode(mode);
		}
	}

	public void setNetRefreshEnabled(boolean enabled) {
		// Takes effect only while the pRGNetRefreshEnable config flag is on; otherwise the call is
		// ignored. setRoadConditionEnabled gates on pRGRoadConditionEnable the same way.
		if (BNavConfig.pRGNetRefreshEnable && mOverlayPanel != null) {
			mOverlayPanel.setNetRefreshVisible(enabled);
		}
	}

	public void setRoadConditionEnabled(boolean enabled) {
		if (BNavConfig.pRGRoadConditionEnable && mOverlayPanel != null) {
			mOverlayPanel.setRoadConditionVisible(enabled);
		}
	}

	public void setOverlayOption(boolean enabled) {
		if (mOverlayPanel != null) {
			mOverlayPanel.setTelVisible(enabled);
		}
	}

	public void setOverlayEnabled(boolean enabled) {
		if (mOverlayPanel != null) {
			mOverlayPanel.setAuxVisible(enabled);
		}
	}

	/**
	 * Stored first so panels created later inherit it, then applied to each panel that currently
	 * exists.
	 */
	public void setPanelEnabled(boolean enabled) {
		mPanelEnabled = enabled;
		if (mNaviPanel != null) {
			mNaviPanel.setPanelEnabled(enabled);
		}
		if (mOverlayPanel != null) {
			mOverlayPanel.setPanelEnabled(enabled);
		}
		if (mAssistPanel != null) {
			mAssistPanel.setPanelEnabled(mPanelEnabled);
		}
		if (mOverviewPanel != null) {
			mOverviewPanel.setPanelEnabled(mPanelEnabled);
		}
	}

	/** 更新HUD */
	public void updateHud(Bundle bundle) {
		if (mHudView != null) {
			mHudView.update(bundle);
		}
	}

	public void refreshHud() {
		// Acts only when the last show or hide call was onHudShown and a HUD view exists.
		if (mHudVisible) {
			if (mHudView != null) {
				mHudView.refresh();
			}
		}
	}
	
	public void updateAssistPanel() {
		if (mAssistPanel != null) {
			mAssistPanel.update();
		}
	}

	public void showRouteOverview() {
		// Created and shown only when absent, so repeated calls leave an existing panel as is; the
		// stored enabled flag is applied at creation.
		if (mOverviewPanel == null) {
			mOverviewPanel = new OverviewPanel(mActivity, mContainer, mNaviCallback);
			mOverviewPanel.show();
			mOverviewPanel.setPanelEnabled(mPanelEnabled);
		}
	}
	
	/**
	 * 暂停全览面板
	 */
	public void pauseOverviewPanel() {
		if (mOverviewPanel != null) {
			mOverviewPanel.pause();
		}
	}
	
	/** 隐藏全览 */
	public void hideRouteOverview() {
		// Disposes of the panel and drops it, so the next showRouteOverview creates a new one.
		if (mOverviewPanel != null) {
			mOverviewPanel.hide();
			mOverviewPanel.dispose();
			mOverviewPanel = null;
		}
	}

}
