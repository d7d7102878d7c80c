/*
 * Second step of recovering the payment password. It takes the token from the Intent, checks the
 * two new password entries, and sends the new password with the token as request type 8401. On ack
 * code 1 it sets result 10 and finishes, and FindPayPwdActivity uses that result to finish too;
 * any other code only shows the server message. Timeouts and connection failures only show a
 * toast, so the user can tap again.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.widget.EditText;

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
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 支付设置-忘记密码-会写新密码
 */
@EActivity(R.layout.activity_find_paypwd_two)
public class FindPayPwdTwoActivity extends BaseActivity {
	
	@ViewById(R.id.et_new_password)
	EditText newPasswordEdit;
	@ViewById(R.id.et_new_password_two)
	EditText newPasswordTwoEdit;
	@ViewById(R.id.et_identify)
	EditText identifyEdit;
	
	private static int resetType = 8401;
	/**
	 * Copied from the "token" extra that step one puts on the Intent; it is null if that extra is
	 * absent.
	 */
	private String token;
	private String newPassword;
	
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		this.setTitle2(this.getResources().getString(R.string.txt_find_paypwd));
		token = getIntent().getStringExtra("token");
	}
	
	@Click(R.id.btn_next)
	void onResetClicked() {
		if(!validatePasswords()){
			return ;
		}
		// The second field is read here; once validation passes it equals the first.
		newPassword = getEditTextValue(newPasswordTwoEdit);
		Map requestData = new HashMap();
		requestData.put("newPassword", newPassword);
		requestData.put("token", token);
		sendRequest(resetType, requestData);
	}
	
	/**
	 * 校验2次输入的支付密码是否相等
	 */
	private boolean validatePasswords() {
		if (!StringUtils2.isNotEmpty(getEditTextValue(newPasswordEdit))) {
			newPasswordEdit.requestFocus();
			newPasswordEdit.setError(getString(R.string.get_new_pwd));
		} else if (!StringUtils2.isNotEmpty(getEditTextValue(newPasswordTwoEdit))) {
			newPasswordTwoEdit.requestFocus();
			newPasswordTwoEdit.setError(getString(R.string.get_new_pwd_two));
		} else {
			if (getEditTextValue(newPasswordEdit).length() != 6) {
				newPasswordEdit.requestFocus();
				newPasswordEdit.setError(getString(R.string.error_pwd_format));
			} else if (getEditTextValue(newPasswordTwoEdit).length() != 6) {
				newPasswordTwoEdit.requestFocus();
				newPasswordTwoEdit.setError(getString(R.string.error_pwd_format));
			} else if (!getEditTextValue(newPasswordEdit).equals(
					getEditTextValue(newPasswordTwoEdit))) {
				CommonUtil.showToastIfNotNull(getApplicationContext(), "两次输入密码不一致");
			} else {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onMessage(DataMessage message) {
		super.onMessage(message);
		if(resetType == message.getType()){
			Ack ack = (Ack) message.getContent();
			if (1 == ack.getCode()) {
				CommonUtil.showToastIfNotNull(getApplicationContext(),ack.getMsg());
				// Result 10 matches the check in FindPayPwdActivity.onActivityResult, so both
				// steps close after a successful reset.
				this.setResult(10);
				finish();
			} else {
				CommonUtil.showToastIfNotNull(getApplicationContext(),ack.getMsg());
			}
		}
	}
	
	@Override
	public void onTimeout(DataMessage message) {
		// Only a toast is shown; no state changes, so pressing next again resends the same
		// request.
		CommonUtil.showToastIfNotNull(getApplicationContext(),getResources().getString(R.string.request_timeout));
	}
	
	@Override
	public void onConnectionFailed(DataMessage message) {
		CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.connection_fails));
	}
}
