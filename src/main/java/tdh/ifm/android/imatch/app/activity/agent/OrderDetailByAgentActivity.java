/*
 * Shows one waybill's detail to an agent and lets the agent designate a friend as carrier for the
 * order. initTitleBar reads the intent. loadOrderDetail then either asks the server for the
 * shipment and its status list, or fills the views from a FreightSource passed in the intent.
 * onMessage routes each reply by message type to loadStatusList, showFees or the designation
 * steps. After a friend is picked in openFriendList, onActivityResult either opens a protocol
 * dialog or, for flag 0, goes straight to sendFriendDesignation. A success ack for the designation
 * closes the screen with result 100.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.app.Dialog;
import android.content.Context;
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

import tdh.ifm.android.common.util.AppointDialog;
import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.DriverOrderDialog;
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.OrderStatusAdapter;
import tdh.ifm.android.imatch.app.activity.personal.tools.ShipMapActivity;
import tdh.ifm.android.imatch.app.activity.register.TransAgreementActivity;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.entity.ItemInfo;
import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;
import tdh.ifm.android.imatch.app.entity.Waybill;
import tdh.ifm.android.imatch.app.friend.FriendListActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.view.CustomDialog;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_order_detail_byagent)
public class OrderDetailByAgentActivity extends BaseActivity {
	/**
	 * Static, so the value is shared by every instance and keeps whatever loadOrderDetail last
	 * set. onMessage compares replies against the current value, so it must be switched before the
	 * status request is sent, as loadOrderDetail does.
	 */
	private static int detailMessageType = 210022;
	@ViewById(R.id.tv_mbelevel_byshipper)
	TextView mbLevelShipperText;
	@ViewById(R.id.fs_tv_tel_byshipper)
	TextView telShipperText;
	@ViewById(R.id.btn_tel_byshipper)
	ImageView callShipperButton;
	@ViewById(R.id.ll_order_list)
	LinearLayout orderListLayout;
	@ViewById(R.id.ll_order_friend)
	LinearLayout friendLayout;
	@ViewById(R.id.btn_order_friend)
	Button friendButton;
	@ViewById(R.id.fs_tv_postage)
	TextView postageText;
	@ViewById(R.id.fs_tv_tolls)
	TextView tollsText;
	@ViewById(R.id.fs_tv_advance)
	TextView advanceText;
	@ViewById(R.id.fs_tv_payment)
	TextView paymentText;
	@ViewById(R.id.ll_postage)
	LinearLayout postageLayout;
	@ViewById(R.id.ll_tolls)
	LinearLayout tollsLayout;
	@ViewById(R.id.ll_advance)
	LinearLayout advanceLayout;
	@ViewById(R.id.ll_payment)
	LinearLayout paymentLayout;
	
	@ViewById(R.id.lv_fs)
	ListView statusListView;
	Waybill shipment;

	/**
	 * City codes used for the depart and target text and passed to ShipMapActivity; they come
	 * either from the intent's FreightSource or from the shipment reply.
	 */
	Integer departCode;

	Integer targetCode;
	
	/**
	 * A non-empty orderNo selects the server-loaded path in loadOrderDetail and gates the city and
	 * contact fill in onMessage.
	 */
	String orderNo;
	private long fsId;
	private long orderId;
	private int showType;
	private OrderStatusAdapter statusAdapter;
	private static int shipmentMessageType = 2000141; // 查詢訂單詳情
	/**
	 * Order state from the intent; "D" makes loadStatusList show the comment button even when no
	 * status row is "70".
	 */
	private String orderState;
	/**
	 * Friend picked in FriendListActivity, set in onActivityResult; requestProfileUpdate and
	 * confirmFriendDesignation dereference it, so they need a prior pick.
	 */
	ItemInfo addFriend;

	
	
	/**
	 * Friend type from the friend list result: 1 and 2 choose between the two protocol pages and
	 * profile types, 0 skips the protocol step, and other values make openProtocolPage and
	 * onActivityResult do nothing.
	 */
	private int friendFlag;
	/**
	 * Read from the "flaga" extra; 1 shows the friend panel instead of the status list on the
	 * order-number path.
	 */
	private int flagA;
	/**
	 * Asks for the shipment's own detail; the reply is handled by the shipmentMessageType branch
	 * of onMessage, which fills times, cities, contact and fees.
	 */
	private void requestShipmentDetail(long fsId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("fsId", fsId);
		map.put("isBidder", false);
		sendRequest(shipmentMessageType, map);
	}
	
	/**
	 * 订单协议弹框
	 * @param context
	 */
	private void showProtocolDialog(Context context , String url){
		// Used when openProtocolPage gets no url and friendFlag is 1 or 2; url picks the page
		// shown in the dialog.
		DriverOrderDialog driverDialog = new OrderDetailConfirmDialogCallback(this, this, context, url);
		Dialog dialog = driverDialog.createDialog(true, true);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnKeyListener(new OrderDetailKeyListener(this));
		driverDialog.showDialog(dialog, null, null, null, null, true);
	}
	/**
	 * 点击同意 指定订单协议协议弹框
	 * @param context
	 */
	private void showDesignateProtocolDialog(Context context , String url , boolean isChecCar, ItemInfo friend){
		// Called from onActivityResult with isChecCar false; friend must be non-null because its
		// name and code fill the dialog.
		AppointDialog designateDialog = new OrderDetailPayDialogCallback(this, this,friend, context, url);
		Dialog dialog = designateDialog.createDialog(true, true,isChecCar,friend.getName(),friend.getCode());
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnKeyListener(new BackKeyListener(this));
		designateDialog.showDialog(dialog, null, "同意协议条款", null, null, true);
	}
	/**
	 * Status rows shared by reference with statusAdapter and handed to ShipMapActivity as
	 * "passby"; loadStatusList only appends, so a second status reply adds its rows after the
	 * first.
	 */
	ArrayList<OrderStatusInfo> infoList = new ArrayList<OrderStatusInfo>();

	/**
	 * 显示与货物相关的费用信息
	 * @param feeMap
	 */
	private void showFees(Map feeMap){
		// Every fee arrives as a string in cents and is shown in yuan; a missing or empty value
		// counts as 0. For example "12345" shows 123.45元 and a missing key shows 0.0元, while a
		// non-numeric string makes parseDouble throw.
		double money = 0d;
		String fee = (String) feeMap.get("gasolineFee");
		if (null == fee || fee.length() < 1)
			fee = "0";
		money = Double.parseDouble(fee);
		money = money/100;
		postageText.setText(money+"元"); // 油费
		
		fee = (String) feeMap.get("tollFee");
		if (null == fee || fee.length() < 1)
			fee = "0";
		money = Double.parseDouble(fee);
		money = money/100;
		tollsText.setText(money+"元"); // 路桥费
		
		fee = (String) feeMap.get("pre_payment");
		if (null == fee || fee.length() < 1)
			fee = "0";
		money = Double.parseDouble(fee);
		money = money/100;
		advanceText.setText(money+"元"); // 运送前付款
		
		fee = (String) feeMap.get("remainfee");
		if (null == fee || fee.length() < 1)
			fee = "0";
		money = Double.parseDouble(fee);
		money = money/100;
		paymentText.setText(money+"元"); // 运送后付款
	}
	
	/**
	 * True means the fee rows are hidden. toggleFeeDetails flips it, so the first click expands the
	 * rows.
	 */
	private boolean listExpanded = true;


	private void loadStatusList(Map[] statusArray) {
		// Set when any row has status "70"; together with orderState "D" it decides whether the
		// comment button is shown. This method only ever shows that button, never hides it.
		boolean hasFinishFlag = false;
		if (null != statusArray && statusArray.length >= 1) {
			for (int index = 0; index < statusArray.length; index++) {
				Map map = statusArray[index];
				OrderStatusInfo statusInfo = new OrderStatusInfo();
				// An absent type becomes the string "null" through concatenation.
				statusInfo.setType("" + (Integer) map.get("type"));
				statusInfo.setStatus((String) map.get("status"));
				statusInfo.setCity((String) map.get("city"));
				statusInfo.setComment((String) map.get("comment"));
				statusInfo.setTime((Long) map.get("time"));
				statusInfo.setLat((String) map.get("lat"));
				statusInfo.setLon((String) map.get("lon"));
				// setImages is called only for rows that carry a non-empty image list.
				Map[] images = (Map[])map.get("list");
				if (null != images && images.length > 0){
					List<String> img = new ArrayList<String>();
					int inumber = images.length;
					for(int iindex = 0 ;iindex < inumber;iindex ++){
						img.add((String) images[iindex].get("img"));
					}
					statusInfo.setImages(img);
				}
				infoList.add(statusInfo);
				if ("70".equals(statusInfo.getStatus())) {
					hasFinishFlag = true;
				}
				// lon and lat keep the first non-null values seen, across rows and across later
				// replies.
				if (null != (String) map.get("lon") && null == lon) {
					lon = (String) map.get("lon");
				}
				if (null != (String) map.get("lat") && null == lat) {
					lat = (String) map.get("lat");
				}
				// firstTime ends up as the time of the first row whose time is at least 1, since
				// earlier rows with 0 leave the check open.
				if (firstTime < 1l) {
					firstTime = (Long) map.get("time");
				}
			}
			if (hasFinishFlag || "D".equals(orderState)) {
				commentButton.setVisibility(View.VISIBLE);
			}
		}else{
			if ("D".equals(orderState)) {
				commentButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * FreightSource from the intent's "order" extra; loadOrderDetail reads it only when phoneNo is
	 * "ph".
	 */
	FreightSource order = null;
	/**
	 * 显示错误信息弹框
	 * @param message
	 */
	private void showErrorDialog(String message) {
		CustomDialog errorDialog = new OrderDetailAgreementDialogCallback(this, this);
		Dialog dialog = errorDialog.createDialog(true);
		errorDialog.showDialog(dialog, null, message, null, null, true);
	}


	/**
	 * A non-null url opens it in TransAgreementActivity. With null, friendFlag decides: 1 or 2
	 * shows the matching protocol dialog and 0 sends the designation at once. onActivityResult
	 * passes null for flag 0, so that case goes straight to sendFriendDesignation.
	 */
	void openProtocolPage(String url) {
		if(null != url){
			Intent intent = new Intent(this, TransAgreementActivity.class);
			intent.putExtra("url",url);
			startActivity(intent);
		} else if(1 == friendFlag){
			showProtocolDialog(this, "http://www.freight-platform.example/app_support/help/three_protocol.html");
		} else if(2 == friendFlag){
			showProtocolDialog(this, "http://www.freight-platform.example/app_support/help/car_three_protocol.html");
		} else if(0 == friendFlag){
			confirmFriendDesignation();
		}
	}

	/**
	 * Two exclusive paths. A non-empty orderNo fetches both shipment detail and status list from
	 * the server. Otherwise, when the "ph" extra equals "ph", the views are filled from the
	 * intent's FreightSource and only the status list is requested. With neither, nothing is
	 * loaded.
	 */
	private void loadOrderDetail() {
		if (null != orderNo && orderNo.length() > 0) {
			requestShipmentDetail(fsId);
			detailMessageType = 210023;
			if(1 == flagA){
				orderListLayout.setVisibility(View.GONE);
				friendLayout.setVisibility(View.VISIBLE);
			}else{
				friendLayout.setVisibility(View.GONE);
				orderListLayout.setVisibility(View.VISIBLE);
			}
			Map<String, Object> requestMap = new HashMap<String, Object>();
			requestMap.put("shipmentNo", orderNo);
			requestMap.put("type", 2);
			sendRequest(detailMessageType, requestMap);
		}else if("ph".equals(phoneNo)){
			detailMessageType = 210023;
			Map<String, Object> requestMap = new HashMap<String, Object>();
			// order must be non-null on this path, since its number, status, cities, contacts and
			// times are all read.
			requestMap.put("shipmentNo", order.getOrderNo() + "");
			requestMap.put("type", 2);
			sendRequest(detailMessageType, requestMap);
			// Status "PI" shows only the friend panel, "C" shows only the user panel, and any
			// other status shows user panel, status list and comment button.
			if(order.getStatus().equals("PI")){
				userLayout.setVisibility(View.GONE);
				orderListLayout.setVisibility(View.GONE);
				commentButton.setVisibility(View.GONE);
				friendLayout.setVisibility(View.VISIBLE);
			}else if(order.getStatus().equals("C")){
				userLayout.setVisibility(View.VISIBLE);
				orderListLayout.setVisibility(View.GONE);
				commentButton.setVisibility(View.GONE);
				friendLayout.setVisibility(View.GONE);
			}else{
				userLayout.setVisibility(View.VISIBLE);
				orderListLayout.setVisibility(View.VISIBLE);
				commentButton.setVisibility(View.VISIBLE);
				friendLayout.setVisibility(View.GONE);
			}
			// City codes below 1 are passed to CityProvider as 0.
			departCode = order.getDepartCount();
			targetCode = order.getTargetCount();
			departText.setText(CityProvider.getFullName(1 > departCode ? 0
					: departCode)); // 出发地
			this.targetText.setText(CityProvider
					.getFullName(1 > targetCode ? 0 : targetCode)); // 目的地

			contactText.setText(order.getContact()); // 联系人
			telText.setText(order.getMobile()); // 手机号码
			
			contactShipperText.setText(order.getShipperName()); // 联系人
			telShipperText.setText(order.getShipperMobile()); // 手机号码
			
			startTimeText.setText(CommonUtil.formatDateOrUnlimited(
					Long.valueOf(order.getDeliverTime()).longValue(), "yyyy.MM.dd HH:mm",
					"", 1)); // 出发时间
			endTimeText
					.setText(CommonUtil.formatDateOrUnlimited(
							Long.valueOf(order.getArrivalTime()).longValue(),
							"yyyy.MM.dd HH:mm", "", 1)); // 预计到达时间
			
			mbLevelText.setText("认证会员");
			mbLevelShipperText.setText("认证会员");
			Long freight = (Long) requestMap.get("freight"); // 运费
			bidderText.setText(order.getFreight() / 100 + "元");
			orderNoText.setText(order.getOrderNo()+"");
		}
	}


	/**
	 * Runs once the annotated views are bound. The intent must carry an extras bundle, since
	 * getExtras() is dereferenced for "order" and "shipment". Fee rows start hidden to match
	 * listExpanded being true, and the adapter is attached before loadOrderDetail sends requests
	 * so replies can refresh it.
	 */
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.title_order_detail));
		fsId = getIntent().getLongExtra("fsId", 0l);
		showType = getIntent().getIntExtra("show", 0);
		orderId  = getIntent().getLongExtra("orderId", 0l);
		orderState =getIntent().getStringExtra("orderState");
		
		order =  (FreightSource) getIntent().getExtras().getSerializable("order");
		orderNo = getIntent().getStringExtra("orderno");
		shipment = (Waybill) getIntent().getExtras().getSerializable("shipment");
		// phoneNo is replaced by the "ph" extra here; an absent extra gives null, which simply
		// fails the "ph" check in loadOrderDetail.
		phoneNo = getIntent().getStringExtra("ph");
		flagA = getIntent().getIntExtra("flaga",0);
		
		initImageLoader(getApplicationContext());

		postageLayout.setVisibility(View.GONE);
		tollsLayout.setVisibility(View.GONE);
		advanceLayout.setVisibility(View.GONE);
		paymentLayout.setVisibility(View.GONE);
		
		statusAdapter = new OrderDetailStatusAdapter(this, this,infoList,imageLoader,defaultImageOptions);
		statusListView.setAdapter(statusAdapter);
		loadOrderDetail();
	}

	// 展开或收起费用明细
	@Click(2131362086)
	void toggleFeeDetails() {
		if(listExpanded){
			listExpanded = false;
			postageLayout.setVisibility(View.VISIBLE);
			tollsLayout.setVisibility(View.VISIBLE);
			advanceLayout.setVisibility(View.VISIBLE);
			paymentLayout.setVisibility(View.VISIBLE);
		}else{
			listExpanded = true;
			postageLayout.setVisibility(View.GONE);
			tollsLayout.setVisibility(View.GONE);
			advanceLayout.setVisibility(View.GONE);
			paymentLayout.setVisibility(View.GONE);
		}

	}

	String phoneNo = "";

	@Click(R.id.btn_tel)
	void callCarrier() {
		CommonUtil.callPhone(getApplicationContext(), telText.getText()
				.toString());
	}
	@Click(R.id.btn_tel_byshipper)
	void callShipper() {
		CommonUtil.callPhone(getApplicationContext(), telShipperText.getText()
				.toString());
	}
	@Click(R.id.btn_order_friend)
	void openFriendList(){
		Intent intent = new Intent(getApplicationContext(),
				ClassResolver.resolveGeneratedClass(FriendListActivity.class));
		intent.putExtra("FLAG_FRIEND", AppConstants.FLAG_FRIEND_ORDER);
		intent.putExtra("orderId", orderId);
		startActivityForResult(intent, 1003);
	}

	@Click(2131362103)
	void openShipMap() {
		Intent intent = new Intent(getApplicationContext(),
				ShipMapActivity.class);

		intent.putExtra("departCode", departCode);
		intent.putExtra("targetCode", targetCode);
		Bundle b = new Bundle();
		b.putParcelableArrayList("passby", infoList);
		intent.putExtras(b);

		startActivity(intent);
	}
	/**
	 * 按好友类型提交协议确认请求
	 */
	final void requestProfileUpdate() {
		if(0 == friendFlag){
			confirmFriendDesignation();
        	
        }else{
			String type = "3";
			String profileId = "" + addFriend.getType();
			if (1 == friendFlag) {
				type = "3.2";
	        }
	        else if (2 == friendFlag) {
				type = "3.1";
	        }
			Map<String, Object> requestMap = new HashMap<String, Object>();
			requestMap.put("profileId", profileId);
			requestMap.put("type", type);
			sendRequest(100220, requestMap);
        }
			
	}
	@Override
	public void onMessage(DataMessage message) {
		// Replies are routed only by message type; the first two checks are separate ifs, while
		// the 100220 and 21011400 branches exclude each other.
		if (detailMessageType == message.getType()) {

			Map map = (Map) message.getContent();
			
			orderNoText.setTextColor(getResources().getColor(R.color.txt_blue));
			// The status reply's "list" array feeds loadStatusList; the adapter already holds
			// infoList, so notifying it is enough to show new rows.
			Map[] statusArray = (Map[]) map.get("list");
			loadStatusList(statusArray);
			statusAdapter.notifyDataSetChanged(); // 加入订单状体列表内容
		}
		if (shipmentMessageType == message.getType()) {
			Map map = (Map) message.getContent();
			// Delivery and arrival times must be present in the reply, since they are cast and
			// unboxed.
			startTimeText
			.setText(CommonUtil.formatDateOrUnlimited(
					((Long)map.get("deliverytime")).longValue(),
					"yyyy.MM.dd HH:mm", "", 1)); // 发货时间（Date）
		endTimeText
				.setText(CommonUtil.formatDateOrUnlimited(
						((Long)map.get("arrivaltime")).longValue(),
						"yyyy.MM.dd HH:mm", "",
						1)); // 到货时间（Date）
			// Cities, contact, price and number are filled here only on the order-number path; on
			// the FreightSource path loadOrderDetail set them from the intent.
			if (null != orderNo && orderNo.length() > 0) {
				departCode = (Integer) map.get("departCt");
				targetCode = (Integer) map.get("targetCt");
				departText.setText(CityProvider
						.getFullName(1 > departCode ? 0 : departCode)); // 出发地
				targetText.setText(CityProvider
						.getFullName(1 > targetCode ? 0 : targetCode)); // 目的地
				// A positive agentId shows the agent's name and mobile; zero or negative falls
				// back to the shipment's own contact.
				if(0<(Integer) map.get("agentId")){
					contactText.setText((String) map.get("agentName")); // 联系人
					telText.setText((String) map.get("agentMobile")); // 手机号码
				}else{
					contactText.setText((String) map.get("contact")); // 联系人
					telText.setText((String) map.get("mobile")); // 手机号码
				}
				mbLevelText.setText("认证会员");
				bidderText.setText((String) map.get("bidderPrice") + "元");
				orderNoText.setText(orderNo);
			}
			// Fees are shown on both paths.
			showFees(map);
		}
		if(100220 == message.getType()){
			Ack ack = (Ack) message.getContent();
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
			// Code 1 means the profile step succeeded, so the designation request follows; any
			// other code only shows the message.
			if(1 == ack.getCode()){
				confirmFriendDesignation();
			}
		}else if(21011400 == message.getType()){
			Ack ack = (Ack) message.getContent();
			// Success shows the message, returns result code 100 to the caller and closes the
			// screen; -1 shows the message in an error dialog, and other codes do nothing.
			if(1 == ack.getCode()){
				CommonUtil.showToastIfNotNull(this, ack.getMsg());
	            setResult(100);
	            finish();
			}else if(-1 == ack.getCode()){
	        	showErrorDialog(ack.getMsg());
	        }
		}
	}
	/**
	 * 发送指定请求接口
	 */
	void confirmFriendDesignation(){
		// Always uses addFriend, so a friend must have been chosen in onActivityResult first.
		sendFriendDesignation(addFriend);
	}
	/**
	 * 指定好友
	 */
	void sendFriendDesignation(ItemInfo friend) {
		    // The friend's type is sent as carrierId and its code as mobile, along with isCheck;
		    // the reply comes back as message 21011400.
		    Map<String, Object> requestMap = new HashMap<String, Object>();
    	    requestMap.put("orderId", orderId);
			requestMap.put("carrierId",friend.getType());
			requestMap.put("mobile", friend.getCode());
			requestMap.put("isCheck", isCheck);
		    CommonUtil.trackEvent(this, "指定好友", true);
			sendRequest(21011400	, requestMap);
	}
	private String lon = null;

	private String lat = null;

	private long firstTime = 0;

	@ViewById(R.id.fs_tv_depart)
	TextView departText;

	@ViewById(R.id.fs_tv_target)
	TextView targetText;

	@ViewById(R.id.fs_tv_contact)
	TextView contactText;

	@ViewById(R.id.fs_tv_contact_byshipper)
	TextView contactShipperText;
	
	@ViewById(R.id.tv_mbelevel)
	TextView mbLevelText;

	@ViewById(R.id.fs_tv_tel)
	TextView telText;
	@ViewById(R.id.btn_tel)
	ImageView callCarrierButton;
	
	@ViewById(R.id.btn_comment)
	Button commentButton;
	
	@ViewById(R.id.fs_tv_starttime)
	TextView startTimeText;

	@ViewById(R.id.fs_tv_endtime)
	TextView endTimeText;

	@ViewById(R.id.fs_tv_orderno)
	TextView orderNoText;

	@ViewById(R.id.fs_tv_bidder)
	TextView bidderText;
	@ViewById(R.id.ll_user)
	LinearLayout userLayout;

	/**
	 * Only a successful result for request 1003 is handled, and data must then hold the "flag" and
	 * "AddFriend" extras. For example, flag 2 opens the designate dialog on the second protocol
	 * page, while flag 0 calls openProtocolPage(null), which sends the designation directly.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1003 && RESULT_OK == resultCode) {
			friendFlag = data.getIntExtra("flag", 0);
			addFriend = (ItemInfo) data.getExtras().get("AddFriend");	
			if (1 == friendFlag){
				showDesignateProtocolDialog(this, "http://www.freight-platform.example/app_support/help/three_protocol.html",false,addFriend);
	        }
	        else if (2 == friendFlag) {
	        	showDesignateProtocolDialog(this, "http://www.freight-platform.example/app_support/help/car_three_protocol.html",false,addFriend);
	        }else if(0 == friendFlag){
	        	openProtocolPage(null);
	        }
		}
	}
	/**
	 * Sent as the isCheck value of each designation request.
	 */
	boolean isCheck =false;
	
	
	@Override
	protected void onPause() {
		// Page tracking is paired: onResume starts and onPause ends the same "运单详情" page.
		super.onPause();
		CommonUtil.trackPageEnd(this, "运单详情",true);		
	}
	@Override
	protected void onResume() {
		super.onResume();
		CommonUtil.trackPageStart(this, "运单详情",true);

	}

}
