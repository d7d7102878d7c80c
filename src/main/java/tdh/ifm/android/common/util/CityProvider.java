package tdh.ifm.android.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import tdh.ifm.android.common.AppContext;
import tdh.thunder.common.entity.City;

public class CityProvider {
	private final static SparseArray cityCache = new SparseArray();
	private final static SparseArray childCache = new SparseArray();
	private final static ArrayList provinceCache = new ArrayList();
	
	/**
	 * Example: 330106 is level 3, so its parent is 330106 / 100 * 100 = 330100. 330100 is level 2,
	 * so its parent is 330000. A level-1 code is returned as its own parent.
	 */
	public static int getParentCode(int cityCode) {
		switch (getCityLevel(cityCode)) {
		case 1:
			return cityCode;
		case 2:
			return getProvinceCode(cityCode);
		case 3:
			return cityCode / 100 * 100;
		}

		return -1;
	}

	/**
	 * 获取城市的上级
	 * 
	 * @param cityCode
	 * @return
	 */
	public static City getParentCity(int cityCode) {
		// A level-1 code is its own parent, so asking for a province's parent returns that same
		// province.
		int parent = getParentCode(cityCode);

		return -1 == parent ? null : getCity(parent);
	}

	/**
	 * 获取直接下级
	 * 
	 * @param parent
	 * @return
	 */
	public static List getChildren(int parent) {
		// A cached list is cloned so callers can add or remove entries without altering the cache,
		// though the City objects inside are still shared.
		ArrayList list = (ArrayList) childCache.get(parent);

		if (list != null) {
			return (List) list.clone();
		}

		Context context = AppContext.getContext();
		String authority = "content://" + context.getPackageName() + ".city";

		Uri uri = Uri.parse(authority + "/city/parent/" + parent);

		String[] projection = new String[] { "CTID", "CTCODE", "CTVALUE",
				"CTORDER", "CTHASCHILD", "CTVALUE1", "CTVALUE2",
				"CTVALUE3", "CTVALUE4", "CTPARENT", "PYCODE" };
		String sort = "CTCODE ASC";

		Cursor cursor = context.getContentResolver().query(uri, projection,
				null, null, sort);
		list = new ArrayList();
		City city;

		// Only a non-null cursor result is cached; a null cursor returns an empty list that is not
		// cached, so the next call queries again. The cursor is closed once read.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				city = CityProvider.readCity(cursor);
				list.add(city);
			}
			cursor.close();

			childCache.put(parent, list);

			return (List) list.clone();
		}

		return list;
	}

	/**
	 * 获取所有的省份
	 * 
	 * @return
	 */
	public static List getProvinces() {
		// A non-empty province cache is returned as a copy. Otherwise the list is built from a
		// fresh provider query, in ascending code order.
		if (!provinceCache.isEmpty()) {
			return (List) provinceCache.clone();
		}

		Context context = AppContext.getContext();
		String authority = "content://" + context.getPackageName() + ".city";

		Uri uri = Uri.parse(authority + "/city/prov");

		String[] projection = new String[] { "CTID", "CTCODE", "CTVALUE",
				"CTORDER", "CTHASCHILD", "CTVALUE1", "CTVALUE2",
				"CTVALUE3", "CTVALUE4", "CTPARENT", "PYCODE" };
		String sort = "CTCODE ASC";

		Cursor cursor = context.getContentResolver().query(uri, projection,
				null, null, sort);
		List list = new ArrayList();

		if (cursor != null) {
			while (cursor.moveToNext()) {
				list.add(readCity(cursor));
			}

			cursor.close();
		}

		return list;
	}

	public static int getProvinceCode(int cityCode) {
		// Clears the last four digits: 330106 / 10000 * 10000 gives 330000.
		return cityCode / 10000 * 10000;
	}

	public static String getCityName(int cityCode) {
		return getCityField(cityCode, 0);
	}

	/**
	 * 获取城市级别
	 * 
	 * @param cityCode
	 * @return
	 */
	public static int getCityLevel(int cityCode) {
		// The checks run from coarsest to finest. 330000 matches the first, 330100 the second, and
		// 330106 neither, so it is level 3.
		if (cityCode % 10000 == 0) {
			return 1;
		}

		if (cityCode % 100 == 0) {
			return 2;
		}

		return 3;
	}

	/**
	 * 获取城市全名
	 * 
	 * @param cityCode
	 * @return
	 */
	public static String getFullName(int cityCode) {
		return joinCityName(cityCode, "");
	}

	/**
	 * A level-1 or level-2 code yields only its own name. A level-3 code yields its parent's name,
	 * then conn, then its own name, so getFullName joins the two with no separator.
	 */
	public static String joinCityName(int cityCode, String conn) {
		int level = getCityLevel(cityCode);

		if (1 == level || 2 == level) {
			return getCityName(cityCode);
		}

		if (3 == level) {
			return getCityName(getParentCode(cityCode)) + conn
					+ getCityName(cityCode);
		}

		return "";
	}

	public static List searchCities(String title) {
		List list = new ArrayList();

		if (title != null) {
			City city;
			int offset;

			// The upper-cased title is both the last path segment of the search URI and the prefix
			// tested against each row's pinyin code below.
			title = title.toUpperCase();

			Context context = AppContext.getContext();
			String authority = "content://" + context.getPackageName() + ".city";
			Uri uri = Uri.parse(authority + "/city/search/" + title);
			String sort = "CTCODE ASC";

			Cursor cursor = context.getContentResolver().query(uri, null, null,
					null, sort);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					city = readCity(cursor);

					// Only the part of the pinyin code after its last underscore is tested, and it
					// must start with the title. For HZ_HANGZHOU and title HANG, offset is 3 and
					// HANGZHOU matches. A code with no underscore is tested whole, because
					// lastIndexOf returns -1 and offset becomes 0.
					offset = city.getPinyinCode().lastIndexOf("_") + 1;
				
					if (city.getPinyinCode().substring(offset).indexOf(title) == 0) {
						list.add(city);
					}
				}

				if (cursor != null) {
					cursor.close();
				}
			}			
		}
		
		return list;
	}

	/**
	 * 获取城市实体的指定字段值
	 * 
	 * @param cityCode
	 * @param which
	 * @return
	 */
	public static String getCityField(/** 城市编号 **/
	int cityCode, /** 要获取的字段 **/
	int which) {
		City city = getCity(cityCode);

		if (city != null) {
			// Field 0 is the main value and 1 to 4 are the numbered values. Any other index, or a
			// code with no city, yields null.
			switch (which) {
			case 0:
				return city.getValue();
			case 1:
				return city.getValue1();
			case 2:
				return city.getValue2();
			case 3:
				return city.getValue3();
			case 4:
				return city.getValue4();
			}
		}

		return null;
	}

	/**
	 * 获取城市实体
	 * 
	 * @param cityCode
	 *            城市编号
	 * @return City
	 */
	public static City getCity(int cityCode) {
		// Only cities that were found are cached, so an unknown code queries the provider again on
		// every call.
		City city = (City) cityCache.get(cityCode);

		if (city == null) {
			Context context = AppContext.getContext();
			String authority = "content://" + context.getPackageName() + ".city";
			Uri uri = Uri.parse(authority + "/city/" + cityCode);

			Cursor cursor = context.getContentResolver().query(uri, null, null,
					null, null);

			if (cursor != null && cursor.moveToNext()) {
				city = readCity(cursor);

				if (city != null) {
					cityCache.put(cityCode, city);
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}

		return city;
	}

	/**
	 * Reads every column by name, so the cursor must carry all eleven columns. getCity and
	 * searchCities pass a null projection, which requests all of them.
	 */
	private static City readCity(Cursor cursor) {
		City city = new City();
		city.setId(cursor.getInt(cursor.getColumnIndex("CTID")));
		city.setCode(cursor.getInt(cursor.getColumnIndex("CTCODE")));
		city.setValue(cursor.getString(cursor.getColumnIndex("CTVALUE")));
		city.setOrder(cursor.getInt(cursor.getColumnIndex("CTORDER")));
		city.setHasChild(cursor.getInt(cursor.getColumnIndex("CTHASCHILD")));
		city.setValue1(cursor.getString(cursor.getColumnIndex("CTVALUE1")));
		city.setValue2(cursor.getString(cursor.getColumnIndex("CTVALUE2")));
		city.setValue3(cursor.getString(cursor.getColumnIndex("CTVALUE3")));
		city.setValue4(cursor.getString(cursor.getColumnIndex("CTVALUE4")));
		city.setParent(cursor.getInt(cursor.getColumnIndex("CTPARENT")));
		city.setPinyinCode(cursor.getString(cursor
				.getColumnIndex("PYCODE")));
		return city;
	}

}
