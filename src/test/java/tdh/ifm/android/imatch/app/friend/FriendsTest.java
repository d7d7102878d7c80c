/*
 * Drives the friend screens end to end under Robolectric through an AppDriver whose server object
 * is seeded with accounts and friendships before each scenario. Each test logs in, opens a tab or
 * starts an activity, acts on views by id, and then polls for a row count or a toast before
 * asserting, because the screens load their data asynchronously. setUp builds a fresh driver per
 * test and tearDown stops it, so server state never carries over between tests. The name and
 * waitForRows helpers always read the list with id lv_list on whichever screen is current.
 */
package tdh.ifm.android.imatch.app.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.ItemInfo;

/** The friends tab: the friend list, the picker, adding friends and driver members. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	/**
	 * Mobile of the member logged in for most tests; one test also types it as search text so
	 * another member can find this one.
	 */
	private static final String ME = "13900013000";
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * Reads the name TextView inside the row the driver returns for a zero-based index.
	 */
	private String name(int row) {
		return ((TextView) app.row(R.id.lv_list, row).findViewById(R.id.item_identity_name)).getText().toString();
	}

	/**
	 * Waits for an exact count, so a list that loads too many rows fails just as one that loads
	 * too few; the label only describes the wait.
	 */
	private void waitForRows(int n) {
		app.waitUntil(n + " rows", () -> app.rows(R.id.lv_list).getCount() == n);
	}

	@Test
	public void friendListSearchesDeletesAndPages() {
		app.logIn(ME, "S", "杭州货运");
		// With 22 friends the first page stops at 20 rows, which leaves something for the
		// load-more step below.
		for (int i = 1; i <= 22; i++) {
			// Two-digit padding keeps each search prefix narrow: the second name prefix used below
			// matches only numbers 20 to 22, the first only 10 to 19.
			String mobile = String.format("138000130%02d", i);
			app.server.accounts.addMember(mobile, "C", String.format("司机%02d", i));
			app.server.friends.addFriends(ME, mobile);
		}
		app.openTab("myFriend");
		waitForRows(20);
		app.type(R.id.et_search, "司机2");
		app.tap(R.id.btn_query);
		// Three matches, numbers 20, 21 and 22, with 20 first.
		waitForRows(3);
		assertEquals("司机20", name(0));
		// In the plain friend list the row's tv_delefriend view deletes; row 2 is number 22, and
		// the delete only goes through after the dialog is confirmed.
		app.row(R.id.lv_list, 2).findViewById(R.id.tv_delefriend).performClick();
		app.tapInDialog(R.id.dialog_common_confirm);
		app.waitForToast("已删除货友司机22");
		waitForRows(2);

		// Clearing the text and firing the keyboard's search action reloads the unfiltered first
		// page without the query button.
		app.type(R.id.et_search, "");
		((EditText) app.view(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForRows(20);
		ListView list = app.view(R.id.lv_list);
		// The view built for the last adapter position is clicked to request the next page.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// 21, not 22, because the friend deleted above is gone on the server; row 20 is therefore
		// number 21.
		waitForRows(21);
		assertEquals("司机21", name(20));
		// a search after the load more starts a fresh first page
		app.type(R.id.et_search, "司机1");
		app.tap(R.id.btn_query);
		// Ten rows with number 10 first shows the filtered result replaced the 21 loaded rows
		// instead of being appended to them.
		waitForRows(10);
		assertEquals("司机10", name(0));
	}

	@Test
	public void pickerOffersDriversOnlyAndReturnsThePick() {
		app.logIn(ME, "S", "杭州货运");
		app.server.accounts.addMember("13800013001", "C", "王师傅");
		app.server.accounts.addMember("13800013002", "S", "宁波货运");
		// One friend is a driver (type C) and one a shipper (type S); the picker must list only
		// the driver.
		app.server.friends.addFriends(ME, "13800013001", "13800013002");
		// as the publish screen opens it for a carrier
		Activity picker = app.start(new Intent(app.main, FriendListActivity_.class)
				.putExtra("FLAG_FRIEND", AppConstants.FLAG_FRIEND_SELECT));
		// The first load also has one row, so waitForRows could not tell it from the reload the
		// query tap starts; the observer below marks that reload.
		waitForRows(1);
		// One-element array so the anonymous observer can set a flag the lambda reads, since
		// captured locals must be effectively final.
		boolean[] answered = { false };
		app.rows(R.id.lv_list).registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				answered[0] = true;
			}
		});
		app.tap(R.id.btn_query);
		app.waitUntil("the search", () -> answered[0]);
		assertEquals(1, app.rows(R.id.lv_list).getCount());
		assertEquals("王师傅", name(0));
		// In select mode the same row button returns the friend to the caller instead of deleting
		// it.
		app.row(R.id.lv_list, 0).findViewById(R.id.tv_delefriend).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The picked friend comes back as a serializable ItemInfo under "AddFriend"; its code is
		// the friend's mobile.
		ItemInfo friend = (ItemInfo) shadowOf(picker).getResultIntent().getSerializableExtra("AddFriend");
		assertEquals("13800013001", friend.getCode());
	}

	/** Opens the add-friend screen from the friends tab and searches. */
	private Activity search(String text) {
		// The right title button of the friends tab opens the add screen, which is returned so
		// callers can check whether it finished.
		app.openTab("myFriend");
		app.tap(R.id.title_btn_right);
		Activity add = app.follow("AddFriendActivity_");
		app.type(R.id.et_search, text);
		app.tap(R.id.btn_query);
		return add;
	}

	@Test
	public void addFriendSearchAfterLoadMoreStartsAFreshPage() {
		app.logIn(ME, "S", "杭州货运");
		// No friendships here: the add-friend search finds any member, not only friends.
		for (int i = 1; i <= 22; i++) {
			app.server.accounts.addMember(String.format("138000130%02d", i), "C", String.format("司机%02d", i));
		}
		search("司机");
		waitForRows(20);
		ListView list = app.view(R.id.lv_list);
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// All 22 come back this time because nothing was deleted.
		waitForRows(22);
		app.type(R.id.et_search, "司机1");
		app.tap(R.id.btn_query);
		waitForRows(10);
		assertEquals("司机10", name(0));
	}

	@Test
	public void aRequestAnsweredByTheOtherMakesFriends() {
		app.server.accounts.addMember("13800013001", "C", "王师傅");
		app.logIn(ME, "S", "杭州货运");
		Activity add = search("王师傅");
		waitForRows(1);
		app.row(R.id.lv_list, 0).findViewById(R.id.tv_delefriend).performClick();
		app.waitForToast("已向王师傅发送货友请求");
		// Sending a request closes the add screen.
		assertTrue(add.isFinishing());

		app.logIn("13800013001", "C", "王师傅");
		search(ME);
		waitForRows(1);
		app.row(R.id.lv_list, 0).findViewById(R.id.tv_delefriend).performClick();
		app.waitForToast("已添加杭州货运为货友");
		// current still points at the add screen, so it is reset to main before opening the tab.
		app.current = app.main;
		app.openTab("myFriend");
		waitForRows(1);
		assertEquals("杭州货运", name(0));
	}

	@Test
	public void aCarrierAddsAnUnknownMobileAsADriverMember() {
		app.logIn(ME, "C", "王师傅");
		// A carrier searching a mobile no member has gets a dialog whose confirm opens the driver
		// form with that mobile filled in.
		Activity add = search("13800013009");
		app.tapInDialog(R.id.dialog_custom_confirm);
		app.follow("AddFriendDriverActivity_");
		assertEquals("13800013009", ((EditText) app.view(R.id.et_phone_number)).getText().toString());
		app.type(R.id.et_driver_name, "李师傅");
		((EditText) app.view(R.id.et_truck_no)).append("京a");
		// Idling past the delay lets the pending upper-casing run between the two appends, so the
		// later digits are added to an already converted plate.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		((EditText) app.view(R.id.et_truck_no)).append("12345");
		assertEquals("京A12345", ((EditText) app.view(R.id.et_truck_no)).getText().toString());
		// Picks entry 2 of the truck type chooser; the form rejects a submit with no type chosen.
		app.choose(R.id.et_truck_type, 2);
		app.tap(R.id.btn_driver_comfim);
		app.waitForToast("已添加司机会员李师傅");
		// Going back from the form also finishes the add screen underneath.
		app.back(add);
		assertTrue(add.isFinishing());

		app.current = app.main;
		app.openTab("myFriend");
		waitForRows(1);
		assertEquals("李师傅", name(0));
	}

	/** What is typed within the delay after a lowercase letter stays when the plate is upper-cased. */
	@Test
	public void aPlateTypedQuicklyKeepsEveryCharacter() {
		app.logIn(ME, "C", "王师傅");
		app.start(new Intent(app.main, AddFriendDriverActivity_.class).putExtra("mobile", "13800013009"));
		EditText plate = app.view(R.id.et_truck_no);
		plate.append("京a");
		// Appended before the delay runs out; the upper-casing must keep it.
		plate.append("1");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals("京A1", plate.getText().toString());
	}

	@Test
	public void refusals() {
		app.server.accounts.addMember("13800013001", "C", "王师傅");
		app.logIn(ME, "S", "杭州货运");
		// The only match is already a friend, so the request below is refused.
		app.server.friends.addFriends(ME, "13800013001");
		// an empty search finds no one: a shipper gets the app's message
		Activity add = search("");
		// An empty search gets the no-data toast instead of a list.
		app.waitForToast("没有相关数据");
		// the server refuses a friend already made
		app.type(R.id.et_search, "王");
		app.tap(R.id.btn_query);
		waitForRows(1);
		app.row(R.id.lv_list, 0).findViewById(R.id.tv_delefriend).performClick();
		app.waitForToast("已是您的货友");
		// Unlike an accepted request, a refused one leaves the add screen open.
		assertFalse(add.isFinishing());
	}

	@Test
	public void theDriverFormChecksItsFieldsAndTheServerRefusesARegisteredMobile() {
		app.logIn(ME, "AGENT", "钱经纪");
		app.server.accounts.addMember("13800013001", "S", "宁波货运");
		app.start(new Intent(app.main, AddFriendDriverActivity_.class).putExtra("mobile", "13800013001"));
		app.tap(R.id.btn_driver_comfim);
		assertEquals("请输入姓名", ((EditText) app.view(R.id.et_driver_name)).getError().toString());
		app.type(R.id.et_driver_name, "李师傅");
		// A plate with no leading province character fails the format check; the full plate typed
		// next passes.
		app.type(R.id.et_truck_no, "A12345");
		app.tap(R.id.btn_driver_comfim);
		assertEquals("请输入正确的车牌号", ((EditText) app.view(R.id.et_truck_no)).getError().toString());
		app.type(R.id.et_truck_no, "京A12345");
		app.tap(R.id.btn_driver_comfim);
		assertEquals("请选择车辆类型", ((EditText) app.view(R.id.et_truck_type)).getError().toString());
		app.choose(R.id.et_truck_type, 0);
		app.tap(R.id.btn_driver_comfim);
		// The mobile belongs to a registered shipper, so only the server refuses it and the form
		// stays open.
		app.waitForToast("该手机号已注册");
		assertFalse(app.current.isFinishing());
	}
}
