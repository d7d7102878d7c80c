/*
 * Exercises the app's local database through its DAOs and the dictionary cache, with the
 * Robolectric application as context. Each DAO is built from that context where it is used. The
 * tests cope with rows already in the database by deleting first or counting before inserting.
 */
package tdh.ifm.android.imatch.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tdh.ifm.android.imatch.app.location.LocationRecord;
import tdh.ifm.android.imatch.app.manager.DictCache;

/** The local database that the app copies from its assets, through its own DAOs. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void bannerImagesByType() {
		ImageDao dao = new ImageDao(context);
		// Clears any ADVER rows first so the counts below cover only this test's insert.
		dao.deleteByType("ADVER");
		Image first = new Image();
		first.setType("ADVER");
		first.setPath("http://127.0.0.1/banner/1.png");
		dao.insert(first);
		Image other = new Image();
		other.setType("GUIDE");
		other.setPath("http://127.0.0.1/guide/1.png");
		dao.insert(other);
		// Only the ADVER row comes back; the GUIDE row shows that the query filters by type.
		List found = dao.queryByType("ADVER");
		assertEquals(1, found.size());
		assertEquals("http://127.0.0.1/banner/1.png", ((Image) found.get(0)).getPath());
		// Deleting by type leaves the other type's row in place.
		dao.deleteByType("ADVER");
		assertEquals(0, dao.queryByType("ADVER").size());
		assertEquals(1, dao.queryByType("GUIDE").size());
	}

	@Test
	public void unsyncedLocationsAsUploadRows() {
		LocationRecord record = new LocationRecord();
		record.setLatitude(30.25);
		record.setLongitude(120.16);
		record.setAltitude(12.0);
		record.setLocType(61);
		record.setCity("杭州市");
		record.setCityCode("330100");
		record.setEnterTime(new Date(1700000000000L));
		// The unsynced rows already present are counted, so the check holds whatever the table
		// held before.
		int before = new LocationDao(context).queryUnsynced(null).length;
		new LocationDao(context).insert3(record);
		Map[] rows = new LocationDao(context).queryUnsynced(null);
		assertEquals(before + 1, rows.length);
		// The new record is expected as the last row; enter_time comes back as the Date's epoch
		// milliseconds in a Long.
		Map row = rows[rows.length - 1];
		assertEquals(30.25, row.get("latitude"));
		assertEquals("杭州市", row.get("city"));
		assertEquals(1700000000000L, row.get("enter_time"));
	}

	@Test
	public void dictionaryAndCityCodes() {
		assertEquals("平板", DictCache.getInstance().getValue("TKTYPE", "PB"));
		// An unknown code gives null, not a default value.
		assertNull(DictCache.getInstance().getValue("TKTYPE", "NONE"));
		// The city name with a matching coordinate pattern gives 330100; a pattern that matches
		// nothing gives 0.
		assertEquals(330100, new CityDao(context).getCityCode("杭州市", "120.%,30.%"));
		assertEquals(0, new CityDao(context).getCityCode("杭州市", "0.%"));
	}
}
