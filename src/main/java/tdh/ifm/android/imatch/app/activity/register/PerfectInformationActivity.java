/*
 * Collects a company name, address and phone either to register a new account or to edit an
 * existing one, chosen by the "updateBc" extra. In registration mode it starts LocationService and
 * keeps the mobile number and verification code from the intent. It sends them with the company
 * data, device ID, inviter field and stored city code, and a successful reply saves the
 * credentials and opens the certification screen. In update mode it loads the current company data
 * into the fields and sends an update on save. onMessage tells the replies apart by their request
 * codes.
 */
package tdh.ifm.android.imatch.app.activity.register;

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
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_perfect_information)
public class PerfectInformationActivity extends BaseActivity {

	@ViewById(R.id.et_company_name)
	EditText companyNameInput;
	@ViewById(R.id.et_company_address)
	EditText companyAddressInput;
	@ViewById(R.id.et_tel)
	EditText telInput;

	@ViewById(R.id.txt_hint)
	TextView hintText;
	@ViewById(R.id.ll_inviter)
	LinearLayout inviterLayout;
	@ViewById(R.id.btn_next)
	Button nextButton;

	/**
	 * updateMode 1 means editing; cityCode is read from preferences at submit time.
	 */
	private int updateMode, cityCode;

	@ViewById(R.id.et_invitertel)
	EditText inviterTelInput;

	/**
	 * Message types that onMessage matches replies against, so they must differ from each other.
	 */
	private static int submitRequestCode = 100103, loadRequestCode = 11000004,
			updateRequestCode = 11000005;

	/**
	 * Starts or stops the service described by the intent.
	 */
	private void toggleLocationService(Intent locationIntent, boolean on) {
		if (on) {
			startService(locationIntent);
		} else {
			stopService(locationIntent);
		}
	}

	private String verifyCode, mobile;

	/**
	 * Created only in registration mode, so it stays null in update mode.
	 */
	Intent locationIntent;

	/**
	 * Requires the company name and address, while the phone and inviter fields are optional; only
	 * the first empty required field gets focus and an error.
	 */
	private boolean validateInput() {
		boolean result = false;
		if (!StringUtils2.hasText(getEditTextValue(companyNameInput))) {
			companyNameInput.requestFocus();
			companyNameInput
					.setError(getString(R.string.hint_et_company_name));
		} else if (!StringUtils2.hasText(getEditTextValue(companyAddressInput))) {
			companyAddressInput.requestFocus();
			companyAddressInput.setError(getString(R.string.hint_et_address));
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onMessage(DataMessage message) {
		if (submitRequestCode == message.getType()) {
			Map<String, Object> result = (Map<String, Object>) message
					.getContent();
			// The reply is a map whose resultCode is a Short; unboxing it in the comparison throws
			// if the key is missing.
			Short resultCode = (Short) result.get("resultCode");
			if (1 == resultCode) {
				// Saves the mobile number and verification code as the stored account and
				// password, then moves on with registerFlag 1.
				PreferenceUtil
						.putString("user.account", mobile);
				PreferenceUtil.putString(
						"user.pwd", verifyCode);
				Intent it = new Intent(this,
						ClassResolver.resolveGeneratedClass(CompleteCertificationActivity.class));
				it.putExtra("registerFlag", 1);
				startActivity(it);
			} else {
				CommonUtil
						.showToastIfNotNull(getApplicationContext(), result
								.get("reason").toString());
			}

		} else if (loadRequestCode == message.getType()) {
			Map<String, Object> content = (Map<String, Object>) message
					.getContent();
			// A null reply leaves the fields unchanged.
			if (content != null) {
				companyNameInput.setText((String) content.get("companyName"));
				companyAddressInput.setText((String) content.get("address"));
				telInput.setText((String) content.get("mgrPhone"));
			}

		} else if (updateRequestCode == message.getType()) {
			// Update reply: the server message is shown and the screen closes whatever the code.
			Ack content = (Ack) message.getContent();
			CommonUtil.showToastIfNotNull(getApplicationContext(),
					content.getMsg());
			finish();
		}
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		// 模式识别
		updateMode = getIntent().getIntExtra("updateBc", 0);
		// Update mode hides the hint and inviter row and requests the current data; registration
		// mode starts location tracking instead.
		if (1 == updateMode) {
			setTitle2(getResources().getString(R.string.title_updateBc));
			hintText.setVisibility(View.GONE);
			inviterLayout.setVisibility(View.GONE);
			nextButton.setText(getResources().getString(R.string.btn_save));
			sendRequest(loadRequestCode, (Object) null);
		} else {
			locationIntent = new Intent(getApplicationContext(),
					LocationService.class);
			setTitle2(getResources().getString(R.string.title_perfect_info));
			mobile = getIntent().getStringExtra("mobile");
			verifyCode = getIntent().getStringExtra("verifyCode");
			toggleLocationService(locationIntent, true);
		}
	}

	@Click(R.id.btn_next)
	void submitCompanyInfo() {
		if (validateInput()) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("companyName", getEditTextValue(companyNameInput).trim());
			params.put("address", getEditTextValue(companyAddressInput).trim());
			// The phone is sent untrimmed, unlike the name and address.
			params.put("mgrPhone", getEditTextValue(telInput));
			if (1 == updateMode) {
				sendRequest(updateRequestCode, params);
			} else {
				params.put("mobile", mobile);

				params.put("verifyCode", verifyCode);
				// Registration adds the identity fields, and cityCode falls back to 0 when no
				// "code" preference is stored.
				String imeiStr = DeviceUtils.getDeviceId2();
				params.put("imei", imeiStr);
				params.put("customerManagerCode",
						getEditTextValue(inviterTelInput));
				cityCode = PreferenceUtil.getInt("code", 0);
				params.put("cityCode", cityCode);
				sendRequest(submitRequestCode, params);
			}

		}
	}

	@Override
	protected void onPause() {
		// Only delegates to the superclass.
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
