/*
 * Drives a certified shipper through the freight publishing form, then the list and orders that
 * follow, against AppDriver's server. openPublish logs in and opens the form. pickTime,
 * fillDatesAndLoad and pick fill its popup and choice dialogs. The tests then read the result off
 * the server's sources and orders or off the freight list, taking the first entry of sources as
 * the freight they published. Each test makes its own driver and stops it after.
 */
package tdh.ifm.android.imatch.app.freight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tdh.ifm.android.common.widget.XListView;

import backend.Freight;
import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/** A shipper publishes freight from the home screen and finds it in the freight management list. */
@RunWith(RobolectricTestRunner.class)
public class PublishFsTest {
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
	 * Accepts whatever date the popup offers: the latest popup window's confirm button is clicked,
	 * then the driver idles.
	 */
	private void pickTime(int field) {
		app.tap(field);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_confirm_date).performClick();
		app.idle();
	}

	/** The loading and arrival dates as the pickers offer them, 12 tons and 30 cubic metres. */
	private void fillDatesAndLoad() {
		pickTime(R.id.tv_start_time);
		pickTime(R.id.tv_end_time);
		app.type(R.id.fs_tv_weight, "12");
		app.type(R.id.fs_tv_volume, "30");
	}

	/** Taps the field and picks the options in its choice dialog, confirming a multiple choice. */
	private void pick(int field, String... options) {
		app.tap(field);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.dlv);
		for (String option : options) {
			for (int i = 0; i < list.getCount(); i++) {
				TextView row = (TextView) list.getAdapter().getView(i, null, list);
				if (option.equals(row.getText().toString())) {
					// Each option is compared with every row's text and clicked at the matching
					// position.
					list.performItemClick(row, i, i);
				}
			}
		}
		// Only a multiple-choice dialog is confirmed here. Its checked count must equal the
		// options given, so an option matching no row, or one given twice (which toggles its row
		// off again), fails the test.
		if (list.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
			assertEquals(options.length, list.getCheckedItemCount());
			dialog.findViewById(R.id.d_confirm).performClick();
		}
		app.idle();
	}

	private Activity openPublish() {
		app.logInCertified("13900008001", "S", "杭州货运");
		app.openTab("myTrucker");
		// From this tab the line price button opens the publish form.
		app.tap(R.id.btn_line_price);
		return app.follow("PublishFsActivity_");
	}

	@Test
	public void publishAndList() {
		Activity form = openPublish();
		app.pickCity(form, R.id.fs_tv_depart, "浙江省", "杭州市", "西湖区");
		// the receiver comes from the address book, where the shipper added him from the order tab
		app.current = app.main;
		app.openTab("order");
		app.tap(R.id.img_address_book);
		app.follow("AddressBookActivity_");
		app.tap(R.id.rb_shipper_receive);
		app.tap(R.id.title_btn_right);
		Activity add = app.follow("AddressBookAddActivity_");
		app.type(R.id.et_address_send_add_name, "李四");
		app.type(R.id.et_address_send_add_tel, "13800013102");
		app.pickCity(add, R.id.et_address_send_add_city, "上海市", "上海市", "浦东新区");
		app.type(R.id.et_address_send_add_address, "世纪大道100号");
		app.tap(R.id.btn_address_add_save);
		app.waitForToast("地址已保存");
		app.current = form;
		// The form's receiver field opens the address book, where the saved entry is chosen.
		app.tap(R.id.rl_addreceive);
		app.follow("AddressBookActivity_");
		app.waitUntil("the receiver", () -> app.rows(R.id.lv_address_book).getCount() == 1);
		app.row(R.id.lv_address_book, 0).findViewById(R.id.btn_item_address_book).performClick();
		app.back(form);
		// Target and receiver address are filled from the chosen entry: 上海市 followed by 浦东新区.
		assertEquals("上海市浦东新区", ((TextView) app.view(R.id.fs_tv_target)).getText().toString());
		assertEquals("世纪大道100号", ((TextView) app.view(R.id.et_shipperreceive_address)).getText().toString());
		app.type(R.id.et_shippersend_address, "文三路90号");
		fillDatesAndLoad();
		app.tap(R.id.fs_tv_remark);
		app.follow("RemarkActivity_");
		app.type(R.id.et_remark, "轻拿轻放");
		app.tap(R.id.remark_btn_confirm);
		app.back(form);
		assertEquals("轻拿轻放", ((TextView) app.view(R.id.fs_tv_remark)).getText().toString());
		// Two truck lengths in one multiple choice; the field lists them separated by a space.
		pick(R.id.fs_tv_long, "9.6米", "13米");
		pick(R.id.fs_tv_type, "泡货");
		pick(R.id.fs_tv_struct, "厢式");
		assertEquals("9.6米 13米", ((TextView) app.view(R.id.fs_tv_long)).getText().toString().trim());
		// tab_no is tapped before publishing; the friend carrier test taps tab_yes instead.
		app.tap(R.id.tab_no);
		app.tap(R.id.fs_btn_publishfs);
		app.waitForToast("发布成功");
		Map<String, Object> published = app.server.freight.sources.values().iterator().next().fields;
		assertEquals("轻拿轻放", published.get("comments"));
		// The picked labels reach the server as values: 9.6 and 13.0 for the lengths, PAH for 泡货
		// and XS for 厢式.
		assertEquals(9.6, published.get("tklength"));
		assertEquals(13.0, published.get("tklength1"));
		assertEquals("PAH", published.get("fsType"));
		assertEquals("XS", published.get("tktype_cd"));
		// After publishing, the form's target field is empty again.
		assertEquals("", ((TextView) app.view(R.id.fs_tv_target)).getText().toString());

		app.current = app.main;
		app.openTab("myTrucker");
		app.tap(R.id.btn_carrier);
		app.follow("FsTruckActivity_");
		// The published freight is the single row of the freight list.
		XListView list = app.view(R.id.lv_fs);
		app.waitUntil("the published freight",
				() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
	}

	/** Published straight to a friend carrier at a price, settled through the platform, the source waits for him as his order. */
	@Test
	public void publishStraightToAFriendCarrier() {
		Member carrier = app.server.accounts.addMember("13900008004", "C", "王师傅");
		Activity form = openPublish();
		// The friendship with the carrier is added after the form opens but before the friend is
		// picked.
		app.server.friends.addFriends("13900008001", carrier.mobile);
		app.pickCity(form, R.id.fs_tv_depart, "浙江省", "杭州市", "西湖区");
		app.pickCity(form, R.id.fs_tv_target, "上海市", "上海市", "浦东新区");
		app.type(R.id.et_shippersend_address, "文三路90号");
		app.type(R.id.et_shipperreceive_address, "世纪大道100号");
		fillDatesAndLoad();
		app.tap(R.id.tab_yes);
		app.tap(R.id.fs_tv_user);
		app.pickTheFriend(form);
		app.type(R.id.fs_et_price, "3000");
		// The settlement options are treated as ready once tab_js_ptwt shows checked; only then is
		// tab_js_ptjs tapped.
		app.waitUntil("the settlement rates", () -> ((RadioButton) app.view(R.id.tab_js_ptwt)).isChecked());
		app.tap(R.id.tab_js_ptjs);
		app.type(R.id.fs_et_postage, "900");
		app.type(R.id.fs_et_tolls, "300");
		app.tap(R.id.fs_btn_publishfs);
		app.tapInDialog(R.id.dialog_common_confirm);
		app.waitForToast("发起交易成功，等待承运人确认");
		// The order is read off the published source: state I, to the friend carrier at 3000, with
		// commission 30.0, which is 1 % of 3000.
		Freight.Order order = app.server.freight.sources.values().iterator().next().order;
		assertEquals("I", order.state());
		assertEquals(carrier, order.carrier);
		assertEquals(3000, order.freight);
		assertEquals("30.0", order.terms.get("commission"));
	}

	/**
	 * The list tells of the evaluations received since the last notice; a delete takes open freight
	 * off it, and freight that has an order stays.
	 */
	@Test
	public void unreadEvaluationsAndDelete() {
		Member shipper = app.server.accounts.addMember("13900008002", "S", "杭州货运");
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("depart", 330106);
		fields.put("target", 310115);
		Member carrier = app.server.accounts.addMember("13900008003", "C", "王师傅");
		// One source gets an order and the other stays open; the delete checks below depend on
		// that difference.
		Freight.Source ordered = app.server.freight.publish(shipper, fields);
		app.server.freight.give(ordered, carrier, 3000, new HashMap<String, Object>());
		Freight.Source source = app.server.freight.publish(shipper, fields);
		app.logInCertified(shipper.mobile, "S", "杭州货运");
		// One evaluation from the carrier to the shipper, so the notice counts 1.
		app.server.personal.evaluate("13900008003", shipper.mobile, 1, 2016000001L, "货物准时");
		Activity home = app.openTab("myTrucker");
		app.follow("GuideActivity_");
		app.current = home;
		app.tap(R.id.btn_carrier);
		Activity list = app.follow("FsTruckActivity_");
		app.waitUntil("the notice", () -> {
			// No dialog may be showing yet, so the latest dialog is null-checked before its
			// message is compared.
			TextView msg = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_msg);
			return msg != null && "您有1条评价未阅读".equals(msg.getText().toString());
		});
		app.tapInDialog(R.id.dialog_common_confirm);
		app.follow("EvaluateActivity_");

		app.current = list;
		app.waitUntil("the freight", () -> app.rows(R.id.lv_fs).getCount() == 2);
		// Row 0 is expected to be the source with an order: its delete fails and the source is not
		// marked deleted.
		app.row(R.id.lv_fs, 0).findViewById(R.id.tv_del).performClick();
		app.waitForToast("删除失败");
		assertEquals(2, app.rows(R.id.lv_fs).getCount());
		assertFalse(ordered.deleted);
		// Row 1 is the open source: its delete succeeds, the list drops to one row and the source
		// is no longer open.
		app.row(R.id.lv_fs, 1).findViewById(R.id.tv_del).performClick();
		app.waitForToast("删除成功");
		assertEquals(1, app.rows(R.id.lv_fs).getCount());
		assertFalse(source.open());
	}

	@Test
	public void missingFieldsRefused() {
		openPublish();
		// With nothing filled in, the departure is the first field refused.
		app.tap(R.id.fs_btn_publishfs);
		app.waitForToast("请选择出发地");
	}
}
