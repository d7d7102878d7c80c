/*
 * Paged list of evaluations. initTitleBar attaches the adapter over the shared items list,
 * disables pull-to-load and requests page 1. onDataRefresh resets to page 1 while onLoadMore
 * advances page, and both send request 130002 with the page number. onMessage turns each entry of
 * the reply's list array into an Evaluation, replacing the items unless the last action was a
 * load-more. It then stops the list's loading indicators and refreshes the adapter.
 */
package tdh.ifm.android.imatch.app.activity.personal;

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
public class EvaluateActivity extends BaseActivity
		implements XListViewListener {

	@ViewById(R.id.lv_evaluatelist)
	XListView listView;
	/**
	 * Shared with the adapter, so it must be changed in place and followed by notifyDataSetChanged
	 * rather than replaced.
	 */
	List<Object> items = new ArrayList<Object>();
	private EvaluateAdapter adapter;
	private static int listRequestCode = 130002;
	private short page = 1;
	/**
	 * Null until the first refresh or load-more; null counts as a refresh, so the initial reply
	 * also clears items.
	 */
	private EvaluateListLoadType refreshMode;

	private void requestEvaluations() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		sendRequest(listRequestCode, params);
	}

	@Override
	public void onDataRefresh() {
		page = 1;
		refreshMode = EvaluateListLoadType.REFRESH;
		requestEvaluations();
	}

	@Override
	public void onMessage(DataMessage data) {
		if (refreshMode != EvaluateListLoadType.MORE) {
			items.clear();
		}
		
		Map<String, Object> result = (Map<String, Object>)data.getContent();
		// A missing list ends paging: pull-to-load is turned off. The toast then reports no more
		// data when page is above 1, or no data at all on the first page.
		Map<String, Object>[] lis = (Map<String, Object>[])result.get("list");
		if(lis != null) {
			for(int i = 0; i < lis.length; i ++) {
				Evaluation eval = new Evaluation();
				eval.setShopScore((Integer)lis[i].get("depart"));
				eval.setServiceScore((Integer)lis[i].get("target"));
				eval.setRating((Byte)lis[i].get("evalType"));
				eval.setContent((String)lis[i].get("comments")); // 评价内容
				eval.setTime((Long)lis[i].get("createdTime")); // 评价时间
				eval.setOrderId((Long)lis[i].get("orderId"));
				items.add(eval);
			}
			// a full page of 20 means more items may follow
			listView.setPullLoadEnable(items.size() % 20 == 0 ? true : false);
		} else {
			listView.setPullLoadEnable(false);
			if (page > 1) {
				CommonUtil.showToast(getApplicationContext(),
						getResources().getString(R.string.no_more_data));
			} else {
				CommonUtil.showToast(getApplicationContext(),
						getResources().getString(R.string.no_related_data));
			}
		}

		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getResources().getString(
				R.string.refresh_time));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		page += 1;
		refreshMode = EvaluateListLoadType.MORE;
		requestEvaluations();
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.title_evalute_info));
		adapter = new EvaluateAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EvaluateItemClickListener(this));
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		requestEvaluations();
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
