/*
 * Shows a pager of full-screen guide images whose set depends on the stored user type. setupGuide
 * runs once the content view is in place: it registers the activity with the application, writes
 * preference flags, picks the static image array and then calls initViews. initViews inflates five
 * pages from the same layout and paints each page's container with the matching image. It then
 * wires an adapter, a page-change listener, a click listener on the first page and a finish
 * listener on the skip button. guideImages is static, so it is shared across instances and must be
 * set before initViews reads it.
 */
package tdh.ifm.android.imatch.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.widget.CustomViewPager;

/**
 * 新手引导
 */
@EActivity(R.layout.activity_splash_ad)
public class GuideActivity extends Activity{

	// 每页显示引导图片的布局
	LinearLayout[] dots;

	// 图片资源id
	public static int[] guideImages;

	// 第一页
	View firstPage;

	// 跳过按钮
	Button splashButton;

	// 第二页
	private View secondPage;
	// 第三页
	private View thirdPage;
	
	private View fourthPage;
	
	private View fifthPage;

	// 装ViewPager
	List<View> pages;

	// 左右滑动的图片
	CustomViewPager viewPager;

	Timer timer;

	boolean firstRun = true;

	private AutoLoginTask pageTask = null;
	// 记录开始时间
	long startTime = 0;
	// 记录中止时间
	long lastTime = 0;
	
	int delay = 300;
	int period = 100;
	/**
	 * Index the pager opens on; initViews also uses it to pick which page's skip button gets the
	 * finish listener, so with 0 that is the first page only.
	 */
	int currentPage = 0;
	
	/**
	 * 注册控件
	 */
	@SuppressLint("NewApi")
	private void initViews() {
		// 注册控件
		viewPager = (CustomViewPager) findViewById(R.id.id_viewpager_show_ad);
		viewPager.setScanScroll(false);

		// 装要显示的View
		firstPage = getLayoutInflater().inflate(R.layout.activity_guide, null);
		secondPage = getLayoutInflater().inflate(R.layout.activity_guide, null);
		thirdPage = getLayoutInflater().inflate(R.layout.activity_guide, null);
		
		fourthPage = getLayoutInflater().inflate(R.layout.activity_guide, null);
		fifthPage = getLayoutInflater().inflate(R.layout.activity_guide, null);
		

		pages = new ArrayList();
		pages.add(firstPage);
		pages.add(secondPage);
		pages.add(thirdPage);
		pages.add(fourthPage);
		pages.add(fifthPage);

		// 设置每页的背景图片
		dots = new LinearLayout[guideImages.length];
		// Each image becomes the background of the ll_show_ad container of the page at the same
		// index, so guideImages must hold at most five entries; a longer array would run past the
		// page list.
		for (int i = 0; i < guideImages.length; i++) {
			dots[i] = (LinearLayout) ((View) pages.get(i)).findViewById(R.id.ll_show_ad);
			dots[i].setBackgroundResource(guideImages[i]);
		}
		
		// 装载适配器
		GuidePagerAdapter adapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(adapter);

		viewPager.setCurrentItem(currentPage);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

		firstPage.requestFocus();
		firstPage.setOnClickListener(new GuideNextClickListener(this));

		
		splashButton = (Button) ((View) pages.get(currentPage)).findViewById(R.id.btn_splash);
		splashButton.setOnClickListener(new GuideFinishClickListener(this));
	}

	/**
	 * 初始化数据
	 */
	@SuppressLint("NewApi")
	@AfterViews
	void setupGuide() {
		MyApplication.getInstance().addActivity(this);
		PreferenceUtil.putBoolean("showEvaluate", true);
		PreferenceUtil.getBoolean("firstStart", false);
		String userType = PreferenceUtil.getString("user.type", "");
		// guideImages is assigned only for user types C, S and AGENT; any other stored type leaves
		// the static array as it was, and initViews reads it right after.
		if ("C".equals(userType)) {
			PreferenceUtil.putString("guide_1.2.0_c", "guide");
			guideImages = AppConstants.GUIDE_IMAGES_C;
		} else if ("S".equals(userType)) {
			PreferenceUtil.putString("guide_1.2.0_s", "guide");
			guideImages = AppConstants.GUIDE_IMAGES_S;
		} else if ("AGENT".equals(userType)){
			PreferenceUtil.putString("guide_1.2.0_b", "guide");
			guideImages = AppConstants.GUIDE_IMAGES_AGENT;
		}
		// 注册控件
		initViews();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
