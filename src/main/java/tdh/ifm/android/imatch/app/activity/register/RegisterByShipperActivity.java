/*
 * Registers a shipper account in two requests: a send-code request for a validated mobile number,
 * which also starts a countdown on the code buttons, and a register request carrying the number
 * and a six-digit code. Replies arrive through onMessage, onTimeout and onConnectionFailed and are
 * routed by message type. A send-code request that fails, times out or cannot connect stops the
 * countdown. A successful register reply opens the information screen with the number and code as
 * extras. The timer is created in initTitleBar after views are bound and released in onDestroy.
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
import tdh.ifm.android.imatch.app.CodeCountDownTimer;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_register_byshipper)
public class RegisterByShipperActivity extends BaseActivity
{
    /**
     * Message type of the send-code request; the reply callbacks compare msg.getType() with it and
     * with registerType to route each reply.
     */
    private static int sendCodeType = 910001;
    private static int registerType = 910002;
    @ViewById(R.id.et_usertel)
    EditText mobileEditText;
    @ViewById(R.id.et_password)
    EditText verifyCodeEditText;
    @ViewById(R.id.btn_register)
    Button registerButton;
    @ViewById(R.id.txt_register_code)
    ImageButton registerCodeButton;
    @ViewById(R.id.txt_register)
    TextView agreementTextView;
    @ViewById(R.id.tv_identify_code)
    Button identifyCodeButton;
    /**
     * Set by onRegisterClick and read again when the register reply arrives, to be passed as
     * extras to the next screen.
     */
    private String mobileNumber;
    private String verifyCode;
    private CodeCountDownTimer countDownTimer;

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Checks run in order and stop at the first failure, each focusing the field and setting its
     * error: blank, length not 11, then the pattern of a 1 followed by ten digits. For example
     * 2123456789 fails on length, while 21234567890 has 11 characters but fails the pattern.
     */
    private boolean validateMobile()
    {
        boolean isValid = false;
        if (!StringUtils2.isNotBlank(getEditTextValue(mobileEditText)))
        {
            mobileEditText.requestFocus();
            mobileEditText.setError(getString(R.string.prompt_mobile));
        } else if (getEditTextValue(mobileEditText).length() != 11)
        {
            mobileEditText.requestFocus();
            mobileEditText.setError(getString(R.string.error_mobile_format));
        } else if (!CommonUtil.matchesRegex(getEditTextValue(mobileEditText), "^[1]\\d{10}$"))
        {
            mobileEditText.requestFocus();
            mobileEditText.setError(getString(R.string.error_mobile_format));
        } else
        {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Calls onFinish by hand after cancel, so whatever the timer does when it runs out also
     * happens when the request is aborted. Does nothing when countDownTimer is null, as before
     * initTitleBar and after onDestroy.
     */
    private void cancelCountDown()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onMessage(DataMessage msg)
    {
        // The content is cast to Ack for every message type, so each reply routed here must carry
        // an Ack.
        Ack content = (Ack) msg.getContent();
        if (sendCodeType == msg.getType())
        {
            // Code 1 is the only branch that leaves the countdown running; any other code cancels
            // it and shows the server message.
            if (1 == content.getCode())
            {
                CommonUtil.showToastIfNotNull(getApplicationContext(), content.getMsg());
            } else
            {
                cancelCountDown();
                CommonUtil.showToastIfNotNull(getApplicationContext(), content.getMsg());
            }
        } else if (registerType == msg.getType())
        {
            if (1 == content.getCode())
            {
                // Uses the mobileNumber and verifyCode saved by onRegisterClick, not the fields'
                // current text.
                Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(PerfectInformationActivity.class));
                intent.putExtra("mobile", mobileNumber);
                intent.putExtra("verifyCode", verifyCode);
                startActivity(intent);
            } else
            {
                CommonUtil.showToastIfNotNull(getApplicationContext(), content.getMsg());
            }
        }
    }

    @Override
    public void onTimeout(DataMessage msg)
    {
        CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.request_timeout));
        // Only a send-code request stops the countdown; a register request that times out just
        // shows the toast.
        if (sendCodeType == msg.getType())
        {
            cancelCountDown();
        }
    }

    @Override
    public void onConnectionFailed(DataMessage msg)
    {
        CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.connection_fails));
        if (sendCodeType == msg.getType())
        {
            cancelCountDown();
        }
    }

    @AfterViews
    @SuppressLint("NewApi")
    void initTitleBar()
    {
        MyApplication.getInstance().addActivity(this);
        setTitle2(getResources().getString(R.string.title_register));
        registerCodeButton.setVisibility(View.VISIBLE);
        agreementTextView.setText(Html.fromHtml("注册即视为已经同意<b> <font color='#36A5FE'>\"用户协议及声明\"</font></b>"));
        // 60000 and 1000 go to the timer together with both code buttons; onSendCodeClick and
        // cancelCountDown rely on this timer existing.
        countDownTimer = new CodeCountDownTimer(60000, 1000, registerCodeButton, identifyCodeButton, RegisterByShipperActivity.this);
    }

    @Click(R.id.txt_register_code)
    void onSendCodeClick()
    {
        // The request is sent and the countdown started only after validateMobile passes; a
        // failing number only marks the field.
        if (validateMobile())
        {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("mobile", getEditTextValue(mobileEditText));
            sendRequest(sendCodeType, map);
            countDownTimer.start();
        }
    }

    @Click(R.id.txt_register)
    void onAgreementClick()
    {

        Intent intent = new Intent(getApplicationContext(), AgreementActivity.class);
        startActivity(intent);
    }

    @Click(R.id.btn_register)
    void onRegisterClick()
    {
        // Reset errors.
        mobileEditText.setError(null);
        verifyCodeEditText.setError(null);
        // The mobile number is trimmed, the code is not, so a code with surrounding spaces fails
        // the six-digit pattern.
        mobileNumber = mobileEditText.getText().toString().trim();
        verifyCode = verifyCodeEditText.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(mobileNumber))
        {
            mobileEditText.setError(getString(R.string.prompt_mobile));
            focusView = mobileEditText;
            cancel = true;
        } else if (mobileNumber.length() != 11)
        {
            mobileEditText.setError(getString(R.string.error_mobile_format));
            focusView = mobileEditText;
            cancel = true;
        } else if (!CommonUtil.matchesRegex(mobileNumber, "^[1]\\d{10}$"))
        {
            mobileEditText.setError(getString(R.string.error_mobile_format));
            focusView = mobileEditText;
            cancel = true;
        } else if (!cancel)
        {
            // The code must be exactly six digits: 12345 gets the format error, an empty field the
            // prompt error. Mobile errors take priority, so the code is checked only once the
            // number passes.
            if (TextUtils.isEmpty(verifyCode) || (!CommonUtil.matchesRegex(verifyCode, "^\\d{6}$")))
            {
                if (TextUtils.isEmpty(verifyCode))
                {
                    verifyCodeEditText.setError(getString(R.string.prompt_identify));
                } else
                {
                    verifyCodeEditText.setError(getString(R.string.error_identify_format));
                }
                focusView = verifyCodeEditText;
                cancel = true;
            }
        }
        if (cancel)
        {
            // focusView is set on every path that sets cancel, so it is not null here.
            focusView.requestFocus();
        } else
        {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("mobile", mobileNumber);
            // The code sent is read again from the field through getEditTextValue, while
            // verifyCode keeps the raw text for the next screen.
            map.put("verifyCode", getEditTextValue(verifyCodeEditText));
            sendRequest(registerType, map);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        /**
         * 在Activity销毁之前或时停止定时Timer
         */
        if (countDownTimer != null)
        {
            // Nulling the timer makes any later cancelCountDown call from a late reply do nothing.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
