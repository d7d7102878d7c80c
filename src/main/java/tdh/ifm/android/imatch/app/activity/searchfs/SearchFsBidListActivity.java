/*
 * Shows a pull-to-refresh list of bid entries and lets the user filter it by distance, vehicle
 * body type and route. Requests go out through loadData as BID_REQUEST_TYPE messages built in the
 * shared params map. onDataRefresh and onLoadMore set page and loadMode before calling it, and
 * onMessage then either replaces or appends ShipOrder rows in items, which the adapter displays. A
 * cancel acknowledgement triggers a refresh, and a route-count reply fills the static route arrays
 * that the route chooser shows. One Dialog, created in initViews, is reused by both the top
 * choosers and the bottom filter panel.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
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
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.FreightSourceAdapter;
import tdh.ifm.android.imatch.app.adapter.MessageAdapter2;
import tdh.ifm.android.imatch.app.entity.ShipOrder;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CargoFilterDialog;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 查看报价(查看竞价)
 */
@EActivity(R.layout.activity_search_fslist)
public class SearchFsBidListActivity extends BaseActivity implements
		XListViewListener {

	/**
	 * Every branch of loadData sends this type; onMessage compares incoming types only against the
	 * two constants below.
	 */
	static int BID_REQUEST_TYPE = 200019;// 查看报价/竞价请求指令
	private static int CANCEL_ACK_TYPE = 2102010;// 取消报价ACK指令
	/**
	 * 查询汇总路线指令
	 */
	private static int COUNT_LIST_TYPE = 600001;
	/**
	 * Built in initViews over items; onMessage changes items in place and then calls
	 * notifyDataSetChanged, so the adapter always reads this same list.
	 */
	private FreightSourceAdapter adapter;
	/**
	 * Null until the first refresh or load-more. Only MORE keeps the old rows; null or REFRESH
	 * makes the next reply clear items first.
	 */
	private BidListLoadMode loadMode;

	// 初始化顶部类别常量
	public static String[] distanceLabels = {
			"距离5km",
			"距离10km",
			"距离30km",
			"距离100km"
	};
	/**
	 * Parallel to distanceLabels: index i of the label array pairs with index i of the value
	 * array, and typeLabels/typeCodes follow the same rule.
	 */
	public static Double[] distanceValues = {
			0.05, 0.1, 0.3, 1d
	};
	public static String[] typeLabels = {
			"高栏", "低栏",
			"平板", "厢式"
	};
	public static String[] typeCodes = {
			"GL", "DL",
			"PB", "XS"
	};
	/**
	 * Static, so the route options survive across instances; they stay null until a
	 * COUNT_LIST_TYPE reply arrives.
	 */
	public static String[] routeLabels = null;
	public static String[] routeValues = null;
	/**
	 * Read from intent extras in initViews; each defaults to 0 when the extra is missing.
	 */
	private int departId;
	private int bidNumber;
	private int targetId;
	private double loadNum;
	@ViewById(R.id.sp_tabulation2)
	TextView sortTab2;
	@ViewById(R.id.ll_select)
	LinearLayout lL_select;
	@ViewById(R.id.sp_tabulation3)
	TextView sortTab3;
	@ViewById(R.id.rg)
	RadioGroup radioGroup;
	@ViewById(R.id.sp_tabulation1)
	TextView sortTab1;
	@ViewById(R.id.lv_fs)
	XListView listView;
	Dialog d;
	private CargoFilterDialog mFilterPanel;

	/**
	 * Raw list shared with the adapter; it holds the ShipOrder objects parsed in onMessage.
	 */
	List items = new ArrayList<>();

	/**
	 * Current filter state, passed into the filter panel each time it opens.
	 */
	double weightMin = 0;// 最小排量
	double weightMax = 0;// 最大排量
	String distanceLabel = "";
	int departIndex = 0;// 始发城市options的index
	int targetIndex = 0;// 目的城市
	int typeIndex = 0;// 车厢类型索引
	/**
	 * Starts at 1; onDataRefresh resets it and onLoadMore increments it; tab 0 sends it with its
	 * request.
	 */
	short page = 1;
	private int tabIndex = 0;
	private String title = "已报价";
	/**
	 * Request map kept between calls so that tabs 1 to 3 resend the filters it already holds.
	 */
	Map params = new HashMap<>();
	String selectedValue = null;
	/**
	 * Read by showChooser: the saved selection is highlighted only when pendingIndex is -1 or
	 * matches the chooser being opened.
	 */
	public int selectedIndex = -1;
	public int pendingIndex = -1;

	@AfterViews
	void initViews() {
		MyApplication.getInstance().addActivity(this, 0);
		setTitle2(title);
		departId = getIntent().getIntExtra("depart", 0);
		targetId = getIntent().getIntExtra("target", 0);
		bidNumber = getIntent().getIntExtra("number", 0);
		loadNum = getIntent().getDoubleExtra("lnum", 0);
		title = getIntent().getStringExtra("title");

		// The filter button in the title bar appears only when the "number" extra is 2;
		// openTitleBarAction handles its clicks.
		if (2 == bidNumber) {
			setRightButton(R.drawable.ifm_btn_filter, "");
		}

		initImageLoader(this);
		adapter = new BidListAdapter(this, this, items, imageLoader,
				defaultImageOptions, 2);
		listView.setAdapter(adapter);
		// Load-more stays off until a reply leaves items at a multiple of 20.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// Must run before any chooser or filter opens, because both dereference d.
		createDialog();
		loadData();// 加载数据
		lL_select.setVisibility(View.GONE);
	}

	/**
	 * 加载货源data
	 */
	final void loadData() {
		// Tab 0 builds a fresh map with type 6 and the current page; tab 1 keeps the existing filters but
		// resets to page 1; tabs 2 and 3 reuse the map unchanged, page included.
		switch (tabIndex) {
		case 0:
			params = new HashMap<>();
			params.put("type", 6);
			params.put("page", page);
			// 添加一个参数表示只查询竞价
			params.put("isBidder", true);
			sendRequest(BID_REQUEST_TYPE, params);
			break;
		case 1:
			params.put("isBidder", true);
			params.put("page", (short) 1);
			sendRequest(BID_REQUEST_TYPE, params);
			break;
		case 2:
			params.put("isBidder", true);
			sendRequest(BID_REQUEST_TYPE, params);
			break;
		case 3:
			params.put("isBidder", true);
			sendRequest(BID_REQUEST_TYPE, params);
			break;
		default:
			break;
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onDataRefresh() {
		page = 1;
		loadMode = BidListLoadMode.REFRESH;
		loadData();
	}

	/**
	 * 标题栏右上角过滤点击事件
	 */
	@Override
	protected void openTitleBarAction(View view) {
		// The dialog is moved to the bottom and shown, then widened to full width, and only then
		// given the filter layout that the panel binds to.
		Window wm = d.getWindow();
		wm.setGravity(Gravity.BOTTOM);
		d.show();
		wm.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		d.setContentView(R.layout.dialog_filter);
		// Receives the current weight range, distance label and index fields, so it opens with the
		// same values as before.
		mFilterPanel = new BidListFilterDialog(this, d, weightMin, weightMax,
				distanceLabel, departIndex, targetIndex, typeIndex);
		mFilterPanel.bindViews();
	}

	/**
	 * 接收服务器返回数据
	 */
	@SuppressLint("NewApi")
	@Override
	public void onMessage(DataMessage msg) {
		// Runs for every reply type, cancel acks included, so any reply that is not in MORE mode
		// starts from an empty list.
		if (loadMode != BidListLoadMode.MORE) {
			items.clear();
		}
		
		if(CANCEL_ACK_TYPE == msg.getType()) {//接收到撤销报价收回的type
			Ack ack = (Ack) msg.getContent();
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
			adapter.notifyDataSetChanged();
			
			// Success is detected by the ack text containing "取消"; a null message is treated as
			// no success.
			if(ack.getMsg() != null && ack.getMsg().contains("取消")) {//取消成功, 重新加载列表
				// Reloads through onDataRefresh, which resets page and sets REFRESH mode, so the
				// list is replaced on that reply.
				onDataRefresh();
			}
		} else {
			// The reply content must be a Map whose "list" entry is a Map array or null; any other
			// shape throws ClassCastException.
			Map contentObj = ((Map) msg.getContent());
			Map[] mapList = (Map[]) contentObj.get("list");
			if(COUNT_LIST_TYPE == msg.getType()) {//查询线路列表指令
				if(null != mapList && mapList.length >= 1) {
					routeLabels = new String[mapList.length];
					routeValues = new String[mapList.length];
					for(int i = 0, mLen = mapList.length; i < mLen; i++) {
						// Each label is the two city names joined by "-", and each value is the
						// raw codes joined by "-". For example, departCt 1 and targetCt 2 give the
						// value "1-2".
						String name = CityProvider.getCityName(Integer.parseInt(mapList[i].get("departCt").toString()))
								+"-" +
								CityProvider.getCityName(Integer.parseInt(mapList[i].get("targetCt").toString()));
						routeLabels[i] = name;
						routeValues[i] = mapList[i].get("departCt") + "-" + mapList[i].get("targetCt");
					}
					
				} else {//不存在路线数据
					routeLabels = null;
					routeValues = null;
				}
			}
			// Rows go into ShipOrder slots chosen by this mapping, not by the setter names. Each
			// cast assumes the server sends that exact boxed type; a missing key or a different
			// type throws a NullPointerException or ClassCastException.
			if (mapList != null) {
				for (int index = 0; index < mapList.length; index++) {
					ShipOrder order = new ShipOrder();
					order.setOrderId(((Long) mapList[index].get("fsid")).longValue());
					order.setRemark(mapList[index].get("contact").toString());// 联系人
					order.setDepartCode((Integer) mapList[index].get("depart"));// 出发点
					order.setContact(mapList[index].get("mobile").toString());// 手机
					order.setFreight((double) mapList[index].get("tklength"));// 长
					order.setCharge((double) mapList[index].get("tklength1"));// 宽
					order.setInsurance((double) mapList[index].get("tklength2"));// 高
					order.setTargetCode((Integer) mapList[index].get("target"));// 目的地
					order.setWeight((double) mapList[index].get("weight"));// 重量
					order.setVolume((double) mapList[index].get("volume"));// 体积
					order.setShippingNote((String) mapList[index].get("fsType"));// 货源类型
					order.setPieceCount((int) mapList[index].get("totalOrderFs"));// 订单货源数
					order.setState((int) mapList[index].get("totalFs"));// 货源总数
					order.setContactPhone((String) mapList[index].get("headPortrait"));// 头像
					order.setQuantity(((int) mapList[index].get("level")));// 货主等级
					order.setAddress((String) mapList[index].get("publishtime"));// 货源发布时间
					order.setFlag(((int) mapList[index].get("evaluateGood")));// 好评数
					order.setUnit(((int) mapList[index].get("quotation")));// 报价
					order.setDepartName((String) mapList[index].get("tktype"));// 车厢类型
					order.setBatchId((Long) mapList[index].get("createtime"));// 创建时间
					this.items.add(order);
				}

				// 数量为20的整数倍时允许加载更多
				if (items.size() % 20 == 0) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
			} else {
				listView.setPullLoadEnable(false);

				// page is above 1 only after onLoadMore, so an empty later page gives "no more
				// data" and an empty first page gives "no related data".
				if (page > 1) {
					CommonUtil.showToast(getApplicationContext(), getResources()
							.getString(R.string.no_more_data));
				} else {
					CommonUtil.showToast(getApplicationContext(), getResources()
							.getString(R.string.no_related_data));
				}
			}

			// An empty list shows a placeholder image as the background; a non-empty list clears
			// the background and padding.
			if (items == null || items.size() == 0) {
				listView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.img_list_null));
			} else {
				listView.setBackgroundDrawable(null);//设置背景为空
				listView.setPadding(0, 0, 0, 0);//设置padding为0
			}
			// Both are stopped because either gesture may have sent the request, and the reply
			// does not say which one.
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime(getResources().getString(
					R.string.refresh_time));
			adapter.notifyDataSetChanged();// 通知适配器 改变数据
		}

	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// Increments before the request, so after the first page tab 0 asks for page 2.
		page++;
		loadMode = BidListLoadMode.MORE;
		loadData();
	}

	/**
	 * 距离按钮点击
	 */
	@Click(R.id.sp_tabulation1)
	public void onDistanceClick() {
		// The tabIndex set here decides which branch the next loadData call takes.
		tabIndex = 1;
		showChooser(distanceLabels, distanceValues, null, "1", 1);
	}

	/**
	 * 类型按钮点击
	 */
	@Click(R.id.sp_tabulation2)
	void onTypeClick() {
		tabIndex = 2;
		showChooser(typeLabels, typeCodes, null, "1", 2);
	}

	/**
	 * 线路按钮点击
	 */
	@Click(R.id.sp_tabulation3)
	void onRouteClick() {
		tabIndex = 3;
		showChooser(routeLabels, routeValues, null, "1", 3);
	}

	/**
	 * 显示选一个popup 选择器
	 * 
	 * @param labels
	 *            String label数组
	 * @param values
	 *            String value数组
	 * @param flag
	 *            选择器类别
	 */
	private void showChooser(String labels[], Object[] values, TextView alert,
			String text, int flag) {
		// Places the chooser 60dp below the top and sizes it to fill the rest of the screen. For
		// example, a 1920px screen with a 75px status bar and y = 180px gives a height of 1665px.
		Window wm = d.getWindow();
		WindowManager.LayoutParams wl = wm.getAttributes();// 获取属性值
		wm.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);// 设置居中
		wl.x = 0;// x,y表示相对于原始位置的偏移.
		wl.y = CommonUtil.dip2px(getApplicationContext(), 60);// 设置顶端位置
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = CommonUtil.getScreenHeight(this)
				- CommonUtil.getStatusBarHeight(this) - wl.y;
		wm.setAttributes(wl);
		wm.setBackgroundDrawableResource(R.color.transparent);// 设置窗口背景色透明
		d.setContentView(R.layout.dialog_choose);// 填充dlialog布局
		ListView dialogv = (ListView) d.findViewById(R.id.dlv);
		TextView d_cancel = (TextView) d.findViewById(R.id.d_cancel);
		TextView d_1 = (TextView) d.findViewById(R.id.d_1);
		TextView d_2 = (TextView) d.findViewById(R.id.d_2);
		TextView d_3 = (TextView) d.findViewById(R.id.d_3);
		// 赛选器默认选中
		int selectIndex = selectedIndex;
		if (pendingIndex != -1 && pendingIndex != flag) {
			selectIndex = -1;
		}
		MessageAdapter2 dialogAdapter = new BidListOptionAdapter(this,
				getApplicationContext(), labels, flag, selectIndex, values);
		dialogv.setAdapter(dialogAdapter);
		dialogAdapter.notifyDataSetChanged();
		// Every button listener is handed this activity, so the choices it makes act on this
		// instance's fields.
		d_cancel.setOnClickListener(new BidListDismissListener(this));
		d_1.setOnClickListener(new BidListChooser1Listener(this));
		d_2.setOnClickListener(new BidListChooser2Listener(this));
		d_3.setOnClickListener(new BidListChooser3Listener(this));
		// Reopening from another tab while the dialog is visible only swaps its content and
		// adapter.
		if (!d.isShowing()) {
			d.show();
		}
	}

	private void createDialog() {
		// 创建选择对话框
		d = new Dialog(this, R.style.NoBorderDialog);
		Window wm = d.getWindow();
		WindowManager.LayoutParams wl = wm.getAttributes();// 获取属性值
		wm.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);// 设置居中
		wl.x = 0;// x,y表示相对于原始位置的偏移.
		// Raw pixels rather than dp; showChooser and openTitleBarAction replace this placement
		// before the dialog is shown.
		wl.y = 230;// 设置顶端位置
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		wm.setAttributes(wl);
		d.setContentView(R.layout.dialog_choose);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Runs each time the activity comes to the foreground, first start included, and resets
		// the list to page 1 in REFRESH mode.
		super.onResume();
		onDataRefresh();
	}
}
