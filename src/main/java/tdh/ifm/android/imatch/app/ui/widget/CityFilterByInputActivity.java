/*
 * City picker screen that lets the user choose a region by typing into an autocomplete field, by
 * tapping one of up to three remembered codes, or by walking a province and city grid.
 * initTitleBar reads the launch extras and either fills the grid level by level through
 * loadCityList and showCities or, when a code list is passed, shows that list flat. The shared
 * cities and currentCity fields hold the grid contents and the level being viewed; the load
 * methods rewrite both, and the back key climbs one level at a time with loadParentLevel until the
 * whole-country level, then closes. Confirming returns the chosen name and code to the caller and
 * stores the code in history.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.CityAdapter2;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.common.entity.City;

/**
 * 按输入选择城市
 */

@EActivity(R.layout.cityselector_pinyin_input)
public class CityFilterByInputActivity extends BaseActivity {
	@ViewById(R.id.address_view)
	GridView addressGrid;
	@ViewById(R.id.btn_history_one)
	TextView historyOne;
	@ViewById(R.id.btn_history_two)
	TextView historyTwo;
	@ViewById(R.id.btn_history_thr) 
	TextView historyThree;
	@ViewById(R.id.d_confirm)
	TextView confirmButton;

	@ViewById(R.id.ll_cityselector)
	LinearLayout cityLayout;
	@ViewById(R.id.tv_cityselector)
	TextView cityLabel;

	/**
	 * Adapter over the current cities list; a new one is built each time the grid contents change.
	 */
	CityAdapter2 gridAdapter;
	/**
	 * Grid contents shared by all load methods, which replace it and in several branches insert
	 * "上级" and "全境" entries at positions 0 and 1 before returning it.
	 */
	List cities = null;
	/**
	 * Level the grid is showing; null until a hierarchical load runs, and code 0 marks the "全国"
	 * level, at which the back key closes the screen.
	 */
	City currentCity = null;

	/**
	 * 保存当前城市按钮所代表的值。
	 */
	Integer currentCode = 0;
	/**
	 * Full name paired with currentCode; both are returned to the caller on confirm.
	 */
	String currentName = "";
	@ViewById(R.id.autocomplete)
	protected AutoEditTextWithDel autoCompleteInput;
	CityFilterAdapter nameAdapter;

	/**
	 * Codes from the launch intent; 0 when the extra is absent, in which case that code does not
	 * pre-fill the input.
	 */
	int departCode;
	int targetCode;
	/**
	 * Launch-point flag from the intent; it decides which extra entries the level loaders add,
	 * with 2 and 3 handled specially.
	 */
	private int flag;
	/**
	 * Values other than 1 and 2 leave the hierarchical grid without an adapter and make confirm
	 * skip its fallback.
	 */
	int type;
	/**
	 * Name of the SharedPreferences file holding the history, read from the HISTORY_ADDRESS extra.
	 */
	private String historyPrefsName = ""; 
	/**
	 * When non-empty, switches the grid from the level hierarchy to a flat list of these codes.
	 */
	List codeList;

	/**
	 * 加载一个级别城市到选择项中
	 * 
	 * @param code
	 *            城市编码
	 * @param fromFlag
	 *            启动城市选择器的节点标识
	 * @return 城市列表
	 */
	private List loadCityList(int code, int fromFlag) {
		int level = CityProvider.getCityLevel(code);
		// Code 0 or a province code both open the whole-country level: all provinces, with a
		// current city of code 0 named "全国".
		if (code == 0 || level == 1) {
			/** 点全国的情况 */
			cities = CityProvider.getProvinces();
			currentCity = new City();
			currentCity.setCode(0);
			currentCity.setValue("全国");
		} else {
			/** 如果当前已经是地市了，就改为全国了 */
			if (level == 2
					&& CityProvider
							.getChildren(CityProvider.getParentCode(code))
							.size() < 2) {
				// A city-level code whose parent has fewer than two children also falls back to
				// the province level instead of a one-item grid.
				cities = CityProvider.getProvinces();
				currentCity = new City();
				currentCity.setCode(0);
				currentCity.setValue("全国");
			} else {
				// Otherwise the grid shows the code's siblings, and currentCity becomes their
				// parent.
				cities = CityProvider.getChildren(CityProvider
						.getParentCode(code));
				currentCity = CityProvider.getParentCity(code);
				City itemCity = new City();
				itemCity.setCode(CityProvider.getParentCode(code));
				itemCity.setValue("上级");
				// "上级" carries the parent code at index 0; e.g. a district whose parent has 5
				// children yields "上级", then "全境" (added below for level 3 or flag 2), then the 5
				// districts, 7 items in all.
				cities.add(0, itemCity);
				if (level == 3 || fromFlag == 2) {
					itemCity = new City();
					itemCity.setCode(CityProvider.getParentCode(code));
					itemCity.setValue("全境");
					cities.add(1, itemCity);
				}
			}
		}
		return cities;
	}

	private void refreshCities(int pickedCode) {
		// A missing or empty code list selects the hierarchical grid; type values other than 1 or
		// 2 fall through the switch and set no adapter.
		if (codeList == null || codeList.size() == 0) {
			switch (type) {
			case 1:
				showCities(1, flag, pickedCode);
				break;
			case 2:
				showCities(2, flag, pickedCode);
				break;
			}
		} else {
			/** 需要显示城市列表，而不是按层级的方式 */
			showCityList(toCityList(codeList));
			// The flat list hides the level header row and the label; INVISIBLE keeps the label's
			// space in the layout, while GONE removes the row's.
			cityLayout.setVisibility(View.GONE);
			cityLabel.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 将新选择城市保存进历史纪录
	 * 
	 * @param prefsName
	 *            SharedPreferences中的键
	 * @param code
	 *            城市编码
	 */
	private void saveHistory(String prefsName, int code) {
		// Opens the file named by historyPrefsName; prefsName is only the key inside that file.
		SharedPreferences pref = getSharedPreferences(historyPrefsName,
				MODE_PRIVATE);
		// The stored value is a comma-separated list of codes, newest first; when nothing is
		// stored, the default string is used and counts as one entry.
		String cityHistory = pref.getString(prefsName, "150100");
		String[] tempStr = cityHistory.split(",");
		// Both branches test the list as read before any insert, so at most one of them writes;
		// presence is a substring test on the stored text, e.g. stored "a,b" plus a new code c
		// becomes "c,a,b", while a code already contained leaves it unchanged.
		if (tempStr.length < 3
				&& !cityHistory.contains(new StringBuilder().append(code)
						.toString())) {
			StringBuilder builder = new StringBuilder(cityHistory);
			builder.insert(
					0,
					new StringBuilder().append(code).append(",").toString());
			pref.edit().putString(prefsName, builder.toString()).commit();
		}
		// With three or more entries only the first 20 characters are searched, so a code found
		// only further back is prepended again; entries are never removed.
		if (tempStr.length >= 3
				&& !cityHistory.substring(0, 20).contains(
						new StringBuilder().append(code).toString())) {
			StringBuilder builder = new StringBuilder(cityHistory);
			builder.insert(
					0,
					new StringBuilder().append(code).append(",").toString());
			pref.edit().putString(prefsName, builder.toString()).commit();
		}
	}

	/***
	 * 显示历史选择城市
	 * 
	 * @param prefsName
	 *            SharedPreferences中的键
	 * @param one
	 *            城市按钮1
	 * @param two
	 *            城市按钮2
	 * @param three
	 *            城市按钮3
	 */
	private void showHistory(String prefsName, TextView one, TextView two,
			TextView three) {
		// Reads the same file and key layout that saveHistory writes, and shows at most the first
		// three entries.
		SharedPreferences pref = getSharedPreferences(historyPrefsName,
				MODE_PRIVATE);
		String cityHistory = pref.getString(prefsName, "150100");
		String[] tempStr = cityHistory.split(",");
		String[] tempName = new String[tempStr.length];
		// Each entry is parsed as an integer code and turned into a full name through
		// CityProvider.
		for (int i = 0; i < tempStr.length; i++) {
			tempName[i] = CityProvider.getFullName(Integer.parseInt(tempStr[i]));
		}
		if (tempStr.length > 3) {
			String[] shortTempName = new String[3];
			String[] shortTempStr = new String[3];
			System.arraycopy(tempName, 0, shortTempName, 0, 3);
			System.arraycopy(tempStr, 0, shortTempStr, 0, 3);
		}
		// The first button is always filled; each click listener receives the whole code array,
		// not just its own entry.
		historyOne.setText(tempName[0]);
		historyOne
				.setOnClickListener(new HotCityClickListener0(this, tempStr));
		// The second and third buttons are made visible only when enough entries exist; otherwise
		// their visibility stays as the layout set it.
		if (tempName.length >= 2) {
			historyTwo.setText(tempName[1]);
			historyTwo.setVisibility(View.VISIBLE);
			historyTwo.setOnClickListener(new HotCityClickListener1(this,
					tempStr));
		}
		if (tempName.length >= 3) {
			historyThree.setText(tempName[2]);
			historyThree.setVisibility(View.VISIBLE);
			historyThree.setOnClickListener(new HotCityClickListener2(this,
					tempStr));
		}
	}

	/**
	 * Loads the children of a code into the grid and makes that code the current level; cities
	 * must be non-null on entry because it is cleared first. Flags other than 2 and 3 return the
	 * bare child list.
	 */
	final List loadCityLevel(int code, int fromFlag) {
		cities.clear();
		cities = CityProvider.getChildren(code);
		currentCity = CityProvider.getCity(code);
		// For flag 2, a code whose only child is level 2 is skipped past to show that child's
		// children; then "上级" pointing at the code and "全境" are inserted.
		if (fromFlag == 2) {
			/** 需要加上“上级”和"全境"两项 */
			if (cities != null && cities.size() < 2
					&& CityProvider.getCityLevel(((City) cities.get(0)).getCode()) == 2)
				cities = CityProvider.getChildren(((City) cities.get(0)).getCode());
			City itemCity = new City();
			itemCity.setCode(code);
			itemCity.setValue("上级");
			cities.add(0, itemCity);
			/** 在第二项加个“全境”项 */
			itemCity = new City();
			// "全境" takes the code of the code's first child, not the code itself.
			itemCity.setCode(((City) CityProvider.getChildren(code).get(0)).getCode());
			itemCity.setValue("全境");
			cities.add(1, itemCity);

		} else if (fromFlag == 3) {
			// For flag 3, only a province gets the single-child collapse with both entries; a
			// province with more children gets only "上级".
			if (CityProvider.getCityLevel(code) == 1) {
				/** 节点为省 */
				if (cities != null && cities.size() < 2
						&& CityProvider.getCityLevel(((City) cities.get(0)).getCode()) == 2) {
					cities = CityProvider.getChildren(((City) cities.get(0)).getCode());
					City itemCity = new City();
					itemCity.setCode(code);
					itemCity.setValue("上级");
					cities.add(0, itemCity);
					itemCity = new City();
					itemCity.setCode(((City) CityProvider.getChildren(code).get(0))
							.getCode());
					itemCity.setValue("全境");
					cities.add(1, itemCity);
				} else {
					City itemCity = new City();
					itemCity.setCode(code);
					itemCity.setValue("上级");
					cities.add(0, itemCity);
				}
			} else {
				// Below province level, both inserted entries carry the code itself.
				City itemCity = new City();
				itemCity.setCode(code);
				itemCity.setValue("上级");
				cities.add(0, itemCity);
				itemCity = new City();
				itemCity.setCode(code);
				itemCity.setValue("全境");
				cities.add(1, itemCity);
			}
		}
		return cities;
	}

	/**
	 * Builds a new list of named City items in the order of the given codes, and also stores it in
	 * cities, replacing the grid contents.
	 */
	private List toCityList(List codeList) {
		cities = new ArrayList();
		for (int i = 0; i < codeList.size(); i++) {
			City itemCity = new City();
			itemCity.setCode((Integer) codeList.get(i));
			itemCity.setValue(CityProvider.getCityName((Integer) codeList
					.get(i)));
			cities.add(itemCity);
		}
		return cities;
	}

	/**
	 * Moves the grid up one level from currentCity for the back key; it needs currentCity set and
	 * not at code 0, which onKeyDown checks before calling.
	 */
	List loadParentLevel(int currentFlag) {
		cities.clear();
		if (CityProvider.getCityLevel(currentCity.getCode()) == 1) {
			/** 省，则返回国级 */
			cities = CityProvider.getProvinces();
			currentCity = new City();
			currentCity.setCode(0);
			currentCity.setValue("全国");
		} else {
			cities = CityProvider.getChildren(CityProvider
					.getParentCode(currentCity.getCode()));
			currentCity = CityProvider.getParentCity(currentCity.getCode());
			// If the parent level would hold just one city, it jumps straight to all provinces
			// under "全国".
			if (cities != null && cities.size() < 2
					&& CityProvider.getCityLevel(((City) cities.get(0)).getCode()) == 2) {// 作为市级只有1个地级市，就转到省级别
				cities = CityProvider.getProvinces();
				currentCity = new City();
				currentCity.setCode(0);
				currentCity.setValue("全国");
			} else {
				// The inserted entries take the province of currentCode, not of currentCity.
				if (currentFlag == 2) {
					City itemCity = new City();
					itemCity.setCode(CityProvider
							.getProvinceCode(currentCode));
					itemCity.setValue("上级");
					cities.add(0, itemCity);
					itemCity = new City();
					itemCity.setCode(CityProvider
							.getProvinceCode(currentCode));
					itemCity.setValue("全境");
					cities.add(1, itemCity);
				} else if (currentFlag == 3) {
					// Flag 3 adds only "上级"; other flags add nothing.
					City itemCity = new City();
					itemCity.setCode(CityProvider
							.getProvinceCode(currentCode));
					itemCity.setValue("上级");
					cities.add(0, itemCity);
				}
			}
		}
		return cities;
	}

	/**
	 * 按级别构造城市列表
	 * 
	 * @param type
	 *            选择类型，1：出发地；2：目的地
	 * @param fromFlag
	 *            启动城市选择器的节点标识
	 * @param code
	 *            选择出来的城市编码
	 */
	public void showCities(int type, int fromFlag, int code) {
		// Fills cities and currentCity first; the adapter then wraps the list loadCityList left in
		// cities.
		loadCityList(code, fromFlag);
		gridAdapter = new CityAdapter2(this, cities);
		addressGrid.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetInvalidated();
		// 设置点击地址事件
		addressGrid.setOnItemClickListener(new CityLevelClickListener(this,
				fromFlag));
	}

	/**
	 * 显示单级别城市列表
	 * 
	 * @param cityList
	 *            城市列表
	 */
	public void showCityList(List cityList) {
		// Unlike showCities, this leaves cities and currentCity untouched; the listener gets the
		// same list that is shown.
		gridAdapter = new CityAdapter2(this, cityList);
		addressGrid.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetInvalidated();
		addressGrid
				.setOnItemClickListener(new CityListClickListener(this,
						cityList));
	}

	/**
	 * Runs once the views are bound; showHistory and refreshCities below need both the bound views
	 * and the extras read here.
	 */
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2("选择地址");

		nameAdapter = new CityFilterAdapter(this);
		Intent intent = getIntent();
		departCode = intent.getIntExtra("departCode", 0);
		targetCode = intent.getIntExtra("targetCode", 0);
		historyPrefsName = intent.getStringExtra("HISTORY_ADDRESS");
		flag = intent.getIntExtra("flag", 0);
		type = intent.getIntExtra("type", 0);
		// getIntegerArrayListExtra returns null when the extra is absent, and refreshCities treats
		// that like an empty list.
		codeList = intent.getIntegerArrayListExtra("codeList");
		showHistory("history", historyOne, historyTwo, historyThree);
		autoCompleteInput.setAdapter(nameAdapter);
		autoCompleteInput
				.setOnItemClickListener(new CityClickListener(this));

		// departCode wins over targetCode when both are set; with neither, currentCode stays 0 and
		// the grid opens at the whole-country level.
		if (departCode != 0) {
			currentCode = departCode;
			currentName = CityProvider.getFullName(currentCode);
			autoCompleteInput.setText(currentName);
		} else if (targetCode != 0) {
			currentCode = targetCode;
			currentName = CityProvider.getFullName(currentCode);
			autoCompleteInput.setText(currentName);
		}
		// 若type为1，则加载出发地城市，若type为2，则加载目的地城市
		refreshCities(currentCode);
	}

	@Click(R.id.d_confirm)
	void confirmCity() {
		// Only a blank input falls back to the launch code for the current type; otherwise the
		// current code and name are returned as they stand, whatever text is typed.
		if (TextUtils.isEmpty(autoCompleteInput.getText().toString().trim())) {
			switch (type) {
			case 1:
				currentCode = departCode;
				currentName = CityProvider.getFullName(currentCode);
				break;

			case 2:
				currentCode = targetCode;
				currentName = CityProvider.getFullName(currentCode);
				break;
			}
		}
		Intent intent = new Intent();
		intent.putExtra("cityFullName", currentName);
		intent.putExtra("code", currentCode);
		setResult(Activity.RESULT_OK, intent);
		// Saved after the result is set, under the "history" key that showHistory reads.
		saveHistory("history", currentCode);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key closes the screen at the top level or before any level is loaded;
			// otherwise it climbs one level and rebinds the grid, keeping the item listener
			// already set.
			if (currentCity == null) {
				finish();
			} else if (currentCity.getCode() == 0) {
				finish();
			} else {
				loadParentLevel(flag);
				gridAdapter = new CityAdapter2(this, cities);
				addressGrid.setAdapter(gridAdapter);
				gridAdapter.notifyDataSetInvalidated();
			}
		}
		// Returns true for every key, so no key event reaches the default Activity handling from
		// here.
		return true;
	}
	
}
