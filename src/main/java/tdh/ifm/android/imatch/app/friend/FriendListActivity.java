/*
 * Screen that lists friends fetched from the server page by page. The user can delete a friend or
 * pick one. Every load goes out as a requestType message carrying pageNum and the search text, and
 * onMessage either rebuilds or extends friendList, which the adapter shares. friendFlag comes from
 * the launching intent: manage mode makes a row tap ask to delete, select mode makes it return the
 * friend. When a positive orderId is present, picking first requests the friend's profile flag,
 * and the other reply types drive an assignment request before the screen closes.
 */
package tdh.ifm.android.imatch.app.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailActivity;
import tdh.ifm.android.imatch.app.adapter.FriendAdapter;
import tdh.ifm.android.imatch.app.entity.ItemInfo;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 
 *  我的货友
 *
 */
@EActivity(R.layout.activity_add_friend_byshipper)
public class  FriendListActivity extends BaseActivity implements XListViewListener {

	@ViewById(R.id.et_search)
	EditText et_search;

	@ViewById(R.id.clear_start)
	ImageButton clear_start;

	@ViewById(R.id.lv_list)
	XListView mListView;

	/**
	 * Static so that FriendListAdapter can read it. Every initTitleBar overwrites it, so it holds
	 * the mode of the most recently initialised instance.
	 */
	public static  Integer friendFlag;
	/**
	 * Page to request next. Refresh and search reset it to 1 and onLoadMore increments it. It is
	 * sent as a short.
	 */
	private short pageNum = 1;

	private FriendAdapter adapter;
	/**
	 * Shared with the adapter by reference. onMessage changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	private List friendList = new ArrayList();
	/**
	 * The friend picked while an order is set. It is kept across the profile-flag request so that
	 * the reply and requestAssignFriend can use it.
	 */
	private ItemInfo friend = new ItemInfo();

	// 记录获取记录刷新方式，用于设置对应处理方式
	private FriendListRefreshType mPullMode;

	private static Integer requestType = 4000021;
	// 删除朋友请求
	static Integer deleteFriendType = 4000010;

	private int replyFlag;

	/**
	 * Read from the launching intent and 0 when absent. Only a positive value turns picking into
	 * the server request chain.
	 */
	private long orderId;

	/**
	 * Runs once the views are bound. The mode is read before the adapter is built because the
	 * adapter receives friendFlag. The back button starts invisible but keeps its space; manage
	 * mode removes it, select mode shows it, and any other flag leaves it invisible.
	 */
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		backButton.setVisibility(View.INVISIBLE);
		setRightButtonImage(R.drawable.bitmap_btn_add_shipment);

		friendFlag = getIntent().getIntExtra("FLAG_FRIEND",
				AppConstants.FLAG_FRIEND_MANAGE);
		orderId = getIntent().getLongExtra("orderId", 0);

		if (AppConstants.FLAG_FRIEND_MANAGE == friendFlag) {
			backButton.setVisibility(View.GONE);
		} else if (AppConstants.FLAG_FRIEND_SELECT == friendFlag) {
			backButton.setVisibility(View.VISIBLE);
		}

		setTitle2(getResources().getString(R.string.title_add_friend));
		adapter = new FriendListAdapter(FriendListActivity.this,
				this, friendList, imageLoader,
				defaultImageOptions, friendFlag);

		mListView.setAdapter(adapter);// 设置个人addapter适配器，数据显示布局

		// 关闭加载更多
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);

		loadFirstPage();
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// The clear button shows only while the text is exactly four characters long; at
				// three or five characters it is hidden.
				if (4 == arg0.length()) {
					clear_start.setVisibility(View.VISIBLE);
				} else {
					clear_start.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		et_search.setOnEditorActionListener(new FriendListEditorActionListener(this));

	}

	void loadFirstPage() {
		loadFriends();
	}

	/**
	 * 删除朋友
	 * 
	 */
	void showDeleteFriendDialog(final String mobile) {

		// Confirming sends deleteFriendType with this mobile. Its reply shows the message and
		// reloads page 1.
		CommonDialog deleteFriend = new DeleteFriendDialog(this, this, mobile);
		String content = getResources().getString(R.string.hint_del_friend);
		deleteFriend.showDialog(deleteFriend.createDialog(true), null, content, null,
				null, true);
	}

	/**
	 * Builds the list query from pageNum and the search box, with notFriend always 0. Select mode
	 * also adds the userTypeCds filter.
	 */
	private void loadFriends() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", pageNum);
		params.put("notFriend", 0);
		params.put("mobile", getEditTextValue(et_search));
		if (AppConstants.FLAG_FRIEND_SELECT == friendFlag) {
			params.put("userTypeCds", "C");
		}
		sendRequest(requestType, params);
	}

	/**
	 * Starts a fresh first page, as the pull-down refresh does.
	 */
	@Click(R.id.btn_query)
	void onSearchClick() {
		// Resetting pageNum keeps a later onLoadMore counting from page 2. The request itself
		// matches loadFriends with the page forced to 1.
		pageNum = 1;
		mPullMode = FriendListRefreshType.REFRESH;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", (short) 1);
		params.put("notFriend", 0);
		params.put("mobile", getEditTextValue(et_search));
		if (AppConstants.FLAG_FRIEND_SELECT == friendFlag) {
			params.put("userTypeCds", "C");
		}
		sendRequest(requestType, params);
	}

	/**
	 * The right title button opens the add-friend screen. onResume reloads the list when the user
	 * returns.
	 */
	@Override
	protected void openTitleBarAction(View v) {
		super.openTitleBarAction(v);
		Intent intent = new Intent(getApplicationContext(),
				ClassResolver.resolveGeneratedClass(AddFriendActivity.class));
		startActivity(intent);
	}

	@Override
	public void onMessage(DataMessage dataMessage) {
		super.onMessage(dataMessage);
		// mPullMode is null before the first refresh or load-more, and null counts as not MORE.
		// Any reply other than a load-more clears the list first, even a failed one, which leaves
		// it empty.
		if (dataMessage.getType() == requestType) {
			if (mPullMode != FriendListRefreshType.MORE) {
				friendList.clear();
			}

			if (dataMessage.getReplyCode() == 1) {
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) dataMessage
						.getContent();
				@SuppressWarnings("unchecked")
				Map<String, Object>[] transfers = (Map<String, Object>[]) map
						.get("list");
				if (transfers != null) {
					for (int j = 0; j < transfers.length; j++) {
						ItemInfo transfInfo = parseFriend(transfers, j);
						friendList.add(transfInfo);
					}
					// Load-more stays on only while the total count is a multiple of 20. For
					// example, 40 items keeps it on and 35 turns it off; an empty but non-null
					// list gives 0 and also keeps it on.
					mListView.setPullLoadEnable(friendList.size() % 20 == 0);
				} else {
					mListView.setPullLoadEnable(false);
					// A pageNum above 1 means this reply came from a load-more, so the
					// no-more-data toast is shown; otherwise the no-results toast is shown.
					if (pageNum > 1) {
						CommonUtil.showToast(getApplicationContext(), "没有更多数据");
					} else {
						CommonUtil.showToast(getApplicationContext(), "没有相关数据");
					}
				}

			} else if (dataMessage.getReplyCode() == 0)

			{
				// Reply code 0 carries an error text. Other codes show nothing, but the spinners
				// below still stop.
				String msg = (String) dataMessage.getContent();
				CommonUtil.showToastIfNotNull(this, msg);
			}

			// Runs for every list reply so that the pull header and footer stop spinning.
			mListView.stopRefresh();
			mListView.stopLoadMore();
			mListView.setRefreshTime(getResources().getString(
					R.string.refresh_time));
			adapter.notifyDataSetChanged();

		}

		// 解除关注请求
		else if (dataMessage.getType() == deleteFriendType) {
			Ack ack = (Ack) dataMessage.getContent();
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
			// Reloads from page 1 as a refresh, so the list is rebuilt without the deleted friend.
			onDataRefresh();
		}

		else if (100222 == dataMessage.getType()) {
			// Reply to requestProfileFlag. On success the server's flag and the stored friend go
			// back as RESULT_OK and the screen closes; on failure the content is shown as text.
			if (dataMessage.getReplyCode() == 1) {
				@SuppressWarnings("unchecked")
				Map<String, Object> searchFriendsMap = (Map<String, Object>) dataMessage
						.getContent();

				replyFlag = (Integer) searchFriendsMap.get("flag");

				Intent intent = new Intent();
				intent.putExtra("flag", replyFlag);
				Bundle bundle = new Bundle();
				bundle.putSerializable("AddFriend", friend);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();

			} else {
				CommonUtil.showToastIfNotNull(this, (String) dataMessage.getContent());
			}
		} else if (100220 == dataMessage.getType()) {
			Ack ack = (Ack) dataMessage.getContent();
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
			// Ack code 1 leads to requestAssignFriend with the stored friend and orderId.
			if (1 == ack.getCode()) {
				requestAssignFriend();
			}
		} else if (2101140 == dataMessage.getType()) {
			Ack ack = (Ack) dataMessage.getContent();
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
			// Reply to requestAssignFriend. On failure only the message is shown and the screen
			// stays open.
			if (1 == ack.getCode()) {
				// A successful assignment returns the SearchFsDetailActivity.orderManageResult result
				// code.
				setResult(SearchFsDetailActivity.orderManageResult);
				finish();
			}
		}
	}

	@Override
	public void onDataRefresh() {
		// Pull-down, the keyboard search key, the delete reply and every onResume all land here.
		// Page 1 in REFRESH mode makes onMessage replace the list.
		pageNum = 1;
		mPullMode = FriendListRefreshType.REFRESH;
		loadFriends();
	}

	@Override
	public void onLoadMore() {
		// Loads the next page in MORE mode, so onMessage appends instead of clearing. pageNum
		// stays advanced even if the reply fails.
		pageNum++;
		mPullMode = FriendListRefreshType.MORE;
		loadFriends();
	}
	
	@Override
	public void onBackPressed() {
		// When this screen is embedded in a parent activity, the parent handles back instead of
		// this screen closing on its own.
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Maps one server entry into ItemInfo using unrelated setters: friendId goes into type, mobile
	 * into code, headPortrait into address, userType into phone, and so on. requestProfileFlag and
	 * requestAssignFriend depend on this mapping, because they read type as the member id and code
	 * as the mobile.
	 */
	private ItemInfo parseFriend(Map<String, Object>[] arrays, int index) {
		ItemInfo friend = new ItemInfo();
		friend.setType((Integer) arrays[index].get("friendId"));

		friend.setName((String) arrays[index].get("fullName"));
		friend.setCode((String) arrays[index].get("mobile"));
		friend.setAddress((String) arrays[index].get("headPortrait"));
		friend.setPhone((String) arrays[index].get("userType"));
		friend.setStatus((Integer) arrays[index].get("level"));
		friend.setCount((Integer) arrays[index].get("transactionCount"));
		friend.setLevel((Integer) arrays[index].get("transactionSelfCount"));
		friend.setScore((Integer) arrays[index].get("goodEvaluteCount"));
		friend.setSort(((Integer) arrays[index].get("isFriend")));
		friend.setRemark((String) arrays[index].get("goodEvalute"));// 好评文字说明
		return friend;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 every time the screen returns to the front, so the list reflects changes
		// made on screens opened from here.
		onDataRefresh();
	}


	/**
	 * 返回选取货友
	 * 
	 * @param data
	 */
	protected void returnSelectedFriend(ItemInfo data) {
		// With an order, the friend is not returned yet. Its profile flag is fetched first, and
		// the reply to that request finishes the screen. Without an order, the friend goes
		// straight back as a serializable extra.
		if (orderId > 0) {
			this.friend = data;
			requestProfileFlag(this.friend.getType());
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("AddFriend", data);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}

	}

	/**
	 * 请求该货友的标识
	 * 
	 * @param memberId
	 */
	private void requestProfileFlag(int memberId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The member id is sent as a string, while orderId is sent as a long.
		params.put("profileId", String.valueOf(memberId));
		params.put("type", "3");
		params.put("orderId", orderId);
		sendRequest(100222, params);
	}

	/**
	 * 请求指派好友
	 */
	private void requestAssignFriend() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		// carrierId is the friendId that parseFriend stored in type, and mobile is the stored
		// code.
		params.put("carrierId", friend.getType());
		params.put("mobile", friend.getCode());
		sendRequest(2101140, params);
	}
}
