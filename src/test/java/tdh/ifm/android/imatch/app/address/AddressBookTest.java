/*
 * Drives the shipper's address book screens through AppDriver, logged in as a shipper before each
 * test, with contacts kept on the test server. Helpers wait for the list's row count, read view
 * texts, tap picker grid cells by their visible text and fill the add form, city included. Tests
 * cover a sender confirmed by SMS code, then listed and deleted, and a receiver that needs no code
 * and is returned as an activity result. They also cover the phone field's digit grouping, the
 * form's refusals, and a recycled row's checkbox following its own contact.
 */
package tdh.ifm.android.imatch.app.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.AddressBookAdapter;
import tdh.ifm.android.imatch.app.entity.DriverProfile;

/** The shipper's address book: adding senders and receivers, picking one, deleting. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
	private static final String ME = "13900013100";
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		app.logIn(ME, "S", "杭州货运");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private void waitForRows(int n) {
		// Rows arrive asynchronously, so the count is polled until it matches instead of being
		// read once.
		app.waitUntil(n + " rows", () -> app.rows(R.id.lv_address_book).getCount() == n);
	}

	private String text(int id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/** Taps the picker's grid entries of those names, in turn. */
	private void pickCity(String... names) {
		GridView grid = app.view(R.id.address_view);
		for (String name : names) {
			ArrayList<View> found = new ArrayList<View>();
			// Builds grid cells from the adapter one position at a time until a cell holds the
			// name. That cell is then clicked, with its position passed as both position and id.
			for (int i = 0; found.isEmpty(); i++) {
				View item = grid.getAdapter().getView(i, null, grid);
				item.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
				if (!found.isEmpty()) {
					grid.performItemClick(item, i, i);
				}
			}
		}
		// The names are tapped as successive levels, and the picker is confirmed once, after the
		// last one.
		app.tap(R.id.d_confirm);
	}

	/**
	 * Fills the add screen, the city through the picker. The picker reads the city rows of the
	 * app's city provider, which comes with the freight screens.
	 */
	private Activity fill(String name, String mobile) {
		// assumeTrue skips the test, not fails it, when the provider has no row for 110105, the
		// code that the picked 北京市 and 朝阳区 are later expected to yield.
		assumeTrue("the city provider", CityProvider.getCity(110105) != null);
		// The add screen is kept before the picker opens, so back can make it current again for
		// the street field.
		Activity add = app.current;
		app.type(R.id.et_address_send_add_name, name);
		app.type(R.id.et_address_send_add_tel, mobile);
		app.tap(R.id.et_address_send_add_city);
		app.follow("CityFilterByInputActivity_");
		pickCity("北京市", "朝阳区");
		app.back(add);
		app.type(R.id.et_address_send_add_address, "文一西路1号");
		return add;
	}

	@Test
	public void aSenderIsConfirmedBySmsCodeListedAndDeleted() {
		app.openTab("order");
		app.tap(R.id.img_address_book);
		Activity book = app.follow("AddressBookActivity_");
		app.tap(R.id.title_btn_right);
		app.follow("AddressBookAddActivity_");
		Activity add = fill("张三", "13800013101");
		assertEquals(CityProvider.getFullName(110105), text(R.id.et_address_send_add_city));
		app.tap(R.id.txt_register_code);
		app.waitForToast("验证码已发送");
		// The code is read from the test server's record for that mobile, so no real SMS is
		// needed.
		app.type(R.id.et_shipper_verification_code, app.server.friends.contactCode("13800013101"));
		app.tap(R.id.btn_address_add_save);
		app.waitForToast("地址已保存");
		assertTrue(add.isFinishing());

		// The add screen has finished, so the book screen captured earlier is made current by
		// hand.
		app.current = book;
		app.tap(R.id.rb_shipper_send);
		waitForRows(1);
		View row = app.row(R.id.lv_address_book, 0);
		assertEquals("张三", ((TextView) row.findViewById(R.id.tv_item_address_book_user_name)).getText().toString());
		// The mobile is shown in groups of 3, 4 and 4 digits separated by spaces.
		assertEquals("138 0001 3101", ((TextView) row.findViewById(R.id.tv_item_address_book_number)).getText().toString());

		// Only the second tap warns that nothing is checked, so the first one is expected to
		// switch the list into selection.
		app.tap(R.id.btn_address_book_del);
		app.tap(R.id.btn_address_book_del);
		app.waitForToast("您还未选择要删除的条目");
		((ListView) app.view(R.id.lv_address_book)).performItemClick(row, 1, 1);
		// With the row checked by the item click, delete removes it, and the emptied list then
		// shows its no-data toast.
		app.tap(R.id.btn_address_book_del);
		waitForRows(0);
		app.waitForToast("没有相关数据");
	}

	/** In edit mode a row recycled for another contact shows that contact's check, not the tapped one's. */
	@Test
	public void aRecycledRowShowsItsOwnContactsCheck() {
		List<DriverProfile> contacts = new ArrayList<DriverProfile>();
		contacts.add(new DriverProfile());
		contacts.add(new DriverProfile());
		// Built directly, with the main activity as context and two blank contacts, so only the
		// adapter's own check handling is exercised.
		AddressPickHandler adapter = new AddressPickHandler(null, app.main, contacts, false, 0);
		adapter.setEditMode(true);
		View row = adapter.getView(0, null, null);
		// as a tap on the first row checks it
		((CheckBox) row.findViewById(R.id.cb_item_address_book)).toggle();
		// The static checked-positions map marks position 0 as a tap would; position 1 has no
		// entry.
		AddressBookAdapter.getCheckedPositions().put(0, true);

		// Row 0's view, its box still ticked, is recycled for position 1, which must show
		// unticked.
		row = adapter.getView(1, row, null);
		assertFalse(((CheckBox) row.findViewById(R.id.cb_item_address_book)).isChecked());
	}

	@Test
	public void theOrderScreensPickAReceiverWhichNeedsNoCode() {
		app.openTab("order");
		app.tap(R.id.img_address_book);
		app.follow("AddressBookActivity_");
		app.tap(R.id.rb_shipper_receive);
		app.tap(R.id.title_btn_right);
		app.follow("AddressBookAddActivity_");
		// Receivers need no verification code, so that field group is hidden from the start.
		assertEquals(View.GONE, app.view(R.id.ll_verfy_code).getVisibility());
		fill("李四", "13800013102");
		app.tap(R.id.btn_address_add_save);
		app.waitForToast("地址已保存");

		// as the publish screen opens the receivers' book
		Intent publish = new Intent(app.main, AddressBookActivity_.class).putExtra("add", 2).putExtra("show_button", true);
		// With add 2 and show_button true, the book is expected to open on receivers alone and
		// hide the sender/receiver switch.
		Activity book = app.start(publish);
		assertEquals(View.GONE, app.view(R.id.radiogroup).getVisibility());
		waitForRows(1);
		app.row(R.id.lv_address_book, 0).findViewById(R.id.btn_item_address_book).performClick();
		// The row's button finishes the book with RESULT_OK, passing tel, the city code and the
		// address as extras.
		assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
		Intent picked = shadowOf(book).getResultIntent();
		assertEquals("13800013102", picked.getStringExtra("tel"));
		assertEquals(110105, picked.getIntExtra("code", 0));
		assertEquals("文一西路1号", picked.getStringExtra("address"));
	}

	@Test
	public void deletingADigitTypedPastTheMobileNumber() {
		app.start(new Intent(app.main, AddressBookAddActivity_.class).putExtra("addrType", "1"));
		EditText tel = app.view(R.id.et_address_send_add_tel);
		// Twelve digits are appended one at a time, so any formatting runs after each one.
		// Deleting the twelfth must leave the eleven digits grouped.
		for (char digit : "138000131012".toCharArray()) {
			tel.getText().append(digit);
		}
		tel.getText().delete(tel.length() - 1, tel.length());
		assertEquals("138 0001 3101", tel.getText().toString());
	}

	@Test
	public void theAddScreenChecksItsFieldsAndTheSmsCode() {
		app.start(new Intent(app.main, AddressBookAddActivity_.class).putExtra("addrType", "1"));
		app.tap(R.id.btn_address_add_save);
		assertEquals("请输入发货人姓名", ((EditText) app.view(R.id.et_address_send_add_name)).getError().toString());
		// A seven-digit mobile is entered so that asking for a code is refused on its format.
		fill("张三", "1380001");
		app.tap(R.id.txt_register_code);
		assertEquals("手机号码格式不正确", ((EditText) app.view(R.id.et_address_send_add_tel)).getError().toString());
		app.type(R.id.et_address_send_add_tel, "13800013101");
		app.tap(R.id.btn_address_add_save);
		assertEquals("此项为必填项", ((EditText) app.view(R.id.et_shipper_verification_code)).getError().toString());
		app.tap(R.id.txt_register_code);
		app.waitForToast("验证码已发送");
		// Whatever code the server issued, a different one is typed: 111111 if it was 000000,
		// otherwise 000000.
		app.type(R.id.et_shipper_verification_code, "000000".equals(app.server.friends.contactCode("13800013101")) ? "111111" : "000000");
		app.tap(R.id.btn_address_add_save);
		app.waitForToast("验证码错误");
		// A wrong code keeps the add screen open.
		assertFalse(app.current.isFinishing());
	}
}
