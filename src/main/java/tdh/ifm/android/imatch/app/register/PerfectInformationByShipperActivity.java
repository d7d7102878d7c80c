/*
 * Company information form for a shipper, with two modes chosen by the "updateBc" extra. With 1,
 * it loads the current data with request 11000004, saves with 11000005, and finishes after the
 * Ack. Otherwise it registers a new shipper: it takes mobile and verifyCode from the intent,
 * starts LocationService, and on submit sends 100103 with the form, device id, inviter phone, type
 * "S" and the stored city code. A resultCode of 1 saves the account preferences and opens
 * CompleteCertificationActivity. validateInput gates both submits.
 */
package tdh.ifm.android.imatch.app.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.DeviceUtils;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.register.CompleteCertificationActivity;
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_perfect_information)
public class PerfectInformationByShipperActivity extends BaseActivity {
	/**
	 * Request types for registering, loading company info and updating it; onMessage matches
	 * replies against the same values.
	 */
	private static int REQUEST_REGISTER_TYPE = 100103;
	private static int REQUEST_INFO_TYPE = 11000004;
	private static int REQUEST_UPDATE_TYPE = 11000005;
	// 公司名称
	@ViewById(R.id.et_company_name)
	EditText companyNameEdit;
	//公司地址
	@ViewById(R.id.et_company_address)
	EditText companyAddressEdit;
	@ViewById(R.id.et_tel)
	EditText telEdit;
	@ViewById(R.id.txt_hint)
	TextView hintText;
	@ViewById(R.id.ll_inviter)
	LinearLayout inviterLayout;
	@ViewById(R.id.btn_next)
	Button nextButton;
	@ViewById(R.id.et_invitertel)
	EditText inviterTelEdit;

	//手机号
	private String mobile;
	//短信验证码
	private String verifyCode;
	private int cityCode;
	/**
	 * 1 means edit mode; any other value, including the default 0, means registration.
	 */
	private int updateFlag;
	/**
	 * Only created in registration mode; it stays null in edit mode.
	 */
	Intent locationIntent;

	private void toggleLocationService(Intent locationService, boolean start) {
		if (start) {
			startService(locationService);
		} else {
			stopService(locationService);
		}
	}


	/**
	 * 验证输入信息的合法性
	 */
	private boolean validateInput() {
		// Checks the company name first, then the address; only the first empty field gets focus
		// and an error. The phone and inviter fields are not checked.
		if (!StringUtils2.isNotEmpty(getEditTextValue(companyNameEdit))) {
			companyNameEdit.requestFocus();
			companyNameEdit.setError(getString(R.string.hint_et_company_name));
			return false;
		} else if (!StringUtils2.isNotEmpty(getEditTextValue(companyAddressEdit))) {
			companyAddressEdit.requestFocus();
			companyAddressEdit.setError(getString(R.string.hint_et_address));
			return false;
		}
		return true;
	}

	@Override
	public void onMessage(DataMessage msg) {
		if (REQUEST_REGISTER_TYPE == msg.getType()) {
			// 注册请求回应
			Map<String, Object> content = (Map<String, Object>) msg
					.getContent();
			// resultCode must arrive as a Short. On failure, the "reason" value is shown through
			// toString.
			if (1 == (Short) content.get("resultCode")) {
				PreferenceUtil.putString("user.account", mobile);
				// The SMS verification code is stored as the saved password alongside the mobile
				// number.
				PreferenceUtil.putString("user.pwd", verifyCode);
				Intent intent = new Intent(this,
						ClassResolver.resolveGeneratedClass(CompleteCertificationActivity.class));
				intent.putExtra("registerFlag", 1);
				startActivity(intent);
			} else {
				CommonUtil.showToastIfNotNull(getApplicationContext(), content.get("reason").toString());
			}
		} else if (REQUEST_INFO_TYPE == msg.getType()) {
			Map<String, Object> content2 = (Map<String, Object>) msg
					.getContent();
			// A null content leaves the edit fields unchanged.
			if (content2 != null) {
				companyNameEdit.setText((String) content2.get("companyName"));
				companyAddressEdit.setText((String) content2.get("address"));
				telEdit.setText((String) content2.get("mgrPhone"));
			}
		} else if (REQUEST_UPDATE_TYPE == msg.getType()) {
			Ack ack = (Ack) msg.getContent();
			CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
			// Finishes after any Ack, whatever its code, once its message is shown.
			finish();
		}
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		updateFlag = getIntent().getIntExtra("updateBc", 0);
		if (1 == updateFlag) {
			setTitle2(getResources().getString(R.string.title_updateBcShipper));
			hintText.setVisibility(View.GONE);
			inviterLayout.setVisibility(View.GONE);
			nextButton.setText(getResources().getString(R.string.btn_save));
			// The info request carries no payload; its reply fills the three fields in onMessage.
			sendRequest(REQUEST_INFO_TYPE, (Object) null);
		} else {
			locationIntent = new Intent(getApplicationContext(),LocationService.class);
			setTitle2(getResources().getString(R.string.title_perfect_info));
			mobile = getIntent().getStringExtra("mobile");
			verifyCode = getIntent().getStringExtra("verifyCode");
			toggleLocationService(locationIntent, true);
		}
	}

	@Click(R.id.btn_next)
	void submitCompanyInfo() {
		if (validateInput()) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Name and address are trimmed; the phone is sent as typed.
			map.put("companyName", getEditTextValue(companyNameEdit).trim());
			map.put("address", getEditTextValue(companyAddressEdit).trim());
			map.put("mgrPhone", getEditTextValue(telEdit));
			if (1 == updateFlag) {
				CommonUtil.trackEvent(this,"修改公司信息",true);
				sendRequest(REQUEST_UPDATE_TYPE, map);
			} else {
				map.put("mobile", mobile);
				map.put("verifyCode", verifyCode);
				map.put("imei", DeviceUtils.getDeviceId2());
				map.put("customerManagerCode",getEditTextValue(inviterTelEdit));
				map.put("spTypeCd", "S");
				// Read at submit time from the "code" preference, defaulting to 0 when absent.
				cityCode = PreferenceUtil.getInt("code", 0);
				map.put("cityCode", cityCode);
				CommonUtil.trackEvent(this,"货主注册",true);
				sendRequest(REQUEST_REGISTER_TYPE, map);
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
