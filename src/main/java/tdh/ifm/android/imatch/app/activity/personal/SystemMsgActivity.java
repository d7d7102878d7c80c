package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.MessageAdapter;
import tdh.ifm.android.imatch.app.entity.PushMessage;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.MainTabActivity;
import tdh.thunder.network.DataMessage;

/**
 * Lists system messages page by page; request 920000 loads a page and reply 920002 removes the
 * entry whose type equals deletingId[0].
 */
@EActivity(R.layout.activity_msglist)
public class SystemMsgActivity extends BaseActivity implements XListViewListener {
	@ViewById(R.id.lv_msg)
	XListView msgList;

	private MessageAdapter adapter;
	private short page = 1;
	/**
	 * Shared with the adapter, so it must be changed in place and never reassigned or the list
	 * stops updating.
	 */
	private List messages = new ArrayList();

	private TxHistoryLoadType loadMode; // 数据加载方式
	/**
	 * One-element array so another object handed this activity can write the id before the delete
	 * reply arrives.
	 */
	int[] deletingId = new int[1]; // 当前待删除的Id
	/**
	 * 解析消息通知的内容
	 */
	private PushMessage parseMessage(Map[] map, int i) {
		PushMessage msg = new PushMessage();
		// Casts assume the reply carries these exact boxed types; a missing key or another type
		// throws here and drops the whole page.
		msg.setType(((Integer) map[i].get("msgid")).intValue());
		msg.setContent(map[i].get("content").toString());
		msg.setTypeCode(map[i].get("msgtype_cd").toString());
		msg.setTime(((Long) map[i].get("createtime")).longValue());
		msg.setTitle((String) map[i].get("referid"));
		msg.setSender((String) map[i].get("referid2"));
		msg.setReceiver((String) map[i].get("referid3"));
		msg.setRead(1 == ((Byte) map[i].get("hasread")).byteValue());
		return msg;
	}

	/**
	 * 按页码请求消息列表
	 */
	private void requestMessages() {
		Map params = new HashMap();
		params.put("page", page);
		// Sends only the page number; loadMode must be set before this call because the reply
		// reads it to decide whether to clear.
		sendRequest(920000, params);
	}

	/**
	 * 显示短信删除确认对话框
	 */
	final void showDeleteConfirm() {
		CommonDialog dialog = new SystemMsgConfirmDialog(this, this);
		dialog.showDialog(dialog.createDialog(true), null, getResources().getString(R.string.hint_msg_del), null, null, true);
	}

	private void openMainTab() {
		/* 返回我的主页 */
		Intent main = new Intent(this, ClassResolver.resolveGeneratedClass(MainTabActivity.class));
		main.putExtra("tab", "myTrucker");
		startActivity(main);
	}

	@Override
	public void onDataRefresh() {
		// Refresh always restarts at page 1, so any pages loaded by "more" are dropped on the next
		// reply.
		page = 1;
		loadMode = TxHistoryLoadType.REFRESH;
		requestMessages();
	}

	@Override
	public void onMessage(DataMessage msg) {
		if (920000 == msg.getType()) {
			// Any mode but MORE, including an unset mode, replaces the list rather than appending.
			if (loadMode != TxHistoryLoadType.MORE) { // 不是加载更多时
				messages.clear();
			}
			Map content = (Map) msg.getContent();
			Map[] list_one = (Map[]) content.get("list");

			if (null != list_one) {
				for (int i = 0; i < list_one.length; i++) {
					PushMessage pushMsg = parseMessage(list_one, i);
					messages.add(pushMsg);
				}
				// A full page is taken to be 20 rows, so more loading stays on only when the total
				// is a multiple of 20; 40 rows allows it, 37 stops it.
				msgList.setPullLoadEnable(messages.size() % 20 == 0 ? true : false);
			}
			else {
				msgList.setPullLoadEnable(false);
				// page has already been advanced by onLoadMore, so a value above 1 means an empty
				// reply to a "more" request.
				if (page > 1) { // 加载更多
					CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
				}
				else { // 暂无数据
					CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
				}
			}
			msgList.stopRefresh();
			msgList.stopLoadMore();
			msgList.setRefreshTime(getResources().getString(R.string.refresh_time));
		}
		// 删除
		else if (920002 == msg.getType()) {
			// 删除选中项
			for (int i = 0; i < messages.size(); i++) {
				// Matches on the message type field, and only the first match is removed.
				if (((PushMessage) messages.get(i)).getType() == deletingId[0]) {
					messages.remove(messages.get(i));
					break;
				}
			}
			CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.delete_ok_toast));
		}
		// Runs for every reply type, including ones neither branch handles.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		page += 1;
		loadMode = TxHistoryLoadType.MORE;
		requestMessages();
	}

	@Override
	protected void onBackButtonClick(View v) {
		super.onBackButtonClick(v);
		onBackPressed();
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.title_sysmsg));
		// Builds the adapter over the same messages list that onMessage fills.
		adapter = new SystemMsgSelectionAdapter(this, this, messages);
		msgList.setAdapter(adapter);

		msgList.setPullLoadEnable(false);
		msgList.setXListViewListener(this);
		// Together with onResume this sends the list request twice on first open.
		requestMessages();

		// 关闭通知徽标
		Intent broadcast = new Intent("tdh.android.ifm.imatch.RECEIVER_MESSAGE_NUMBER");
		// A badge count of 0 clears the unread indicator once the list is opened.
		broadcast.putExtra("CURRENT_BADGE", 0);
		sendBroadcast(broadcast);
	}

	@Override
	public void onBackPressed() {
		openMainTab();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, from page 1.
		page = 1;
		loadMode = TxHistoryLoadType.REFRESH;
		requestMessages();
	}

}
