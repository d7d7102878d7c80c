/*
 * Opens the city picker from the address book's add screen and from the truck search, and checks
 * what it writes back into the calling field. A match is chosen by calling the input's item click
 * listener directly, and the pick is committed with the confirm button before returning to the
 * caller. The tests check that a pick appears in the history on the next opening, that back first
 * climbs from a province's cities to the province grid and then finishes the picker, and that a
 * three-level walk and a pinyin search each fill their field.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.thunder.common.entity.City;

/**
 * The city picker as the address book's add screen and the shipper's truck search use it: search by
 * input, history, levels.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {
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
	 * Works only while the address book's add screen is showing, since it taps that screen's city
	 * field.
	 */
	private CityFilterByInputActivity openPicker() {
		app.tap(R.id.et_address_send_add_city);
		return (CityFilterByInputActivity) app.follow("CityFilterByInputActivity_");
	}

	private String cityField() {
		return ((TextView) app.view(R.id.et_address_send_add_city)).getText().toString();
	}

	@Test
	public void pickByInputThenFromTheHistory() {
		app.logIn("13900007801", "S", "杭州货运");
		app.openTab("order");
		app.tap(R.id.img_address_book);
		app.follow("AddressBookActivity_");
		app.tap(R.id.title_btn_right);
		Activity add = app.follow("AddressBookAddActivity_");

		CityFilterByInputActivity picker = openPicker();
		picker.autoCompleteInput.setText("pudong");
		// Matches load asynchronously. "pudong" is expected to give exactly one match, which
		// position 0 below then selects.
		app.waitUntil("the matches", () -> picker.nameAdapter.getCount() == 1);
		// Calls the listener directly, passing a null parent and a null view.
		picker.autoCompleteInput.getOnItemClickListener().onItemClick(null, null, 0, 0);
		app.tap(R.id.d_confirm);
		app.back(add);
		assertEquals("上海市浦东新区", cityField());

		// Emptying the field first means the last assertion can pass only if the history pick
		// writes the field again.
		app.type(R.id.et_address_send_add_city, "");
		CityFilterByInputActivity again = openPicker();
		assertEquals("上海市浦东新区", again.historyOne.getText().toString());
		again.historyOne.performClick();
		app.tap(R.id.d_confirm);
		app.back(add);
		assertEquals("上海市浦东新区", cityField());
	}

	@Test
	public void backGoesUpALevelThenCloses() {
		app.logIn("13900007802", "S", "杭州货运");
		app.openTab("order");
		app.tap(R.id.img_address_book);
		app.follow("AddressBookActivity_");
		app.tap(R.id.title_btn_right);
		app.follow("AddressBookAddActivity_");
		CityFilterByInputActivity picker = openPicker();
		GridView grid = app.view(R.id.address_view);
		int provinces = grid.getAdapter().getCount();
		int jiangsu = 0;
		// Finds Jiangsu's position in the province list instead of assuming its index.
		while (!"江苏省".equals(((City) picker.cities.get(jiangsu)).getValue())) {
			jiangsu++;
		}
		grid.performItemClick(null, jiangsu, jiangsu);
		// Inside a province, the first entry is the 上级 (up a level) item.
		assertEquals("上级", ((City) picker.cities.get(0)).getValue());
		// The first back returns to the province grid, which is checked by comparing its count
		// with the count taken before.
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(provinces, ((GridView) app.view(R.id.address_view)).getAdapter().getCount());
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(picker.isFinishing());
	}

	/** The truck search (找车) walks a province's city to one of its districts and finds a city by its pinyin. */
	@Test
	public void truckSearchPicksADistrictAndACityByPinyin() {
		app.logInCertified("13900007803", "S", "苏州货运");
		Activity search = app.openTruckSearch();
		app.pickCity(search, R.id.ts_et_depart, "江苏省", "苏州市", "姑苏区");
		assertEquals("苏州市姑苏区", ((TextView) app.view(R.id.ts_et_depart)).getText().toString());

		app.tap(R.id.ts_et_target);
		CityFilterByInputActivity picker = (CityFilterByInputActivity) app.follow("CityFilterByInputActivity_");
		picker.autoCompleteInput.setText("jinan");
		app.waitUntil("the matches", () -> picker.nameAdapter.getCount() > 0);
		int jinan = 0;
		// "jinan" may match more than one city, so the matches are scanned for 济南市 by value.
		while (!"济南市".equals(((City) picker.nameAdapter.cities.get(jinan)).getValue())) {
			jinan++;
		}
		picker.autoCompleteInput.getOnItemClickListener().onItemClick(null, null, jinan, 0);
		app.tap(R.id.d_confirm);
		app.back(search);
		assertEquals("济南市", ((TextView) app.view(R.id.ts_et_target)).getText().toString());
	}
}
