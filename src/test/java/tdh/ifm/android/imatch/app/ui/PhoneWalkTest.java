/*
 * Drives the app through AppDriver with synthetic touches and gathers every layout fault it finds
 * into one list, which is asserted empty at the end so a single run reports all faults. The walk
 * covers the sign-in, the registration chooser, and then, for three member types seeded on the
 * test server, each visible tab and everything its controls open. check finds the controls of a
 * window, scrolls each into view, tests its centre against the visible area, and hit-tests that
 * point with target. After each detour, app.current is set back to the screen being walked.
 */
package tdh.ifm.android.imatch.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/**
 * The walk from the launcher on a phone of 360 x 740 dp, by touches at the centre of controls: the
 * sign-in, the registration, and for each member type the tabs, each tab's controls and what each
 * of them opens. On every screen and dialog on the way, each control that code uses (one with a
 * click listener, a field, a check box) must have a size, lie on the screen (or scroll there) and
 * take a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {
	private AppDriver app;
	/**
	 * Shared by every check call over the whole walk; the final assertEquals joins it with
	 * newlines, so the failure message lists every fault at once.
	 */
	private final List<String> faults = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void everyControlWithinThreeTouchesOfTheStartTakesATouch() {
		Activity login = app.launch();
		check(login);
		touch(login.findViewById(R.id.txt_register));
		check(app.follow("RegisterChooseTypeActivity"));
		String[][] members = { { "13900007001", "C" }, { "13900007002", "S" }, { "13900007003", "AGENT" } };
		for (String[] member : members) {
			app.server.accounts.addMember(member[0], member[1], "会员" + member[1]);
			app.server.freight.member(member[0]).level = "A"; // certified: the homes open their screens
			Activity main = logInByTouch(member[0]);
			check(main);
			int[] tabs = { R.id.tab_myTrucker, R.id.tab_deal, R.id.tab_myFriend, R.id.tab_personal };
			String[] tags = { "myTrucker", "order", "myFriend", "personal" };
			for (int i = 0; i < tabs.length; i++) {
				View tab = main.findViewById(tabs[i]);
				// A tab hidden for this member type is skipped rather than reported.
				if (tab.getVisibility() != View.VISIBLE) {
					continue;
				}
				touch(tab);
				assertEquals(member[1] + "'s tab", tags[i], ((TabActivity) main).getTabHost().getCurrentTabTag());
				// The previous tab's walk left app.current on that tab's content (see
				// touchAndCheckWhatOpens), so it is pointed back at the tab host before the next
				// tab is opened.
				app.current = main;
				Activity content = app.openTab(tags[i]);
				check(content);
				for (View control : controls(content.getWindow().getDecorView())) {
					// Fields were already measured by check(content); they are not touched here.
					if (!(control instanceof EditText)) {
						touchAndCheckWhatOpens(content, control);
					}
				}
			}
		}
		assertEquals("", String.join("\n", faults));
	}

	/** Types the mobile number, touches for the SMS code, types it and touches the sign-in. */
	private Activity logInByTouch(String mobile) {
		Activity login = app.launch();
		((EditText) login.findViewById(R.id.et_usertel)).setText(mobile);
		touch(login.findViewById(R.id.btn_identify_code));
		// The code is read back only after the test server has recorded one for this number.
		app.waitUntil("the SMS code", () -> app.server.accounts.loginCode(mobile) != null);
		((EditText) login.findViewById(R.id.et_identify_code)).setText(app.server.accounts.loginCode(mobile));
		touch(login.findViewById(R.id.btn_login));
		return app.follow("MainTabActivity_");
	}

	/** Touches the control; checks the screen of this app or the dialog that it opens. */
	private void touchAndCheckWhatOpens(Activity screen, View control) {
		// The latest dialog and the pending started activities are captured or cleared first, so
		// that only what this touch opens is seen afterwards.
		Dialog before = ShadowDialog.getLatestDialog();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		touch(control);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Only explicit intents for this app's own package are followed; implicit intents and
		// other apps' screens are ignored.
		if (next != null && next.getComponent() != null
				&& next.getComponent().getPackageName().equals(screen.getPackageName())) {
			check(app.start(next));
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog counts only if it is new and still showing; it is dismissed so it cannot cover
		// the next control touched.
		if (dialog != null && dialog != before && dialog.isShowing()) {
			check(screen.getClass().getSimpleName() + "'s dialog", dialog.getWindow().getDecorView());
			dialog.dismiss();
		}
		app.current = screen;
	}

	private void check(Activity screen) {
		app.idle();
		check(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
	}

	/** Notes each control of the window that is 0 px, off the screen or under a view that takes its touch. */
	private void check(String screen, View root) {
		for (View control : controls(root)) {
			String name = screen + " " + name(control);
			// A zero-size control has no meaningful centre, so its other checks are skipped.
			if (control.getWidth() == 0 || control.getHeight() == 0) {
				faults.add(name + " is 0 px");
				continue;
			}
			// With immediate set to true, any scrolling parent brings the control fully into view
			// before its position is measured.
			control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
			app.idle();
			int[] at = centre(control);
			Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
			Rect shown = new Rect();
			// The centre must lie in the control's visible part and inside the window; rows of
			// lists and pages of pagers are excused.
			if (!control.getGlobalVisibleRect(shown) || !shown.contains(at[0], at[1]) || !window.contains(at[0], at[1])) {
				if (!inList(control)) {
					faults.add(name + " is off the screen");
				}
				continue;
			}
			View target = target(root, at[0], at[1]);
			// A clickable child inside the control is accepted, since the touch still lands within
			// it.
			if (target != null && target != control && !isInside(target, control)) {
				faults.add(name + " is under " + name(target));
			}
		}
	}

	/** A row of a list, or a page of a pager, is reached by scrolling the list or swiping the pager. */
	private static boolean inList(View v) {
		for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
			if (p instanceof AdapterView || p instanceof ViewPager) {
				return true;
			}
		}
		return false;
	}

	private static List<View> controls(View root) {
		List<View> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<View> out) {
		// GONE or INVISIBLE views are skipped together with their whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// A clickable parent is listed and its children are still walked, so nested controls are
		// listed too.
		if (v.hasOnClickListeners() || v instanceof EditText || v instanceof CompoundButton) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static int[] centre(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// Integer division gives the centre; for example, a view at (20, 100) that is 81 x 40 px
		// gives (60, 120).
		return new int[] { at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2 };
	}

	/** The view that a touch at that point of the group reaches: the topmost clickable one, as the group hands the touch on. */
	private static View target(View v, int x, int y) {
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			// Children are tried last to first because later children are drawn on top.
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View c = g.getChildAt(i);
				// The point is moved into the child's coordinates; for example, y = 300 in a group
				// scrolled by 200 with a child whose top is 400 gives cy = 100.
				int cx = x + g.getScrollX() - c.getLeft(), cy = y + g.getScrollY() - c.getTop();
				if (c.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
					View t = target(c, cx, cy);
					if (t != null) {
						return t;
					}
				}
			}
		}
		// A non-clickable leaf returns null, so the parent tries the next lower sibling and falls
		// back to itself.
		return v.isClickable() || v.isLongClickable() ? v : null;
	}

	private static boolean isInside(View v, View group) {
		// The walk starts at v's parent, so a view is never inside itself; the caller handles
		// target == control separately.
		for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
			if (p == group) {
				return true;
			}
		}
		return false;
	}

	/** A finger down and up at the centre of the view, through its window. */
	private void touch(View v) {
		int[] at = centre(v);
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp and are dispatched at the root view, so each parent's
		// touch interception takes part, as it would for a real finger.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
			v.getRootView().dispatchTouchEvent(event);
			event.recycle();
		}
		app.idle();
	}

	private static String name(View v) {
		try {
			// getResourceEntryName throws for views with no id or an id missing from the
			// resources; the class name alone is used then.
			return v.getClass().getSimpleName() + "#" + v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException noName) {
			return v.getClass().getSimpleName();
		}
	}
}
