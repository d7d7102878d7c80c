/*
 * Address book screen that lists sender (type "1") or receiver (type "2") addresses, loaded page
 * by page from the server, with bulk delete. Requests go out through sendRequest with MSG_LIST or
 * MSG_DELETE, and replies come back to onMessage, which turns each record into a DriverProfile and
 * appends to dataList or replaces it depending on loadMode. page and loadMode are shared state:
 * refresh, load-more, the radio clicks and delete set them, and the reply handling reads them.
 * Deleting takes two taps of the delete button, and back leaves edit mode first.
 */
package tdh.ifm.android.imatch.app.address;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.AddressBookAdapter;
import tdh.ifm.android.imatch.app.entity.DriverProfile;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_address_book)
public class AddressBookActivity extends BaseActivity implements XListViewListener {
	/**
	 * onMessage dispatches replies by these type codes.
	 */
	private static int MSG_LIST = 8400013;
	private static int MSG_DELETE = 8400011;

	/**
	 * Cities passed in by the caller; each is sent with list requests of the matching type.
	 */
	private Integer sendCityCode, receiveCityCode;
	private String sendCityName, receiveCityName;
	
	@ViewById(R.id.lv_address_book)
	XListView listView;

	@ViewById(R.id.radiogroup)
	RadioGroup radioGroup;

	@ViewById(R.id.rb_shipper_send)
	RadioButton sendRadio;

	@ViewById(R.id.rb_shipper_receive)
	RadioButton receiveRadio;

	@ViewById(R.id.btn_address_book_del)
	Button deleteButton;

	@ViewById(R.id.ll_address_book_del)
	LinearLayout deleteLayout;

	AddressBookAdapter adapter;
	/**
	 * Rows shown by the adapter; a reply clears them unless loadMode is MORE.
	 */
	List dataList = new ArrayList();
	/**
	 * Entries chosen for deletion; requestDelete reads their record ids from level.
	 */
	List selectedList = new ArrayList();
	private ListLoadMode loadMode;
	/**
	 * One-based page number sent with each list request.
	 */
	private int page = 1;
	private int loadedCount = 0;
	String addressType = "1";
	/**
	 * 0 means the full book with the radio row and delete bar; 1 or 2 fixes the list to one type.
	 */
	int addMode = 0;
	private boolean showButton;
	int selectedCount;

	/**
	 * Maps one server record onto DriverProfile by reusing its fields: count holds the city code,
	 * avatar the city name, level the record id and memo the address type.
	 */
	private DriverProfile toAddress(Map[] addressMap, int i) {
		DriverProfile address = new DriverProfile();
		address.setName((String) addressMap[i].get("name"));
		address.setPhone((String) addressMap[i].get("mobile"));
		address.setCount((Integer) addressMap[i].get("city_code"));
		address.setAddress((String) addressMap[i].get("address"));
		address.setAvatar((String) addressMap[i].get("city_name"));
		address.setLevel((Integer) addressMap[i].get("id"));
		address.setMemo((String) addressMap[i].get("addr_type_cd"));

		return address;
	}

	/**
	 * Builds the query for the current page and type; id 0 is always sent, and city filters are
	 * added only for types "1" and "2".
	 */
	private void requestList() {
		Map info = new HashMap();
		info.put("page", page);
		info.put("id", 0);
		info.put("addr_type_cd", addressType);
		if (addressType.equals("1")) {
			info.put("city_name", sendCityName);
			info.put("city_code", sendCityCode);
		} else if (addressType.equals("2")) {
			info.put("city_name", receiveCityName);
			info.put("city_code", receiveCityCode);
		}

		sendRequest(MSG_LIST, info);
	}

	/**
	 * Collects the record ids of all selected entries into one array and sends them in a single
	 * delete request.
	 */
	private void requestDelete() {
		int ids[] = new int[selectedList.size()];
		for (int i = 0; i < selectedList.size(); i++) {
			ids[i] = ((DriverProfile) selectedList.get(i)).getLevel();
		}

		Map info = new HashMap();
		info.put("id", ids);

		sendRequest(MSG_DELETE, info);
	}

	/**
	 * open add address book page
	 */
	@Override
	protected void openTitleBarAction(View view) {
		// The class is passed through ClassResolver.resolveGeneratedClass, and the current type
		// goes along as addrType.
		Intent i = new Intent(getApplicationContext(), ClassResolver
				.resolveGeneratedClass(AddressBookAddActivity.class));
		i.putExtra("addrType", addressType);
		startActivity(i);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onMessage(DataMessage msg) {
		if (msg.getType() == MSG_LIST) {
			// The list is cleared before the reply code is checked, so a failed refresh also
			// empties it; a failed load-more keeps the existing rows.
			if (loadMode != ListLoadMode.MORE)
				dataList.clear();

			if (1 == msg.getReplyCode()) {
				Map masterInfo = (Map) msg.getContent();
				Map[] details = (Map[]) masterInfo.get("list");
				if (details != null) {
					for (int i = 0; i < details.length; i++) {
						DriverProfile person = toAddress(details, i);

						dataList.add(person);
					}
					// Load-more stays enabled only while the row total is a multiple of 20; for
					// example 40 rows enable it and 37 disable it.
					listView.setPullLoadEnable(dataList.size() % 20 == 0);
				} else {
					listView.setPullLoadEnable(false);
					// page > 1 means this was a load-more, so the toast says there is no more data
					// rather than no data.
					if (page > 1) {
						CommonUtil.showToast(getApplicationContext(), "没有更多数据");
					} else {
						CommonUtil.showToast(getApplicationContext(), "没有相关数据");
					}
				}
			} else if (msg.getReplyCode() == 0) {
				CommonUtil.showToastIfNotNull(this, (String) msg.getContent());
			}
			// Both spinners stop and the list redraws for every list reply, whatever its code.
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime("刚刚");
			adapter.notifyDataSetChanged();
		} else if (msg.getType() == MSG_DELETE) {
			// Code 1 carries total, success and msg, and the toast reports how many were selected
			// and how many deleted.
			switch (msg.getReplyCode()) {
			case 0:
				CommonUtil.showToastIfNotNull(getApplicationContext(), (String) msg.getContent());
				break;
			case 1:
				Map retMap = (Map) msg.getContent();
				String msgString = (String) retMap.get("msg");
				CommonUtil.showToastIfNotNull(this, "选中" + (Integer) retMap.get("total") + "条，删除"
						+ (Integer) retMap.get("success") + "条" + msgString);
				break;
			}

			// Clears the adapter's shared checked-position map for every current row and leaves
			// edit mode before the reload.
			for (int i = 0; i < dataList.size(); i++)
				AddressBookAdapter.getCheckedPositions().put(i, false);

			selectedList.clear();
			deleteButton.setText("删除");
			selectedCount = 0;
			adapter.setEditMode(false);

			// The reload starts again from the first page and replaces the list.
			page = 1;
			loadMode = ListLoadMode.REFRESH;
			requestList();
		}
	}

	@Override
	public void onLoadMore() {
		page++;
		// MORE makes onMessage append rows instead of replacing them.
		loadMode = ListLoadMode.MORE;
		requestList();
	}

	@Override
	public void onDataRefresh() {
		page = 1;
		loadMode = ListLoadMode.REFRESH;
		requestList();
	}

	@Override
	public void onTimeout(DataMessage msg) {
		// Both pull indicators are stopped after the base handling so the list does not stay in a
		// loading state.
		super.onTimeout(msg);
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onConnectionFailed(DataMessage msg) {
		super.onConnectionFailed(msg);
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@AfterViews
	void initTitleBar() {
		// Registers with MyApplication and reads the launch extras; missing city codes become 0
		// and missing names become null.
		MyApplication.getInstance().addActivity(this);

		sendCityCode = getIntent().getIntExtra("sendCityCode", 0);
		receiveCityCode = getIntent().getIntExtra("receiveCityCode", 0);
		sendCityName = getIntent().getStringExtra("sendCityName");
		receiveCityName = getIntent().getStringExtra("receiveCityName");
		addMode = getIntent().getIntExtra("add",0);
		showButton = getIntent().getBooleanExtra("show_button", false);
		
		// The add button is shown only when show_button is false.
		if(!showButton)
			setRightButtonImage(R.drawable.bitmap_btn_add_shipment);
		
		initListView();
		initMode();
	}

	void initListView() {
		int from = getIntent().getIntExtra("accessfrommain", 0);
		// The adapter gets the show_button flag and the accessfrommain extra, which defaults to 0.
		adapter = new AddressPickHandler(this, this, dataList, showButton, from);
		listView.setOnItemClickListener(new AddressItemClickListener(this));

		listView.setOnItemLongClickListener(new AddressItemLongClickListener(this));
		listView.setAdapter(adapter);
		// Load-more stays off until a reply fills a page.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
	}

	void initMode() {
		// A non-zero addMode fixes the type: the radio row and delete bar are hidden and the
		// matching click handler loads the list. Values other than 1 or 2 set no title and send no
		// request.
		if (addMode != 0) {
			radioGroup.setVisibility(ViewGroup.GONE);
			deleteLayout.setVisibility(ViewGroup.GONE);
			switch (addMode) {
			case 1:
				setTitle2("发货人地址簿");
				addressType = "1";
				onSendClick();
				break;
			case 2:
				setTitle2("收货人地址簿");
				addressType = "2";
				onReceiveClick();
				break;
			}
		} else {
			setTitle2("地址簿");
			// The book opened from the main screen manages entries: its delete bar shows.
			deleteLayout.setVisibility(ViewGroup.VISIBLE);
			// The type stays at its default "1", so the full book starts with sender addresses;
			// loadMode is still unset, so the reply replaces the list.
			requestList();
		}
	}

	@Click(R.id.rb_shipper_send)
	public void onSendClick() {
		// initMode also calls this, so it checks the radio itself, then requests page 1 in refresh
		// mode.
		sendRadio.setChecked(true);
		addressType = "1";
		addMode = 1;
		page = 1;
		loadMode = ListLoadMode.REFRESH;
		requestList();
	}

	@Click(R.id.rb_shipper_receive)
	public void onReceiveClick() {
		receiveRadio.setChecked(true);
		// Works like onSendClick, for receiver addresses.
		addressType = "2";
		addMode = 2;
		page = 1;
		loadMode = ListLoadMode.REFRESH;
		requestList();
	}

	@Click(R.id.btn_address_book_del)
	public void onDeleteClick() {
		// On the first tap the label is still the old one, so it only enters edit mode; the label
		// changes after the check, so the second tap sends the delete if anything is selected.
		adapter.setEditMode(true);
		adapter.notifyDataSetChanged();
		if ("删除选中".equals(deleteButton.getText().toString())) {
			if (selectedList.size() > 0) {
				requestDelete();
			} else {
				CommonUtil.showToastIfNotNull(getApplicationContext(), "您还未选择要删除的条目");
			}
		}

		deleteButton.setText("删除选中");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In edit mode, back only leaves edit mode, clears the selections and checks, and is
            // consumed.
            if (adapter.isEditMode()) {
            	adapter.setEditMode(false);
            	selectedList.clear();
                selectedCount = 0;
                deleteButton.setText("删除");
                for (int i = 0; i < dataList.size(); i++)
                	AddressBookAdapter.getCheckedPositions().put(i, false);
                adapter.notifyDataSetChanged();
            } else
                return super.onKeyDown(keyCode, event);

            return true;
        }
		// Keys other than back return false without calling super.
		return false;
	}
}
