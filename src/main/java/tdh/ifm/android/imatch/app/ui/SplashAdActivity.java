/*
 * Shows the start screen. On a first launch it builds a two-page pager with an ad page and a
 * splash page that holds a button. It also shows a settings hint when the device reports a MIUI
 * version name, and after splashDelay it moves the pager to the splash page, whose button leads to
 * login. Later launches go straight to a timed login screen. Timer callbacks run off the main
 * thread, so page changes go through SplashAdHandler and screen starts use the application
 * context.
 */
package tdh.ifm.android.imatch.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.widget.CustomViewPager;

@EActivity(R.layout.activity_splash_ad)
public class SplashAdActivity extends Activity {
	private View adPage;
	private View splashPage;
	CustomViewPager adPager;
	List pageViews;
	int currentPage = 0;
	Timer timer;
	boolean shouldStart = true;
	/**
	 * These delays are in milliseconds, and LoginAutoTask uses their difference, 200 ms, as its
	 * launch budget.
	 */
	int splashDelay = 300;
	int minDelay = 100;
	private LoginAutoTask loginTask = null;
	/**
	 * LoginAutoTask writes here how long its login call took, measured from loginStartTime.
	 */
	long loginElapsed = 0;
	long loginStartTime = 0;
	LinearLayout[] pageLayouts;
	SplashAdHandler handler;

	/**
	 * 获取系统属性
	 */
	public static String readSystemProperty(String propName) {
		// Runs the getprop command and returns the first line of its output. It returns null when
		// there is no output or when the command fails with an IOException.
		String line;
		BufferedReader input = null;
		try {
			Process p = Runtime.getRuntime().exec("getprop " + propName);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
			return line;
		} catch (IOException ex) {
			AppLogger.error("Unable to read sysprop " + propName, ex);
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					AppLogger.error("Exception while closing InputStream", e);
				}
			}
		}
	}

	private void scheduleDelayedLogin(int delay) {
		Timer timer = new Timer();
		// Starts SplashAdLoginTimerTask after minDelay (100 ms), which opens the login screen from
		// the timer thread.
		timer.schedule(new SplashAdLoginTimerTask(this), minDelay);
	}

	public static void showMiuiHint(Context context) {
		String result = readSystemProperty("ro.miui.ui.version.name");
		// Any non-blank value of the property counts as a MIUI device.
		if (result != null && result.trim().length() > 0) {
			MiuiHintDialog dialog = new MiuiHintDialog(context, context);
			dialog.showSingleButton(dialog.createDialog(true), null, context.getString(R.string.txt_miui_hint),
					context.getString(R.string.txt_miui_hint_title), false);
		}
	}

	final void navigateToLogin() {
		Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(LoginActivity.class));
		startActivity(intent);
		finish();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		adPager = (CustomViewPager) findViewById(R.id.id_viewpager_show_ad);

		adPage = getLayoutInflater().inflate(R.layout.activity_show_ad, null);
		splashPage = getLayoutInflater().inflate(R.layout.activity_splash, null);
		((Button) splashPage.findViewById(R.id.btn_splash)).setOnClickListener(new SplashAdButtonClickListener(this));

		pageLayouts = new LinearLayout[]{(LinearLayout) adPage.findViewById(R.id.ll_show_ad),
				(LinearLayout) splashPage.findViewById(R.id.ll_show_ad)};
		// The loop stops one short of the end, so with two layouts only index 0, the ad page, gets
		// the splash background.
		for (int i = 0; i < pageLayouts.length - 1; i++) {
			pageLayouts[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.splash));
		}

		// 以上页面View列表
		pageViews = new ArrayList();
		// Insertion order fixes the indexes: 0 is the ad page and 1 is the splash page, which
		// SplashAdHandler reaches as pageLayouts.length - 1.
		pageViews.add(adPage);
		pageViews.add(splashPage);

		SplashAdPagerAdapter pagerAdapter = new SplashAdPagerAdapter(this);

		adPager.setAdapter(pagerAdapter);
		adPager.setCurrentItem(currentPage);
		adPager.setOnPageChangeListener(new SplashAdPageChangeListener(this));
	}

	@AfterViews
	@SuppressLint("NewApi")
	void initAfterViews() {
		MyApplication.getInstance().addActivity(this);
		PreferenceUtil.putBoolean("showEvaluate", true);
		// firstStart is set to true only by the splash button, so the pager shows on every launch
		// until that button has been tapped.
		if (!PreferenceUtil.getBoolean("firstStart", false)) {
			initViews();

			SplashAdActivity.showMiuiHint(SplashAdActivity.this);

			handler = new SplashAdHandler(this);

			// After splashDelay (300 ms) the timer thread posts to handler, which switches the
			// pager on the thread the handler was created on. handler must therefore be assigned
			// before this line runs.
			new Timer().schedule(new SplashAdTimerTask(this), splashDelay);
		} else {
			scheduleDelayedLogin(splashDelay);
		}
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
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);

	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
