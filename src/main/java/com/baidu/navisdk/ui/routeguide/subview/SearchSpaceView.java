/*
 * Builds a route-guidance overlay where the user runs category searches around a point and can add
 * a result to the route as a via point. The constructor inflates the layout, wires click handlers,
 * loads string arrays and registers a SearchResultObserver with the shared BNPoiSearcher;
 * destroyView must later remove it. A category click sets catalog and searchType. searchSpace then
 * picks a center and radius, chooses offline or online mode and starts an asynchronous search. The
 * observer calls back into updateBkgLayer2, which caches the result points for map layer 4 and
 * recenters the map. selectPoi focuses one result, and the detail item adds it to the route.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.panel.MapScale;
import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;
import com.baidu.navisdk.ui.routeguide.panel.RouteLocator;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

import java.util.ArrayList;
import java.util.Iterator;

import tdh.ifm.android.imatch.app.R;

/**
 * 描述 : 空间搜索视图
 */
public class SearchSpaceView extends BaseSubView implements View.OnClickListener {

	Activity activity;
	private ViewGroup container;
	private View rootView;
	private LinearLayout signInLayout;
	private TextView signInText;
	private LinearLayout registerLayout;
	private RelativeLayout registerItem;
	private ImageView priceIcon;
	private TextView inviterHint;
	private RelativeLayout truckNoItem;
	private ImageView truckLenIcon;
	private TextView truckLoadText;
	private RelativeLayout truckTypeItem;
	private ImageView tkNoIcon;
	private TextView effectiveNoText;
	private RelativeLayout tkLoadItem;
	private ImageView effectiveLoadIcon;
	private TextView tkDateText;
	private View[] dateViews;
	private RelativeLayout effectiveDateItem;
	private TextView connectionFailText;
	private TextView timeoutText;
	private ImageView registerIcon;
	private LinearLayout agreementLayout;
	/**
	 * Package-private so SearchResultObserver can enable it once results arrive. It starts a new
	 * search only after searchCount is above zero.
	 */
	ImageButton searchButton;
	/**
	 * onClick reads entries 0 to 3, prefixes each with "0x" and decodes it into catalog, so the
	 * array needs at least four hex-digit entries.
	 */
	private String[] hexCodes;
	private String[] altHexCodes;

	private SearchPoi selectedPoi;
	/**
	 * Stays -1 until a category is clicked, then holds 0 to 3. Type 3 widens the search radius,
	 * and the value is also passed to updateBkgCache.
	 */
	private int searchType = -1;
	/**
	 * Incremented by the observer per delivered result list. Zero makes the next search center on
	 * the current location; any other value makes it center on the screen.
	 */
	int searchCount = 0;
	/**
	 * Replaced by searchSpace before each request and read later by updateMapView and by the
	 * observer's online retry, so it must describe the latest search.
	 */
	SearchCircle searchCircle;
	/**
	 * Set by the observer when results arrive; refreshSearch does nothing until then.
	 */
	boolean hasResults;
	/**
	 * True from enterSearchMode until exitSearch. It decides what handleBack does and which of the
	 * two panels selectPoi shows.
	 */
	private boolean searchActive = false;

	/**
	 * Category code of the current search, decoded from hexCodes; the observer's online retry
	 * reuses it.
	 */
	int catalog;
	/**
	 * The same instance is registered in the constructor and passed to deleteObserver in
	 * destroyView.
	 */
	private BNPoiSearcherObserver observer = new SearchResultObserver(this);

	/**
	 * Finds its views using ids from R.string and adds rootView to the container as the last step.
	 * The detail item and the search button start hidden, and the button stays unclickable until
	 * the observer reports results.
	 */
	public SearchSpaceView(Activity act, ViewGroup container,
			RouteGuideLocator locator) {

		activity = act;
		this.locator = locator;
		this.container = container;

		rootView = JarUtils.inflate(act, R.layout.navi_space_search, null);

		signInLayout = (LinearLayout) rootView.findViewById(R.string.action_sign_in);
		signInText = (TextView) rootView.findViewById(R.string.go_login);

		registerLayout = (LinearLayout) rootView.findViewById(R.string.action_register);
		registerItem = (RelativeLayout) rootView.findViewById(R.string.go_register);
		priceIcon = (ImageView) rootView.findViewById(R.string.hint_txt_invitertel);

		inviterHint = (TextView) rootView.findViewById(R.string.hint_invitertel);

		truckNoItem = (RelativeLayout) rootView.findViewById(R.string.truck_no);

		truckLenIcon = (ImageView) rootView.findViewById(R.string.truck_len);

		truckLoadText = (TextView) rootView.findViewById(R.string.truck_load);

		truckTypeItem = (RelativeLayout) rootView.findViewById(R.string.truck_type);

		tkNoIcon = (ImageView) rootView.findViewById(R.string.hint_et_tk_no);

		effectiveNoText = (TextView) rootView.findViewById(R.string.hint_effective_no);

		tkLoadItem = (RelativeLayout) rootView.findViewById(R.string.hint_et_tk_load);

		effectiveLoadIcon = (ImageView) rootView.findViewById(R.string.hint_effective_load);

		tkDateText = (TextView) rootView.findViewById(R.string.hint_et_tk_date);

		dateViews = new View[3];
		dateViews[0] = rootView.findViewById(R.string.txt_inviter);
		dateViews[1] = rootView.findViewById(R.string.truck_date);
		dateViews[2] = rootView.findViewById(R.string.hint_tk_len);

		effectiveDateItem = (RelativeLayout) rootView.findViewById(R.string.hint_effective_date);

		connectionFailText = (TextView) rootView.findViewById(R.string.connection_fails);

		timeoutText = (TextView) rootView.findViewById(R.string.request_timeout);

		registerIcon = (ImageView) rootView.findViewById(R.string.hint_register);

		agreementLayout = (LinearLayout) rootView.findViewById(R.string.hint_agreement);
		// The result detail stays hidden until selectPoi fills it.
		effectiveDateItem.setVisibility(View.GONE);

		setPanelVisible(false);

		searchButton = (ImageButton) rootView.findViewById(R.string.prompt_mobile_search);
		searchButton.setVisibility(View.INVISIBLE);
		searchButton.setClickable(false);

		setSearchButtonIcon(R.drawable.icon_order_normal);
		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignored before the first result delivery. After that it resets the panels and
				// repeats the search with the current catalog, now centered on the screen.
				if (searchCount > 0) {
					RouteGuidePanelManager.getInstance().resetView();
					refreshSearch();
				}
			}
		});
		hexCodes = JarUtils.getResources().getStringArray(R.array.activity_vertical_margin);
		altHexCodes = JarUtils.getResources().getStringArray(R.array.activity_horizontal_margin);

		signInLayout.setOnClickListener(this);
		registerItem.setOnClickListener(this);
		truckNoItem.setOnClickListener(this);
		truckTypeItem.setOnClickListener(this);
		tkLoadItem.setOnClickListener(this);
		registerIcon.setOnClickListener(this);
		effectiveDateItem.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);

		// Must be paired with deleteObserver in destroyView.
		BNPoiSearcher.getInstance().setObserver(observer);

		hasResults = false;

		container.addView(rootView);
	}

	/**
	 * Called by the observer with a raw list of SearchPoi. Each mViewPoint is collected into
	 * ptList and stored in the searcher's background cache tagged with searchType; layer 4 is then
	 * shown and refreshed, and the map recenters on the search circle.
	 */
	void updateBkgLayer2(ArrayList poiList) {
		LogUtil.e("RouteGuide", "updateBkgLayer()");

		ArrayList ptList = new ArrayList();
		ptList.clear();

		// An empty result still pushes an empty list to the cache before clearing the cache and
		// layer 4, and skips recentering.
		if (poiList.size() == 0) {
			BNPoiSearcher.getInstance().updateBkgCache(ptList, searchType);
			BNPoiSearcher.getInstance().clearBkgCache();
			MapScale.getInstance().clearLayer(4);
			return;
		}

		Iterator iter = poiList.iterator();
		while (iter.hasNext()) {
			SearchPoi searchPoi = (SearchPoi) iter.next();

			ptList.add(searchPoi.mViewPoint);
		}

		BNMapController.getInstance().showLayer(4, true);

		BNPoiSearcher.getInstance().updateBkgCache(ptList, searchType);

		BNMapController.getInstance().updateLayer(4);

		updateMapView(poiList);
	}

	/**
	 * Recenters on the latest searchCircle at level 15 with rotation 1 and no tilt or offset,
	 * passing 500 to setMapStatus.
	 */
	private void updateMapView(ArrayList poiList) {
		MapStatus newMapStatus = MapScale.getInstance().getMapStatus();

		if (newMapStatus != null) {
			// The E6 coordinates are divided by 100000 before conversion; for example, a longitude
			// E6 of 11640000 becomes 116.4. The converted map coordinates come back in the Bundle
			// under MCx and MCy.
			Bundle bundle = JNITools.LL2MC(
					searchCircle.mCenter.getLongitudeE6() / 100000D,
					searchCircle.mCenter.getLatitudeE6() / 100000D);

			newMapStatus._CenterPtX = bundle.getInt("MCx");
			newMapStatus._CenterPtY = bundle.getInt("MCy");

			newMapStatus._Level = 15;
			newMapStatus._Rotation = 1;
			newMapStatus._Overlooking = 0;
			newMapStatus._Xoffset = 0;
			newMapStatus._Yoffset = 0;
		}

		MapScale.getInstance().setMapStatus(newMapStatus, 500);
	}

	/**
	 * Shows exactly one of the two layouts: active shows the agreement layout, inactive shows the
	 * sign-in layout. Does nothing while either view is unset.
	 */
	private void setPanelVisible(boolean active) {
		if (agreementLayout == null || signInLayout == null)
			return;
		if (active) {
			agreementLayout.setVisibility(View.VISIBLE);
			signInLayout.setVisibility(View.INVISIBLE);
		} else {
			agreementLayout.setVisibility(View.INVISIBLE);
			signInLayout.setVisibility(View.VISIBLE);
		}
	}

	private void searchSpace() {
		if (effectiveDateItem != null)
			effectiveDateItem.setVisibility(View.GONE);

		RouteGuidePanelManager.getInstance().showProgressDialog(
				JarUtils.getResources().getString(R.string.img_arrow));
		BNPoiSearcher.getInstance().cancelQuery();

		GeoPoint center = new GeoPoint();

		int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
		// The first search uses the current location and falls back to the screen center when that
		// location is invalid; later searches always use the screen center. In both cases the
		// status-bar height is subtracted from the screen height before halving.
		if (searchCount == 0) {
			center = RouteLocator.getInstance().getCurrentLocation();

			if (!center.isValid()) {
				center = MapScale
						.getInstance()
						.getGeoPointByScreenPos(ScreenUtil.getWidth(activity) / 2,
								(ScreenUtil.getHeight(activity) - statusBarHeight) / 2);
			}
		} else {
			center = MapScale
					.getInstance()
					.getGeoPointByScreenPos(ScreenUtil.getWidth(activity) / 2,
							(ScreenUtil.getHeight(activity) - statusBarHeight) / 2);
		}

		// Radius 5000 for types 0 to 2 and 60000 for type 3, in whatever unit SearchCircle takes.
		int searchRadius = 5000;
		if (searchType == 3) {
			searchRadius = 60000;
		}
		searchCircle = new SearchCircle(center, searchRadius);

		// 0 = offline, 1 = online
		int netMode = 1;
		// Offline mode is chosen whenever the searcher reports instance 0 as created, with 100
		// results per request; otherwise the search runs online with 20.
		boolean isSupportLocalSearch = BNPoiSearcher.getInstance()
				.isCreateSuccess(0);
		LogUtil.e("RouteGuide",
				"searchSpace. isSupportLocalSearch = " + isSupportLocalSearch);
		if (isSupportLocalSearch) {
			netMode = 0;
			LogUtil.e("RouteGuide",
					"searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OffLine");
		} else {
			netMode = 1;
			LogUtil.e("RouteGuide",
					"searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OnLine");
		}

		int pn = 0;
		if (netMode == 0)
			pn = 100;
		else if (netMode == 1)
			pn = 20;

		// Only online searches need the network, and without it the search ends with a toast. An
		// offline request is sent regardless, and if it fails the observer may retry it online.
		if (!NetworkUtils.isNetworkAvailable(activity)
				&& netMode == 1) {
			TipTool.onCreateToastDialog(activity,
					JarUtils.getResources().getString(R.string.searchfs_btn_main));
			RouteGuidePanelManager.getInstance().dismissProgressDialog();
		} else {
			LogUtil.e("RouteGuide", "searchSpace by catalog:" + catalog
					+ " center:" + searchCircle + " in netMode:" + netMode);
			// If the request cannot be started the dialog closes at once; otherwise
			// SearchResultObserver closes it.
			if (!BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(catalog,
					searchCircle, pn, netMode))
				RouteGuidePanelManager.getInstance().dismissProgressDialog();
		}
	}

	/**
	 * Adds the POI last chosen in selectPoi as a via point; a failure is only logged.
	 */
	private void addViaPointToRoute() {
		boolean ret = RouteLocator.getInstance().addViaPoint(selectedPoi);
		if (!ret) {
			LogUtil.e("RouteGuide", "addViaPtToCalcRoute Failed");
		}
	}

	private void zoomToRouteBound2() {
		BNRoutePlaner.getInstance().zoomToRouteBound();
	}

	/**
	 * Sends the same back event that handleBack uses, restarts guidance and leaves search mode.
	 */
	private void exitSearch() {
		RouteGuideFSM.getInstance().run("[返回]按钮点击");
		RouteGuidePanelManager.getInstance().prepareRouteGuide();
		RouteGuidePanelManager.getInstance().startGuide();
		searchActive = false;
	}

	public void setSearchButtonIcon(int resId) {
		searchButton.setImageDrawable(JarUtils.getResources().getDrawable(resId));
	}

	/**
	 * Hiding uses GONE, whereas the constructor starts the button as INVISIBLE.
	 */
	public void setSearchButtonVisible(boolean visible) {
		if (searchButton == null)
			return;
		if (visible) {
			searchButton.setVisibility(View.VISIBLE);
		} else {
			searchButton.setVisibility(View.GONE);
		}
	}

	/**
	 * If poiIndex is within the shared PoiSearchModel list, stores that POI, recenters the map on
	 * it and shows its name in the detail item. For example, with 5 results index 4 is accepted
	 * and index 5 is ignored, leaving selectedPoi as a fresh empty SearchPoi.
	 */
	public void selectPoi(int poiIndex) {
		LogUtil.e("RouteGuide", "poiIndex = " + poiIndex);
		PoiSearchModel poiSearchModel = (PoiSearchModel) NaviDataEngine
				.getInstance().getModel("PoiSearchModel");
		selectedPoi = new SearchPoi();
		if (poiSearchModel.getPoiList() != null
				&& poiIndex <= poiSearchModel.getPoiList().size() - 1) {
			selectedPoi = (SearchPoi) poiSearchModel.getPoiList().get(poiIndex);

			MapStatus newMapStatus = MapScale.getInstance().getMapStatus();

			if (newMapStatus != null) {
				Bundle bundle = JNITools
						.LL2MC(selectedPoi.mViewPoint.getLongitudeE6() / 100000D,
								selectedPoi.mViewPoint.getLatitudeE6() / 100000D);
				newMapStatus._CenterPtX = bundle.getInt("MCx");
				newMapStatus._CenterPtY = bundle.getInt("MCy");

				newMapStatus._Rotation = 1;
				newMapStatus._Overlooking = 0;
				newMapStatus._Xoffset = 0;
				newMapStatus._Yoffset = 0;
			}

			// Unlike updateMapView, _Level is not set here, so the current zoom is kept; 300 is
			// passed instead of 500.
			MapScale.getInstance().setMapStatus(newMapStatus, 300);

			effectiveDateItem.setVisibility(View.VISIBLE);
			// Search mode shows the agreement layout beside the detail; otherwise the sign-in
			// layout is shown.
			setPanelVisible(searchActive);
			registerIcon.setVisibility(View.VISIBLE);
			timeoutText.setText(selectedPoi.mName);
		}
	}

	/**
	 * Returns early unless all listed views are present. Each themed view takes the first drawable
	 * or color of its pair in night mode and the second otherwise.
	 */
	public void applyTheme(boolean nightMode) {
		if (signInLayout == null || searchButton == null
				|| searchButton == null || registerLayout == null
				|| effectiveDateItem == null || inviterHint == null
				|| truckLoadText == null || tkDateText == null
				|| effectiveNoText == null || connectionFailText == null
				|| timeoutText == null || signInText == null)
			return;

		signInLayout
				.setBackgroundDrawable(nightMode ? JarUtils.getResources()
						.getDrawable(R.drawable.bank_abc) : JarUtils
						.getResources().getDrawable(R.drawable.balance_pay));
		searchButton
				.setBackgroundDrawable(nightMode ? JarUtils.getResources()
						.getDrawable(R.drawable.bank_abc) : JarUtils
						.getResources().getDrawable(R.drawable.balance_pay));
		if (searchButton.isClickable())
			searchButton
					.setImageDrawable(nightMode ? JarUtils.getResources()
							.getDrawable(R.drawable.icon_order_pressed) : JarUtils
							.getResources().getDrawable(R.drawable.icon_order_normal));
		else
			searchButton
					.setImageDrawable(nightMode ? JarUtils.getResources()
							.getDrawable(R.drawable.icon_order_pressed) : JarUtils
							.getResources().getDrawable(R.drawable.icon_order_normal));
		registerLayout
				.setBackgroundDrawable(nightMode ? JarUtils.getResources()
						.getDrawable(R.drawable.bank_abc) : JarUtils
						.getResources().getDrawable(R.drawable.balance_pay));
		effectiveDateItem
				.setBackgroundDrawable(nightMode ? JarUtils.getResources()
						.getDrawable(R.drawable.bank_abc) : JarUtils
						.getResources().getDrawable(R.drawable.balance_pay));

		registerItem
				.setBackgroundDrawable(nightMode ? JarUtils.getResources()
						.getDrawable(R.drawable.bg_item_right) : JarUtils
						.getResources().getDrawable(R.drawable.bg_item_right_normal));
		truckNoItem
				.setBackgroundDrawable(nightMode ? JarUtils.getResources()
						.getDrawable(R.drawable.bg_item_right) : JarUtils
						.getResources().getDrawable(R.drawable.bg_item_right_normal));
		tkLoadItem
				.setBackgroundDrawable(nightMode ? JarUtils.getResources()
						.getDrawable(R.drawable.bg_item_right) : JarUtils
						.getResources().getDrawable(R.drawable.bg_item_right_normal));
		truckTypeItem
				.setBackgroundDrawable(nightMode ? JarUtils.getResources()
						.getDrawable(R.drawable.bg_item_right) : JarUtils
						.getResources().getDrawable(R.drawable.bg_item_right_normal));

		inviterHint.setTextColor(nightMode ? 0xFF3F484B : 0xFF88969E);
		truckLoadText.setTextColor(nightMode ? 0xFF3F484B : 0xFF88969E);
		tkDateText.setTextColor(nightMode ? 0xFF3F484B : 0xFF88969E);
		effectiveNoText.setTextColor(nightMode ? 0xFF3F484B : 0xFF88969E);
		connectionFailText.setTextColor(nightMode ? 0xFF3F484B : 0xFF7D8487);
		timeoutText.setTextColor(nightMode ? 0xFF333333 : 0xFFB2DDC1);
		truckLenIcon.setImageDrawable(nightMode ? JarUtils.getResources()
				.getDrawable(R.drawable.icon_point_green) : JarUtils
				.getResources().getDrawable(R.drawable.icon_point));
		priceIcon.setImageDrawable(nightMode ? JarUtils.getResources()
				.getDrawable(R.drawable.icon_line_price_pressed) : JarUtils
				.getResources().getDrawable(R.drawable.icon_line_price));
		tkNoIcon.setImageDrawable(nightMode ? JarUtils.getResources()
				.getDrawable(R.drawable.icon_location) : JarUtils.getResources()
				.getDrawable(R.drawable.icon_line_price_query_pressed));
		effectiveLoadIcon
				.setImageDrawable(nightMode ? JarUtils.getResources()
						.getDrawable(R.drawable.icon_personal_pressed) : JarUtils
						.getResources().getDrawable(R.drawable.icon_personal_normal));
		signInText.setTextColor(nightMode ? 0xFF3F484B : 0xFF88969E);
		// Each entry is checked because findViewById may have returned null for it.
		for (int i = 0; i < dateViews.length; i++) {
			if (dateViews[i] != null) {
				dateViews[i].setBackgroundDrawable(nightMode ? JarUtils
						.getResources().getDrawable(
								R.drawable.icon_filter_normal) : JarUtils
						.getResources().getDrawable(R.drawable.icon_filter_pressed));
			}
		}
	}

	/**
	 * Detaches the layout only once, then unregisters the observer. Afterwards rootView is null,
	 * so onShow and onHide no longer touch it.
	 */
	public void destroyView() {
		if (container != null && rootView != null) {
			container.removeView(rootView);
			rootView = null;
		}

		BNPoiSearcher.getInstance().deleteObserver(observer);
	}

	@Override
	protected void onShow() {
		if (rootView != null)
			rootView.setVisibility(View.VISIBLE);
		super.onShow();
	}

	@Override
	protected void onHide() {
		if (rootView != null)
			rootView.setVisibility(View.GONE);
		super.onHide();
	}

	/**
	 * Repeats the current category search only after results have arrived at least once.
	 */
	public void refreshSearch() {
		if (hasResults)
			searchSpace();
	}

	/**
	 * Layer 4 is the layer updateBkgLayer2 fills with result points, so it is shown here along
	 * with layer 3, while layer 14 is hidden.
	 */
	public void enterSearchMode() {
		searchActive = true;
		setPanelVisible(true);
		zoomToRouteBound2();
		MapScale.getInstance().updateLayer(3);

		MapScale.getInstance().showLayer(3, true);
		MapScale.getInstance().showLayer(4, true);
		MapScale.getInstance().showLayer(14, false);
	}

	/**
	 * In search mode, exitSearch also restarts guidance; otherwise only the back event is sent.
	 */
	public void handleBack() {
		if (searchActive)
			exitSearch();
		else
			RouteGuideFSM.getInstance().run("[返回]按钮点击");
	}

	/**
	 * Dispatches by view id. Each of the four category items sets catalog from hexCodes at its own
	 * index and searchType to that same index before searching, so the two fields change together.
	 * The close icon hides the detail, the detail item adds the via point, and the agreement
	 * layout leaves search mode.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.string.action_sign_in == id) {
			handleBack();
		} else if (R.string.go_register == id) {
			catalog = Integer.decode("0x" + hexCodes[0]);
			searchType = 0;
			searchSpace();
		} else if (R.string.truck_no == id) {
			catalog = Integer.decode("0x" + hexCodes[1]);
			searchType = 1;
			searchSpace();
		} else if (R.string.truck_type == id) {
			catalog = Integer.decode("0x" + hexCodes[2]);
			searchType = 2;
			searchSpace();
		} else if (R.string.hint_et_tk_load == id) {
			catalog = Integer.decode("0x" + hexCodes[3]);
			searchType = 3;
			searchSpace();
		} else if (R.string.hint_register == id) {
			effectiveDateItem.setVisibility(View.GONE);
		} else if (R.string.hint_effective_date == id) {
			addViaPointToRoute();
		} else if (R.string.hint_agreement == id) {
			exitSearch();
		}
	}

}
