/*
 * Shows one waybill's details: route, contacts, times, freight, a status timeline and a fee
 * breakdown that can be opened and closed. After the views are bound, initTitleBar reads the
 * Intent extras. loadOrderDetail then picks one of three sources: an order number, a FreightSource
 * with phase "ph", or a Waybill. It fills what it can locally and sends requests. onMessage routes
 * each reply by its type: status replies extend statusList through showStatusList and refresh the
 * adapter, while fee replies fill times, route and contacts and then call showFees. The status
 * list and route codes are shared state later passed to the map screen.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.personal.tools.ShipMapActivity;
import tdh.ifm.android.imatch.app.adapter.OrderStatusAdapter;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;
import tdh.ifm.android.imatch.app.entity.Waybill;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**
 * iMatch 运单详情页。
 * 
 */
@EActivity(R.layout.activity_order_detail_byagent)
public class SearchOrderDetailByBrokerActivity extends BaseActivity {

	/** 运单详情，消息类型 */
	private static int orderRequestType = 210022;
	/** 用于获取货源的费用信息 */
	private static int fsRequestType = 2000141;

	/** 货主会员等级 */
	@ViewById(R.id.tv_mbelevel_byshipper)
	TextView shipperMemberLevel;

	/** 货主联系电话 */
	@ViewById(R.id.fs_tv_tel_byshipper)
	TextView shipperTel;

	/** 呼叫货主 */
	@ViewById(R.id.btn_tel_byshipper)
	ImageView shipperCallButton;

	/** 汽油费 */
	@ViewById(R.id.fs_tv_postage)
	TextView postageView;

	/** 路桥费 */
	@ViewById(R.id.fs_tv_tolls)
	TextView tollsView;

	/** 预付款 */
	@ViewById(R.id.fs_tv_advance)
	TextView advanceView;

	/** 代收款 */
	@ViewById(R.id.fs_tv_payment)
	TextView paymentView;

	/** 参考费用区域 */
	@ViewById(R.id.ll_postage)
	LinearLayout postageLayout;

	/** 参考费用区域 */
	@ViewById(R.id.ll_tolls)
	LinearLayout tollsLayout;

	/** 参考费用区域 */
	@ViewById(R.id.ll_advance)
	LinearLayout advanceLayout;

	/** 参考费用区域 */
	@ViewById(R.id.ll_payment)
	LinearLayout paymentLayout;

	/** 运单状态列表 */
	@ViewById(R.id.lv_fs)
	ListView feeListView;

	/** 初始地 */
	Integer departCode;

	/** 目的地 */
	Integer targetCode;

	/**订单编号*/
	String orderNo;

	/** 标准货源 */
	private long fsId;
	/** 页面显示参数 */
	private int showMode = 0;

	/** 订单主键 */
	private long orderId;

	/** 订单状态 */
	private String orderState;

	/** 初始地 */
	@ViewById(R.id.fs_tv_depart)
	TextView departView;

	/** 终点 */
	@ViewById(R.id.fs_tv_target)
	TextView targetView;

	/** 联系人 */
	@ViewById(R.id.fs_tv_contact)
	TextView contactView;

	/** 联系人等级 */
	@ViewById(R.id.tv_mbelevel)
	TextView memberLevelView;

	/** 联系电话 */
	@ViewById(R.id.fs_tv_tel)
	TextView telView;

	/** 拨打电话 */
	@ViewById(R.id.btn_tel)
	ImageView callButton;

	/** 我要评价 */
	@ViewById(R.id.btn_comment)
	Button commentButton;

	/** 开始时间 */
	@ViewById(R.id.fs_tv_starttime)
	TextView startTimeView;

	/** 结束时间 */
	@ViewById(R.id.fs_tv_endtime)
	TextView endTimeView;

	/** 运单号 */
	@ViewById(R.id.fs_tv_orderno)
	TextView orderNoView;

	/** 投标数量 */
	@ViewById(R.id.fs_tv_bidder)
	TextView bidderView;

	/**
	 * Hidden by loadOrderDetail only when the page is built from a Waybill.
	 */
	@ViewById(R.id.ll_user)
	LinearLayout userLayout;

	/** 货主联系人 */
	@ViewById(R.id.fs_tv_contact_byshipper)
	TextView shipperContactView;

	/** 状态 */
	private OrderStatusAdapter statusAdapter;
	/** 运单状态列表信息 */
	ArrayList statusList = new ArrayList();
	/**
	 * Set from the "ph" extra; the value "ph" selects the FreightSource branch of loadOrderDetail
	 * when no order number was given.
	 */
	String phase = "";
	/**
	 * lon and lat keep the first longitude and latitude that are not null across all status items,
	 * and firstTime the first time above zero.
	 */
	String lon = null;
	String lat = null;
	long firstTime = 0;

	// 货源对象
	FreightSource order = null;
	//是分享过来的
	private boolean share=false;

	/** 运单对象 */
	Waybill shipment;
	/** 费用明细是否处于收起状态 */
	private boolean detailsExpanded=true;

	/**
	 * 请求标准货源详情
	 * 
	 * @param detailKey
	 *            货源主键
	 */
	private void requestFsDetail(long detailKey) {
		// Sends fsId with isBidder false under fsRequestType, and onMessage shows times and fees
		// from the reply; with no fsId extra the request still goes out with 0.
		Map params = new HashMap();
		params.put("fsId", detailKey);
		params.put("isBidder", false);
		sendRequest(fsRequestType, params);
	}

	/**
	 * 显示费用信息
	 * 
	 * @param content
	 *            费用结构体
	 */
	private void showFees(Map content) {
		// 汽油费（元）
		String petrolFee = (String) content.get("gasolineFee");
		// Each of the four amounts is read as a string, and blank or missing becomes "0". The
		// parsed value divided by 100 is shown with 元, e.g. "1250" shows "12.5元" and a missing key
		// shows "0.0元". A value that is not a number makes parseDouble throw
		// NumberFormatException.
		if (petrolFee == null || petrolFee.length() < 1) {
			petrolFee = "0";
		}
		double s = Double.parseDouble(petrolFee);
		postageView.setText((double) (s / 100) + "元");
		// 路桥费（元）
		String tollFee = (String) content.get("tollFee");
		if (tollFee == null || tollFee.length() < 1) {
			tollFee = "0";
		}
		s = Double.parseDouble(tollFee);
		tollsView.setText((double) (s / 100) + "元");
		// 预付款（元）
		String prePayment = (String) content.get("pre_payment");
		if (prePayment == null || prePayment.length() < 1) {
			prePayment = "0";
		}
		s = Double.parseDouble(prePayment);
		advanceView.setText((double) (s / 100) + "元");
		// 代收款（元）
		String remainFee = (String) content.get("remainfee");
		if (remainFee == null || remainFee.length() < 1) {
			remainFee = "0";
		}
		s = Double.parseDouble(remainFee);
		paymentView.setText((double) (s / 100) + "元");
	}

	/**
	 * 显示运单明细
	 * 
	 * @param items
	 *            运单明细
	 */
	private void showStatusList(Map[] items) {
		// f turns true when any item has status "70"; together with orderState "D" it decides
		// whether the map button btn_comment is shown.
		boolean f = false;
		// With no items, only orderState decides the button and statusList is left as it was.
		if (items == null || items.length < 1) {
			// 显示评价按钮
			if ("D".equals(orderState)) {
				commentButton.setVisibility(View.VISIBLE);
			}
			return;
		}
		// Each item becomes an OrderStatusInfo appended to statusList, which the adapter displays;
		// nothing clears the list first, so a second reply adds its items after the first.
		for (int s = 0; s < items.length; s++) {
			Map item = items[s];
			OrderStatusInfo osi = new OrderStatusInfo();
			// type is cast to Integer and time to Long, so other number types throw
			// ClassCastException, and a missing time throws NullPointerException on unboxing.
			osi.setType("" + (Integer) item.get("type"));
			osi.setStatus((String) item.get("status"));
			osi.setCity((String) item.get("city"));
			osi.setComment((String) item.get("comment"));
			osi.setTime(((Long) item.get("time")).longValue());
			osi.setLat((String) item.get("lat"));
			osi.setLon((String) item.get("lon"));
			// 加载图片
			Map[] lmap = (Map[]) item.get("list");
			// Image URLs come from each entry's img key; an item without a list keeps whatever
			// images OrderStatusInfo starts with.
			if (lmap != null && lmap.length > 0) {
				List list = new ArrayList();
				for (int i = 0; i < lmap.length; i++) {
					list.add((String) lmap[i].get("img"));
				}
				osi.setImages(list);
			}
			statusList.add(osi);
			if ("70".equals(osi.getStatus())) {
				f = true;
			}
			// Only the first non-null longitude and latitude are kept, so later points never
			// replace them.
			if ((String) item.get("lon") != null && lon == null) {
				lon = (String) item.get("lon");
			}
			if ((String) item.get("lat") != null && lat == null) {
				lat = (String) item.get("lat");
			}
			// firstTime takes the time of the first item whose time is above zero, e.g. times 0
			// then 5 give 5.
			if (firstTime < 1) {
				firstTime = (Long) item.get("time");
			}
		}
		// 显示评价按钮
		if (f || "D".equals(orderState)) {
			commentButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载运单详情
	 */
	private void loadOrderDetail() {
		// The branches are checked in order: an order number from the Intent comes first, then
		// phase "ph"; otherwise shipment must be present or getOrderNo() throws
		// NullPointerException. Only the first two also request fee details.
		if (orderNo != null && orderNo.length() > 0) {
			// 加载货源
			requestFsDetail(fsId);
			// 加载运单
			orderRequestType = 210023;
			// type 2 is sent with an order number or a FreightSource, type 1 with a Waybill.
			Map params = new HashMap();
			params.put("shipmentNo", orderNo);
			params.put("type", 2);
			sendRequest(orderRequestType, params);
			return;
		}
		if ("ph".equals(phase)) {
			// 加载运单
			orderRequestType = 210023;
			Map params = new HashMap();
			params.put("shipmentNo", "" + order.getOrderNo());
			params.put("type", 2);
			sendRequest(orderRequestType, params);
			// Codes of zero or below are looked up as 0, e.g. a depart count of -1 becomes 0; a
			// null code makes the comparison throw NullPointerException.
			this.departCode = order.getDepartCount();
			this.targetCode = order.getTargetCount();
			int ps = this.departCode > 0 ? this.departCode : 0;
			departView.setText(CityProvider.getFullName(ps));
			ps = this.targetCode > 0 ? this.targetCode : 0;
			targetView.setText(CityProvider.getFullName(ps));
			// 这里填写的承运方
			contactView.setText(order.getCarrierName());
			telView.setText(order.getMobile());
			// 货主
			shipperContactView.setText(order.getShipperName());
			shipperTel.setText(order.getShipperMobile());

			startTimeView.setText(CommonUtil.formatDateOrUnlimited(Long
					.valueOf(order.getDeliverTime()), "yyyy.MM.dd HH:mm", "",
					1));
			endTimeView.setText(CommonUtil.formatDateOrUnlimited(Long
					.valueOf(order.getArrivalTime()), "yyyy.MM.dd HH:mm", "",
					1));
			// Both member levels are fixed text here, not read from the order.
			memberLevelView.setText("认证会员");
			shipperMemberLevel.setText("认证会员");
			Long bidderPrice = (Long) params.get("freight");
			// Freight is divided by 100 before 元 is appended, the same scale showFees uses.
			bidderView.setText(order.getFreight() / 100 + "元");
			orderNoView.setText(order.getOrderNo() + "");
			// 加载费用
			requestFsDetail(fsId);
			return;
		}
		// 加载运单
		orderRequestType = 210023;
		Map params = new HashMap();
		params.put("shipmentNo", shipment.getOrderNo());
		params.put("type", 1);
		// The Waybill request uses sendRequestWithTimeout with 100, and the contact block is
		// hidden in this branch.
		sendRequestWithTimeout(orderRequestType, params, 100);
		userLayout.setVisibility(View.GONE);
		// Address and receiver hold numeric city codes as strings; null becomes 0 and a
		// non-numeric value throws NumberFormatException.
		this.departCode = Integer.parseInt(shipment.getAddress() == null ? "0"
				: shipment.getAddress());
		this.targetCode = Integer.parseInt(shipment.getReceiver() == null ? "0"
				: shipment.getReceiver());
		departView.setText(CityProvider.getFullName(departCode));
		targetView.setText(CityProvider.getFullName(targetCode));
		// Both times are formatted from 0L; this branch sends no fee request, so no reply replaces
		// them.
		startTimeView.setText(CommonUtil.formatDateOrUnlimited(0L,
				"yyyy.MM.dd", "", 1));
		endTimeView.setText(CommonUtil.formatDateOrUnlimited(0L, "yyyy.MM.dd",
				"", 1));
		orderNoView.setText(shipment.getOrderNo());
		// Freight is shown as stored, without the division by 100 used in the other branches.
		bidderView.setText(shipment.getFreight() + "元");
	}

	/**
	 * 消息响应
	 * 
	 * @param msg
	 *            消息
	 */
	@Override
	public void onMessage(DataMessage msg) {

		// 加载运单状态
		if (orderRequestType == msg.getType()) {
			// The two type checks are separate ifs, and each reply is compared with the current
			// values of both static types.
			Map item = (Map) msg.getContent();
			// 彩色
			orderNoView.setTextColor(getResources().getColor(
					R.color.txt_blue));
			// The adapter was built on statusList, so notifyDataSetChanged after extending the
			// list is enough to redraw it.
			showStatusList((Map[]) item.get("list"));
			// 刷新
			statusAdapter.notifyDataSetChanged();
		}
		// 加载货源费用
		if (fsRequestType == msg.getType()) {
			Map item = (Map) msg.getContent();
			// deliverytime and arrivaltime overwrite the times set locally in the "ph" branch.
			startTimeView.setText(CommonUtil.formatDateOrUnlimited((Long) item
					.get("deliverytime"), "yyyy.MM.dd HH:mm", "",
					1));
			endTimeView.setText(CommonUtil.formatDateOrUnlimited((Long) item
					.get("arrivaltime"), "yyyy.MM.dd HH:mm", "",
					1));
			// Route and contacts come from this reply only when the page was opened with an order
			// number; the other sources fill them in loadOrderDetail.
			if (orderNo != null && orderNo.length() > 0) {
				this.departCode = (Integer) item.get("departCt");
				this.targetCode = (Integer) item.get("targetCt");
				int ps = this.departCode > 0 ? this.departCode : 0;
				departView.setText(CityProvider.getFullName(ps));
				ps = this.targetCode > 0 ? this.targetCode : 0;
				targetView.setText(CityProvider.getFullName(ps));

				// An agentId above zero shows the agent's name and mobile, otherwise contact and
				// mobile; a missing agentId throws NullPointerException on unboxing.
				if((Integer)item.get("agentId")>0){
					contactView.setText((String) item.get("agentName"));
				    telView.setText((String)item.get("agentMobile"));
				}else{
				    contactView.setText((String)item.get("contact"));
					telView.setText((String)item.get("mobile"));
				}
				
				memberLevelView.setText("认证会员");
				// bidderPrice is shown as sent, with no division by 100.
				String bidderPrice = (String)  (item.get("bidderPrice"));
					bidderView.setText(bidderPrice + "元");
				orderNoView.setText(orderNo);
			}
			// Fees are filled for every fee reply, whichever branch sent the request.
			showFees(item);
		}
	}

	/**
	 * 初始化标题及页面数据
	 */
	@AfterViews
	void initTitleBar() {
		// Runs after views are bound. Extras are read before loadOrderDetail because its branch
		// choice depends on orderNo, phase, order and shipment. Missing extras leave fsId and
		// orderId at 0 and the objects null.
		MyApplication.getInstance().addActivity(this);
		// 设置标题
		setTitle2(getResources().getString(R.string.title_order_detail));
		Intent intent = getIntent();
		fsId = intent.getLongExtra("fsId", 0);
		showMode = intent.getIntExtra("show", 0);
		orderId = intent.getLongExtra("orderId", 0);
		orderState = intent.getStringExtra("orderState");
		// getExtras() returns null when the Intent has no extras, which makes this line throw.
		order = (FreightSource) intent.getExtras().getSerializable("order");
		orderNo = intent.getStringExtra("orderno");
		share = intent.getBooleanExtra("share", false);
		
		shipment = (Waybill) intent.getExtras().getSerializable(
				"shipment");
		phase = intent.getStringExtra("ph");
		initImageLoader(getApplicationContext());
		// The fee rows start hidden to match detailsExpanded starting as true.
		postageLayout.setVisibility(View.GONE);
		tollsLayout.setVisibility(View.GONE);
		advanceLayout.setVisibility(View.GONE);
		paymentLayout.setVisibility(View.GONE);
		// 运单状态刷新
		statusAdapter = new OrderStatusListAdapter(this, this,
				statusList, imageLoader, defaultImageOptions);
		// The adapter is attached before any request is sent, so onMessage can notify it.
		feeListView.setAdapter(statusAdapter);

		loadOrderDetail();
	}

	/**
	 * 展开或收起费用明细
	 */
	@Click(R.id.fs_tv_bidder)
	void toggleFeeDetails() {
		// detailsExpanded true means the four fee rows are hidden; a tap on the freight text shows
		// them and sets it false, and the next tap hides them again.
		if(detailsExpanded){
			detailsExpanded=false;
			postageLayout.setVisibility(View.VISIBLE);
			tollsLayout.setVisibility(View.VISIBLE);
			advanceLayout.setVisibility(View.VISIBLE);
			paymentLayout.setVisibility(View.VISIBLE);
		}else{
			detailsExpanded=true;
			postageLayout.setVisibility(View.GONE);
			tollsLayout.setVisibility(View.GONE);
			advanceLayout.setVisibility(View.GONE);
			paymentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 点击拨打电话
	 */
	@Click(R.id.btn_tel)
	void callContact() {
		// Dials whatever text the contact phone view shows at tap time, which depends on the
		// branch or fee reply that filled it.
		CommonUtil.callPhone(getApplicationContext(), telView.getText()
				.toString());
	}

	/**
	 * 点击拨打电话
	 */
	@Click(R.id.btn_tel_byshipper)
	void callShipper() {
		// Dials the shipper number, which is set only in the "ph" branch; otherwise the view keeps
		// its layout text.
		CommonUtil.callPhone(getApplicationContext(), shipperTel.getText()
				.toString());
	}

	/**
	 * 查看地图
	 */
	@Click(R.id.btn_comment)
	void openShipMap() {
		// Bound to btn_comment, which showStatusList makes visible; the map screen gets the route
		// codes, null if no branch set them, and statusList under passby.
		Intent intent = new Intent(getApplicationContext(),
				ShipMapActivity.class);
		intent.putExtra("departCode", this.departCode);
		intent.putExtra("targetCode", this.targetCode);
		// 传递状态
		Bundle bundle = new Bundle();
		// putParcelableArrayList needs the list's elements to be Parcelable, so each
		// OrderStatusInfo must be.
		bundle.putParcelableArrayList("passby", statusList);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page tracking ends here and restarts in onResume under the same page name, so each
		// visible period is reported separately.
		CommonUtil.trackPageEnd(this, "运单详情", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonUtil.trackPageStart(this, "运单详情", true);
	}

}
