/*
 * Searches for users by mobile number so they can be added as friends, and shows the results as
 * pages in a pull-to-refresh list. The query button, pull-down and pull-up all send the same list
 * request. onMessage fills the shared friends list and clears it first unless refreshMode is MORE,
 * then notifies the adapter. pageIndex and refreshMode are set before each request and read again
 * when the reply arrives. When a first-page search finds nobody, some user types get a dialog to
 * register the number as a driver, and a successful registration in AddFriendDriverActivity closes
 * this screen through onActivityResult.
 */
package tdh.ifm.android.imatch.app.friend;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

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
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.FriendAdapter;
import tdh.ifm.android.imatch.app.entity.ItemInfo;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.view.CustomDialog;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_add_friend_byshipper)
public class AddFriendActivity extends BaseActivity implements XListViewListener{
	
	@ViewById(R.id.et_search)
	EditText searchEditText;
	
	@ViewById(R.id.clear_start)
	ImageButton clearButton;
	
	@ViewById(R.id.lv_list)
	XListView listView;
	
	/**
	 * Public and static, copied from AppConstants.currentUserType in initTitleBar; the adapter
	 * gets it, and loadFriends compares it with the search filter type to decide whether to add
	 * the "userType" key.
	 */
	public static Integer userType;
	private FriendAdapter adapter;
	/**
	 * A short, so the "page" value boxes as a Short, matching the (short) 1 that onQueryClick
	 * sends.
	 */
	private short pageIndex = 1;
	/**
	 * Null until the first pull gesture or search; anything but MORE clears the list.
	 */
	private AddFriendRefreshType refreshMode;
	/**
	 * Shared with the adapter: onMessage changes this list in place and then calls
	 * notifyDataSetChanged, so the reference must stay the same.
	 */
	private List friends = new ArrayList();
	
	/**
	 * onMessage matches reply types against these two values to tell list replies from invite
	 * replies.
	 */
	private static Integer listMessageType = 4000020;
	private static Integer inviteMessageType = 4000000;
	
	@AfterViews
	void initTitleBar() {
		
		MyApplication.getInstance().addActivity(this);
		backButton.setVisibility(View.VISIBLE);
		userType = AppConstants.currentUserType;
		this.setTitle2(getResources().getString(R.string.add_friend));
		adapter = new AddFriendListAdapter(this, this, friends, imageLoader, defaultImageOptions, userType);
		listView.setAdapter(adapter);
		// Load-more starts off and is turned on only by a list reply whose total row count is a
		// multiple of 20.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		searchEditText.setOnEditorActionListener(new AddFriendEditorActionListener(this));
	}
	
	// 点击查询
	@Click(R.id.btn_query)
	void onQueryClick() {
		// The query button starts a fresh first page, as the pull-down refresh does.
		pageIndex = 1;
		refreshMode = AddFriendRefreshType.REFRESH;
		Map data = new HashMap();
		data.put("page", (short) 1);
		data.put("notFriend", 2);
		// Unlike loadFriends, this request never adds the "userType" key.
		data.put("mobile", getEditTextValue(searchEditText));
		sendRequest(listMessageType, data);
	}
	
	/**
	 * Copies the row at index i into an ItemInfo, casting each value to int or String; a missing
	 * key on an int field fails on unboxing, and a value of another type fails on the cast.
	 */
	private ItemInfo parseFriend(Map[] content, int i){
		ItemInfo friend = new ItemInfo();
		friend.setType((int) content[i].get("friendId"));
		friend.setName((String) content[i].get("fullName"));
		friend.setCode((String) content[i].get("mobile"));
		friend.setAddress((String) content[i].get("headPortrait"));
		friend.setPhone((String) content[i].get("userType"));
		friend.setStatus((int) content[i].get("level"));
		friend.setCount((int) content[i].get("transactionCount"));
		friend.setLevel((int) content[i].get("transactionSelfCount")); 
		friend.setScore((int) content[i].get("goodEvaluteCount"));
		friend.setSort((int) content[i].get("isFriend"));
		friend.setRemark((String) content[i].get("goodEvalute"));
		return friend;
	}
	
	/**
	 * Sends only the mobile number; the reply is handled in the inviteMessageType branch of
	 * onMessage.
	 */
	void inviteByMobile(String mobile){
		Map data = new HashMap();
		data.put("mobile", mobile);
		sendRequest(inviteMessageType, data);
	}
	
	@Override
	public void onMessage(DataMessage msg) {
		super.onMessage(msg);
		if (msg.getType() == listMessageType) {
			// This runs before the reply code is checked, so a failed refresh also leaves the list
			// empty.
			if (refreshMode != AddFriendRefreshType.MORE)
				friends.clear();
			if (1 == msg.getReplyCode()) {
				Map content = (Map) msg.getContent();
				Map[] list = (Map[]) content.get("list");
				if (list != null) {
					for (int i = 0; i < list.length; i++) {
						ItemInfo friend = parseFriend(list, i);
						friends.add(friend);
					}
					// Full pages hold 20 rows, so a total that is a multiple of 20 turns load-more
					// on: 40 rows enables it and 37 disables it.
					listView.setPullLoadEnable(((friends.size() % 20) == 0) ? true: false);
				} else {
					listView.setPullLoadEnable(false);
					// An empty later page reports the end; only an empty first search can offer to
					// register the number as a new driver.
					if (pageIndex > 1) {
						CommonUtil.showToast(getApplicationContext(), "没有更多数据");
					} else {		
						// The user type is read from preferences with an empty default, so an
						// unset type falls through to the plain toast.
						if (("C".equals(PreferenceUtil.getString("user.type", "")) || "AGENT".equals(PreferenceUtil.getString("user.type", "")))) {
							CustomDialog customDialog = new AddFriendConfirmDialog(this, this);
							String message = "该手机号非司机会员，若要继续指定，请填写司机会员信息";
							customDialog.showDialog(customDialog.createDialog(true), null, message, null, null, true);
						} else
							CommonUtil.showToast(getApplicationContext(), "没有相关数据");
					}
				}
			} else if (msg.getReplyCode() == 0){
				// A reply code of 0 carries a String message as its content; any other failing
				// code shows nothing.
				CommonUtil.showToastIfNotNull(this, (String)msg.getContent());
			}
			// These run for every list reply, failed or not, so the pull header and footer always
			// stop and the list redraws.
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime(getResources().getString(R.string.refresh_time));
			adapter.notifyDataSetChanged();
		} else if (msg.getType() == inviteMessageType) {
			Ack ack = (Ack) msg.getContent();
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
			// After the toast, any ack code other than 0 closes the screen.
			if (ack.getCode() != 0)
				finish();
		}
	}
	
	@Override
	public void onDataRefresh() {
		pageIndex = 1;
		refreshMode = AddFriendRefreshType.REFRESH;
		loadFriends();
	}

	@Override
	public void onLoadMore() {
		// pageIndex is raised before the request is sent, and MORE makes onMessage append rows
		// instead of clearing them.
		pageIndex += 1;
		refreshMode = AddFriendRefreshType.MORE;
		loadFriends();
	}

	
	private void loadFriends(){
		Map data = new HashMap();
		data.put("page", pageIndex);
		data.put("notFriend", 2);
		data.put("mobile", getEditTextValue(searchEditText));
		// This is the only path that adds the "userType" key, and only when the current type
		// equals AppConstants.searchFilterUserType.
		if (AppConstants.searchFilterUserType == userType) 
			data.put("userType", "C");
		sendRequest(listMessageType, data);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// AddFriendDriverActivity sets this code only when its add request is acknowledged with
		// code 1, so both screens close together.
		if (resultCode == AddFriendDriverActivity.addSuccessResultCode){
			finish();
		}
	}
}
