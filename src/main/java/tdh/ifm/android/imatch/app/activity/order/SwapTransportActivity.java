/*
 * Shows one swap-transport plan's ordered task list and lets the driver start or finish the
 * current task or report an exception. initTitleBar reads the plan id and code from the intent and
 * requests the task info. onMessage fills the fields and list from the reply, redraws through
 * updateViews and scrolls to the current task. The start button's label doubles as its state: a
 * tap sends a start or end request depending on it, and any reply to those other than code 0
 * triggers a fresh task-info request.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.SwapTransInfoAdapter;
import tdh.ifm.android.imatch.app.entity.SwapTransInfo;
import tdh.ifm.android.imatch.app.entity.SwapTransInfoList;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_swap_transport)
public class SwapTransportActivity extends BaseActivity {
	/**
	 * These labels are compared with the start button's text in onStartButtonClick, so changing
	 * one changes which request a tap sends.
	 */
	public static String startText = "开始";
	public static String finishText = "完成";
	public static String endText = "结束";
	@ViewById(R.id.lv_list)
	ListView tasklistView;
	@ViewById(R.id.ll_allselect)
	LinearLayout allSelectLayout;

	@ViewById(R.id.txt_plane)
	TextView planeText;
	@ViewById(R.id.txt_current_task)
	TextView taskText;
	@ViewById(R.id.txt_next_task)
	TextView nextTaskText;
	@ViewById(R.id.txt_next_task_status)
	TextView nextTaskStatusText;
	@ViewById(R.id.txt_headstock)
	TextView headstockText;
	@ViewById(R.id.txt_tailstock)
	TextView tailstockText;
	@ViewById(R.id.btn_start)
	Button startButton;
	@ViewById(R.id.btn_abnormal)
	Button abnormalButton;

	SwapTransInfoList planInfo = null;

	private List taskInfoList;
	private Long planId;
	private String planCode;
	private String taskDefCode;
	private int taskSeq;
	private String prevPlanStatus;
	/**
	 * Index of the current task in taskInfoList. It stays -1 until a reply sets currpos, and while
	 * it is -1 updateViews skips the task-specific part.
	 */
	private int currentPosition = -1;
	private String currentTask;
	private String nextTask;
	private String headstockNum;
	private String tailstockNum;

	private SwapTransInfoAdapter listAdapter;

	/**
	 * Runs once the views are bound. The adapter is set over an empty list first, and onMessage
	 * later supplies the real items.
	 */
	@AfterViews
	void initTitleBar() {
		// 将Activity压入堆栈
		MyApplication.getInstance().addActivity(this);
		setTitle2("甩挂任务");

		taskInfoList = new ArrayList();
		// 管理甩挂列表
		listAdapter = new SwapTransportListAdapter(this, this, taskInfoList,
				currentPosition, null, null);
		// 绑定货源适配器
		tasklistView.setAdapter(listAdapter);

		planId = getIntent().getLongExtra("swap.planeId", 0);
		planCode = getIntent().getStringExtra("swap.planeCode");

		planeText.setText(planCode);

		refreshTaskInfo();
	}

	// 重新请求服务器
	private void refreshTaskInfo() {
		requestTaskInfo();
	}

	// 解析list结构到taskInfoList
	@SuppressWarnings("rawtypes")
	private void loadTaskList(Map[] nodeList) {

		// Builds a new list instead of appending, so an empty array gives an empty list.
		taskInfoList = new ArrayList();

		for (Map node2 : nodeList) {
			SwapTransInfo node = SwapTransInfo.fromMap(node2);
			taskInfoList.add(node);
		}

	}

	private void updateViews() {
		taskText.setText(currentTask);
		nextTaskText.setText(nextTask);
		headstockText.setText(headstockNum);
		tailstockText.setText(tailstockNum);

		Long planStartTime;
		Long planEndTime;
		Long realStartTime;
		Long realEndTime;

		if (taskInfoList != null && taskInfoList.size() > 0
				&& currentPosition > -1) {
			SwapTransInfo currTaskInfo = (SwapTransInfo) taskInfoList
					.get(currentPosition);
			planStartTime = currTaskInfo.getPlanStartTime();
			planEndTime = currTaskInfo.getPlanEndTime();
			realStartTime = currTaskInfo.getRealStartTime();
			realEndTime = currTaskInfo.getRealEndTime();
			taskSeq = currTaskInfo.getTaskSeq();
			// A previous plan status of 1 greys out both buttons and makes them unclickable. The
			// code below still sets the start button's label and background from the task times.
			if ("1".equals(prevPlanStatus)) {
				startButton.setClickable(false);
				startButton.setBackgroundResource(R.drawable.bg_corners_gray_gray);
				abnormalButton.setClickable(false);
				abnormalButton
						.setBackgroundResource(R.drawable.bg_corners_gray_gray);
			}
			// 判断任务是否完成
			else if ((taskInfoList.size() - currentPosition) == 1
					&& realEndTime != null && realEndTime > 0) {
				// Reached for the last task once it has a real end time. Example: 5 tasks and
				// currentPosition 4 give 5 - 4 = 1, so the button shows endText and the method
				// returns early.
				nextTaskStatusText.setVisibility(View.GONE);
				startButton.setText(endText);
				startButton
						.setBackgroundResource(R.drawable.bg_corners_gray_gray);
				abnormalButton.setClickable(false);
				abnormalButton
						.setBackgroundResource(R.drawable.bg_corners_gray_gray);
				return;
			}
			// taskDefCode and taskSeq set here are the values that requestStartTask and
			// requestEndTask send.
			taskDefCode = currTaskInfo.getTaskDefCode();
			// A real start time below 1 means the task has not begun. The button then offers
			// start, and lateness is judged against the plan start. Otherwise it offers finish,
			// and lateness uses the plan end.
			if (realStartTime < 1) {
				startButton.setText(startText);
				startButton.setBackgroundResource(R.drawable.bg_corners_green);
				if (planStartTime > System.currentTimeMillis()) {
					nextTaskStatusText.setVisibility(View.GONE);
				} else {
					nextTaskStatusText.setText("/已迟到");
					nextTaskStatusText.setVisibility(View.VISIBLE);
				}
			} else {
				startButton.setText(finishText);
				startButton.setBackgroundResource(R.drawable.bg_corners_blue2);
				if (planEndTime > System.currentTimeMillis()) {
					nextTaskStatusText.setVisibility(View.GONE);
				} else {
					nextTaskStatusText.setText("/已迟到");
					nextTaskStatusText.setVisibility(View.VISIBLE);
				}
			}

		}

	}

	@Click(2131362363)
	void onStartButtonClick() {
		// With endText a tap does nothing, with startText it sends a start request, and with any
		// other label, such as finishText, it sends an end request.
		if (!startButton.getText().toString().equals(endText)) {
			if (startButton.getText().toString().equals(startText)) {
				requestStartTask();
			} else {
				requestEndTask();
			}
		}
	}

	@Click(2131362364)
	void onExceptionButtonClick() {
		// 点击异常按钮后跳转到异常处理窗口
		Intent intent = new Intent(getApplication(),
				ClassResolver
						.resolveGeneratedClass(SwapTransExceptionhandActivity.class));
		// 获取task_define_code和planId并进行传递
		intent.putExtra("swap.planeId", planId);
		intent.putExtra("swap.planeCode", planCode);
		// The intent is built first, but nothing starts when currentPosition is outside the list,
		// for example -1 before the first reply.
		if (currentPosition < 0 || currentPosition >= taskInfoList.size()) {
			return;
		}
		String taskDefCode = ((SwapTransInfo) taskInfoList.get(currentPosition))
				.getTaskDefCode();
		intent.putExtra("taskDefCode", taskDefCode);
		intent.putExtra("currtask", currentTask);
		startActivity(intent);

	}

	void requestTaskInfo() {
		sendRequest(2100012, planId);
	}

	private void requestStartTask() {
		Map params = new HashMap();
		params.put("task_def_code", taskDefCode);
		params.put("task_seq", taskSeq);
		params.put("planId", planId);
		params.put("lon", PreferenceUtil.getString("CURRENT_LON", ""));
		params.put("lat", PreferenceUtil.getString("CURRENT_LAT", ""));
		params.put("address", PreferenceUtil.getString("address", ""));
		// Start and end requests carry the same parameters and differ only in type, 21000131 or
		// 21000141. Missing stored location values are sent as empty strings.
		sendRequest(21000131, params);
	}

	private void requestEndTask() {
		Map params = new HashMap();
		params.put("task_def_code", taskDefCode);
		params.put("task_seq", taskSeq);
		params.put("planId", planId);
		params.put("lon", PreferenceUtil.getString("CURRENT_LON", ""));
		params.put("lat", PreferenceUtil.getString("CURRENT_LAT", ""));
		params.put("address", PreferenceUtil.getString("address", ""));
		sendRequest(21000141, params);
	}

	@Override
	public void onMessage(DataMessage msg) {
		CommonUtil.dismissProgressDialog();
		// 数据提交结束后提示对话框语句
		CommonDialog.dismissProgress();

		if (2100012 == msg.getType()) {

			// The list is replaced before the reply code is checked, so on failure taskInfoList is
			// empty while the adapter keeps its earlier items.
			taskInfoList = new ArrayList();

			if (msg.getReplyCode() == 1) {

				@SuppressWarnings("rawtypes")
				Map params = (Map) msg.getContent();

				Log.e("＊＊＊＊＊nextTask＊＊＊＊＊",
						String.valueOf(((Map) msg.getContent()).get("nextTask")));

				currentTask = (String) params.get("currtask");
				nextTask = (String) params.get("nextTask");
				headstockNum = (String) params.get("headTrailerCarNum");
				tailstockNum = (String) params.get("trailerCarNum");
				prevPlanStatus = (String) params.get("prevPlanStatus");
				// The reply must carry currpos as an Integer, because it is unboxed into
				// currentPosition.
				currentPosition = (Integer) params.get("currpos");

				loadTaskList((Map[]) params.get("list"));
				updateViews();

				// The adapter gets the new list and position only after updateViews.
				listAdapter.setItems(taskInfoList, currentPosition);
				listAdapter.notifyDataSetChanged();
				tasklistView.setSelection(currentPosition);

			} else {
				CommonUtil.showToastIfNotNull(this, (String) msg.getContent());
			}
		}
		else if (21000131 == msg.getType()) {
			// 显示返回消息
			if (msg.getReplyCode() == 0) {
				// For start and end replies, code 0 only shows the server's message, and any other
				// code reloads the task info.
				CommonUtil.showToastIfNotNull(this, (String)msg.getContent());
			} else {
				refreshTaskInfo();
			}
		}
		else if (21000141 == msg.getType()) 
		{
			// 显示返回消息
			if (msg.getReplyCode() == 0) 
			{
				CommonUtil.showToastIfNotNull(this, (String) msg.getContent());
			}
			else
			{
				refreshTaskInfo();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// When this activity is embedded in a parent activity, back handling goes to that parent
		// instead of closing this one.
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}
}
