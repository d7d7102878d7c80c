/*
 * Resets a password for the mobile number passed in through the intent. The send-code button
 * requests a code for that number and starts a countdown. The submit button validates the code and
 * the new password locally, then sends mobile, code and password under request type 8000013.
 * onMessage matches replies by type: a successful reset closes the activity, and a failed code
 * request stops the countdown. initTitleBar must run after the views are bound, because it builds
 * the timer from the two code buttons and reads the extras that both requests send.
 */
package tdh.ifm.android.imatch.app.ui;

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
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.widget.CodeCountDownTimer;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_reset_password)
public class ResetPasswordActivity extends BaseActivity {

    /**
     * Request type of the code request; replies and failures are matched against it. The reset
     * request uses the literal 8000013 in both onSubmitClick and onMessage, so those two must stay
     * equal.
     */
    private static int codeRequestType = 8000001;

    /**
     * Filled from the intent extras in initTitleBar. mobileValue, not any input field, is the
     * number sent in both requests.
     */
    private String usernameValue;
    private String mobileValue;

    /**
     * Set by validateInput on each submit and read by onSubmitClick right after a successful
     * check.
     */
    private String verifyCodeValue;
    private String newPasswordValue;
    private String confirmPasswordValue;

    @ViewById(R.id.tv_username)
    TextView usernameLabel;

    @ViewById(R.id.tv_username_reset)
    TextView resetUsernameLabel;

    @ViewById(R.id.et_reset_identify_code)
    EditText identifyCodeInput;

    @ViewById(R.id.et_new_password_reset)
    EditText newPasswordInput;

    @ViewById(R.id.et_confirm_password_reset)
    EditText confirmPasswordInput;

    @ViewById(R.id.et_user_number)
    EditText userNumberInput;

    @ViewById(R.id.btn_reset_identify_code)
    ImageButton sendCodeButton;

    @ViewById(R.id.btn_reset_timer)
    Button codeTimerButton;

    @ViewById(R.id.tv_submit_reset)
    Button submitButton;

    private CodeCountDownTimer codeCountDownTimer;

    /**
     * mobileValue is not checked here. The countdown starts right after sending, and a failed,
     * timed-out or unconnected code request cancels it.
     */
    private void requestResetCode() {
        Map requestMap = new HashMap();
        requestMap.put("mobile", mobileValue);
        requestMap.put("type", "FORGETPASD");
        sendRequest(codeRequestType, requestMap);

        // 开始计时
        codeCountDownTimer.start();
    }

    /**
     * Checks run in a fixed order, and the first failure sets an error and focus, so only one
     * problem shows at a time. The code must be exactly six digits ("123456" passes, "12345"
     * fails). Each password must be 6 to 16 ASCII letters or digits ("abc123" passes; "abc12" and
     * "abc_123" fail). Finally the two passwords must be equal, otherwise a toast appears and the
     * new-password field gets focus.
     */
    private boolean validateInput() {
        boolean validResult = false;

        verifyCodeValue = getEditTextValue(identifyCodeInput);
        newPasswordValue = getEditTextValue(newPasswordInput);
        confirmPasswordValue = getEditTextValue(confirmPasswordInput);

        if(!StringUtils2.isNotEmpty(getEditTextValue(identifyCodeInput))) {
            identifyCodeInput.setError("请输入验证码");
            identifyCodeInput.requestFocus();
        } else if(!CommonUtil.matchesRegex(verifyCodeValue, "^\\d{6}$")) {
            identifyCodeInput.setError("请输入6位验证码");
            identifyCodeInput.requestFocus();
        } else if(!StringUtils2.isNotEmpty(getEditTextValue(newPasswordInput))) {
            newPasswordInput.setError("请输入新密码");
            newPasswordInput.requestFocus();
        } else if(!CommonUtil.matchesRegex(newPasswordValue, "^[A-Za-z0-9]{6,16}$")) {
            newPasswordInput.setError("请输入6-16位密码");
            newPasswordInput.requestFocus();
        } else if(!StringUtils2.isNotEmpty(getEditTextValue(confirmPasswordInput))) {
            confirmPasswordInput.setError("请再次输入新密码");
            confirmPasswordInput.requestFocus();
        } else if(!CommonUtil.matchesRegex(confirmPasswordValue, "^[A-Za-z0-9]{6,16}$")) {
            confirmPasswordInput.setError("请输入6-16位密码");
            confirmPasswordInput.requestFocus();
        } else if(!newPasswordValue.equals(confirmPasswordValue)) {
            CommonUtil.showToastIfNotNull(getApplicationContext(), "两次输入的新密码不一样");
            newPasswordInput.requestFocus();
        } else {
            validResult = true;
        }

        return validResult;
    }

    /**
     * onFinish is called by hand after cancel so the end-of-count handling runs at once. The null
     * check covers replies that arrive after onDestroy.
     */
    private void cancelCodeTimer() {
        if(codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer.onFinish();
        }
    }

    @Override
    public void onMessage(DataMessage dataMessage) {
        // The superclass sees every reply first; this method then handles the two request types
        // this class sends.
        super.onMessage(dataMessage);
        if(8000013 == dataMessage.getType()) {
            Ack ack = (Ack) dataMessage.getContent();
            if(1 == ack.getCode()) {
                // 重置密码成功
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
                // On a successful reset the screen closes after the toast.
                this.finish();
            } else {
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            }
        } else if(codeRequestType == dataMessage.getType()) {
            Ack ack = (Ack) dataMessage.getContent();
            if(1 == ack.getCode()) {
                // A successful code request shows a fixed local message rather than the server's.
                CommonUtil.showToastIfNotNull(getApplicationContext(), "验证码发送到手机上");
            } else {
                cancelCodeTimer();
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            }
        }
    }

    @Override
    public void onTimeout(DataMessage dataMessage) {
        // Both request types get the timeout toast; only the code request has a countdown to stop.
        CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.request_timeout));
        if(codeRequestType == dataMessage.getType()) {
            cancelCodeTimer();
        }
    }

    @Override
    public void onConnectionFailed(DataMessage dataMessage) {
        CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.connection_fails));
        if(codeRequestType == dataMessage.getType()) {
            cancelCodeTimer();
        }
    }

    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);
        setTitle2(getResources().getString(R.string.title_activity_reset));

        codeCountDownTimer = new CodeCountDownTimer(60000L, 1000L, sendCodeButton, codeTimerButton, this);

        usernameValue = getIntent().getStringExtra("username");
        mobileValue = getIntent().getStringExtra("mobile");
        resetUsernameLabel.setText(usernameValue);
    }

    /**
     * Handles the submit button. It sends only the mobile number, the code and the new password.
     * The confirm field is used only in local validation.
     */
    @Click(R.id.tv_submit_reset)
    public void onSubmitClick() {
        if(validateInput()) {
            Map requestMap = new HashMap();
            requestMap.put("mobile", mobileValue);
            requestMap.put("vercode", verifyCodeValue);
            requestMap.put("password", newPasswordValue);

            sendRequest(8000013, requestMap);
        }
    }

    @Click(R.id.btn_reset_identify_code)
    public void onSendCodeClick() {
        requestResetCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the timer turns later cancelCodeTimer calls into no-ops.
        if(codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
        }
    }
}
