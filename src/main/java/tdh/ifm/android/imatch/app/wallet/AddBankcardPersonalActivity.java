/*
 * Collects a personal bank card's details, checks them on the device and sends them as request
 * 8102, then sends the typed verification code as request 8100. initTitleBar prepares the screen:
 * it fills the account name from the intent, builds the countdown timer, asks for the bank list
 * (8000) and leaves the bind button unclickable. Every server reply arrives in onMessage, keyed by
 * message type. A successful 8102 reply is what makes the bind button clickable, and some 8100
 * return codes close the screen.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import tdh.ifm.android.imatch.app.entity.BankCard;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CodeCountDownTimer;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_add_bankcard_personal)
public class AddBankcardPersonalActivity extends BaseActivity{
	@ViewById(R.id.btn_bind)
	Button btnBind;
	@ViewById(R.id.ll_toBind)
	LinearLayout llToBind;
	@ViewById(R.id.tv_bank)
	TextView tvBank;
	@ViewById(R.id.et_user_bankno)
	EditText etUserBankNo;
	@ViewById(R.id.et_account_name)
	EditText etAccountName;
	@ViewById(R.id.et_bank_mobile)
	EditText etBankMobile;
	@ViewById(R.id.et_id_number)
	EditText etIdNumber;
	@ViewById(R.id.et_identify_code)
	EditText etIdentifyCode;
	@ViewById(R.id.btn_identify_code)
	ImageButton btnIdentifyCode;
	@ViewById(R.id.tv_identify_code)
	Button tvIdentifyCode;
	Dialog dialog;
	/**
	 * Starts as an empty BankCard in initTitleBar; bindBankcard refuses to send while its bank
	 * code is empty.
	 */
	BankCard selectedBank;
	private String memberName;
	/**
	 * Parallel arrays filled from the 8000 reply, so bankNames[i] and bankCodes[i] come from the
	 * same entry; both stay null until that reply arrives.
	 */
	private String bankNames[];
	String bankCodes[];
	private CodeCountDownTimer countDownTimer; // 倒计时工具
	
	
	@SuppressLint("ResourceAsColor")
	private void showBankDialog(String[] strings) {

		// Full-width panel anchored to the bottom of the screen; Back or a tap outside closes it.
		dialog = new Dialog(this, R.style.NoBorderDialog);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		window.setLayout(LayoutParams.FILL_PARENT, 600);
		dialog.setContentView(R.layout.activity_dialog);
		ListView ListTextView = (ListView)dialog.findViewById(R.id.lv_dialog);

		 PersonalBankcardPickerAdapter adapter = new PersonalBankcardPickerAdapter(this, this,
				 strings,strings);
		 ListTextView.setAdapter(adapter);
	}
	/**
	 * 绑卡
	 */
	private void bindBankcard() {
		// Checks run in screen order and stop at the first failure, usually moving focus to that
		// field and showing an error on it; nothing is sent unless every check passes.
		if (!(StringUtils2.isNotEmpty(selectedBank.getBankCode()))) {
			CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.hint_select_bank));
			return;
		}
		String userbankno = etUserBankNo.getText().toString().trim();

		if (!CommonUtil.isBankCard(getEditTextValue(etUserBankNo).trim())) {
			etUserBankNo.requestFocus();
			etUserBankNo.setError(getString(R.string.hint_effective_bankno));
			return;
		} else if (!(
				StringUtils2.isNotEmpty(getEditTextValue(etUserBankNo)))) {
			etUserBankNo.requestFocus();
			etUserBankNo.setError(getString(R.string.hint_bank_no));
			return;
		} else if (!(etUserBankNo.length()>=12 &&etUserBankNo.length()<=22)) {
			etUserBankNo.setError("银行卡为12-22位数字");
			etUserBankNo.requestFocus();
			return;
		 }
		String accountName = etAccountName.getText().toString().trim();
		if (!(StringUtils2.isNotEmpty(getEditTextValue(etAccountName)))) {

			etAccountName.requestFocus();
			etAccountName.setError(getString(R.string.hint_et_user_name));
			return;
		}
		String mobile = getEditTextValue(etBankMobile);
		if(CommonUtil.isEmpty(mobile)){
			etBankMobile.setError("手机号码不能为空");
			return;
		}
		if (!(StringUtils2.isNotEmpty(mobile))) {
			etBankMobile.requestFocus();
			etBankMobile.setError(getString(R.string.prompt_mobile));
			return;
		}
		// Whitespace is stripped before the length and pattern checks, so a number typed with
		// spaces passes if 11 digits remain; the stripped form is what gets sent.
		String mobileNo = CommonUtil.removeWhitespace(mobile);
		if (mobileNo.length() != 11) {
			etBankMobile.requestFocus();
			etBankMobile.setError(getString(R.string.error_mobile_format));
			return;
		} else if (!CommonUtil.matchesRegex(mobileNo,
				"^[1]\\d{10}$")) {
			etBankMobile.requestFocus();
			etBankMobile.setError(getString(R.string.error_mobile_format));
			return;
		}

		if (!(StringUtils2.isNotEmpty(getEditTextValue(etIdNumber)))) {
			etIdNumber.requestFocus();
			etIdNumber.setError(getString(R.string.hint_et_userid));
			return;
		} else if (!CommonUtil.matchesRegex(getEditTextValue(etIdNumber).trim(),
			"(^\\d{18}|\\d{17}[x|X]$)|(^\\d{15}$)")) {
			etIdNumber.requestFocus();
			etIdNumber.setError(getString(R.string.hint_effective_userid));
			return;
		}

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("idType", 1);//身份类型 int
		param.put("cpFlag", "2");//对私传2
		param.put("bankCode", selectedBank.getBankCode());//银行编码
		param.put("acctId", getEditTextValue(etUserBankNo));//卡号
		param.put("custName", accountName);//户名
		param.put("mobile", mobileNo);//手机号
		param.put("idCode", getEditTextValue(etIdNumber));//证件号
		sendRequest(8102, param);
	}
	private void stopCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer.onFinish(); // 让按钮恢复原样
		}
	}
	@Override
	public void onMessage(DataMessage message) {

		super.onMessage(message);
		// Replies are routed by message type; for 8102, 8000 and 8400, a reply code other than 1
		// is ignored.
		if (8102 == message.getType()) {
			if (message.getReplyCode() == 1) {
				Ack ack = (Ack) message.getContent();
				if (1 == ack.getCode()) {
					// Success locks the card step: the button that sent 8102 turns grey and
					// unclickable, while the bind button turns blue and clickable, so 8100 can
					// only be sent after the card details were accepted.
					btnIdentifyCode.setClickable(false);
					btnIdentifyCode.setBackgroundResource(R.drawable.btn_auth_code_gray);
					btnBind.setClickable(true);
					llToBind.setBackgroundResource(R.drawable.ifm_btn_style_blue);
					CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
				} else {

					CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());

				}
			}
		}else if(8100 == message.getType()){
			if (1 == message.getReplyCode()) {
				// The 8100 reply is a map: returnMsg is always shown, returnCode 3, 4 or -1 closes
				// the screen, and any other code leaves it open.
				Map<String,Object> obj = (Map)message.getContent();
				String code = (String)obj.get("returnCode");
				String msg = (String)obj.get("returnMsg");
				int surplus = (int)obj.get("surplus");
				CommonUtil.showToastIfNotNull(getApplicationContext(),msg);
				if(code.equals("3"))
				{

					finish();

				}else
				if(code.equals("4"))
				{
					finish();

				}else
				if(code.equals("-1")){

					finish();

				}

			}else if(!TextUtils.isEmpty(String.valueOf(message.getContent()))){

				CommonUtil.showToastIfNotNull(getApplicationContext(),String.valueOf(message.getContent()));
			}
		}
		// This is a separate if chain from the one above, so it is also tested after an 8102 or
		// 8100 reply, which fails both of its tests.
		if (8000 == message.getType()) {
			if (1 == message.getReplyCode()) {
				Map<String,Object>[] projects = (Map[])message.getContent();

				if (projects != null) {
					bankNames = new String[projects.length];
					bankCodes = new String[projects.length];
					for (int i = 0; i < projects.length; i++) {
						bankNames[i]=String.valueOf(projects[i].get("bankName"));
						bankCodes[i]=String.valueOf(projects[i].get("bankCode"));
					}
				}
			}
		}else if(8400 == message.getType()){
			if (1 == message.getReplyCode()) {
				// An ack code other than 1 stops the countdown, so the code button comes back.
				Ack ack = (Ack) message.getContent();
				if (1 == ack.getCode()) {
					CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
				} else {
					stopCountDown();
					CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
				}
			}
		}
	}

	@Override
	public void onTimeout(DataMessage message) {

		CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.request_timeout));
		if (8400 == message.getType()){
			stopCountDown();
		}
	}

	@Override
	public void onConnectionFailed(DataMessage message) {

		CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.connection_fails));
		if (8400 == message.getType()){
			stopCountDown();
		}
	}
	@AfterViews
	void initTitleBar(){
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.txt_bank_card_add));
		memberName=getIntent().getStringExtra("memberName");
		etAccountName.setText(memberName);
	    // 120000 ms total with 1000 ms ticks, that is 120 one-second ticks driving the code button
	    // and its text.
	    countDownTimer = new CodeCountDownTimer(
				120000L
				, 1000L, btnIdentifyCode,tvIdentifyCode,this);

		requestBankList();
		selectedBank = new BankCard();
		// The bind button starts grey and unclickable; only a successful 8102 reply in onMessage
		// enables it.
		btnBind.setClickable(false);
		llToBind.setBackgroundResource(R.drawable.bg_corners_gray_gray);
        etIdentifyCode.addTextChangedListener(new IdentifyCodeWatcher(this));
	}

	void requestBankList() {

			sendRequestWithMessage(8000, null, "");
	}
	/**
	 * The bind button submits the typed verification code as request 8100.
	 */
	@Click(R.id.btn_bind)
	void onVerifyCodeClick(){
		sendRequest(8100, (Object) getEditTextValue(etIdentifyCode));
	}
	/**
	 * The identify-code button runs the full field check and, if it passes, sends 8102.
	 */
	@Click(R.id.btn_identify_code)
	void onBindClick(){
		bindBankcard();
	}
	@Click(R.id.tv_bank)
	void onBankSelectClick(){
 		// With no list yet, the list is requested again; its reply comes later through onMessage,
 		// so the dialog opened next shows whatever bankNames holds now.
 		if(null==bankNames||bankNames.length<1){
			requestBankList();
		}
		showBankDialog(bankNames);
	}
	@Override
	public void onBackPressed() {

		// When this activity is hosted inside a parent activity, Back is handed to the parent.
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled and dropped so it stops ticking; stopCountDown then skips it.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		onDataRefresh();
	}
}
