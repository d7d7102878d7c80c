/*
 * Collects a broker's company address and contact phone, either to finish registration or to edit
 * saved company info. The "updateBc" extra picks the mode. In update mode (1) it hides the hint
 * and inviter rows, loads current values with one request and saves with another, closing on the
 * reply. Otherwise it reads mobile and verifyCode from the intent, starts the location service and
 * registers as AGENT. A successful registration stores the account and opens the certification
 * screen with registerFlag 1.
 */
package tdh.ifm.android.imatch.app.activity.agent;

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

@EActivity(R.layout.activity_perfect_information_bybrokers)
public class PerfectInformtionByBrokerActivity extends BaseActivity {

	/**
	 * Message types for register, company-info query and company-info update; onMessage dispatches
	 * on them.
	 */
	private static int REGISTER_TYPE = 100103;
	private static int ADDRESS_QUERY_TYPE = 11000004;
	private static int UPDATE_INFO_TYPE = 11000005;

	/**
	 * Read from the intent only in registration mode; they stay null in update mode.
	 */
	private String mobile, verifyCode;

	@ViewById(R.id.et_broker_company_address)
	EditText addressEdit;
	@ViewById(R.id.et_broker_tel)
	EditText phoneEdit;
	@ViewById(R.id.txt_hint)
	TextView hintText;
	
	@ViewById(R.id.et_invitertel)
	EditText inviterPhoneEdit;
	
	@ViewById(R.id.ll_inviter)
	LinearLayout inviterLayout;
	@ViewById(R.id.btn_broker_next)
	Button nextButton;

	
	/**
	 * 1表示货主更新信息
	 */
	private int updateFlag;
	
	/**
	 * Created only in registration mode and stays null when updating.
	 */
	Intent locationIntent;

	private int cityCode;

	private void toggleLocationService(Intent intent, boolean start) {
		// 启动或停止后台定位服务
		if (start) {
			startService(intent);
		} else {
			stopService(intent);
		}
	}

	/**
	 * Only the address is required. If it is empty the field takes focus and shows the
	 * hint_et_address error.
	 */
	private boolean validateInput() {
		String address = getEditTextValue(addressEdit);

		if (StringUtils2.isNotEmpty(address)) {
			return true;
		}

		addressEdit.requestFocus();
		addressEdit.setError(getString(R.string.hint_et_address));

		return false;
	}

	@Override
	public void onMessage(DataMessage message) {
		if (REGISTER_TYPE == message.getType()) {//注册
			Map result = (Map) message.getContent();
			// resultCode arrives as a Short; 1 means success, and any other value shows the
			// server's "reason".
			Short resultState = (Short) result.get("resultCode");

			if (1 == resultState) {
				// Stores the mobile and verify code under the user.account and user.pwd preference
				// keys before moving on.
				PreferenceUtil.putString("user.account", mobile);
				PreferenceUtil.putString("user.pwd", verifyCode);
				
				Intent nextIntent = new Intent(PerfectInformtionByBrokerActivity.this,
						ClassResolver.resolveGeneratedClass(CompleteCertificationByBrokerActivity.class));
				nextIntent.putExtra("registerFlag", 1);
				startActivity(nextIntent);
			} else
				CommonUtil.showToastIfNotNull(getApplicationContext(), result.get("reason").toString());

		} else if (ADDRESS_QUERY_TYPE == message.getType()) {
			Map result = (Map) message.getContent();
			
			// A null reply leaves the fields as the user typed them.
			if(result != null)
			{
				addressEdit.setText((String)result.get("address"));
				phoneEdit.setText((String)result.get("mgrPhone"));
			}

			
		} else if (UPDATE_INFO_TYPE == message.getType()) {
			// The update reply is an Ack; its message is shown and the screen closes.
			Ack result = (Ack) message.getContent();
			CommonUtil.showToastIfNotNull(getApplicationContext(), result.getMsg());
			
			finish();
			
		} 

	}
	@AfterViews
	void initTitleBar() {
	    //放入所有Activity管理
		
	    MyApplication.getInstance().addActivity(this);
		
		// An "updateBc" value of 1 selects update mode; a missing extra gives 0, which means
		// registration.
		updateFlag = getIntent().getIntExtra("updateBc", 0);

		if(1 == updateFlag)
		{	
			setTitle2(getResources().getString(R.string.title_updateBcShipper));
			hintText.setVisibility(View.GONE);
			inviterLayout.setVisibility(View.GONE);
			nextButton.setText(getResources().getString(R.string.btn_save));
			// Asks for the current company info with no payload; the reply fills the address and
			// phone fields.
			sendRequest(ADDRESS_QUERY_TYPE, (Object) null);
		}
		else
		{
			locationIntent = new Intent(getApplicationContext(), LocationService.class);
			setTitle2(getResources().getString(R.string.title_perfect_info));
			mobile = getIntent().getStringExtra("mobile");
			verifyCode = getIntent().getStringExtra("verifyCode");
			toggleLocationService(locationIntent, true);
		}

	}

	/**
	 * The address is trimmed and the phone is not. The update branch sends just these two fields;
	 * registration adds mobile, verify code, device id, inviter phone, AGENT type and city code.
	 */
	@Click(R.id.btn_broker_next)
	void submitBrokerInfo() {
		if (validateInput()) {
			Map params = new HashMap();
			params.put("address", getEditTextValue(addressEdit).trim());
			params.put("mgrPhone", getEditTextValue(phoneEdit));
			
			if(1 == updateFlag)
			{
				CommonUtil.trackEvent(this, "修改公司信息", true);
				sendRequest(UPDATE_INFO_TYPE, params);
			}
			else
			{
				params.put("mobile", mobile);
				params.put("verifyCode", verifyCode);
				params.put("imei", DeviceUtils.getDeviceId2());
				params.put("customerManagerCode", getEditTextValue(inviterPhoneEdit));
				
				params.put("spTypeCd", "AGENT");
				// City code comes from the "code" preference, 0 if it was never stored.
				cityCode = PreferenceUtil.getInt("code", 0);
				params.put("cityCode", cityCode);
				CommonUtil.trackEvent(this, "经纪人注册", true);
				sendRequest(REGISTER_TYPE, params);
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
