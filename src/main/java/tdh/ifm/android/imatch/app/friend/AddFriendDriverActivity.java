/*
 * Collects a new driver's details, sends them as an add-driver request and reports success back to
 * the screen that opened it. The mobile number arrives as the "mobile" intent extra. Plate prefix,
 * truck type, year and length are picked from list dialogs built by showPickerDialog. validateForm
 * checks the typed fields in order and caches their values. onAddDriverClick builds the request
 * from those cached values, and onMessage finishes with addSuccessResultCode when the ack code is
 * 1, which AddFriendActivity then uses to close itself.
 */
package tdh.ifm.android.imatch.app.friend;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_add_friend_driver)
public class AddFriendDriverActivity extends BaseActivity
{
	@ViewById(R.id.et_phone_number)
	EditText phoneEditText;
	
	@ViewById(R.id.et_driver_name)
	EditText driverNameEditText;
	
	@ViewById(R.id.et_truck_no)
	EditText truckNoEditText;
	
	@ViewById(R.id.et_truck_type)
	EditText truckTypeEditText;
	
	@ViewById(R.id.et_tk_date)
	EditText dateEditText;
	
	@ViewById(R.id.et_truck_len)
	EditText lengthEditText;
	
	@ViewById(R.id.et_truck_load)
	EditText loadEditText;
	
	@ViewById(R.id.et_identity_card)
	EditText identityEditText;
	
	@ViewById(R.id.et_open_bank)
	EditText bankEditText;
	
	@ViewById(R.id.et_bank_no)
	EditText bankNoEditText;
	
	/**
	 * onMessage matches this value to pick out the add-driver ack.
	 */
	private static int addDriverMessageType = 4000001;
	private String mobile;
	private String driverName;
	private String plateNo;
	private String truckType;
	private String truckLength;
	private String identityNo;
	/**
	 * Reset to 0 on each validation; an empty load field leaves it at 0 and still passes.
	 */
	private double loadWeight = 0;
	/**
	 * Starts empty, and validateForm rejects the form while it stays empty.
	 */
	String truckTypeCode = "";
	
	/**
	 * Public so that AddFriendActivity can compare against it in onActivityResult.
	 */
	public static int addSuccessResultCode = 100;
	
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		
		this.setTitle2((String)getResources().getString(R.string.add_driver_member));
		phoneEditText.setText(getIntent().getStringExtra("mobile"));
		
		truckNoEditText.addTextChangedListener(new LetterCaseTextWatcher(this));
	}
	
	/**
	 * codes is null for every picker except truck type; the items, codes, target field and flag
	 * all go to ChoiceClickListener, which handles the tap.
	 */
	private void showPickerDialog(String[] items, final String[] codes, String type, final TextView textView,final int flag){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(type).setItems(items, new ChoiceClickListener(this, textView, items, codes, flag)).create().show();
	}
	
	@Click(R.id.et_truck_no)
	void onPlateClick(){
		// The field is made focusable and focused first, and the keyboard is requested 100 ms
		// later through a posted runnable while the 31-entry prefix picker opens below.
		truckNoEditText.setFocusable(true);
		truckNoEditText.setFocusableInTouchMode(true);
		truckNoEditText.requestFocus();
		
		Handler handler = new Handler();
		handler.postDelayed(new ShowKeyboardRunnable(this), 100);
		
		String[] items = {"川","鄂","桂","贵","甘","赣","沪","黑",
										"京","津","冀","吉","晋","鲁","辽","闽",
										"蒙","宁","琼","青","苏","陕","皖","湘",
										"新","豫","粤","渝","云","浙","藏"};
		showPickerDialog(items, null, "选择车牌号简称", truckNoEditText, 4);
	}
	
	@Click(R.id.et_truck_type)
	void onTruckTypeClick(){
		String[] items = {"高栏", "低栏", "平板",  "厢式"};
		// items and codes are parallel arrays: each label sits at the same index as its code.
		String[] codes = {"GL", "DL", "PB",  "XS"};
		showPickerDialog(items, codes, "车型", truckTypeEditText, 1);
	}
	
	@Click(R.id.et_tk_date)
	void onYearClick(){
		// Eighteen years, newest first.
		String[] items = {"2017年","2016年","2015年","2014年","2013年","2012年","2011年",
				"2010年","2009年","2008年","2007年","2006年","2005年","2004年","2003年","2002年","2001年","2000年"
				};
		showPickerDialog(items, null, "选择车的出厂年份", dateEditText, 3);
	}
	
	@Click(R.id.et_truck_len)
	void onLengthClick(){
		// Thirteen lengths, each ending in the same unit character that onAddDriverClick strips
		// before sending.
		String[] items = {"17.5米", "16米", "13米", "12.5米", "9.6米", "8.2米", "7.8米",
										"7.6米","7.2米","6.8米", "6.2米", "5米", "4.2米"};
		showPickerDialog(items, null, "选择车长", lengthEditText, 2);
	}
	
	@Override
	public void onMessage(DataMessage msg) {
		// Only the add-driver ack is handled, and only code 1 counts as success; any other code
		// just shows the ack message.
		if (addDriverMessageType == msg.getType()) {
			Ack ack = (Ack)msg.getContent();
			CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
			if (1 == ack.getCode()) {
				setResult(addSuccessResultCode);
				this.finish();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Checks the fields in order and stops at the first failure, which gets the error. It also
	 * caches the field values used later by onAddDriverClick.
	 */
	private boolean validateForm() {
		boolean valid = false;
		driverName = getEditTextValue(driverNameEditText);
		mobile = getEditTextValue(phoneEditText);
		plateNo = getEditTextValue(truckNoEditText);
		truckType = getEditTextValue(truckTypeEditText);
		identityNo = getEditTextValue(identityEditText);
		
		// The name must be non-empty and 2 to 10 characters long: an empty field gets the first
		// error and a one-character name gets the length error.
		if (!StringUtils2.isNotEmpty(driverName)) 
			driverNameEditText.setError("请输入姓名");
		else if(driverName.length() < 2 || driverName.length() > 10)
			driverNameEditText.setError("姓名为2-10个字符");
		else if (!CommonUtil.matchesRegex(plateNo, "^((\u4eac|\u6d25|\u5180|\u664b|\u8499|\u8fbd|\u5409|\u9ed1|\u6caa|\u82cf|\u6d59|\u7696|\u95fd|\u8d63|\u9c81|\u8c6b|\u9102|\u6e58|\u7ca4|\u6842|\u743c|\u6e1d|\u5ddd|\u8d35|\u4e91|\u85cf|\u9655|\u7518|\u9752|\u5b81|\u65b0|\u6e2f|\u6fb3|\u519b|\u7a7a|\u6d77|\u5317|\u6c88|\u5170|\u6d4e|\u5357|\u5e7f|\u6210|\u4e34)[a-zA-Z]{1}[a-zA-Z0-9]{4}(\u8b66|\u4f7f|\u5b66|\u6302|\u9886|\u6e2f|\u6fb3|\u8d85|\u4e34|[a-zA-Z0-9]))|((WJ)[0-9]{2}(\u6d88|\u8fb9|\u901a|\u68ee|\u91d1|\u8b66|\u7535|[a-zA-Z0-9])[a-zA-Z0-9]{4})$")) {
			// Reached when the plate matches neither shape of the pattern: one character from a
			// fixed set, one letter, four letters or digits and a final letter, digit or listed
			// character; or "WJ", two digits, a letter, digit or listed character, then four
			// letters or digits.
			truckNoEditText.setError(getString(R.string.hint_effective_no));
			truckNoEditText.requestFocus();
		}
		else if (truckTypeCode.length() == 0) {
			// The check reads truckTypeCode, not the text shown in the field.
			truckTypeEditText.setError(getString(R.string.hint_tk_type));
			truckTypeEditText.requestFocus();
		}
		else{
			String value = loadEditText.getText().toString();
			// Load is optional: an empty field passes with 0, a number must lie in (0, 999], so
			// 1000 or -5 show a toast and fail, and text that does not parse puts the error on the
			// field.
			loadWeight = 0;
			try {
				if (StringUtils2.isNotEmpty(value)) {
					loadWeight = Double.parseDouble(value);
					if (loadWeight <= 0 || loadWeight > 999) {
						CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_effective_load));
						return valid;
					}
				}
				valid = true;
			} catch (NumberFormatException e) {
				loadEditText.setError(getString(R.string.hint_effective_load));
			}
		}
		return valid;
	}
	
	// 添加司机会员点击 Click
	@Click(R.id.btn_driver_comfim)
	void onAddDriverClick() {
		if (validateForm()) {
			// The ".#" pattern keeps at most one decimal, so 12.34 is sent as 12.3, and the
			// format-and-parse round trip turns it back into a double.
			DecimalFormat format = new DecimalFormat(".#");
			Map data = new HashMap();
			data.put("name", getEditTextValue(driverNameEditText));
			data.put("mobile", mobile);
			data.put("plateNo", getEditTextValue(truckNoEditText));
			data.put("tkTypeCd", truckTypeCode);
			data.put("idno", identityNo);
			// truckLength changes only when the length field has text, with the unit character
			// removed so "9.6米" becomes "9.6"; otherwise the value from an earlier submit, or
			// null, is sent.
			if (StringUtils2.isNotEmpty(getEditTextValue(lengthEditText)))
			    truckLength = getEditTextValue(lengthEditText).replace("米", "");
			data.put("tkLength", truckLength);
			data.put("tkWeight", Double.parseDouble(format.format(loadWeight)));
			data.put("bankName", getEditTextValue(bankEditText));
			data.put("bankAccountNo", getEditTextValue(bankNoEditText));
			sendRequest(addDriverMessageType, data);
			// The location service is stopped right after the request is sent, without waiting for
			// the ack.
			stopService(new Intent(getApplicationContext(), LocationService.class));
		}
	}
}
