/*
 * Form for changing the account password. initTitleBar reads the updatepwd extra into type (0 when
 * absent) and picks the title from it. submitPasswordChange validates the three inputs and, only
 * when all pass, sends the old and new passwords plus type as request 110001. The reply content is
 * read as an Ack: code 1 shows a success toast, and any other code shows the server's message.
 */
package tdh.ifm.android.imatch.app.activity.personal;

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

@EActivity(R.layout.activity_fin_chgpaypwd)
public class ChangePwdActivity extends BaseActivity {
	@ViewById(R.id.et_password)	EditText oldPasswordInput;
	@ViewById(R.id.et_newpassword) EditText newPasswordInput;
	@ViewById(R.id.et_newpassword2) EditText confirmPasswordInput;
	/**
	 * Set in initTitleBar, which runs before the submit button can be pressed, so changePassword
	 * sends the value taken from the intent.
	 */
	private byte type;

	private void changePassword(String oldPassword, String newPassword) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("oldpswd", oldPassword);
		params.put("newpswd", newPassword);
		params.put("type", type);
		sendRequest(110001, params);
	}

	@Override
	public void onMessage(DataMessage data) {
		// Only request 110001 is sent from this class, so every reply is treated as its Ack
		// without checking the message type.
		Ack ack = (Ack)data.getContent();
		if(1 == ack.getCode()) {
			CommonUtil.showToastIfNotNull(this, "密码已修改");
		} else {
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
		}
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		type = getIntent().getByteExtra("updatepwd", (byte)0);
		if(2 == type)
			setTitle2("修改密码");
		else
			setTitle2(getResources().getString(R.string.password_change_confirm));
	}

	@Click(R.id.conf_btn_submit)
	void submitPasswordChange() {
		String oldPassword = getEditTextValue(oldPasswordInput);
		String newPassword = getEditTextValue(newPasswordInput);
		String confirmPassword = getEditTextValue(confirmPasswordInput);
		// Checks run in field order and stop at the first failure, which gets the error text and
		// the focus; nothing is sent in that case.
		if (!StringUtils2.isNotEmpty(oldPassword)) {
			oldPasswordInput.setError(getResources().getString(R.string.pwd_error_old));
			oldPasswordInput.requestFocus();
		} else if (!StringUtils2.isNotEmpty(newPassword)) {
			newPasswordInput.setError(getResources()
					.getString(R.string.pwd_error_new));
			newPasswordInput.requestFocus();
		} else if (!newPassword.matches("[A-Za-z0-9]{6,20}")) {
			newPasswordInput.setError(getResources()
					.getString(R.string.pwd_check_error));
			newPasswordInput.requestFocus();
		} else if (!StringUtils2.isNotEmpty(confirmPassword)) {
			confirmPasswordInput.setError(getResources().getString(
					R.string.pwd_error_new_again));
			confirmPasswordInput.requestFocus();
		} else if (!newPassword.equals(confirmPassword)) {
			confirmPasswordInput.setError(getResources().getString(
					R.string.pwd_error_notsame));
			confirmPasswordInput.requestFocus();
		} else {
			changePassword(oldPassword, newPassword);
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
