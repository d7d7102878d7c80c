/*
 * Drives the route-guidance overlay buttons: the constructor looks up each button in the root
 * view, picks day or night drawables and attaches click listeners. Which buttons get bound depends
 * on BNavConfig.pRGLocateMode and on the net-refresh and road-condition flags. show() and hide()
 * slide the buttons in and out using the same configuration checks, and applyTheme() redraws every
 * icon from the shared dayMode, routeGuideState, guidanceSpeedMode and itsEnabled fields. Button
 * actions run here or reach private methods through the static doX helpers, and they update those
 * fields so later redraws match. Buttons bound only outside locate mode 2 stay null otherwise, so
 * later methods check them before use.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.panel.MapController;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideLocator;
import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.BNStatisticsManager;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

import tdh.ifm.android.imatch.app.R;

public class GuideControlPanel extends BaseSubView {

	Context context;
	private ZoomControlView zoomControl;
	private ImageButton topButton;
	private ProgressBar progressBar;
	private AuxiliaryPanel auxPanel;
	private ImageButton tagButton;
	private ImageButton photoButton;
	private ImageButton netRefreshButton;
	private ImageButton roadConditionButton;
	/** 引导路径速度 **/
	private ImageButton guidanceButton;
	private ImageView companyNameView;
	LinearLayout dateLayout;

	/**
	 * Guidance speed step, cycled 1 → 2 → 3 → 1 by cycleGuidanceSpeed; applyTheme reads it to
	 * redraw the matching icon.
	 */
	private int guidanceSpeedMode = 1;

	// 线路导航状态1为导航中，2为暂停状态
	private int routeGuideState = 1;
	/**
	 * Day or night choice used by every drawable pick below; it starts as day and changes only
	 * through applyTheme.
	 */
	private boolean dayMode = true;
	/**
	 * Local copy of the NAVI_ITS_ON_OFF preference; toggleItsReport acts only when this and the
	 * stored value agree.
	 */
	private boolean itsEnabled = false;
	/**
	 * Set to 1, 2 or 3 by selectMode according to the top button icon passed in.
	 */
	int selectedMode;
	/**
	 * Lets selectMode log its statistics event once, on the first call with mode 1 or 2.
	 */
	private boolean firstShow = true;

	public GuideControlPanel(Context context, View rootView,
			SubViewListener uiActivity) {
		this.context = context;
		this.listener = uiActivity;

		zoomControl = new ZoomControlView(context, rootView);
		topButton = (ImageButton) rootView.findViewById(R.string.hint_et_tel);
		topButton.setVisibility(View.INVISIBLE);
		progressBar = (ProgressBar) rootView.findViewById(R.string.website);
		progressBar.setVisibility(View.GONE);
		topButton.setOnClickListener(new SpeedButtonListener(this, context));

		// The auxiliary panel container starts invisible until show() calls auxPanel.show().
		auxPanel = new AuxiliaryPanel(context, rootView);
		auxPanel.getContainer().setVisibility(View.INVISIBLE);
		auxPanel.setListener(new PanelCallback(this));

		tagButton = (ImageButton) rootView
				.findViewById(R.string.txt_certification_hint);
		tagButton.setOnClickListener(new RouteTimerListener(this, context));

		// 根据前段后段模式选择gps和暂停按钮
		if (BNavConfig.pRGLocateMode == 2) {
			tagButton
					.setImageDrawable(dayMode ? JarUtils.getResources()
							.getDrawable(R.drawable.bg_row_single_rectangle_pressed)
							: JarUtils.getResources().getDrawable(
									R.drawable.bg_spinner_bottom_normal));
			tagButton.setVisibility(View.VISIBLE);
		} else {
			tagButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.break_mark_dot) : JarUtils
					.getResources().getDrawable(R.drawable.broker));
			tagButton.setVisibility(View.INVISIBLE);
		}

		guidanceButton = (ImageButton) rootView
				.findViewById(R.string.choose_picture);
		guidanceButton
				.setImageDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(R.drawable.checkbox_nocheck) : JarUtils
						.getResources().getDrawable(
								R.drawable.checkbox_style));
		guidanceButton.setOnClickListener(new GuidanceSpeedListener(this,
				context));

		// The views below are looked up only when the locate mode is not 2, so in mode 2
		// netRefreshButton, dateLayout, companyNameView and roadConditionButton stay null.
		if (BNavConfig.pRGLocateMode == 2) {
			guidanceButton.setVisibility(View.VISIBLE);
		} else {
			guidanceButton.setVisibility(View.INVISIBLE);
			netRefreshButton = (ImageButton) rootView
					.findViewById(R.string.Taking_picture);
			dateLayout = (LinearLayout) rootView
					.findViewById(R.string.choose_date);
			companyNameView = (ImageView) rootView
					.findViewById(R.string.txt_company_name);
			if (BNavConfig.pRGNetRefreshEnable) {
				netRefreshButton.setBackgroundDrawable(dayMode ? JarUtils
						.getResources().getDrawable(R.drawable.bank_abc)
						: JarUtils.getResources().getDrawable(
								R.drawable.balance_pay));
				netRefreshButton.setImageDrawable(dayMode ? JarUtils
						.getResources().getDrawable(R.drawable.btn_auth_code)
						: JarUtils.getResources().getDrawable(
								R.drawable.btn_back_normal));
				netRefreshButton.setVisibility(View.VISIBLE);
				PreferenceHelper prefHelper = PreferenceHelper.getInstance(context.getApplicationContext());
				// The newbie-guide flag defaults to true, so the guide layout appears until false
				// is stored under this key.
				boolean showFlag = prefHelper.getBoolean("sp_net_refresh_newbie_guide", true);
				if (showFlag) {
					dateLayout.setVisibility(View.VISIBLE);
					companyNameView.setOnClickListener(new NewbieGuideListener(this, prefHelper));
				}
				netRefreshButton.setOnClickListener(new RouteReplanListener(this));
			} else {
				// With net refresh disabled, both the button and its guide layout stay invisible
				// and no listener is attached.
				netRefreshButton.setVisibility(View.INVISIBLE);
				dateLayout.setVisibility(View.INVISIBLE);
			}
			bindRoadConditionButton(rootView);
		}

		photoButton = (ImageButton) rootView.findViewById(R.string.txt_photo);
		photoButton.setOnClickListener(new PauseResumeListener(this));
		photoButton.setVisibility(View.INVISIBLE);

	}

	/**
	 * Flips between state 1 and state 2: it pauses or resumes BNRouteGuider, swaps the tag button
	 * icon, and logs a statistics event. Any other state value leaves everything unchanged.
	 */
	private void toggleRouteGuide(Context context) {
		if (routeGuideState == 1) {
			// 暂停
			BNStatisticsManager.onEvent(context, "10116", "10116");

			BNRouteGuider.getInstance().pauseRouteGuide();
			tagButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.bg_tag)
					: JarUtils.getResources().getDrawable(
							R.drawable.bg_transparent));
			routeGuideState = 2;
		} else if (routeGuideState == 2) {
			// 恢复
			BNStatisticsManager.onEvent(context, "10117", "10117");
			BNRouteGuider.getInstance().resumeRouteGuide();
			tagButton
					.setImageDrawable(dayMode ? JarUtils.getResources()
							.getDrawable(
									R.drawable.bg_row_single_rectangle_pressed)
							: JarUtils.getResources().getDrawable(
									R.drawable.bg_spinner_bottom_normal));
			routeGuideState = 1;
		}
	}

	/**
	 * Binds the road-condition button only when that feature is enabled. It reads the saved on/off
	 * state, logs which state was found and draws the matching icon. It then hides the tag button,
	 * so in this configuration the tag button starts invisible.
	 */
	private void bindRoadConditionButton(View rootView) {
		if (BNavConfig.pRGRoadConditionEnable) {
			roadConditionButton = (ImageButton) rootView
					.findViewById(R.string.hint_et_company_name);
			itsEnabled = PreferenceHelper.getInstance(context).getBoolean(
					"NAVI_ITS_ON_OFF", false);
			if (itsEnabled) {
				BNStatisticsManager.onEvent(context, "10153", "10153");
			}else{
				BNStatisticsManager.onEvent(context, "10154", "10154");
			}
			updateRoadConditionIcon();
			roadConditionButton
					.setOnClickListener(new RoadConditionListener(this));
			tagButton.setVisibility(View.INVISIBLE);
		}
	}

	// Lets the click listeners reach the private action.
	static void doToggleRouteGuide(GuideControlPanel panel, Context context) {
		panel.toggleRouteGuide(context);
	}

	/**
	 * Logs a statistics event and asks RouteGuidePanelManager to schedule an update with 1 × 60 ×
	 * 1000 = 60000 as the argument.
	 */
	private void startRoadConditionTimer(Context context) {
		BNStatisticsManager.onEvent(context, "10139", "10139");
		RouteGuidePanelManager.getInstance().scheduleUpdate(1 * 60 * 1000);
	}

	// Lets the click listeners reach the private action.
	static void doStartRoadConditionTimer(GuideControlPanel panel, Context context) {
		panel.startRoadConditionTimer(context);
	}

	private void resetZoomControl() {
		zoomControl.reset();
	}

	private void resetAuxPanel() {
		auxPanel.reset();
	}

	/**
	 * Each call sets the next guidance speed and icon, then advances the step. Step 1 sets 20 and
	 * moves to 2, step 2 sets 40 and moves to 3, and step 3 sets -60 and returns to 1, whose icon
	 * is the initial one. An unknown step is ignored.
	 */
	final void cycleGuidanceSpeed() {
		switch (guidanceSpeedMode) {

		case 1:
			BNRouteGuider.getInstance().setGuidanceSpeed(20);
			guidanceButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.checked) : JarUtils.getResources()
					.getDrawable(R.drawable.city_item_selector));
			guidanceSpeedMode = 2;
			break;
		case 2:
			BNRouteGuider.getInstance().setGuidanceSpeed(40);
			guidanceButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.city_selector_layer)
					: JarUtils.getResources()
							.getDrawable(R.drawable.custom_loc));
			guidanceSpeedMode = 3;
			break;
		case 3:
			BNRouteGuider.getInstance().setGuidanceSpeed(-60);
			guidanceButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.checkbox_nocheck) : JarUtils
					.getResources().getDrawable(R.drawable.checkbox_style));
			guidanceSpeedMode = 1;
			break;
		default:
			break;
		}

	}

	final void onHidden() {

	}

	/**
	 * Recentres the map on the current location with rotation, overlook and offsets reset, then
	 * animates to that status. It does nothing when the map status is unavailable.
	 */
	final void centerMapOnLocation() {
		MapStatus mapStatus = null;
		GeoPoint p = RouteGuideLocator.getInstance().getCurrentLocation();
		int locPtMX = 0;
		int locPtMY = 0;
		// 获取当前状态
		mapStatus = MapController.getInstance().getMapStatus();
		if (mapStatus == null)
			return;

		mapStatus._Rotation = 1;
		mapStatus._Overlooking = 0;
		mapStatus._Xoffset = 0;
		mapStatus._Yoffset = 0;

		// The scaled longitude and latitude go through JNITools.LL2MC, and the values read back
		// under MCx and MCy become the new centre.
		double x = (double) p.getLongitudeE6() / 100000;
		double y = (double) p.getLatitudeE6() / 100000;
		Bundle b = JNITools.LL2MC(x, y);
		locPtMX = b.getInt("MCx");
		locPtMY = b.getInt("MCy");
		mapStatus._CenterPtX = locPtMX;
		mapStatus._CenterPtY = locPtMY;
		MapController.getInstance().animateMapStatus(mapStatus, 300);

	}

	/**
	 * Acts only when the field and the stored preference agree. If both are false and the network
	 * is up, traffic turns on and true is saved. If both are false without a network, a tip is
	 * shown and nothing changes. If both are true, the traffic display turns off and false is
	 * saved. When they disagree neither branch runs, but event 10152 is still logged and the icon
	 * redrawn.
	 */
	final void toggleItsReport() {
		if (!itsEnabled
				&& !PreferenceHelper.getInstance(context).getBoolean(
						"NAVI_ITS_ON_OFF", false)) {
			if (NetworkUtils.isNetworkAvailable(context)) {
				// Turning on both enables traffic updates and shows traffic, while the off branch
				// below only calls showTraffic(false).
				MapController.getInstance().enableTrafficUpdate(true);
				MapController.getInstance().showTraffic(true);
				PreferenceHelper.getInstance(context).putBoolean(
						"NAVI_ITS_ON_OFF", true);
				itsEnabled = true;
				TipTool.onCreateToastDialog(
						context,
						JarUtils.getResources().getString(
								R.string.et_tel));
				BNStatisticsManager.onEvent(context, "10153", "10153");
			} else {
				TipTool.onCreateToastDialog(
						context,
						JarUtils.getResources().getString(
								R.string.dialog_btn));
				itsEnabled = false;
			}

		} else if (itsEnabled && PreferenceHelper.getInstance(context).getBoolean(
				"NAVI_ITS_ON_OFF", false)) {
			MapController.getInstance().showTraffic(false);
			PreferenceHelper.getInstance(context).putBoolean(
					"NAVI_ITS_ON_OFF", false);
			itsEnabled = false;
			TipTool.onCreateToastDialog(
					context,
					JarUtils.getResources().getString(
							R.string.checkbox));
			BNStatisticsManager.onEvent(context, "10154", "10154");
		}
		BNStatisticsManager.onEvent(context, "10152", "10152");
		updateRoadConditionIcon();
	}

	/**
	 * Draws the on or off icon for itsEnabled in the current theme; it does nothing when the
	 * button was never bound.
	 */
	private void updateRoadConditionIcon() {
		if (roadConditionButton != null) {
			if (itsEnabled) {
				roadConditionButton
						.setImageDrawable(dayMode ? JarUtils.getResources()
								.getDrawable(R.drawable.bg_bankcard_1)
								: JarUtils.getResources().getDrawable(
										R.drawable.bg_bankcard_2));
			} else {
				roadConditionButton
						.setImageDrawable(dayMode ? JarUtils.getResources()
								.getDrawable(R.drawable.bank_spdb)
								: JarUtils.getResources().getDrawable(
										R.drawable.bank_zx));
			}
		}
	}

	/**
	 * Matches the given drawable id against three icons, shows the matching one on the top button
	 * in the current theme and records mode 1, 2 or 3. Any other id changes nothing. Only modes 1
	 * and 2 log a first-show event, chosen by locate mode, and clear firstShow.
	 */
	public void selectMode(int i) {
		if (i == R.drawable.bitmap_btn_straight_line) {
			topButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.bitmap_btn_straight_line)
					: JarUtils.getResources().getDrawable(
							R.drawable.bitmap_btn_telservice));
			selectedMode = 1;
			
			if (firstShow&&context != null) {
				if(BNavConfig.pRGLocateMode == 2){
					BNStatisticsManager.onEvent(context, "10123", "10123");
				}else{
					BNStatisticsManager.onEvent(context, "10129", "10129");
				}
				firstShow = false;
			}

		} else if (i == R.drawable.btn_bank_add) {
			topButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.btn_bank_add) : JarUtils
					.getResources().getDrawable(R.drawable.btn_del_normal));
			selectedMode = 2;
			if (firstShow&&context != null) {
				if(BNavConfig.pRGLocateMode == 2){
					BNStatisticsManager.onEvent(context, "10121", "10121");
				}else{
					BNStatisticsManager.onEvent(context, "10127", "10127");
				}
				firstShow = false;
			}

		} else if (i == R.drawable.bitmap_transaction_count) {
			topButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.bitmap_transaction_count)
					: JarUtils.getResources().getDrawable(
							R.drawable.blance_pay));
			selectedMode = 3;
		}
	}

	public void setGuideVisible(boolean b) {
		// Skipped when road condition is enabled in locate mode 1, the same case in which show()
		// and hide() leave the tag button alone. Hiding here uses GONE, which removes the button
		// from layout, unlike the INVISIBLE used elsewhere.
		if(!BNavConfig.pRGRoadConditionEnable || BNavConfig.pRGLocateMode != 1){
			if(null != tagButton){
			if (b) {
				tagButton.setVisibility(View.VISIBLE);
			} else {
				tagButton.setVisibility(View.GONE);
			}
		}
		}
	}

	/**
	 * Hiding the refresh button also hides the newbie guide layout, but showing it does not bring
	 * the layout back.
	 */
	public void setNetRefreshVisible(boolean b) {
		if (null != netRefreshButton) {
			if (b) {
				netRefreshButton.setVisibility(View.VISIBLE);
			} else {
				netRefreshButton.setVisibility(View.INVISIBLE);
				if (dateLayout != null) {
					dateLayout.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	public void resetViews() {
		resetZoomControl();
		resetAuxPanel();
	}

	public void setRoadConditionVisible(boolean b) {
		if (null != roadConditionButton) {
			if (b) {
				roadConditionButton.setVisibility(View.VISIBLE);
			} else {
				roadConditionButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Slides in the buttons with one shared animation, set only on views not already shown, so
	 * buttons already on screen do not replay it. Locate mode 2 restores the tag icon for
	 * routeGuideState and shows the speed button. Other modes show the refresh and road-condition
	 * buttons when they are enabled and bound.
	 */
	@Override
	public void show() {
		Animation animation = JarUtils.loadAnimation(this.context,
				R.anim.slide_right_in);

		zoomControl.show();
		
		if (!topButton.isShown()) {
			topButton.setAnimation(animation);
		}
		topButton.setVisibility(View.VISIBLE);

		if (!photoButton.isShown()) {
			photoButton.setAnimation(animation);
		}
		photoButton.setVisibility(View.VISIBLE);

		if (!auxPanel.getContainer().isShown()) {
			auxPanel.getContainer().setAnimation(animation);
		}
		auxPanel.show();
		
		if (!BNavConfig.pRGRoadConditionEnable
				|| BNavConfig.pRGLocateMode != 1) {
			if (!tagButton.isShown()) {
				tagButton.setAnimation(animation);
			}
			tagButton.setVisibility(View.VISIBLE);
		}

		if (BNavConfig.pRGLocateMode == 2) {
			// 恢复gps或pause
			if (1 == routeGuideState) {// 正在导航模式
				tagButton
						.setImageDrawable(dayMode ? JarUtils.getResources()
								.getDrawable(
										R.drawable.bg_row_single_rectangle_pressed)
								: JarUtils.getResources()
										.getDrawable(
												R.drawable.bg_spinner_bottom_normal));
			} else {// 已暂停
				tagButton.setImageDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(R.drawable.bg_tag) : JarUtils
						.getResources().getDrawable(
								R.drawable.bg_transparent));
			}
			if (!guidanceButton.isShown()) {
				guidanceButton.setAnimation(animation);
			}
			guidanceButton.setVisibility(View.VISIBLE);
		}else{
			guidanceButton.setVisibility(View.INVISIBLE);
			if (BNavConfig.pRGNetRefreshEnable && (null != netRefreshButton)) {
				if (!netRefreshButton.isShown()) {
					netRefreshButton.setAnimation(animation);
				}
				netRefreshButton.setVisibility(View.VISIBLE);
			}
			if (BNavConfig.pRGRoadConditionEnable
					&& (null != roadConditionButton)) {
				if (!roadConditionButton.isShown()) {
					roadConditionButton.setAnimation(animation);
				}
				roadConditionButton.setVisibility(View.VISIBLE);
			}
		}

		super.show();
	}

	public void setTelVisible(boolean b) {
		if (b) {
			topButton.setVisibility(View.VISIBLE);
		} else {
			topButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Mirrors show(): each shown view gets the slide-out animation before going INVISIBLE. The
	 * guidance button is hidden in every mode but animated only in mode 2, and the refresh views
	 * are hidden only when net refresh is enabled and both views were bound.
	 */
	@Override
	public void hide() {
		Animation animation = JarUtils.loadAnimation(this.context,
				R.anim.slide_right_out);

		if (auxPanel.getContainer().isShown()) {
			auxPanel.getContainer().setAnimation(animation);
		}
		auxPanel.hide();

		if (topButton.isShown()) {
			topButton.setAnimation(animation);
		}
		topButton.setVisibility(View.INVISIBLE);

		if (photoButton.isShown()) {
			photoButton.setAnimation(animation);
		}
		photoButton.setVisibility(View.INVISIBLE);

		if (!BNavConfig.pRGRoadConditionEnable
				|| BNavConfig.pRGLocateMode != 1) {
			if (tagButton.isShown()) {
				tagButton.setAnimation(animation);
			}
			tagButton.setVisibility(View.INVISIBLE);
		}
		if (BNavConfig.pRGLocateMode == 2) {
			if (guidanceButton.isShown()) {
				guidanceButton.setAnimation(animation);
			}
		}
		guidanceButton.setVisibility(View.INVISIBLE);
		
		if (BNavConfig.pRGNetRefreshEnable && (null != netRefreshButton) && (null != dateLayout)) {
			if (netRefreshButton.isShown()) {
				netRefreshButton.setAnimation(animation);
			}
			if (dateLayout.isShown()) {
				dateLayout.setAnimation(animation);
			}
			netRefreshButton.setVisibility(View.INVISIBLE);
			dateLayout.setVisibility(View.INVISIBLE);
		}
		if (BNavConfig.pRGRoadConditionEnable
				&& (null != roadConditionButton)) {
			if (roadConditionButton.isShown()) {
				roadConditionButton.setAnimation(animation);
			}
			roadConditionButton.setVisibility(View.INVISIBLE);
		}

		super.hide();
	}

	public void onDetached() {

	}

	/**
	 * Stores the theme first, so later drawable picks use it even when this call returns early
	 * because a core view is still null. The top icon follows the RouteGuideFSM state name, and
	 * any other state keeps the current icon. The tag, guidance and road-condition icons are
	 * rebuilt from routeGuideState, guidanceSpeedMode and itsEnabled, so a theme switch keeps each
	 * button's meaning.
	 */
	public void applyTheme(boolean dayMode) {
		this.dayMode = dayMode;
		if (zoomControl == null || topButton == null || tagButton == null
				|| auxPanel == null || photoButton == null) {
			return;
		}

		String state = RouteGuideFSM.getInstance().getCurrentState();

		topButton.setBackgroundDrawable(dayMode ? JarUtils.getResources()
				.getDrawable(R.drawable.bank_abc) : JarUtils.getResources()
				.getDrawable(R.drawable.balance_pay));
		photoButton.setBackgroundDrawable(dayMode ? JarUtils.getResources()
				.getDrawable(R.drawable.bank_abc) : JarUtils.getResources()
				.getDrawable(R.drawable.balance_pay));

		if ("Car3D".equals(state)) {
			topButton
					.setImageDrawable(dayMode ? JarUtils.getResources()
							.getDrawable(
									R.drawable.bitmap_btn_straight_line)
							: JarUtils.getResources().getDrawable(
									R.drawable.bitmap_btn_telservice));
		} else if ("North2D".equals(state)) {
			topButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.btn_bank_add) : JarUtils
					.getResources().getDrawable(R.drawable.btn_del_normal));
		} else if ("BrowseMap".equals(state) || "SpaceSearch".equals(state)) {
			topButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.bitmap_transaction_count)
					: JarUtils.getResources().getDrawable(
							R.drawable.blance_pay));
		}

		tagButton.setBackgroundDrawable(dayMode ? JarUtils.getResources()
				.getDrawable(R.drawable.bank_abc) : JarUtils.getResources()
				.getDrawable(R.drawable.balance_pay));
		// 设置暂停或gps按钮
		if (BNavConfig.pRGLocateMode == 2) {
			if (1 == routeGuideState) {// 正在导航模式
				tagButton
						.setImageDrawable(dayMode ? JarUtils.getResources()
								.getDrawable(
										R.drawable.bg_row_single_rectangle_pressed)
								: JarUtils.getResources()
										.getDrawable(
												R.drawable.bg_spinner_bottom_normal));
			} else {// 已暂停
				tagButton.setImageDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(R.drawable.bg_tag) : JarUtils
						.getResources().getDrawable(
								R.drawable.bg_transparent));
			}
		} else {
			tagButton
					.setImageDrawable(dayMode ? JarUtils.getResources()
							.getDrawable(R.drawable.break_mark_dot)
							: JarUtils.getResources().getDrawable(
									R.drawable.broker));
		}

		auxPanel.setNightMode(!dayMode);

		if (null != guidanceButton) {
			guidanceButton.setBackgroundDrawable(dayMode ? JarUtils
					.getResources().getDrawable(R.drawable.bank_abc)
					: JarUtils.getResources().getDrawable(
							R.drawable.balance_pay));
			// These icons match the step left by cycleGuidanceSpeed: step 2 follows setting speed
			// 20, step 3 follows speed 40, and step 1 is the start or follows speed -60.
			switch (guidanceSpeedMode) {
			case 1:
				guidanceButton.setImageDrawable(dayMode ? JarUtils
						.getResources().getDrawable(
								R.drawable.checkbox_nocheck)
						: JarUtils.getResources().getDrawable(
								R.drawable.checkbox_style));
				break;
			case 2:
				guidanceButton.setImageDrawable(dayMode ? JarUtils
						.getResources().getDrawable(R.drawable.checked)
						: JarUtils.getResources().getDrawable(
								R.drawable.city_item_selector));
				break;
			case 3:
				guidanceButton.setImageDrawable(dayMode ? JarUtils
						.getResources().getDrawable(
								R.drawable.city_selector_layer)
						: JarUtils.getResources().getDrawable(
								R.drawable.custom_loc));
				break;
			default:
				break;
			}
		}

		if (BNavConfig.pRGNetRefreshEnable && (null != netRefreshButton)) {
			netRefreshButton.setBackgroundDrawable(dayMode ? JarUtils
					.getResources().getDrawable(R.drawable.bank_abc)
					: JarUtils.getResources().getDrawable(
							R.drawable.balance_pay));
			netRefreshButton.setImageDrawable(dayMode ? JarUtils.getResources()
					.getDrawable(R.drawable.btn_auth_code) : JarUtils
					.getResources().getDrawable(R.drawable.btn_back_normal));
		}

		if (BNavConfig.pRGRoadConditionEnable
				&& (null != roadConditionButton)) {
			roadConditionButton.setBackgroundDrawable(dayMode ? JarUtils
					.getResources().getDrawable(R.drawable.bank_abc)
					: JarUtils.getResources().getDrawable(
							R.drawable.balance_pay));
			updateRoadConditionIcon();
		}
		zoomControl.setNightMode(!dayMode);
	}

	public void setAuxVisible(boolean b) {
		if (null != auxPanel) {
			auxPanel.setVisible(b);
		}
	}

	/** A disabled overlay keeps its buttons on screen but ignores taps on them. */
	public void setPanelEnabled(boolean enabled) {
		// The auxiliary panel's zoom and state buttons are reached as fields. The two optional
		// buttons are null-checked because they are bound only in some configurations.
		topButton.setEnabled(enabled);
		tagButton.setEnabled(enabled);
		photoButton.setEnabled(enabled);
		guidanceButton.setEnabled(enabled);
		auxPanel.zoomInButton.setEnabled(enabled);
		auxPanel.zoomOutButton.setEnabled(enabled);
		auxPanel.stateButton.setEnabled(enabled);
		if (netRefreshButton != null) {
			netRefreshButton.setEnabled(enabled);
		}
		if (roadConditionButton != null) {
			roadConditionButton.setEnabled(enabled);
		}
	}



}
