package tdh.ifm.android.imatch.app.route;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.order.DownOrderNextActivity;
import tdh.ifm.android.imatch.app.address.AddressBookActivity;
import tdh.ifm.android.imatch.app.entity.OrderDetail;
import tdh.ifm.android.imatch.app.entity.SortLabel;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.MainByShipperActivity;
import tdh.ifm.android.imatch.app.ui.widget.CodeCountDownTimer;
import tdh.ifm.android.imatch.app.view.ClearEditText;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_down_orders)
public class DownOrderActivity extends BaseActivity {
	/**
	 * Message type of the send-code request built in onSendCodeClick; onMessage matches replies of
	 * this type and only toasts their message.
	 */
	private static int sendCodeMsgType = 910005;
	@ViewById(R.id.et_shipper_send_name)
	EditText sendNameEdit;
	@ViewById(R.id.et_shipper_send_tel)
	ClearEditText sendTelEdit;

	@ViewById(R.id.et_shipper_verification_code)
	EditText verifyCodeEdit;

	@ViewById(R.id.et_shipper_send_cityname)
	TextView sendCityText;
	@ViewById(R.id.et_shipper_send_address)
	EditText sendAddressEdit;
	@ViewById(R.id.et_shipper_receive_name)
	EditText receiveNameEdit;
	@ViewById(R.id.et_shipper_receive_tel)
	ClearEditText receiveTelEdit;
	@ViewById(R.id.et_shipper_receive_cityname)
	TextView receiveCityText;
	@ViewById(R.id.et_shipper_receive_address)
	EditText receiveAddressEdit;

	@ViewById(R.id.tv_down_order_addsend)
	TextView addSendText;
	@ViewById(R.id.tv_down_order_addreceive)
	TextView addReceiveText;

	@ViewById(R.id.rl_addsend)
	RelativeLayout addSendLayout;
	@ViewById(R.id.rl_addreceive)
	RelativeLayout addReceiveLayout;

	@ViewById(R.id.btn_down_order_next)
	Button nextButton;

	/**
	 * Read from the "routeInfo" extra. Its getCustomerName and getCustomerPhone values are shown
	 * as the send and receive city texts, and city picks in onActivityResult store their codes
	 * into its total count and page index.
	 */
	OrderDetail routeInfo;// 专线详情

	/**
	 * Overwritten from the views each time validateForm runs, and forwarded as extras by
	 * startNextActivity and by the route-price branch of onMessage.
	 */
	private String sendName;
	private String sendTel;
	private String sendCityName;
	/**
	 * Stay 0 unless a city pick returns under request code 1001 or 1002; forwarded under the keys
	 * sendCityCy and receiveCityCt.
	 */
	private int sendCityCode;
	private String sendAddress;
	private String receiveName;
	private String receiveTel;
	private String receiveCityName;
	private int receiveCityCode;
	private String receiveAddress;
	private long orderId;

	private int loadState = 0;
	private double weightKg = 0;
	private double volumeM3 = 0;
	private int pieceCount = 0;

	/**
	 * Read from the "tid" extra, -1 when absent, and passed on unchanged to the next screen.
	 */
	private int tid;
	private String addrType;// 地址类型1发货人地址2收货人地址
	private Dialog loadingDialog;

	/**
	 * Replaced in initTitleBar by the launching intent's extras. startNextActivity adds routeInfo
	 * to it and copies the whole bundle into the next intent, so every original extra travels on.
	 */
	Bundle extras = new Bundle();
	int transCapaId;// 能力ID

	/**
	 * Points at the most recently initialized instance; assigned in initTitleBar.
	 */
	public static DownOrderActivity instance = null;

	/**
	 * Dispatches server replies by message type. Several types only toast the ack message. Type
	 * 8500015 with reply code 1 builds a route-type list and opens MainByShipperActivity, and the
	 * verify reply advances to the next screen on success.
	 */
	@Override
	public void onMessage(DataMessage msg) {
		super.onMessage(msg);
		// Ack codes 0 and 1 show the same toast; any other code shows nothing.
		if (8700010 == msg.getType()) {
			Ack ack = (Ack) msg.getContent();

			if (ack.getCode() == 0) {
				CommonUtil.showToastIfNotNull(getApplicationContext(),
						ack.getMsg());
			} else if (1 == ack.getCode()) {
				CommonUtil.showToastIfNotNull(getApplicationContext(),
						ack.getMsg());
			}
		} else if (8700012 == msg.getType()) {
			Ack ack = (Ack) msg.getContent();
			CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
		} else if (msg.getType() == 8500015) {
			if (1 == msg.getReplyCode()) {
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) msg.getContent();
				// Each map in route_price becomes one SortLabel: route_id is the sort number and
				// type is the label, so {route_id: 5, type: "A"} gives SortLabel(5, "A"). If the
				// key is absent the list stays empty, but the screen still opens.
				Map[] m = (Map[]) map.get("route_price");

				List<SortLabel> resultDown = new ArrayList<SortLabel>();
				if (m != null) {
					for (int i = 0; i < m.length; i++) {
						SortLabel r = new SortLabel();
						r.setSortNo((Integer) m[i].get("route_id"));
						r.setLabel((String) m[i].get("type"));
						resultDown.add(r);
					}

				}
				Intent downOrder = new Intent(DownOrderActivity.this,
						ClassResolver
								.resolveGeneratedClass(MainByShipperActivity.class));
				downOrder.putExtra("sendName", sendName);
				downOrder.putExtra("sendTel", sendTel);
				downOrder.putExtra("sendCityName", sendCityName);
				downOrder.putExtra("sendAddress", sendAddress);
				downOrder.putExtra("receiveName", receiveName);
				downOrder.putExtra("receiveTel", receiveTel);
				downOrder.putExtra("receiveCityName", receiveCityName);
				downOrder.putExtra("receiveAddress", receiveAddress);
				Bundle bundle = new Bundle();
				// The cast works because ArrayList is Serializable, which lets the list travel in
				// the bundle.
				bundle.putSerializable("routetypelist",
						(Serializable) resultDown);
				downOrder.putExtras(bundle);
				startActivity(downOrder);
			} else if (msg.getReplyCode() == 0) {
				CommonUtil.showToastIfNotNull(DownOrderActivity.this, "没有这条专线");
			}
		}else if(verifyCodeMsgType==msg.getType()){
			Ack ack = (Ack) msg.getContent();
			// Only ack code 1 counts as a passed verification; any other code shows the server's
			// message and keeps the user on this screen.
			if(1==ack.getCode()){
				startNextActivity();
			}else{
				CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
			}
		}else if(sendCodeMsgType==msg.getType()){
			Ack ack = (Ack) msg.getContent();
			CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
		}
	}

	@Override
	public void onTimeout(DataMessage msg) {
		super.onTimeout(msg);
	}

	@Override
	public void onConnectionFailed(DataMessage msg) {
		super.onConnectionFailed(msg);
	}

	/**
	 * Called at the end of onViewChanged, so every view field is bound before this runs.
	 */
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		MyApplication.getInstance().addActivity(this, 2);
		setTitle2("下单");
		instance = this;

		nextButton.requestFocus();

		// Precondition: the launching intent must carry extras holding an OrderDetail under
		// "routeInfo", because getCustomerName is called on it a few lines below.
		extras = getIntent().getExtras();
		routeInfo = (OrderDetail) extras.getSerializable("routeInfo");

		tid = getIntent().getIntExtra("tid", -1);
		addrType = getIntent().getStringExtra("addrType");

		sendCityName = routeInfo.getCustomerName();
		receiveCityName = routeInfo.getCustomerPhone();

		orderId = getIntent().getLongExtra("order_id", 0);
		transCapaId = getIntent().getIntExtra("transCapaId", 0);

		getIntent().getIntExtra("order", 0);

		if (sendCityName != null) {
			sendCityText.setText(sendCityName);
		}
		if (receiveCityName != null) {
			receiveCityText.setText(receiveCityName);
		}

		receiveCityName = getIntent().getStringExtra("cityTarget");
		if (receiveCityName == null) {
			receiveCityText.setText(receiveCityName);
		}
		loadingDialog = new Dialog(DownOrderActivity.this,
				R.style.NoBorderDialog);
		// addrType "1" prefills the sender views from the name, tel, cityFullName and address
		// extras, and "2" prefills the receiver views; any other value leaves both blank.
		if ("1".equals(addrType)) {
			sendCityName = getIntent().getStringExtra("cityFullName");
			sendNameEdit.setText(getIntent().getStringExtra("name"));
			sendTelEdit.setText(getIntent().getStringExtra("tel"));
			sendCityText.setText(getIntent().getStringExtra("cityFullName"));
			sendAddressEdit.setText(getIntent().getStringExtra("address"));
		} else if ("2".equals(addrType)) {
			receiveCityName = getIntent().getStringExtra("cityFullName");
			receiveNameEdit.setText(getIntent().getStringExtra("name"));
			receiveTelEdit.setText(getIntent().getStringExtra("tel"));
			receiveCityText.setText(getIntent().getStringExtra("cityFullName"));
			receiveAddressEdit.setText(getIntent().getStringExtra("address"));
		}

		// Runs after the prefill, so the route's values always end up in the visible city texts.
		// The sendCityName/receiveCityName fields keep the prefilled value until validateForm
		// rereads the views.
		sendCityText.setText(routeInfo.getCustomerName());
		receiveCityText.setText(routeInfo.getCustomerPhone());

		// Enables the ClearEditText formatting flags on both phone fields; since the text may then
		// contain spaces, every phone read below strips whitespace before checking.
		sendTelEdit.spaceFormatEnabled = true;
		sendTelEdit.firstGroupOfThree = true;
		receiveTelEdit.spaceFormatEnabled = true;
		receiveTelEdit.firstGroupOfThree = true;
		// Must run after view binding, since the timer is built over sendCodeImageButton and
		// identifyCodeButton.
		initCodeTimer();
		
		sendTelEdit.addTextChangedListener(new ClearButtonWatcher(this));
	}


	/**
	 * Checks only the sender phone before a code is sent: non-empty, 11 characters once whitespace
	 * is removed, then the pattern 1 followed by ten digits. For example, "138 0013 8000" becomes
	 * "13800138000" and passes. On failure the error goes on the field and focus moves there. The
	 * local sendTel shadows the field of that name, so the field is left unchanged.
	 */
	private boolean validateSendTel(){
		String sendTel = getEditTextValue(sendTelEdit);
		if (!StringUtils2.isNotEmpty(sendTel)) {
        	sendTelEdit.requestFocus();
        	sendTelEdit.setError(getString(R.string.prompt_mobile));
        	return false;
        }else{
        	sendTel = CommonUtil.removeWhitespace(sendTel);
        	if (sendTel.length() != 11) {
        		sendTelEdit.requestFocus();
    			sendTelEdit.setError(getString(R.string.error_mobile_format));
    			return false;
    			
			} else {
				if (!CommonUtil.matchesRegex(sendTel, "^[1]\\d{10}$")) {
					sendTelEdit.requestFocus();
					sendTelEdit.setError(getString(R.string.error_mobile_format));
					return false;
				}
			}
        }
		return true;
	}
	
	/**
	 * Forwards the values validateForm captured, plus the extras bundle and the ids. Request code
	 * 11 lets onActivityResult finish this screen when the next one returns RESULT_OK; result code
	 * 111 finishes it for any request.
	 */
	private void startNextActivity(){
		Intent downOrderNext = new Intent(DownOrderActivity.this,
				ClassResolver.resolveGeneratedClass(DownOrderNextActivity.class));
		downOrderNext.putExtra("sendName", sendName);
		downOrderNext.putExtra("sendTel", sendTel);
		downOrderNext.putExtra("sendCityName", sendCityName);
		downOrderNext.putExtra("sendAddress", sendAddress);
		downOrderNext.putExtra("sendCityCy", sendCityCode);
		downOrderNext.putExtra("receiveName", receiveName);
		downOrderNext.putExtra("receiveTel", receiveTel);
		downOrderNext.putExtra("receiveCityName", receiveCityName);
		downOrderNext.putExtra("receiveAddress", receiveAddress);
		downOrderNext.putExtra("receiveCityCt", receiveCityCode);
		extras.putSerializable("routeInfo", routeInfo);
		downOrderNext.putExtras(extras);
		downOrderNext.putExtra("tid", tid);
		downOrderNext.putExtra("transCapaId", transCapaId);
		startActivityForResult(downOrderNext, 11);
	}
	
	/**
	 * Copies every view into the fields first, so even a failed check leaves them holding the
	 * current input. Checks run in order and stop at the first failure, which sets an error and
	 * focus. Names must be 2–10 characters after trim ("A" fails), phones follow the
	 * validateSendTel rules, and addresses must be non-empty; the city texts are not checked.
	 */
	private boolean validateForm(){
		sendName = sendNameEdit.getText().toString().trim();
		sendTel = sendTelEdit.getText().toString().trim();
		sendTel = CommonUtil.removeWhitespace(sendTel);
		sendCityName = sendCityText.getText().toString().trim();
		sendAddress = sendAddressEdit.getText().toString().trim();
		receiveName = receiveNameEdit.getText().toString().trim();
		receiveTel = receiveTelEdit.getText().toString().trim();
		receiveTel = CommonUtil.removeWhitespace(receiveTel);
		receiveCityName = receiveCityText.getText().toString().trim();
		receiveAddress = receiveAddressEdit.getText().toString().trim();


		if(!StringUtils2.isNotEmpty(getEditTextValue(sendNameEdit))){
			sendNameEdit.setError("请输入发货人姓名");
			sendNameEdit.requestFocus();
			return false;
		}else if (sendName.length()<2||sendName.length()>10) {
			sendNameEdit.setError("姓名为2-10个字符");
			sendNameEdit.requestFocus();
			return false;
		} else if (TextUtils.isEmpty(sendTel)) {
			sendTelEdit.setError(getString(R.string.prompt_mobile));
			sendTelEdit.requestFocus();
			return false;
		} else if (sendTel.length() != 11) {
			sendTelEdit.setError(getString(R.string.error_mobile_format));
			sendTelEdit.requestFocus();
			return false;
		} else {
			if (!CommonUtil.matchesRegex(sendTel, "^[1]\\d{10}$")) {
				sendTelEdit.setError(getString(R.string.error_mobile_format));
				sendTelEdit.requestFocus();
				return false;
			}
		}

		if(TextUtils.isEmpty(sendAddress)){
			sendAddressEdit.setError("请输入详细地址");
			sendAddressEdit.requestFocus();
			return false;
		}

		if(!StringUtils2.isNotEmpty(getEditTextValue(receiveNameEdit))){
			receiveNameEdit.setError("请输入收货人姓名");
			receiveNameEdit.requestFocus();
			return false;
		}else if (receiveName.length()<2||receiveName.length()>10) {
			receiveNameEdit.setError("姓名为2-10个字符");
			receiveNameEdit.requestFocus();
			return false;
		} else if (TextUtils.isEmpty(receiveTel)) {
			receiveTelEdit.setError(getString(R.string.prompt_mobile));
			receiveTelEdit.requestFocus();
			return false;
		} else if (receiveTel.length() != 11) {
			receiveTelEdit.setError(getString(R.string.error_mobile_format));
			receiveTelEdit.requestFocus();
			return false;
		} else {
			if (!CommonUtil.matchesRegex(receiveTel, "^[1]\\d{10}$")) {
				receiveTelEdit.setError(getString(R.string.error_mobile_format));
				receiveTelEdit.requestFocus();
				return false;
			}
		}

		if(TextUtils.isEmpty(receiveAddress)){
			receiveAddressEdit.setError("请输入详细地址");
			receiveAddressEdit.requestFocus();
			return false;
		}

	
		return true;
	}

	/**
	 * Sends the id from the "order_id" extra (0 when absent). The reply comes back through the
	 * same message type, and onMessage only toasts it.
	 */
	private void cancelOrder() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("order_id", orderId);
		sendRequest(8700012, content);

	}

	/**
	 * Used before focus is handed to nextButton, so no input field keeps focus after returning to
	 * this screen.
	 */
	private void clearAllFocus(){
		sendNameEdit.clearFocus();
		sendTelEdit.clearFocus();
		
		sendCityText.clearFocus();
		
		sendAddressEdit.clearFocus();
		receiveNameEdit.clearFocus();
		receiveTelEdit.clearFocus();
		
		receiveCityText.clearFocus();
		
		receiveAddressEdit.clearFocus();
	}
	
	/**
	 * Focus is reset for every result. Result code 111 finishes at once, whatever the request or
	 * data; the other cases need data and RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		clearAllFocus();
		nextButton.requestFocus();
		if (resultCode == 111) {
			finish();
		}else if (data != null && resultCode == RESULT_OK) {

			data.getIntExtra("code", 0);
			data.getStringExtra("cityName");

			switch (requestCode) {
			case 101:
				sendCityName = data.getStringExtra("cityFullName");
				sendNameEdit.setText(data.getStringExtra("name"));
				sendTelEdit.setText(data.getStringExtra("tel"));
				sendCityText.setText(data.getStringExtra("cityFullName"));
				sendAddressEdit.setText(data.getStringExtra("address"));
				// A sender picked from the address book disables the SMS check, and its phone is
				// remembered. onSubmitClick then skips verification as long as the typed sender
				// phone still matches.
				isNewAddress = false;
				
				savedTel = data.getStringExtra("tel");
				verifyLayout.setVisibility(View.GONE);
				break;
			case 102:
				receiveCityName = data.getStringExtra("cityFullName");
				receiveNameEdit.setText(data.getStringExtra("name"));
				receiveTelEdit.setText(data.getStringExtra("tel"));
				receiveCityText.setText(data.getStringExtra("cityFullName"));
				receiveAddressEdit.setText(data.getStringExtra("address"));
				break;
			// The code is kept both here and in routeInfo's total count, which openSendAddressBook
			// later passes as sendCityCode.
			case 1001:
				sendCityText.setText(data.getStringExtra("cityFullName"));
				sendCityCode = data.getIntExtra("code", 0);
				routeInfo.setTotalCount(sendCityCode);
				break;
			// Mirror of 1001 for the receiver: routeInfo's page index carries the code into
			// openReceiveAddressBook.
			case 1002:
				receiveCityText.setText(data.getStringExtra("cityFullName"));
				receiveCityCode = data.getIntExtra("code", 0);
				routeInfo.setPageIndex(receiveCityCode);
				break;
			case 11:
				finish();
				break;
			default:
				break;
			}
		}
	}


	@Override
	protected void onResume() {
		// Clears the name errors and field focus each time the screen comes back to the front.
		sendNameEdit.setError(null);
		receiveNameEdit.setError(null);
		clearAllFocus();
		super.onResume();
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with trackPageEnd in onStop under the same page name, so each visible stretch is
		// tracked once.
		CommonUtil.trackPageStart(this, "卡航下单", true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CommonUtil.trackPageEnd(this, "卡航下单", true);
	}

	/**
	 * Built in initCodeTimer with a 60-second span and 1-second ticks over the send-code and
	 * identify buttons; restarted on each accepted send-code click.
	 */
	private CodeCountDownTimer sendCodeCountDown;
	// an address picked from the address book skips the SMS verification
	boolean isNewAddress = true;
	/**
	 * Phone of the sender last picked from the address book; it starts empty, so before any pick
	 * isSavedTel never matches an 11-digit phone.
	 */
	String savedTel = "";
	@ViewById(R.id.txt_register_code)
	ImageButton sendCodeImageButton;
	@ViewById(R.id.tv_identify_code)
	Button identifyCodeButton;
	@ViewById(R.id.ll_verify)
	LinearLayout verifyLayout;
	void initCodeTimer() {
		sendCodeImageButton.setVisibility(View.VISIBLE);
		sendCodeCountDown = new CodeCountDownTimer(60 * 1000, 1000,
				sendCodeImageButton, identifyCodeButton,this);
	}

	/**
	 * Sends the whitespace-free sender phone only when validateSendTel passes. The countdown
	 * starts right after sending, without waiting for the reply.
	 */
	@Click(R.id.txt_register_code)
	void onSendCodeClick(){
		if(validateSendTel()){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("mobile",
					CommonUtil.removeWhitespace(getEditTextValue(sendTelEdit)));
			sendRequest(sendCodeMsgType, map);
			sendCodeCountDown.start();
		}
	}
	private static int verifyCodeMsgType = 910006;

	/**
	 * True only when both values are non-null and tel equals savedTel with whitespace removed;
	 * savedTel "138 0013 8000" matches tel "13800138000".
	 */
	private boolean isSavedTel(String tel) {
		return savedTel != null && tel != null
				&& tel.equals(CommonUtil.removeWhitespace(savedTel));
	}
	
	/**
	 * An empty code field only sets an error. Otherwise the phone and code are sent, and the next
	 * screen opens later from onMessage, and only on ack code 1.
	 */
	void verifyCodeAndSubmit(){
		if(TextUtils.isEmpty(getEditTextValue(verifyCodeEdit))){
			verifyCodeEdit.requestFocus();
			verifyCodeEdit.setError(getString(R.string.error_field_required));
		}else{
			String mobile = CommonUtil.removeWhitespace(getEditTextValue(sendTelEdit));
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("mobile",mobile);
			map.put("verifyCode", getEditTextValue(verifyCodeEdit));
			sendRequest(verifyCodeMsgType, map);
		}
	}
	
	/**
	 * The city views only show a tip when clicked; their text comes from routeInfo and the
	 * city-pick results.
	 */
	@Click(R.id.et_shipper_send_cityname)
	void showSendCityLockedTip(){
		CommonUtil.showToast(getApplicationContext(), "发货/收货城市不可修改");
	}

	@Click(R.id.et_shipper_receive_cityname)
	void showReceiveCityLockedTip(){
		CommonUtil.showToast(getApplicationContext(), "发货/收货城市不可修改");
	}

	
	/**
	 * Opens the address book for the sender (add = 1), passing routeInfo's total count and
	 * customer name as the city. The pick returns under request code 101.
	 */
	@Click(R.id.rl_addsend)
	public void openSendAddressBook() {
		Intent intent = new Intent(getApplicationContext(),
				ClassResolver.resolveGeneratedClass(AddressBookActivity.class));
		intent.putExtra("add", 1);
		intent.putExtra("show_button", true);
		intent.putExtra("sendCityCode", routeInfo.getTotalCount());
		intent.putExtra("sendCityName", routeInfo.getCustomerName());
		startActivityForResult(intent, 101);
		
	}

	/**
	 * Receiver counterpart (add = 2): routeInfo's page index and customer phone are passed as the
	 * city, and the pick returns under 102.
	 */
	@Click(R.id.rl_addreceive)
	public void openReceiveAddressBook() {

		// 打开标签"收货人"的地址簿
		Intent intent = new Intent(getApplicationContext(),
				ClassResolver.resolveGeneratedClass(AddressBookActivity.class));
		intent.putExtra("add", 2);
		intent.putExtra("show_button", true);
		intent.putExtra("receiveCityCode", routeInfo.getPageIndex());
		intent.putExtra("receiveCityName", routeInfo.getCustomerPhone());
		startActivityForResult(intent, 102);
	}


	/**
	 * A button showing the cancel label cancels the order instead of submitting. Otherwise, after
	 * validation, an address typed by hand or a sender phone that differs from the picked one
	 * needs SMS verification. For example, picking "13800138000" then typing "13900000000" shows
	 * the verify layout. On that first press the code field is still empty, so only the
	 * required-field error appears.
	 */
	@Click(R.id.btn_down_order_next)
	public void onSubmitClick() {

		if ("订单撤销".equals(nextButton.getText().toString())) {
			cancelOrder();
		} else {
			if(validateForm()){
				if(isNewAddress || !isSavedTel(sendTel)){
					verifyLayout.setVisibility(View.VISIBLE);
					verifyCodeAndSubmit();
				}else{
					startNextActivity();
				}
			}
		}
	}

}
