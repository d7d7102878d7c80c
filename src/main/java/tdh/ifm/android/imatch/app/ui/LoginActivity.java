/*
 * Login screen for a mobile number and a code or password, which also fetches ad banners and
 * checks for updates when it opens. initTitleBar runs after views are bound: it sets the title,
 * restores stored credentials, creates a 60-second countdown for the send-code button, sends the
 * ad request and starts an update check. Replies arrive through onMessage, onTimeout and
 * onConnectionFailed and are routed by message type: the code-request type drives toasts and the
 * countdown, and the ad type rewrites stored banner images and preferences. The login button
 * validates the inputs and starts a LoginTask.
 */
package tdh.ifm.android.imatch.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.db.Image;
import tdh.ifm.android.imatch.app.db.ImageDao;
import tdh.ifm.android.imatch.app.ui.widget.CodeCountDownTimer;
import tdh.ifm.android.imatch.app.update.UpdateChecker;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 登录界面
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity{
	//短信验证码
	@ViewById(R.id.btn_identify_code) ImageButton sendCodeImageButton;
	@ViewById(R.id.tv_identify_code) Button sendCodeButton;
	@ViewById(R.id.txt_register) TextView registerTextView;
	@ViewById(R.id.txt_password) TextView passwordTextView;
	
	@ViewById(R.id.et_usertel) EditText mobileInput;
	@ViewById(R.id.et_identify_code) EditText codeInput;
	String mobileNumber;
	
	String password;
	private CodeCountDownTimer countDownTimer;
	// 广告
	private static int advertType = 100300;
	/**
	 * Message type of the code request; onMessage, onTimeout and onConnectionFailed compare
	 * against it and advertType to route replies.
	 */
	private static int loginType = 110003;
	//登陆任务
	LoginTask loginTask = null;
	
	/**
	 * 校验手机号码是否合法
	 * @return
	 */
	private boolean isMobileValid() {
		boolean isMobileValid = false;
		String mobile = getEditTextValue(mobileInput);
		// Checks run in order and stop at the first failure, each setting an error on the field:
		// empty, then a length other than 11, then the pattern of a 1 followed by ten digits. For
		// example 1234567890 fails on length and 21234567890 fails on the pattern.
		if (!StringUtils2.isNotEmpty(mobile)) {
			mobileInput.requestFocus();
			mobileInput.setError(getString(R.string.prompt_mobile));
			isMobileValid = false;
		} else if (getEditTextValue(mobileInput).length() != 11) {
			mobileInput.requestFocus();
			mobileInput.setError(getString(R.string.error_mobile_format));
			isMobileValid = false;
		} else if (!CommonUtil.matchesRegex(getEditTextValue(mobileInput), "^[1]\\d{10}$")) {
			mobileInput.requestFocus();
			mobileInput.setError(getString(R.string.error_mobile_format));
			isMobileValid = false;
		} else {
			isMobileValid = true;
		}
		return isMobileValid;
	}
	
	/**
	 * 取消倒计时
	 */
	private void cancelCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			// onFinish is invoked right after cancel so the timer's end-of-count handling runs
			// now; a null timer, as after onDestroy, makes this a no-op.
			countDownTimer.onFinish();
		}
	}
	
	@Override
	protected void openTitleBarAction(View v) {
		final EditText inputServer = new EditText(this);
		inputServer.setHint("dev/test/pp/prod/other(ip:port)");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Server").setIcon(
				android.R.drawable.ic_dialog_info)
				.setView(inputServer).setNegativeButton(
						"Cancel", null);
		// The listener receives the input field together with this activity.
		builder.setPositiveButton("Ok", new ServerAddressDialogClickListener(this, inputServer));
		builder.show();
	}
	
	@Override
	public void onMessage(DataMessage dataMessage) {
		int msgType = dataMessage.getType();
		
		if (loginType == msgType) {
			Ack ack = (Ack) dataMessage.getContent();
			// Ack code 1 only shows the message; any other code also stops the countdown before
			// showing it.
			if (1 == ack.getCode()) {
				CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
				
			} else {
				cancelCountDown();
				CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
			}
		} else if(advertType == msgType) {
			if (1 == dataMessage.getReplyCode()) {
				Map<String, Object> dataMap = (Map<String, Object>) dataMessage.getContent();
				Map<String, Object>[] userPacks = (Map<String, Object>[]) dataMap.get("details");
				ImageDao advertDao = new ImageDao(getApplicationContext());
				// With a non-empty list, the stored count is set and stored images of the first
				// entry's type are deleted before inserting; an empty list changes nothing,
				// leaving the old count and images.
				if (userPacks.length > 0) {
					//保存条数
					PreferenceUtil.putInt("BANNER.NUM", userPacks.length);
					advertDao.deleteByType((String) userPacks[0].get("type"));
				}
				for (int i =0; i< userPacks.length; i++) {
					Map<String, Object> userPack = userPacks[i];
					Image image = new Image();
					image.setType((String) userPack.get("type"));
					image.setPath((String) userPack.get("path"));
					// Each path is also stored under BANNER.NAME plus type plus index, so entries
					// of type T become BANNER.NAMET0, BANNER.NAMET1 and so on.
					PreferenceUtil.putString("BANNER.NAME" + image.getType() + i, image.getPath());
					advertDao.insert(image);
				}
				
			}
		}
	}
	
	@Override
	public void onTimeout(DataMessage dataMessage) {
		// The toast shows for any message type, but only the code request stops the countdown.
		CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.request_timeout));
		int msgType = dataMessage.getType();
		if (loginType == msgType) {
			cancelCountDown();
		} 
	}
	
	@Override
	public void onConnectionFailed(DataMessage dataMessage) {
		CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.connection_fails));
		int msgType = dataMessage.getType();
		if (loginType == msgType) {
			cancelCountDown();
		}
	}
	
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		String PRO_TYPE = getApplicationContext().getResources().getString(R.string.PRO_REMARK);
		
		String loginRemark = "会员登录";
		// A non-empty PRO_REMARK string prefixes the title and sets the right button text; with it
		// empty the title is just the default.
		if (PRO_TYPE != null && PRO_TYPE.length() > 0) {
			loginRemark = PRO_TYPE + loginRemark;
			setRightButtonText("环境");
		}
		setTitle2(loginRemark);
		//读取配置文件
		mobileNumber =  PreferenceUtil.getString("user.account", "");
		password =  PreferenceUtil.getString("user.pwd", "");
		// Stored credentials are filled in only when both account and password are non-empty; the
		// password goes into the code field.
		if (StringUtils2.isNotEmpty(password) && StringUtils2.isNotEmpty(mobileNumber)) {
			mobileInput.setText(mobileNumber);
			codeInput.setText(password);
		}
		sendCodeImageButton.setVisibility(View.VISIBLE);
	    registerTextView.setText(Html.fromHtml("还没有账号，<font color='#3EB134'>点击注册</font>"));
	    // 60000 ms in total with a 1000 ms step, so sixty one-second ticks.
	    countDownTimer = new CodeCountDownTimer(60000, 1000, sendCodeImageButton, sendCodeButton, this);
	    
	 	// 请求广告数据
		requestAds();
		new UpdateChecker(this, true, true).execute(new Void[0]);
	}
	
	void requestAds() {
		Map<String, Object> userPack = new HashMap<String, Object>();
		userPack.put("packageName", getApplicationContext().getPackageName());
		userPack.put("type", "ADVER");
		sendRequestWithMessage(advertType, userPack, "");
	}
	
	/**
	 * 登陆点击方法
	 */
	@Click(R.id.btn_login)
	void onLoginClick() {
		// Reset errors.
		mobileInput.setError(null);
		codeInput.setError(null);
		// Store values at the time of the login attempt.
		mobileNumber = mobileInput.getText().toString().trim();
		password = codeInput.getText().toString();
		
		boolean cancel = false;
		View focusView = null;
		
		// check for mobile address.
		if (TextUtils.isEmpty(mobileNumber)) {
			mobileInput.setError(getString(R.string.prompt_mobile));
			focusView = mobileInput;
			cancel = true;
		} else if (mobileNumber.length() != 11) {
				mobileInput.setError(getString(R.string.error_mobile_format));
				focusView = mobileInput;
				cancel = true;
		} else if (!CommonUtil.matchesRegex(mobileNumber, "^[1]\\d{10}$")) {
			mobileInput.setError(getString(R.string.error_mobile_format));
			focusView = mobileInput;
			cancel = true;
		} 
		
		/**
		 * Check for a valid code.
		 */
		if (!cancel) {
			// The code is checked only when the mobile number passed, so focusView always points
			// to the first failing field.
			if(TextUtils.isEmpty(password)) {
				codeInput.setError(getString(R.string.error_field_required));
				focusView = codeInput;
				cancel = true;
			} 
		}
		
		
		if (cancel) {
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			//验证通过后开始登录
			loginTask = new LoginTask(this);
			CommonUtil.trackEvent(this, "登录", true);
			loginTask.execute((Void) null);
		}
	}
	
	/**
	 * 发送验证码
	 */
	@Click(R.id.btn_identify_code)
	void onSendCodeClick() {
		//校验手机号码
		boolean isMobileValid = isMobileValid();
		if (isMobileValid) {
			//倒计时60秒，发送验证码
			Map<String, Object> userPack = new HashMap<String, Object>();
			// Long.parseLong cannot fail here because isMobileValid has already required eleven
			// digits starting with 1; the countdown starts right after the request is sent.
			userPack.put("mobile", Long.parseLong(getEditTextValue(mobileInput)));
			sendRequest(loginType, userPack);
			countDownTimer.start();
		}
	}
	
	/**
	 * 跳转到账号注册页面
	 */
	@Click(R.id.txt_register)
	void onRegisterClick() {
		startActivity(new Intent(getApplicationContext(), RegisterChooseTypeActivity.class));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the timer makes later cancelCountDown calls skip it.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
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
