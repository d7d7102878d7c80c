/*
 * Pages through the user's evaluations with pull-to-refresh and load-more. requestList sends
 * request 130002 with the current page. onMessage turns each map in the reply's "list" into an
 * Evaluation and adds it to evaluations, the list handed to the adapter, clearing the list first
 * unless loadMode is MORE. onDataRefresh resets page to 1 and onLoadMore increments it before
 * requesting.
 */
package tdh.ifm.android.imatch.app.register;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.EvaluateAdapter;
import tdh.ifm.android.imatch.app.entity.Evaluation;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_evaluatelist)
public class EvaluateListingActivity extends BaseActivity implements
		XListViewListener {
	@ViewById(R.id.lv_evaluatelist)
	XListView listView;

	//评价列表请求类型
	private static int LIST_REQUEST_TYPE = 130002;
	private EvaluateAdapter adapter;
	/**
	 * Handed to the adapter in initTitleBar; onMessage edits it and then calls
	 * notifyDataSetChanged.
	 */
	List evaluations = new ArrayList();
	private short page = 1;
	/**
	 * Null for the first request from initTitleBar, so that reply clears the list like a refresh.
	 */
	private LoadMode loadMode;
	

	private void requestList() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("page", page);
		sendRequest(LIST_REQUEST_TYPE, param);
	}



	@Override
	public void onDataRefresh() {
		// 刷新数据
		page = 1;
		loadMode = LoadMode.REFRESH;
		requestList();
	}

	@Override
	public void onMessage(DataMessage msg) {
		// Clearing happens before the reply is read, so a refresh whose reply has no list leaves
		// the screen empty.
		if (loadMode != LoadMode.MORE) {
			evaluations.clear();
		}
		Map<String, Object> content = (Map<String, Object>) msg.getContent();
		Map[] evalList = (Map[]) content.get("list");
		if (null != evalList) {
			for (int i = 0; i < evalList.length; i++) {
				Evaluation eval = new Evaluation();
				eval.setShopScore((Integer) evalList[i].get("depart"));
				eval.setServiceScore((Integer) evalList[i].get("target"));
				eval.setRating((Byte) evalList[i].get("evalType"));
				eval.setContent((String) evalList[i].get("comments"));
				eval.setTime((Long) evalList[i].get("createdTime"));
				eval.setOrderId((Long) evalList[i].get("orderId"));
				evaluations.add(eval);
			}
			// 判断下次加载之前是否还有未加载数据
			if (evaluations.size() % 20 == 0) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		} else {
			listView.setPullLoadEnable(false);
			// With no list, page 1 shows the "no related data" message and later pages show "no
			// more data"; page keeps its incremented value.
			if (page > 1) {
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
			} else {
				CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
			}
		}
		// Both indicators are stopped whatever mode started the request.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getResources().getString(R.string.refresh_time));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		// page is a short and is sent as the "page" parameter.
		page++;
		loadMode = LoadMode.MORE;
		requestList();
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.title_evalute_info));
		adapter = new EvaluateAdapter(this, evaluations);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// The first page is requested as soon as views are bound. The broadcast action string is
		// sent with no extras.
		requestList();
		sendBroadcast(new Intent("tdh.android.ifm.imatch.RECEIVER_REQUEST_MESSAGE_NUMBER"));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
