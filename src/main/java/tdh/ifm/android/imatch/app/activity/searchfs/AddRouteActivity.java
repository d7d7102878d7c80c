/*
 * Lets the user pick a departure and target city, save them as a frequently run route, and page
 * through the saved routes. Each request goes out through sendRequest with a type code and a
 * parameter map, and every reply comes back to onMessage. onMessage branches on that code to
 * rebuild, trim or reload the routes list that the adapter shares, then redraws the list. City
 * codes of 0 mean not yet chosen; onActivityResult fills them and validateRoute rejects a 0.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.RouteAdapter;
import tdh.ifm.android.imatch.app.entity.PageWindow;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CityFilterByInputActivity;
import tdh.thunder.network.DataMessage;

/**
 * 添加常跑路线
 */
@EActivity(R.layout.activity_add_route)
public class AddRouteActivity extends BaseActivity implements
		XListViewListener {
	/**
	 * Null until the first refresh or load-more; onMessage reads it to decide whether a list reply
	 * replaces routes or extends them.
	 */
	private SearchFsLoadMode loadMode;
	@ViewById(R.id.lv_route_often)
	XListView listView;
	@ViewById(R.id.tv_target)
	TextView targetText;
	@ViewById(R.id.tv_depart)
	TextView departText;
	@ViewById(R.id.view_city)
	LinearLayout cityView;
	@ViewById(R.id.view_target)
	LinearLayout targetView;
	@ViewById(R.id.view_depart)
	LinearLayout departView;
	private RouteAdapter routeAdapter;
	// 添加路线的数据类型编码
	private static int addRouteType = 6000101;
	// 查找常跑路线列表的数据类型编码
	private static int routeListType = 600001;
	// 删除常跑路线的数据类型编码
	static int deleteRouteType = 6000102;

	// 出发地
	private int departCode = 0;
	// 目的地
	private int targetCode = 0;
	// 要删除线路的id
	int deleteRouteId = 0;
	// 常跑路线
	private List routes = new ArrayList();
	// 分页信息
	private short page = 1;

	/**
	 * 删除常跑路线
	 * 
	 * @param route
	 */
	void showDeleteDialog(Map route) {
		CommonDialog cd = new RouteAssignDialog(this, this, route);
		Dialog dialog = cd.createDialog(true);
		String title = getResources().getString(R.string.hint_route_del);
		cd.showDialog(dialog, null, title, null, null, true);
	}

	/**
	 * 验证路线是否合法
	 * 
	 * @return true:合法 false:不合法
	 */
	private boolean validateRoute() {
		boolean validRet = false;
		// Departure is checked before target, so with both unset only the departure hint is shown.
		if (departCode == 0) {
			String title = getResources().getString(R.string.hint_depart);
			CommonUtil.showToast(getApplicationContext(), title);
		} else if (targetCode == 0) {
			String title = getResources().getString(R.string.hint_target);
			CommonUtil.showToast(getApplicationContext(), title);
		} else {
			validRet = true;
		}
		return validRet;
	}

	/**
	 * 提交添加的经常路线
	 */
	private void submitRoute() {
		// The keys departCt and targetCt match the ones read back from each list reply in
		// onMessage.
		Map param = new HashMap();
		param.put("departCt", departCode);
		param.put("targetCt", targetCode);
		sendRequest(addRouteType, param);
	}

	/**
	 * 查找常跑路线列表
	 */
	private void loadRouteList() {
		Map param = new HashMap();
		param.put("page", page);
		sendRequest(routeListType, param);
	}

	@Override
	@SuppressWarnings({ "rawtypes" })
	public void onMessage(DataMessage msg) {
		if (AddRouteActivity.routeListType == msg.getType()) {
			// A list reply replaces the whole list, except when it came from a load-more request.
			if (routes.size() != 0 && loadMode != SearchFsLoadMode.MORE) {
				routes.clear();
			}
			Map rs = (Map) msg.getContent();
			Map[] lists = (Map[]) rs.get("list");
			if (lists != null) {
				for (int i = 0; i < lists.length; i++) {
					// Each route is stored in a PageWindow whose fields are reused: rowCount holds
					// the route id, startIndex the departure code, endIndex the target code and
					// pageSize the fsCount value.
					PageWindow pw = new PageWindow();
					pw.setRowCount(((Integer) lists[i].get("id")).intValue());
					pw.setStartIndex((Integer) lists[i].get("departCt"));
					pw.setEndIndex((Integer) lists[i].get("targetCt"));
					pw.setPageSize(((Integer) lists[i].get("fsCount"))
							.intValue());
					routes.add(pw);
				}
				// More pages are offered only when the total is a multiple of 10: 10 or 20 routes
				// enable pull-to-load, 7 or 13 disable it.
				listView.setPullLoadEnable(routes.size() % 10 == 0 ? true
						: false);
			} else {
				listView.setPullLoadEnable(false);
			}
		} else if (AddRouteActivity.deleteRouteType == msg.getType()) {
			// Any nonzero reply code is taken as success here; only the first route whose id
			// matches deleteRouteId is removed.
			if (msg.getReplyCode() != 0) {
				for (int i = 0; i < routes.size(); i++) {
					PageWindow pw = (PageWindow) routes.get(i);
					if (pw.getRowCount() == deleteRouteId) {
						routes.remove(routes.get(i));
						break;
					}
				}
				String msg1 = getResources()
						.getString(R.string.delete_ok_toast);
				CommonUtil.showToastIfNotNull(getApplicationContext(), msg1);
			} else {
				String msg2 = getResources().getString(
						R.string.delete_failed_toast);
				CommonUtil.showToastIfNotNull(getApplicationContext(), msg2);
			}
			// Unlike the list branch, an empty list also disables pull-to-load: 0 routes gives
			// false, 10 gives true, 9 gives false.
			listView.setPullLoadEnable((routes.size() % 10 == 0)
					? (routes.size() == 0 ? false : true)
					: false);
		} else if (AddRouteActivity.addRouteType == msg.getType()) {
			// On success onDataRefresh reloads from page 1; on failure the reply content itself is
			// shown as the message.
			if (1 == msg.getReplyCode()) {// 添加常跑路线成功
				String addRouteSucc = getResources().getString(R.string.add_succ);
				CommonUtil.showToastIfNotNull(getApplicationContext(), addRouteSucc);
				onDataRefresh();
			} else {
				// 添加不成功的提示
				CommonUtil.showToastIfNotNull(getApplicationContext(),
						msg.getContent().toString());
			}
			// 常跑路线最多只能添加10条
			if (10 == routes.size()) {
				// Only a list of exactly 10 routes hides the right button and shows the limit
				// message; the check runs on every add reply, successful or not.
				rightButton.setVisibility(View.INVISIBLE);
				String title = "最多只能订阅10条路线";
				CommonUtil.showToastIfNotNull(getApplicationContext(), title);
			}
		}
		// Runs for every reply type, including unmatched ones: an empty list shows the placeholder
		// image, and a non-empty one clears it and the padding.
		if (null != routes && 0 != routes.size()) {
			listView.setBackgroundDrawable(null);
			listView.setPadding(0, 0, 0, 0);
		} else {
			Drawable dl = getResources()
					.getDrawable(R.drawable.img_ts_null);
			listView.setBackgroundDrawable(dl);
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getResources().getString(R.string.refresh_time));
		routeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDataRefresh() {
		// loadMode is set after the request is sent, so a reply handled before this method returns
		// would still see the previous mode.
		this.page = 1;
		loadRouteList();
		loadMode = SearchFsLoadMode.REFRESH;
	}

	@Override
	public void onLoadMore() {
		this.page = (short) (this.page + 1);
		loadRouteList();
		loadMode = SearchFsLoadMode.MORE;
	}

	@AfterViews
	void initTitleBar() {
		// Called once the views are bound; the departure code comes from the stored preference
		// code, defaulting to 0, which validateRoute treats as unset.
		MyApplication.getInstance().addActivity(this);
		this.setTitle2("常跑路线");
		departCode = PreferenceUtil.getInt("code", 0);
		departText.setText(CityProvider.getFullName(departCode));
		routeAdapter = new RouteSelectAdapter(this, this, routes, 1);
		listView.setAdapter(routeAdapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		loadRouteList();
	}

	@Click(R.id.view_depart)
	void selectDepart() {
		// Request code 1001 marks the departure pick; onActivityResult uses it to decide which
		// city field the result fills.
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(CityFilterByInputActivity.class));
		intent.putExtra("type", 1);
		intent.putExtra("flag", 3);
		intent.putExtra("departCode", departCode);
		intent.putExtra("HISTORY_ADDRESS", "HISTORY_ADD_ROUTE");
		this.startActivityForResult(intent,
				1001);
	}

	@Click(R.id.view_target)
	void selectTarget() {
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(CityFilterByInputActivity.class));
		intent.putExtra("type", 2);
		intent.putExtra("flag", 3);
		intent.putExtra("targetCode", targetCode);
		intent.putExtra("HISTORY_ADDRESS", "HISTORY_ADD_ROUTE");
		this.startActivityForResult(intent,
				1002);
	}

	@Click(R.id.btn_add)
	void submit() {
		// Nothing is sent unless both city codes are nonzero; validateRoute shows the hint
		// otherwise.
		if (validateRoute()) {
			submitRoute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks leave both codes untouched; a result without a code extra yields 0,
		// which validateRoute later rejects.
		if (resultCode == Activity.RESULT_OK) {
			String cityName = data.getStringExtra("cityFullName");
			int code = data.getIntExtra("code", 0);
			switch (requestCode) {
			case 1001:
				departText.setText(cityName);
				departCode = code;
				break;
			case 1002:
				targetText.setText(cityName);
				targetCode = code;
				break;
			default:
				break;
			}
		}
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
