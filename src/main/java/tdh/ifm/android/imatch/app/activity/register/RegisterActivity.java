/*
 * First registration step: the user enters a mobile number, asks for a verify code, then submits
 * the code for checking. requestVerifyCode validates the number, sends it and starts a 60-second
 * countdown on the code buttons; a failed send, a timeout or a connection failure for that request
 * stops the countdown. When the server accepts the code, the mobile and code are passed on to
 * PerfectInformationByCarrierActivity. initTitleBar also starts LocationService, which the next
 * screen stops after sending its register request.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CodeCountDownTimer;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 注册
 */
@EActivity(R.layout.activity_regist)
public class RegisterActivity extends BaseActivity {
    /**
     * Request types used to match server replies in onMessage, onTimeout and onConnectionFailed.
     */
    private static int REQUEST_SEND_CODE = 910001;
    private static int REQUEST_VERIFY_CODE = 910002;

    @ViewById(R.id.et_usertel)
    EditText etMobile;
    @ViewById(R.id.et_password)
    EditText etPassword;// 验证码
    @ViewById(R.id.txt_register_code)
    ImageButton btnRegisterCode;
    @ViewById(R.id.tv_identify_code)
    Button btnIdentifyCode;
    @ViewById(R.id.txt_register)
    TextView tvRegister;

    /**
     * Countdown driving the two code buttons; created in initTitleBar and set to null in
     * onDestroy.
     */
    private CodeCountDownTimer codeTimer;
    // 手机号
    private String mobile;
    //记录用户输入的验证码
    private String verifyCode;

    /**
     * 验证手机号
     */
    private boolean validateMobile() {
        // 判断是否输入
        if (!StringUtils2.isNotEmpty(getEditTextValue(etMobile))) {
            // Three checks run in turn, each focusing the box and marking it: empty, length other
            // than 11, then the pattern of a 1 followed by ten digits, so "12345678901" passes and
            // "22345678901" fails only the last check.
            etMobile.requestFocus();
            etMobile.setError(getString(R.string.prompt_mobile));
            return false;
        }

        // 判断是否11位
        if (11 != getEditTextValue(etMobile).length()) {
            etMobile.requestFocus();
            etMobile.setError(getString(R.string.error_mobile_format));
            return false;
        }

        // 正则表达式校验手机号
        else if (!CommonUtil.matchesRegex(getEditTextValue(etMobile), "^[1]\\d{10}$")) {
            etMobile.requestFocus();
            etMobile.setError(getString(R.string.error_mobile_format));
            return false;
        } else
            return true;
    }


    /**
     * 取消定时器
     */
    private void cancelCodeTimer() {
        // cancel stops the ticks; onFinish is then called by hand because cancelling a
        // CountDownTimer does not invoke it.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer.onFinish();
        }
    }

    @Override
    public void onMessage(DataMessage message) {
        // Both replies arrive as an Ack, with code 1 meaning success.
        Ack ack = (Ack) message.getContent();
        // 发送验证码
        if (REQUEST_SEND_CODE == message.getType()) {
            if (1 == ack.getCode()) {
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            } else {
                // A failed send stops the countdown, so a new code can be requested without
                // waiting.
                cancelCodeTimer();
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            }
        }
        // 验证验证码
        else if (REQUEST_VERIFY_CODE == message.getType()) {
            if (1 == ack.getCode()) {
                // Hands on the mobile and code that submit stored; this screen stays open
                // underneath.
                Intent intent = new Intent(getApplicationContext(),
                        ClassResolver.resolveGeneratedClass(PerfectInformationByCarrierActivity.class));
                intent.putExtra("mobile", mobile);
                intent.putExtra("verifyCode", verifyCode);
                startActivity(intent);
            } else {
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            }
        }
    }

    @Override
    public void onTimeout(DataMessage message) {
        // 请求超时
        CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.request_timeout));
        // Only the send request drives the countdown, so only its timeout cancels it.
        if (REQUEST_SEND_CODE == message.getType()) {
            cancelCodeTimer();
        }
    }

    @Override
    public void onConnectionFailed(DataMessage message) {
        // 连接失败，请检查网络
        CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.connection_fails));
        // As with a timeout, only a failed send request stops the countdown.
        if (REQUEST_SEND_CODE == message.getType()) {
            cancelCodeTimer();
        }
    }

    @SuppressLint("NewApi")
    @AfterViews
    void initTitleBar() {
            // Shows the code button, renders the agreement line as HTML with a bold coloured
            // label, builds a countdown of 60,000 ms ticking every 1,000 ms, and starts
            // LocationService.
            MyApplication.getInstance().addActivity(this);
            setTitle2(getResources().getString(R.string.title_register));
            btnRegisterCode.setVisibility(View.VISIBLE);
            String agreement = "注册即视为已经同意<b> <font color='#36A5FE'>\"用户协议及声明\"</font></b>";
            tvRegister.setText(Html.fromHtml(agreement));

            // 倒计时
            codeTimer = new CodeCountDownTimer(60 * 1000, 1000, btnRegisterCode, btnIdentifyCode, RegisterActivity.this);
            // 启动定位服务
            startService(new Intent(getApplicationContext(), LocationService.class));
    }

    // 获取验证码
    @Click(R.id.txt_register_code)
    void requestVerifyCode() {
        // 验证手机号
        if (validateMobile()) {
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("mobile", getEditTextValue(etMobile));
            // 发送验证码
            sendRequest(REQUEST_SEND_CODE, body);
            // The countdown starts as soon as the request is sent, without waiting for the reply;
            // the reply and failure handlers cancel it if the send fails.
            codeTimer.start();
        }
    }

    // 用户协议
    @Click(R.id.txt_register)
    void openAgreement() {
        startActivity(new Intent(getApplicationContext(), AgreementActivity.class));
    }

    // 提交
    @Click(R.id.btn_register)
    void submit() {
        // Reset errors.
        etMobile.setError(null);
        etPassword.setError(null);

        // Store values at the time of the register attempt.
        mobile = etMobile.getText().toString().trim();
        // The mobile is trimmed before checking, but the code is kept as typed; both are stored in
        // fields so onMessage can pass them on once the code is verified.
        verifyCode = etPassword.getText().toString();

        // cancel and focusView record the failing field, so only one field gets focus; the code is
        // checked only when the mobile has passed.
        boolean cancel = false;
        View focusView = null;

        // 手机号是否为空
        if (TextUtils.isEmpty(mobile)) {
            etMobile.setError(getString(R.string.prompt_mobile));
            focusView = etMobile;
            cancel = true;
        }
        // 手机号是否等于11
        else if (11 != mobile.length()) {
            etMobile.setError(getString(R.string.error_mobile_format));
            focusView = etMobile;
            cancel = true;
        }
        // 手机号正则校验
        else if (!CommonUtil.matchesRegex(mobile, "^[1]\\d{10}$")) {
            etMobile.setError(getString(R.string.error_mobile_format));
            focusView = etMobile;
            cancel = true;
        }

        // 验证码是否为空
        if (!cancel && TextUtils.isEmpty(verifyCode)) {
            etPassword.setError(getString(R.string.error_field_required));
            focusView = etPassword;
            cancel = true;
        }
        // 进行注册
        if (cancel) {
            // There was an error; don't submit
            // and focus the first form field with an error.
            focusView.requestFocus();
        } else {
            // 验证验证码
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("mobile", mobile);
            // The code is read from the box again here, while the verifyCode field stored above is
            // the one passed on after verification.
            body.put("verifyCode", getEditTextValue(etPassword));
            sendRequest(REQUEST_VERIFY_CODE, body);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and drops the countdown so it stops ticking on the buttons once the activity is
        // destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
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
