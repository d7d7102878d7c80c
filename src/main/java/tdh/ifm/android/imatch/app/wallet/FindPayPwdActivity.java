/*
 * First step of recovering the payment password. It checks the mobile field, asks the server for
 * an SMS code (type 8400) while a 60-second countdown runs, and sends the entered code for
 * verification (type 8404). The next button stays disabled until the send-code reply carries ack
 * code 1. A successful verification passes the reply's token to FindPayPwdTwoActivity, started
 * with request code 1; when that screen returns result 10, this one finishes as well. A timeout or
 * connection failure on the send-code request cancels the countdown.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CodeCountDownTimer;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 找回支付密码第一步
 */
@EActivity(R.layout.activity_find_paypwd)
public class FindPayPwdActivity extends BaseActivity {
	@ViewById(R.id.et_moblie)
	EditText mobileEdit;
	@ViewById(R.id.et_identify_code)
	EditText codeEdit;
	@ViewById(R.id.btn_identify_code)
	ImageButton sendCodeImageButton;
	@ViewById(R.id.tv_identify_code)
	Button sendCodeButton;
	@ViewById(R.id.ll_next)
	LinearLayout nextLayout;
	@ViewById(R.id.btn_next) 
	Button nextButton;
	
	/**
	 * These type codes are used both to send requests and to route replies in onMessage, onTimeout
	 * and onConnectionFailed.
	 */
	private static int sendCodeType = 8400;
	private static int verifyCodeType = 8404;
	
	private CodeCountDownTimer countDownButton;
	/**
	 * Holds the verification code the user typed and sent; the token forwarded to step two comes
	 * from the reply instead.
	 */
	private String token;
	
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		this.setTitle2(this.getResources().getString(R.string.txt_find_paypwd));
		mobileEdit.setText(PreferenceUtil.getString("user.account", ""));
		// Runs for 60000 ms with 1000 ms ticks, that is 60 ticks, and drives both send-code
		// buttons.
		countDownButton = new CodeCountDownTimer(60*1000, 1000,sendCodeImageButton,sendCodeButton,this);
		// Next stays disabled with a gray background until a send-code reply succeeds.
		nextButton.setEnabled(false);
		nextLayout.setBackgroundResource(R.drawable.bg_corners_gray_gray);
	}
	
	@Click(R.id.btn_identify_code)
	void onSendCodeClicked() {
		if(!validateMobile()){
			return ;
		}
		// The request carries no payload, and the countdown starts at once rather than waiting for
		// the reply; the failure paths cancel it again.
		sendRequest(sendCodeType,(Object) null);
		countDownButton.start();
	}
	
	@Click(R.id.btn_next)
	void onVerifyClicked() {
		if(!validateMobile()){
			return ;
		}
		
		// An empty code sets an error on the field and sends nothing.
		if(StringUtils2.isNotEmpty(getEditTextValue(codeEdit)) == false) {
			codeEdit.requestFocus();
			codeEdit.setError(getString(R.string.prompt_identify));
		} else {
			token = getEditTextValue(codeEdit);
			sendRequest(verifyCodeType, (Object) token);
		}
	}
	
	/**
	 * Checks run in order: non-empty, exactly 11 characters, then a regex for 1 followed by ten
	 * digits. For example, "12345678901" passes, "22345678901" has the right length but fails the
	 * regex, and "1234" fails the length check.
	 */
	private boolean validateMobile(){
		// 如手机号码为空
		if (!StringUtils2.isNotEmpty(getEditTextValue(mobileEdit))) {
			mobileEdit.requestFocus();
			mobileEdit.setError(getString(R.string.prompt_mobile));
			return false;
		} else if (getEditTextValue(mobileEdit).length() != 11) {
			mobileEdit.requestFocus();
			mobileEdit.setError(getString(R.string.error_mobile_format));
			return false;
		} else if (!CommonUtil.matchesRegex(getEditTextValue(mobileEdit), "^[1]\\d{10}$")) {
			mobileEdit.requestFocus();
			mobileEdit.setError(getString(R.string.error_mobile_format));
			return false;
		} else {
			return true;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 10 is what FindPayPwdTwoActivity sets after a successful reset, so this step
		// closes together with it.
		if(requestCode == 1 && resultCode == 10){
			this.finish();
		}
	};

	@Override
	public void onMessage(DataMessage message) {
		super.onMessage(message);
		// 短信验证
		if (sendCodeType == message.getType()) {
			Ack ack = (Ack) message.getContent();
			// Ack code 1 enables next and turns its background blue; any other code cancels the
			// countdown. The server message is shown as a toast in both cases.
			if (1 == ack.getCode()) {
				nextButton.setEnabled(true);
				nextLayout.setBackgroundResource(R.drawable.ifm_btn_style_blue);
				CommonUtil.showToastIfNotNull(getApplicationContext(),ack.getMsg());
			} else {
				cancelCountDown();
				CommonUtil.showToastIfNotNull(getApplicationContext(),ack.getMsg());
			}
		}
		// 跳转下一步
		if(verifyCodeType == message.getType()){
			// Success here is judged by the reply code rather than an Ack. On failure, the content
			// is read as an error string and shown only when it is not empty.
			if(message.getReplyCode() == 1){
				Map content = (Map) message.getContent();
				String token = (String) content.get("token");
				Intent intent = new Intent(FindPayPwdActivity.this.getApplication(), ClassResolver.resolveGeneratedClass(FindPayPwdTwoActivity.class));
				intent.putExtra("token", token);
				startActivityForResult(intent, 1);
			}else{
				String errorMes = (String) message.getContent();
				if(StringUtils2.isNotEmpty(errorMes)){
					CommonUtil.showToastIfNotNull(getApplicationContext(),errorMes);
				}
			}
		}
	}

	@Override
	public void onTimeout(DataMessage message) {
		// The toast is shown for any request type; only a failed send-code request also resets the
		// countdown.
		CommonUtil.showToastIfNotNull(getApplicationContext(),getResources().getString(R.string.request_timeout));
		if(sendCodeType == message.getType()){
			cancelCountDown();
		}
	}
	
	@Override
	public void onConnectionFailed(DataMessage message) {
		CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.connection_fails));
		if(sendCodeType == message.getType()){
			cancelCountDown();
		}
	}
	
	/**
	 * cancel stops the ticks and onFinish is then called by hand so its finish handling runs at
	 * once; the null check covers callbacks that arrive before initTitleBar creates the timer.
	 */
	private void cancelCountDown(){
		if (countDownButton != null) {
			countDownButton.cancel();
			countDownButton.onFinish();
		}
	}

}
