/*
 * Adds one address-book contact as a shipper (addrType "1") or as a recipient (any other value).
 * initTitleBar picks the flow: shippers get the SMS code timer, while recipients lose the code row
 * and get a blue style. Save runs checkForm, which copies the trimmed inputs into fields. Shippers
 * must then pass the code check, and only its success reply in onMessage calls submitAddress;
 * recipients submit at once. The city comes back from a picker in onActivityResult, and a success
 * reply to the save closes the screen.
 */
package tdh.ifm.android.imatch.app.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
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
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CityFilterByInputActivity;
import tdh.ifm.android.imatch.app.ui.widget.CodeCountDownTimer;
import tdh.ifm.android.imatch.app.view.ClearEditText;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_address_add_send)
public class AddressBookAddActivity extends BaseActivity {

	@ViewById(R.id.ll_address_add)
	LinearLayout layoutAddress;
	@ViewById(R.id.tv_address_add_avator)
	TextView avatorText;
	@ViewById(R.id.tv_address_add_title)
	TextView titleText;
	@ViewById(R.id.et_address_send_add_name)
	EditText nameEdit;
	@ViewById(R.id.et_address_send_add_tel)
	ClearEditText telEdit;
	@ViewById(R.id.et_address_send_add_city)
	EditText cityEdit;
	@ViewById(R.id.tv_address_send_add_city)
	TextView cityText;
	@ViewById(R.id.et_address_send_add_address)
	EditText addressEdit;
	@ViewById(R.id.et_shipper_verification_code)
	EditText verifyCodeEdit;
	@ViewById(R.id.txt_register_code)
	ImageButton sendCodeView;
	@ViewById(R.id.tv_identify_code)
	Button identifyCodeButton;
	@ViewById(R.id.btn_address_add_save)
	Button saveButton;
	@ViewById(R.id.ll_verfy_code)
	LinearLayout verifyCodeLayout;
	/**
	 * Set from the launching intent in initTitleBar and sent as addr_type_cd; only "1" selects the
	 * shipper flow.
	 */
	private String addrType;
	private String name;
	private String mobile;
	private String cityName;
	private String address;
	/**
	 * Stays 0 until the city picker returns. It is passed to the picker as departCode and sent as
	 * city_code.
	 */
	private int cityCode;
	public String roleLabel = "发货人";
	/**
	 * Exists only in the shipper flow: initCodeTimer creates it and sendVerifyCode starts it.
	 */
	private CodeCountDownTimer codeTimer;
	/**
	 * These are the send-code and check-code request types; onMessage matches replies against the
	 * same values.
	 */
	private static int sendCodeMessageType = 910005;
	private static int verifyCodeMessageType = 910006;

	/**
	 * Checks run in order: empty, length 11, then a leading 1 plus ten digits. The first failure
	 * gets the error and focus, and the cleaned number is left in mobile. Example: "138 1234 5678"
	 * becomes "13812345678" and passes.
	 */
	private boolean checkMobile() {
		boolean flag = false;
		mobile = telEdit.getText().toString().trim();
		mobile = CommonUtil.removeWhitespace(mobile);
		if (!StringUtils2.isNotEmpty(mobile)) {
			telEdit.requestFocus();
			telEdit.setError(getString(R.string.prompt_mobile));
		} else if (mobile.length() != 11) {
			telEdit.requestFocus();
			telEdit.setError(getString(R.string.error_mobile_format));
		} else if (!CommonUtil.matchesRegex(mobile, "^[1]\\d{10}$")) {
			telEdit.requestFocus();
			telEdit.setError(getString(R.string.error_mobile_format));
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Fills the fields that submitAddress sends, so it must pass before any submit. It stops at
	 * the first bad field in screen order. A trimmed name needs 2 to 10 characters, so "Li" passes
	 * and "L" fails.
	 */
	private boolean checkForm() {
		boolean flag = false;
		name = nameEdit.getText().toString().trim();
		mobile = telEdit.getText().toString().trim();
		mobile = CommonUtil.removeWhitespace(mobile);
		address = addressEdit.getText().toString().trim();
		cityName = cityEdit.getText().toString().trim();
		if (!StringUtils2.isNotEmpty(name)) {
			nameEdit.setError("请输入" + roleLabel + "姓名");
			nameEdit.requestFocus();
		} else if (!(name.length() >= 2 && name.length() <= 10)) {
			nameEdit.setError(roleLabel + "姓名为2-10个字符");
			nameEdit.requestFocus();
		} else if (TextUtils.isEmpty(mobile)) {
			telEdit.setError(getString(R.string.prompt_mobile));
			telEdit.requestFocus();
		} else if (mobile.length() != 11) {
			telEdit.setError(getString(R.string.error_mobile_format));
			telEdit.requestFocus();
		} else if (!CommonUtil.matchesRegex(mobile, "^[1]\\d{10}$")) {
			telEdit.setError(getString(R.string.error_mobile_format));
			telEdit.requestFocus();
		} else if (!StringUtils2.isNotEmpty(cityName)) {
			cityEdit.setError("请选择所在地区");
			cityEdit.requestFocus();
		} else if (TextUtils.isEmpty(address)) {
			addressEdit.setError("请输入详细地址");
			addressEdit.requestFocus();
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Called from onResume so that error marks from an earlier visit are not shown again.
	 */
	private void clearErrors() {
		nameEdit.setError(null);
		telEdit.setError(null);
		cityEdit.setError(null);
		addressEdit.setError(null);
		nameEdit.clearFocus();
		telEdit.clearFocus();
		cityEdit.clearFocus();
		addressEdit.clearFocus();
	}

	/**
	 * Save reply: the message is shown, and the screen closes on code 1. Check-code reply: code 1
	 * moves on to submitAddress, otherwise the message is shown. Send-code reply: the message
	 * only. Other types are ignored.
	 */
	@Override
	public void onMessage(DataMessage message) {
		// 添加地址
		if (8400010 == message.getType()) {
			Ack data = (Ack) message.getContent();
			CommonUtil.showToastIfNotNull(getApplicationContext(), data.getMsg());
			if (1 == data.getCode()) {
				finish();
			}
		} else if (verifyCodeMessageType == message.getType()) {
			Ack data = (Ack) message.getContent();
			if (1 == data.getCode()) {
				submitAddress();
			} else {
				CommonUtil.showToastIfNotNull(getApplicationContext(), data.getMsg());
			}
		} else if (sendCodeMessageType == message.getType()) {
			Ack data = (Ack) message.getContent();
			CommonUtil.showToastIfNotNull(getApplicationContext(), data.getMsg());
		}
	}

	@Override
	public void onTimeout(DataMessage message) {
		super.onTimeout(message);
	}

	@Override
	public void onConnectionFailed(DataMessage message) {
		super.onConnectionFailed(message);
	}

	@SuppressLint("ResourceAsColor")
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		addrType = getIntent().getStringExtra("addrType");
		
		// A missing extra gives null, which takes the recipient branch.
		if ("1".equals(addrType)) {
			roleLabel = "发货人";
			setTitle2("新增" + roleLabel);
			initCodeTimer();
		} else {
			roleLabel = "收货人";
			setTitle2("新增" + roleLabel);
			verifyCodeLayout.setVisibility(View.GONE);
			layoutAddress.setBackgroundResource(R.drawable.bg_corners_white_blue);
			avatorText.setBackgroundResource(R.drawable.icon_small_avator_blue);
			titleText.setText(roleLabel + "信息");
			titleText.setTextColor(getResources().getColor(R.color.bluedark));
		}
		// Every read of telEdit in this class passes through CommonUtil.removeWhitespace before it
		// is checked or sent.
		telEdit.spaceFormatEnabled = true;
		telEdit.firstGroupOfThree = true;
	}

	/**
	 * 60000 ms with 1000 ms steps gives 60 one-second ticks; both code views are handed to the
	 * timer.
	 */
	void initCodeTimer() {
		sendCodeView.setVisibility(View.VISIBLE);
		codeTimer = new CodeCountDownTimer(60000, 1000, sendCodeView, identifyCodeButton, this);
	}

	// 发送验证码
	@Click(R.id.txt_register_code)
	void sendVerifyCode() {
		// Nothing is sent for an invalid number. The countdown starts at once, not when the reply
		// comes.
		if (checkMobile()) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("mobile", CommonUtil.removeWhitespace(getEditTextValue(telEdit)));
			sendRequest(sendCodeMessageType, params);
			codeTimer.start();
		}
	}

	// 提交验证码
	void submitVerifyCode() {
		// An empty code blocks the request. Otherwise the phone and code are sent, and the reply
		// is handled in onMessage.
		if (TextUtils.isEmpty(getEditTextValue(verifyCodeEdit))) {
			verifyCodeEdit.requestFocus();
			verifyCodeEdit.setError(getString(R.string.error_field_required));
		} else {
			String mobile = CommonUtil.removeWhitespace(getEditTextValue(telEdit));
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("mobile", mobile);
			params.put("verifyCode", getEditTextValue(verifyCodeEdit));
			sendRequest(verifyCodeMessageType, params);
		}
	}

	/**
	 * Request code 1001 is the only one onActivityResult acts on.
	 */
	@Click({ R.id.ll_address_send_add_city, R.id.et_address_send_add_city, R.id.tv_address_send_add_city })
	public void pickCity() {
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(CityFilterByInputActivity.class));
		intent.putExtra("type", 1);
		intent.putExtra("flag", 3);
		intent.putExtra("departCode", cityCode);
		intent.putExtra("HISTORY_ADDRESS", "CONSIGNOR_HISTORY_ADDRESS_ADD");
		startActivityForResult(intent, 1001);
	}

	@Click(R.id.btn_address_add_save)
	public void save() {
		// Both flows validate first; only shippers add the code check before the address is sent.
		if (checkForm()) {
			if ("1".equals(addrType)) {
				submitVerifyCode();
			} else {
				submitAddress();
			}
		}
	}

	/**
	 * 将表单数据提交到服务器
	 */
	void submitAddress() {
		// Sends the values captured by the last successful checkForm, plus cityCode, as request
		// 8400010.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("addr_type_cd", addrType);
		param.put("name", name);
		param.put("mobile", mobile);
		param.put("city_name", 0);
		param.put("address", address);
		param.put("city_name", cityName);
		param.put("city_code", cityCode);
		sendRequest(8400010, param);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or missing data leaves the city and code as they were; a missing code
		// extra reads as 0.
		if (data == null || resultCode != Activity.RESULT_OK) {
			return;
		} else {
			String city = data.getStringExtra("cityFullName");
			int code = data.getIntExtra("code", 0);
			switch (requestCode) {
			case 1001:
				cityEdit.setText(city);
				cityCode = code;
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume; focusing the save button keeps the form fields unfocused
		// after clearErrors.
		clearErrors();
		saveButton.requestFocus();
		super.onResume();
	}
}
