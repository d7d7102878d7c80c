/*
 * Shows one waybill's detail screen for the shipper: header fields, a countdown, a list of status
 * steps, and pay, call and map actions. initTitleBar reads the intent extras, wires the list
 * adapter to passbyList and calls loadOrderData. loadOrderData either fills the header from the
 * passed order or shipment object, or sends requests whose replies arrive in onMessage. onMessage
 * dispatches on the message type: order-detail replies feed the countdown, bindStatusList and the
 * payment button; freight-source replies fill times, cities and contact; carrier replies open the
 * map screen with passbyList. The message IDs, orderNo, order, shipment, showPay and carrierId are
 * shared state read by several of these methods.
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
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.personal.tools.ShipMapActivity;
import tdh.ifm.android.imatch.app.adapter.OrderStatusAdapter;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;
import tdh.ifm.android.imatch.app.entity.Waybill;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.view.TimerTextView;
import tdh.ifm.android.imatch.app.wallet.FreightPaymentActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_route_waybill)
public class SearchOrderDetailByShipperActivity extends BaseActivity {
	/**
	 * Message type IDs matched against msg.getType() in onMessage; MSG_ORDER_DETAIL is static and
	 * not final, and loadOrderData reassigns it before sending, so only replies of the type last
	 * assigned are handled as order detail.
	 */
	private static int MSG_ORDER_DETAIL = 210022;
	private static int MSG_FS_DETAIL = 2000141;
	private static int MSG_CARRIER_INFO = 21010011;
	//标题列表控件
	@ViewById(R.id.fs_tv_starttime)
	TextView startTimeText;//起运单时间
	@ViewById(R.id.fs_tv_endtime)
	TextView endTimeText;//到货单时间
	@ViewById(R.id.fs_tv_orderno)
	TextView orderNoText;//运单编号
	@ViewById(R.id.fs_tv_depart)
	TextView departText;//发货地址
	@ViewById(R.id.fs_tv_target)
	TextView targetText;//收货地址
	@ViewById(R.id.fs_ll_time)
	LinearLayout timeLayout;//倒计时容器
	@ViewById(R.id.ll_user)
	LinearLayout userLayout;//联系人容器
	@ViewById(R.id.fs_tv_contact)
	TextView contactText;//会员名称
	@ViewById(R.id.tv_mbelevel)
	TextView memberLevelText;//等级
	@ViewById(R.id.fs_tv_tel)
	TextView telText;//手机号
	@ViewById(R.id.btn_tel)
	ImageView telButton;//电话按钮
	@ViewById(R.id.btn_comment)
	Button commentButton;//评价按钮
	@ViewById(R.id.btn_payment)
	Button paymentButton;//支付按钮
	@ViewById(R.id.fs_tv_time)
	TimerTextView countdownText;//倒计时
	@ViewById(R.id.fs_tv_bidder)
	TextView bidderPriceText;//运费
	//列表控件
	@ViewById(R.id.lv_fs)
	ListView listView;
	@ViewById(R.id.ll_static_list)
	LinearLayout staticListLayout;
	
	private String orderState;//运单状态
	private int show;//页面显示
	private long fsId;//货源ID
	private long orderId;//订单ID
	private OrderStatusAdapter adapter;
	
	/**
	 * Status entries appended by bindStatusList; the same list backs the adapter and is passed to
	 * the map screen under "passby".
	 */
	ArrayList passbyList = new ArrayList();
	Integer departCode;
	Integer targetCode;
	
	String orderNo;
	int carrierId;
	int showPay;
	String phone = "";
	
	/**
	 * Coordinates and time taken from the status entries; bindStatusList only writes them while
	 * they are still unset (null, or time below 1).
	 */
	String lon = null, lat = null;
	long time = 0;
	Waybill shipment;
	FreightSource order = null;
	/**
	 * 货源详情请求
	 * @param orderId
	 */
	private void requestFsDetail(long orderId) {
		// The argument goes out under the fsId key; the callers in this class pass the fsId extra,
		// not orderId.
		Map reqInfo = new HashMap();
		reqInfo.put("fsId", orderId);
		reqInfo.put("isBidder", false);
		sendRequest(MSG_FS_DETAIL, reqInfo);
	}
	
	/**
	 * 绑定状态列表
	 * @param status
	 */
	private void bindStatusList(Map[] status){
		// A null or empty list appends nothing and only updates the comment button.
		if(status == null || status.length < 1){
			// The comment button shows when an order number came in the intent, or the passed
			// order has status A, S or P; otherwise it is hidden.
			if(orderNo != null && orderNo.length()>0){
				commentButton.setVisibility(View.VISIBLE);
			}else if(order != null && ("A".equals(order.getStatus())||"S".equals(order.getStatus())||"P".equals(order.getStatus()))){
				commentButton.setVisibility(View.VISIBLE);
			}else{
				commentButton.setVisibility(View.GONE);
			}
		}else{
			for(int i = 0; i < status.length; i++){
				Map o = status[i];
				OrderStatusInfo info = new OrderStatusInfo();
				// The Integer type becomes a string by concatenation, e.g. 3 gives "3"; time is
				// cast to Long and unboxed, so an entry without time throws here.
				info.setType("" + (Integer)o.get("type"));
				info.setStatus((String)o.get("status"));
				
				info.setCity((String)o.get("city"));
				info.setComment((String)o.get("comment"));
				info.setTime(((Long)o.get("time")).longValue());
				info.setLat((String)o.get("lat"));
				info.setLon((String)o.get("lon"));
				// Each image entry contributes its "img" string; entries without a list keep no
				// images.
				Map[] imagex = (Map[])o.get("list");
				if(imagex != null && imagex.length > 0){
					List images = new ArrayList();
					for(int j = 0; j < imagex.length; j++){
						images.add((String)imagex[j].get("img"));
					}
					info.setImages(images);
				}
				
				passbyList.add(info);
				
				if("70".equals(info.getStatus())){
				}
				// Only the first non-null lon and lat are kept; later entries do not overwrite
				// them.
				if((String)o.get("lon") != null && lon == null){
					lon = (String)o.get("lon");
				}
				if((String)o.get("lat") != null && lat == null){
					lat = (String)o.get("lat");
				}
				// time is replaced by each entry's time until a value of at least 1 is stored,
				// e.g. times 0 then 1700 end with 1700.
				if(time<1){
					time = (Long)o.get("time");
				}
				
			}
			
			if(orderNo != null && orderNo.length()>0){
				commentButton.setVisibility(View.VISIBLE);
			}else if(order != null && ("A".equals(order.getStatus())||"S".equals(order.getStatus())||"P".equals(order.getStatus()))){
				commentButton.setVisibility(View.VISIBLE);
			}else{
				commentButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 订单详情
	 */
	private void loadOrderData() {
		// Three paths. With an order number from the intent, it requests freight-source detail and
		// order detail (type 2) and lets the replies fill the header. With the "ph" extra equal to
		// "ph", it fills the header from the passed order and requests order detail by that
		// order's number. Otherwise it fills from the passed shipment and requests type 1 with a
		// timeout of 100.
		if(orderNo != null && orderNo.length()>0){
			requestFsDetail(fsId);
			// 请求订单详情
			MSG_ORDER_DETAIL = 21002301;
			Map reqInfo = new HashMap();
			reqInfo.put("shipmentNo", orderNo);
			reqInfo.put("type", 2);
			sendRequest(MSG_ORDER_DETAIL, reqInfo);
		}else{
			if("ph".equals(phone)){
				// Status C hides the static list layout.
				if("C".equals(order.getStatus())){
					staticListLayout.setVisibility(View.GONE);
				}
				if(orderNo == null || orderNo.length() < 1){
					// 请求订单详情
					MSG_ORDER_DETAIL = 21002301;
					Map reqInfo = new HashMap();
					reqInfo.put("shipmentNo", "" + order.getOrderNo());
					reqInfo.put("type", 2);
					sendRequest(MSG_ORDER_DETAIL, reqInfo);
				}
				departCode = order.getDepartCount();
				targetCode = order.getTargetCount();
				// Codes below 1 are replaced by 0 before the lookup, e.g. -5 becomes 0.
				departText.setText(CityProvider.getFullName(1 > departCode ? 0 : departCode));
				targetText.setText(CityProvider.getFullName(1 > targetCode ? 0 : targetCode));
				contactText.setText(order.getContact());
				telText.setText(order.getMobile());
				startTimeText.setText(CommonUtil.formatDateOrUnlimited(Long.valueOf(order.getDeliverTime()).longValue(), "yyyy.MM.dd HH:mm", "", 1));
				endTimeText.setText(CommonUtil.formatDateOrUnlimited(Long.valueOf(order.getArrivalTime()).longValue(), "yyyy.MM.dd HH:mm", "", 1));
				memberLevelText.setText("认证会员");
				bidderPriceText.setText(order.getFreight()/100 +"元");
				orderNoText.setText(""+order.getOrderNo());
				
				// showPay 0 hides the payment button, 1 shows it labelled for paying, 2 shows it
				// labelled as paid; any other value leaves it as it was.
				if(order.getShowPay() == 0){
					paymentButton.setVisibility(View.GONE);
				}else if(order.getShowPay() == 1){
					paymentButton.setVisibility(View.VISIBLE);
					paymentButton.setText("支付");
				}else if(order.getShowPay() == 2){
					paymentButton.setVisibility(View.VISIBLE);
					paymentButton.setText("已支付");
				}
				
				requestFsDetail(fsId);
			}else{
				if(orderNo == null || orderNo.length() < 1){
					// On the shipment path the payment button starts hidden; an isShowPay value in
					// the reply can show it again.
					paymentButton.setVisibility(View.GONE);
					// 请求订单详情
					MSG_ORDER_DETAIL = 2100231;
					Map reqInfo = new HashMap();
					reqInfo.put("shipmentNo", "" +shipment.getOrderNo());
					reqInfo.put("type", 1);
					sendRequestWithTimeout(MSG_ORDER_DETAIL, reqInfo, 100);
				}
				// The contact container is hidden on the shipment path.
				userLayout.setVisibility(View.GONE);
				// A null address or receiver becomes code 0; a non-numeric string makes parseInt
				// throw.
				departCode = Integer.parseInt(shipment.getAddress()==null ? "0" : shipment.getAddress());
				targetCode = Integer.parseInt(shipment.getReceiver()==null ? "0" : shipment.getReceiver());
				departText.setText(CityProvider.getFullName(departCode));
				targetText.setText(CityProvider.getFullName(targetCode));
				// Both times are formatted from 0 here, and this path sends no freight-source
				// request that would replace them.
				startTimeText.setText(CommonUtil.formatDateOrUnlimited(0, "yyyy.MM.dd HH:mm", "", 1));
				endTimeText.setText(CommonUtil.formatDateOrUnlimited(0, "yyyy.MM.dd HH:mm", "", 1));
				orderNoText.setText(shipment.getOrderNo());
				bidderPriceText.setText(shipment.getFreight()+"元");
			}
		}
		
	}
	
	/**
	 * 请求运单车辆信息
	 */
	private void requestCarrierInfo() {
		Map reqInfo = new HashMap();
		
		
		// Uses the passed order's carrier when there is one, otherwise the field that the
		// freight-source reply fills from orderCarrierId; it stays 0 if no such reply arrived.
		if(this.order == null){
			reqInfo.put("carrierId", this.carrierId);
		}else{
			reqInfo.put("carrierId", this.order.getCarrierId());
		}
		
		sendRequest(MSG_CARRIER_INFO, reqInfo);
	}
	
	@Override
	public void onMessage(DataMessage msg) {
		// The order-detail reply drives the countdown, the status list and the payment button.
		if(MSG_ORDER_DETAIL == msg.getType()){
			Map orderDetail = (Map) msg.getContent();
			orderNoText.setTextColor(getResources().getColor(R.color.txt_blue));
			
			// A missing or non-Long countdown throws inside the try and is only logged, so the
			// status list and payment button are still bound.
			try{
				long countdown = (Long)orderDetail.get("countdown");
				if(countdown > 0){
					timeLayout.setVisibility(View.VISIBLE);
					countdownText.setTimes(CommonUtil.splitDuration(countdown));
					// Starting only when idle keeps a later reply from restarting a running timer.
					if(!countdownText.isRunning()){
						countdownText.start();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			bindStatusList((Map[])orderDetail.get("list"));
			adapter.notifyDataSetChanged();
			
			// Without isShowPay both showPay and the button stay unchanged; showPay also gates
			// onPaymentClick.
			if(orderDetail.get("isShowPay")!=null){
				showPay = (Integer)orderDetail.get("isShowPay");
				if(showPay == 0){
					paymentButton.setVisibility(View.GONE);
				}else if(showPay == 1){
					paymentButton.setVisibility(View.VISIBLE);
					paymentButton.setText("支付");
				}else if(showPay == 2){
					paymentButton.setVisibility(View.VISIBLE);
					paymentButton.setText("已支付");
				}
			}
			
		
		
		}
		// The times are always set; cities, contact, price and carrier are only set when an order
		// number came in the intent, because on the other paths loadOrderData has already filled
		// them.
		if(MSG_FS_DETAIL == msg.getType()){
			Map result = (Map) msg.getContent();
			startTimeText.setText(CommonUtil.formatDateOrUnlimited(((Long)result.get("deliverytime")).longValue(), "yyyy.MM.dd HH:mm", "", 1));
			endTimeText.setText(CommonUtil.formatDateOrUnlimited(((Long)result.get("arrivaltime")).longValue(), "yyyy.MM.dd HH:mm", "", 1));
			if(orderNo != null && orderNo.length()>0){
				departCode = (Integer)result.get("departCt");
				targetCode = (Integer)result.get("targetCt");
				departText.setText(CityProvider.getFullName(1 > departCode ? 0 : departCode));
				targetText.setText(CityProvider.getFullName(1 > targetCode ? 0 : targetCode));
				// A positive agentId shows the agent's name and mobile instead of the contact's.
				if((Integer)result.get("agentId") > 0){
					contactText.setText((String)result.get("agentName"));
					telText.setText((String)result.get("agentMobile"));
				}else{
					contactText.setText((String)result.get("contact"));
					telText.setText((String)result.get("mobile"));
				}
				memberLevelText.setText("认证会员");
				bidderPriceText.setText(result.get("bidderPrice")+"元");
				orderNoText.setText(orderNo);
				// If orderCarrierId is missing or not an Integer, the exception is ignored and
				// carrierId keeps its earlier value.
				try{
					carrierId = (Integer)result.get("orderCarrierId");
				}catch(Exception e){
					
				}
			}
		
		}
		
		if(MSG_CARRIER_INFO == msg.getType()){
			
			// With reply code 0 the content is shown as toast text and the map opens with the
			// route only; otherwise the content is read as a map with lat, lon and address, which
			// is added as "location".
			if(msg.getReplyCode() == 0){
				CommonUtil.showToastIfNotNull(getApplicationContext(), (String)msg.getContent());
				Intent intent = new Intent(getApplicationContext(), ShipMapActivity.class);
				intent.putExtra("departCode", departCode);
				intent.putExtra("targetCode", targetCode);
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("passby", passbyList);
				intent.putExtras(bundle);
				startActivity(intent);
			}else{
				try {
					Map info = (Map) msg.getContent();
					OrderStatusInfo location = new OrderStatusInfo();
					// Doubles become strings by concatenation, e.g. 31.2 gives "31.2", and a
					// missing key gives "null"; any other failure here is logged and no map opens.
					location.setLat(""+(Double)info.get("lat"));
					location.setLon(""+(Double)info.get("lon"));
					location.setCity((String)info.get("address")+"");
						Intent intent = new Intent(getApplicationContext(), ShipMapActivity.class);
						intent.putExtra("departCode", departCode);
						intent.putExtra("targetCode", targetCode);
						Bundle bundle = new Bundle();
						bundle.putParcelableArrayList("passby", passbyList);
						bundle.putParcelable("location", location);
						intent.putExtras(bundle);
						startActivity(intent);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Runs once the views are bound. The adapter is created before loadOrderData because replies
	 * call adapter.notifyDataSetChanged.
	 */
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.title_order_detail));
		
		fsId = getIntent().getLongExtra("fsId", 0);
		show = getIntent().getIntExtra("show", 0);
		orderId = getIntent().getLongExtra("orderId", 0);
		orderState = getIntent().getStringExtra("orderState");
		order = (FreightSource)getIntent().getExtras().getSerializable("order");
		shipment = (Waybill)getIntent().getExtras().getSerializable("shipment");
		orderNo = getIntent().getStringExtra("orderno");
		// phone holds the "ph" string extra, or null when absent; loadOrderData compares it with
		// "ph".
		phone = getIntent().getStringExtra("ph");
		initImageLoader(getApplicationContext());
		
		countdownText.setTimeEndListener(new ShipperDetailLoadingCallback(this));
		adapter = new ShipperOrderListAdapter(this, this, passbyList, imageLoader, defaultImageOptions);
		listView.setAdapter(adapter);
		
		loadOrderData();
		
	}
	
	@Click(R.id.btn_payment)
	void onPaymentClick(){
		
		
		// Acts only when the last isShowPay reply or the passed order's showPay is 1; the paid
		// state (2) does nothing on click.
		if(showPay == 1 || (order!=null && order.getShowPay() == 1)){
			Intent intent = new Intent(getApplicationContext(),ClassResolver.resolveGeneratedClass(FreightPaymentActivity.class));
			if(order == null){
				// Uses the intent's order number if non-empty, else the shipment's; parseLong
				// throws on a non-numeric string.
				intent.putExtra("orderno", Long.parseLong(orderNo != null && orderNo.length()>0 ? orderNo : "" + shipment.getOrderNo()));
			}else{
				intent.putExtra("orderno", order.getOrderNo());
			}
			startActivity(intent);
		}
	}
	
	@Click(R.id.btn_tel)
	void onTelClick() {
		// Dials whatever number the phone text currently shows.
		CommonUtil.callPhone(getApplicationContext(), telText.getText().toString());
	}
	
	@Click(R.id.btn_comment)
	void onCommentClick() {
		// The map screen opens from the carrier-info reply, not here.
		requestCarrierInfo();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown is stopped only when it is running.
		if(countdownText.isRunning()){
			countdownText.stop();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with trackPageStart in onResume under the same page name.
		CommonUtil.trackPageEnd(this, "运单详情", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonUtil.trackPageStart(this, "运单详情", true);
	}

	
}
