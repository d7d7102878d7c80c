/*
 * Drives a navigation guidance panel. The constructor looks up child views under the supplied root
 * and starts the progress bar at zero. Guidance bundles then arrive through updateByType or
 * applyGuideData, which compute a progress percentage, format distances and times, and write them
 * into text views where runs of non-digit characters get a fixed pixel size. Touch listeners on
 * two layouts switch between the road name text and bankLayout. applyGuideData can also drop the
 * second node of the shared RoutePlanModel.sNavNodeList under sHistoryLock, then rewrite the
 * continue-navigation history from the remaining nodes on a background thread.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.baidu.navisdk.util.SysOSAPI;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.baidu.navisdk.util.logic.RoutePlanUtil.UnitLangEnum;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tdh.ifm.android.imatch.app.R;

/**
 *         引导状态下道路面板view
 */
public class SimpleGuidePanel extends BaseSubView {
	HashMap cache = new HashMap();
	Context context;
	FrameLayout bankLayout;
	/**
	 * 显示路线信息的布局
	 */
	private RelativeLayout rootLayout;
	TextView roadNameView;
	private TextView totalDistView, timeView;
	/**
	 * 显示道路信息面板的底部布局
	 */
	private View panel;
	private ImageView roadIcon;
	private RelativeLayout bankNoLayout;
	ImageView bankNoIcon;
	private RelativeLayout accountNameLayout;
	private RelativeLayout userNameLayout;
	private RelativeLayout useridLayout;
	private RelativeLayout userIdRow;
	private TextView distanceView;
	private ProgressBar progressBar; // 显示进度的
	private ImageView locateIcon; // 显示底图模式与车标模式的
	private TextView levelView;

	/**
	 * Set true by show and false by hide, alongside the visibility changes to rootLayout and
	 * panel.
	 */
	private boolean shown;

	public SimpleGuidePanel(Context context, View root,
			RouteGuideLocator locator) {
		this.context = context;
		this.locator = locator;
		rootLayout = (RelativeLayout) root.findViewById(R.string.txt_bank_account);
		bankLayout = (FrameLayout)root.findViewById(R.string.hint_effective_bankno);
		bankNoLayout = (RelativeLayout)root.findViewById(R.string.hint_effective_bankno_one);
		bankNoIcon = (ImageView)root.findViewById(R.string.hint_bank_no);
		accountNameLayout = (RelativeLayout)root.findViewById(R.string.txt_account_name);
		userNameLayout = (RelativeLayout)accountNameLayout.findViewById(R.string.hint_et_user_name);
		useridLayout = (RelativeLayout)accountNameLayout.findViewById(R.string.hint_effective_userid);
		userIdRow = (RelativeLayout)accountNameLayout.findViewById(R.string.txt_user_id);
		roadIcon = (ImageView) root.findViewById(R.string.hint_company_bank_no);
		distanceView = (TextView) root.findViewById(R.string.txt_open_bank);
		progressBar = (ProgressBar) root.findViewById(R.string.txt_open_region);
		progressBar.setProgress(0);
		bankNoLayout.setOnTouchListener(new BankNoTouchListener());
		
		panel = root.findViewById(R.string.hint_opening_bank);
		roadNameView = (TextView) root.findViewById(R.string.txt_user_name);
		totalDistView = (TextView) root.findViewById(R.string.hint_company_account_name);
		timeView = (TextView) root.findViewById(R.string.hint_txt_photo);
		panel.setOnTouchListener(new PanelTouchListener());

		locateIcon = (ImageView) root.findViewById(R.string.hint_et_userid);
		levelView = (TextView) root.findViewById(R.string.hint_userid);
		updateLocateIcon();
		// These assignments run after the field initializers below, so the sizes become
		// density-scaled pixels; for example, density 2 gives 30 instead of 15.
		distTextSize = (int) (SysOSAPI.density * 15);
		timeTextSize = (int) (SysOSAPI.density * 15);
		init();
	}

	/**
	 * Turns the distance covered since startdis into a percentage, multiplying before dividing so
	 * integer math keeps precision. For example, startdis 1000 and rem_dist 250 give
	 * (1000-250)*100/1000 = 75. A remaining distance larger than the start gives 0. A zero or
	 * negative value in either argument gives 100, so reaching zero remaining fills the bar.
	 */
	private void updateProgress(int rem_dist, int startdis) {
		int per = 0;

		if (rem_dist > 0 && startdis > 0) {
			if (rem_dist > startdis)
				per = 0;
			else {
				per = (startdis - rem_dist) * 100 / startdis;
			}
		} else {
			per = 100;
		}

		LogUtil.e("RouteGuide", "next road Pos = " + per + " startDist = "
				+ startdis + " Rem = " + rem_dist);
		progressBar.setProgress(per);
	}

	private int distTextSize = 15;
	private int timeTextSize = 15;

	/**
	 * Every run of characters that is neither a digit nor '<' is sized with distTextSize, while
	 * the digits keep the view's own size. In a string like "1小时20分", only "小时" and "分" are
	 * resized. Null or empty text leaves the previous text in place.
	 */
	private void setTimeText(String text) {
		if (!TextUtils.isEmpty(text)) {
			Spannable wordtoSpan = new SpannableString(text);
			String patternStr = "";
			patternStr = "[^0-9<]+";
			Pattern pattern = Pattern.compile(patternStr);
			Matcher matcher = pattern.matcher(text);
			while (matcher.find()) {
				wordtoSpan.setSpan(new AbsoluteSizeSpan(distTextSize),
						matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			timeView.setText(wordtoSpan);
		}
	}

	/**
	 * The pattern also excludes '.', so a decimal such as "12.5" keeps the digit size throughout
	 * and only the unit text is resized.
	 */
	private void setTotalDistance(String text) {
		if (!TextUtils.isEmpty(text)) {
			Spannable wordtoSpan = new SpannableString(text);
			String patternStr = "";
			patternStr = "[^0-9.<]+";
			Pattern pattern = Pattern.compile(patternStr);
			Matcher matcher = pattern.matcher(text);
			while (matcher.find()) {
				wordtoSpan.setSpan(new AbsoluteSizeSpan(distTextSize),
						matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			totalDistView.setText(wordtoSpan);
		}
	}

	/**
	 * The unit text here uses timeTextSize rather than distTextSize; the constructor sets both to
	 * the same density-scaled value.
	 */
	private void setDistanceText(String text) {
		if (!TextUtils.isEmpty(text)) {
			Spannable wordtoSpan = new SpannableString(text);
			String patternStr = "";
			patternStr = "[^0-9.<]+";
			Pattern pattern = Pattern.compile(patternStr);
			Matcher matcher = pattern.matcher(text);
			while (matcher.find()) {
				wordtoSpan.setSpan(new AbsoluteSizeSpan(timeTextSize),
						matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			distanceView.setText(wordtoSpan);
		}
	}

	/**
	 * Runs once from the constructor. When BNavConfig.pRGLocateMode is 2, one icon is shown and
	 * the level text is hidden; for any other mode, a different icon is shown and the level text
	 * is visible.
	 */
	private void updateLocateIcon() {
		if (BNavConfig.pRGLocateMode == 2) {
			locateIcon.setImageDrawable(JarUtils.getResources().getDrawable(
					R.drawable.btn_searchtk_pressed));
			levelView.setVisibility(View.GONE);
		} else {
			locateIcon.setImageDrawable(JarUtils.getResources().getDrawable(
					R.drawable.btn_text));
			levelView.setVisibility(View.VISIBLE);
		}
		locateIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Does nothing when the locate mode is 2. Otherwise it picks the icon by range: below 3, 3
	 * through 5, or above 5; for example, level 4 selects btn_text2. The Integer is unboxed, so a
	 * null level throws NullPointerException.
	 */
	public void setLocateLevel(Integer level) {
		if (BNavConfig.pRGLocateMode != 2) {
			if (level<3) {
				locateIcon.setImageDrawable(JarUtils.getResources().getDrawable(
						R.drawable.btn_text));
			}else if (level>=3&&level<=5) {
				locateIcon.setImageDrawable(JarUtils.getResources().getDrawable(
						R.drawable.btn_text2));
			}else if (level>5) {
				locateIcon.setImageDrawable(JarUtils.getResources().getDrawable(
						R.drawable.btn_splash));
			}
			levelView.setText(level.toString());
		}
	}
	
	/**
	 * Replaces every stored history with the nodes from index 1 onward of sNavNodeList, skipping
	 * index 0. It holds sHistoryLock so the copy cannot interleave with the node removal in
	 * applyGuideData.
	 */
	final void saveHistory(){
		synchronized (sHistoryLock) {
			ContinueNaviHistoryHelper.getInstance(context).clearAllHistories();
			for(int i=1;i<RoutePlanModel.sNavNodeList.size();i++){
				ContinueNaviHistoryHelper.getInstance(context).addHistory((RoutePlanNode) RoutePlanModel.sNavNodeList.get(i));
			}
		}
	}

	/**
	 * Static, so one lock is shared by every instance and guards both the list removal and the
	 * history rewrite.
	 */
	public static final Object sHistoryLock = new Object();

	@Override
	public void show() {
		LogUtil.e("RouteGuide", "show BEGIN");
		rootLayout.setVisibility(View.VISIBLE);
		panel.setVisibility(View.VISIBLE);
		shown = true;
	}

	public void init() {
	}

	public void clearCache() {
		cache.clear();
	}

	/**
	 * "updatetype" 1 refreshes the next-road section: progress, remaining distance, and the icon
	 * and road name when those keys are present. Type 2 refreshes the route totals, and any other
	 * value is only logged. A missing updatetype reads as 0 and is logged, and a missing
	 * remain_dist reads as 0, which fills the progress bar. A null bundle is ignored.
	 */
	public void updateByType(Bundle data) {
		if (data != null) {
			LogUtil.e("RouteGuide", "updateData");
			int updateType = data.getInt("updatetype");
			if (updateType == 1) {
				// 剩余距离
				int rem = data.getInt("remain_dist");
				// 开始距离
				int startDistance = data.getInt("start_dist");

				LogUtil.e("RouteGuide", "next road startDist = " + startDistance
						+ " Rem = " + rem);
				updateProgress(rem, startDistance);

				StringBuffer rem_dist = new StringBuffer();

				// formatDistance writes the formatted distance, in Chinese units, into the buffer
				// passed to it.
				RoutePlanUtil.formatDistance(rem, UnitLangEnum.ZH, rem_dist);

				if (rem_dist != null) {
					setDistanceText(rem_dist.toString());
				}

				if (data.containsKey("resid")) {
					int icon = data.getInt("resid");
					roadIcon.setImageDrawable(JarUtils.getResources()
							.getDrawable(icon));
				}

				if (data.containsKey("road_name")) {
					String roadname = data
							.getString("road_name");
					LogUtil.e("RouteGuide", roadname);
					roadNameView.setText(roadname);
				}

			} else if (updateType == 2) {
				// 总距离
				int totaldist = data.getInt("totaldist");
				// 总时间
				int totaltime = data.getInt("totaltime");

				StringBuffer totalSb = new StringBuffer();
				RoutePlanUtil.formatDistance(totaldist, UnitLangEnum.ZH,
						totalSb);
				setTotalDistance(totalSb.toString());
				setTimeText(RoutePlanUtil.formatTime2(totaltime, 2));
			} else {
				LogUtil.e("RouteGuide", "SimpleGuideModel updateType = "
						+ updateType);
			}
		}
	}

	/**
	 * Nothing changes unless the three checked views exist. Both layouts get the same background
	 * drawable. At night every text view uses one dark colour; by day the road name is white and
	 * the other three are light grey.
	 */
	public void setNightMode(boolean isNight) {
		if (bankNoLayout != null&&this.panel!=null&&roadNameView!=null) {
			bankNoLayout.setBackgroundDrawable(isNight?JarUtils.getResources().getDrawable(R.drawable.bank_abc)
					:JarUtils.getResources().getDrawable(R.drawable.balance_pay));
			this.panel.setBackgroundDrawable(isNight?JarUtils.getResources().getDrawable(R.drawable.bank_abc)
					:JarUtils.getResources().getDrawable(R.drawable.balance_pay));
			roadNameView.setTextColor(isNight?0xFF4C535E:0xFFFFFFFF);
			totalDistView.setTextColor(isNight?0xFF4C535E:0xFFB3BCC1);
			timeView.setTextColor(isNight?0xFF4C535E:0xFFB3BCC1);
			levelView.setTextColor(isNight?0xFF4C535E:0xFFB3BCC1);
		}
	}

	@Override
	public void hide() {
		rootLayout.setVisibility(View.INVISIBLE);
		panel.setVisibility(View.INVISIBLE);
		shown = false;
	}

	// 处理路线锚点消息 显示下条道路信息
	public void applyGuideData(Bundle guideData) {
		int resid = 0;
		if (guideData.containsKey("resid")) {
			resid = guideData.getInt("resid");
			roadIcon.setImageDrawable(JarUtils.getResources().getDrawable(
					resid));
		}

		// -1 marks an absent remain_dist, so the node-removal check below cannot pass without a
		// distance.
		int remainDist = -1;
		if (guideData.containsKey("remain_dist")) {
			// /距离下个路口剩余的距离 > 0 道路更新消息
			remainDist = guideData.getInt("remain_dist");

			int startDist = guideData.getInt("start_dist");
			updateProgress(remainDist, startDist);

			StringBuffer rem_dist = new StringBuffer();

			RoutePlanUtil.formatDistance(remainDist, UnitLangEnum.ZH, rem_dist);

			if (rem_dist != null) {
				setDistanceText(rem_dist.toString());
			}
		}

		if (guideData.containsKey("road_name")) {
			String roadname = guideData
					.getString("road_name");
			roadNameView.setText(roadname);
		}

		if (guideData.containsKey("totaldist")) {
			int totaldist = guideData.getInt("totaldist");
			StringBuffer totalSb = new StringBuffer();
			RoutePlanUtil.formatDistance(totaldist, UnitLangEnum.ZH, totalSb);
			setTotalDistance(totalSb.toString());
		}

		if (guideData.containsKey("totaltime")) {
			int totaltime = guideData.getInt("totaltime");
			setTimeText(RoutePlanUtil.formatTime2(totaltime, 2));
		}

		// The node at index 1 is removed only when at least three nodes remain, the turn icon is
		// one of the two listed drawables, and the remaining distance is 0 to 119. For example,
		// with four nodes, icon_arrow and remainDist 80, the list drops to three and the history
		// is rewritten with two nodes. The removal happens on the calling thread; the save runs on
		// a new thread.
		if (RoutePlanModel.sNavNodeList.size() >= 3
				&& (resid == R.drawable.icon_address_book_pressed || resid == R.drawable.icon_arrow)
				&& remainDist < 120&&remainDist>=0) {
			synchronized (sHistoryLock) {
				RoutePlanModel.sNavNodeList.remove(1);
			}

			new Thread(new HistorySaveTask()).start();
		}
	}

	/**
	 * Moves the ContinueNaviHistoryHelper work off the thread that delivered the guidance bundle.
	 */
	private class HistorySaveTask implements Runnable{
		@Override
		public void run() {
			saveHistory();
		}
	}

	/**
	 * ACTION_DOWN always shows bankNoIcon and bankLayout, hides the road name and consumes the
	 * event, so later events in the gesture reach this listener. MOVE and UP are consumed only
	 * inside the box x 40 to 400, y 60 to 180, in pixels relative to the view.
	 */
	private class BankNoTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			boolean handle = false;
			
			int action = event.getAction();
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			switch (action) {
			
			case MotionEvent.ACTION_DOWN:{
				
				bankNoIcon.setVisibility(View.VISIBLE);
				
				roadNameView.setVisibility(View.GONE);
				bankLayout.setVisibility(View.VISIBLE);
				
				handle = true;
				
				break;
			}
			// The empty block falls through, so a pointer-down is treated exactly like
			// ACTION_MOVE.
			case MotionEvent.ACTION_POINTER_DOWN: {
			}
				
			case MotionEvent.ACTION_MOVE: {
				if (x >= 40 && x <= 400 && y >= 60 && y <= 180) {
					
					handle = true;
					
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (x >= 40 && x <= 400 && y >= 60 && y <= 180) {
					
					handle = true;
				}
				break;
			}
			default:
				break;
			}

			return handle;
		}
	}

	/**
	 * Shows only rootLayout and leaves panel and the shown flag as they are.
	 */
	public void showRoot(){
		rootLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The enter animation is attached only when roadNameView is not currently on screen (isShown
	 * also checks its ancestors), so an already visible panel is not animated again. The road name
	 * and panel are then made visible.
	 */
	public void animateIn(){
		if(panel!=null){
			// enter animation resource
			Animation enter = JarUtils.loadAnimation(context, 2130968585);
			enter.setAnimationListener(new EnterAnimationListener());
			if(!roadNameView.isShown()){
				panel.setAnimation(enter);
			}
			roadNameView.setVisibility(View.VISIBLE);
			panel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Attaches the same enter animation as animateIn, under the same condition, but sets no
	 * listener and leaves roadNameView's visibility unchanged.
	 */
	public void showWithoutAnimation(){
		if(panel!=null){
			Animation enter = JarUtils.loadAnimation(context, 2130968585);
			if(!roadNameView.isShown()){
				panel.setAnimation(enter);
			}
			panel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The exit animation is attached only when the road name is on screen. The panel's visibility
	 * is set to VISIBLE, and nothing here changes it after the animation.
	 */
	public void animateOut(){
		if (panel!=null) {
			// exit animation resource
			Animation exit = JarUtils.loadAnimation(context, 2130968586);
			exit.setAnimationListener(new ExitAnimationListener());
			if(roadNameView.isShown()){
				panel.setAnimation(exit);
				}
			panel.setVisibility(View.VISIBLE);
			
		}
	}

	/**
	 * Only logs when the enter animation starts and ends.
	 */
	private class EnterAnimationListener implements AnimationListener{
		@Override
		public void onAnimationStart(Animation animation) {
			LogUtil.e("RouteGuide", "Enter Animation Start");
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			LogUtil.e("RouteGuide", "Enter Animation end");
		}
	}
	
	private class ExitAnimationListener implements AnimationListener{
		@Override
		public void onAnimationStart(Animation animation) {
			LogUtil.e("RouteGuide", "Exit Animation start");
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		@Override
		public void onAnimationEnd(Animation animation) {
		}
		
	}
	
	/**
	 * Always returns true, so the panel consumes every touch. MOVE inside x 50 to 400, y 60 to 180
	 * brings back the road name and hides bankLayout. UP inside x 40 to 400, y 60 to 180 toggles
	 * between the two. For example, a tap at (100,100) while bankLayout is gone shows bankLayout,
	 * hides the road name and reveals rootLayout if it was invisible.
	 */
	private class PanelTouchListener implements OnTouchListener{
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			int x = (int) event.getX();
			int y = (int) event.getY();
			switch (action) {
			case MotionEvent.ACTION_POINTER_DOWN: {
			}
			case MotionEvent.ACTION_MOVE: {
				if (x >= 50 && x <= 400 && y >= 60 && y <= 180) {
					roadNameView.setVisibility(View.VISIBLE);
					bankLayout.setVisibility(View.GONE);
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (x >= 40 && x <= 400 && y >= 60 && y <= 180) {
					if(bankLayout.getVisibility()==View.GONE){
						roadNameView.setVisibility(View.GONE);
						bankLayout.setVisibility(View.VISIBLE);
						if(rootLayout.getVisibility()==View.INVISIBLE){
							rootLayout.setVisibility(View.VISIBLE);
						}
					}else{
						bankLayout.clearAnimation();
						roadNameView.setVisibility(View.VISIBLE);
						bankLayout.setVisibility(View.GONE);
					}
				}
				break;
			}
			default:
				break;
			}
			return true;
		}		
	}
	
	/**
	 * Shows the root and bank layouts without bankNoIcon, clearing any animation pending on
	 * bankLayout, and does nothing if any of the three views is missing.
	 */
	public void showBankAccount(){
		if (rootLayout!=null&&bankLayout!=null&&bankNoIcon!=null) {
			rootLayout.setVisibility(View.VISIBLE);
			bankLayout.setVisibility(View.VISIBLE);
			bankLayout.clearAnimation();
			bankNoIcon.setVisibility(View.GONE);
		}
	}
}
