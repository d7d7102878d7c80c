/*
 * Robolectric tests of XListView's listener callbacks. A drag fed to onTouchEvent should reach
 * onDataRefresh, and a footer click should reach onLoadMore, each only while enabled. Counters in
 * the listener record how often each callback runs.
 */
package tdh.ifm.android.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pull to refresh and load more, the callbacks that the list screens page their data with. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
	private XListView list;
	private int refreshes;
	private int loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new XListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b" }));
		activity.setContentView(list);
		list.setXListViewListener(new XListViewListener() {
			@Override
			public void onDataRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		// Measuring and laying out at 480 x 800 before any touch means the touch handling and
		// getChildAt see a laid-out list.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	/**
	 * Makes one drag at x 10: down at from, one move to to, and up at to, 10 ms apart; 100 to 500
	 * is a 400-pixel pull down.
	 */
	private void pull(float from, float to) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, to, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, to, 0));
	}

	@Test
	public void pullingDownRefreshesUnlessDisabled() {
		list.setPullRefreshEnable(true);
		pull(100, 500);
		assertEquals(1, refreshes);
		// The first refresh is stopped before pulling is disabled, so the count staying at 1 comes
		// from the disabled setting.
		list.stopRefresh();
		list.setPullRefreshEnable(false);
		pull(100, 500);
		assertEquals(1, refreshes);
	}

	@Test
	public void footerLoadsMoreUnlessDisabled() {
		list.setPullLoadEnable(true);
		// The footer is taken as the last child of the laid-out list.
		View footer = list.getChildAt(list.getChildCount() - 1);
		footer.performClick();
		assertEquals(1, loads);
		list.stopLoadMore();
		list.setPullLoadEnable(false);
		footer.performClick();
		assertEquals(1, loads);
	}
}
