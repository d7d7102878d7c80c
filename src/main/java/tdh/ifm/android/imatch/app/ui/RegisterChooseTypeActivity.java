/*
 * Drives a three-page registration screen held in a ViewPager. A radio button picks currentType,
 * and showPage then rebinds the shared input and button fields to that page's views; this works
 * because all three pages share one layout and its ids. requestMobileCode validates the number,
 * sends mobileCodeRequestType and starts a countdown, and submitRegister validates the number and
 * the code and sends registerRequestType. Replies come back through onMessage, onTimeout and
 * onConnectionFailed and are matched by request type. A failed code request stops the countdown,
 * and a successful registration opens one of three follow-up screens chosen by currentType,
 * passing on the mobile number and the code.
 */
package tdh.ifm.android.imatch.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.agent.PerfectInformtionByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.register.AgreementActivity;
import tdh.ifm.android.imatch.app.activity.register.PerfectInformationActivity;
import tdh.ifm.android.imatch.app.activity.register.PerfectInformationByCarrierActivity;
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.ui.widget.CodeCountDownTimer;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

public class RegisterChooseTypeActivity extends BaseActivity {

    /**
     * Request type ids passed to sendRequest and compared with DataMessage.getType() in the reply
     * callbacks to tell which request a reply belongs to.
     */
    private static int mobileCodeRequestType = 910001;
    private static int registerRequestType = 910002;
    private static int defaultRequestType = 100103;

    private ViewPager registerPager;

    /**
     * The three page views in index order 0, 1, 2, matching the values of currentType and the
     * radio tags 101 to 103; filled in onCreate.
     */
    List pages;

    private RadioGroup loginTypeGroup;

    private RadioButton chauffeurRadio;
    private RadioButton cargoRadio;
    private RadioButton brokerRadio;

    private View chauffeurPage;
    private View cargoPage;
    private View brokerPage;

    /**
     * Selected page index: 0, 1 or 2. showPage and onMessage treat any value other than 0 or 1
     * like 2.
     */
    int currentType = 0;

    /**
     * These fields point at the views of whichever page showPage bound last. They are reassigned
     * on each showPage call, so the handlers act on that page's inputs.
     */
    private EditText mobileInput;
    private EditText passwordInput;
    private ImageButton registerCodeButton;
    private Button identifyCodeButton;
    private TextView registerLinkText;
    private Button registerButton;

    private CodeCountDownTimer codeCountDownTimer;

    /**
     * Captured by submitRegister on each attempt and forwarded as intent extras when the register
     * reply succeeds.
     */
    private String mobileNumber;
    private String verifyCodeValue;

    /**
     * Looks up the six views inside the chosen page view rather than the activity, because the
     * three pages carry identical ids. It then checks the matching radio button and rewires the
     * tags, listeners and the countdown timer through initPageButtons.
     */
    private void showPage(int currentType) {
        if (currentType == 0) {
            mobileInput = (EditText) chauffeurPage.findViewById(R.id.et_usertel);
            passwordInput = (EditText) chauffeurPage.findViewById(R.id.et_password);
            registerCodeButton = (ImageButton) chauffeurPage.findViewById(R.id.txt_register_code);
            identifyCodeButton = (Button) chauffeurPage.findViewById(R.id.tv_identify_code);
            registerLinkText = (TextView) chauffeurPage.findViewById(R.id.txt_register);
            registerButton = (Button) chauffeurPage.findViewById(R.id.btn_register);

            chauffeurRadio.setChecked(true);
        } else if (currentType == 1) {
            mobileInput = (EditText) cargoPage.findViewById(R.id.et_usertel);
            passwordInput = (EditText) cargoPage.findViewById(R.id.et_password);
            registerCodeButton = (ImageButton) cargoPage.findViewById(R.id.txt_register_code);
            identifyCodeButton = (Button) cargoPage.findViewById(R.id.tv_identify_code);
            registerLinkText = (TextView) cargoPage.findViewById(R.id.txt_register);
            registerButton = (Button) cargoPage.findViewById(R.id.btn_register);

            cargoRadio.setChecked(true);
        } else {
            mobileInput = (EditText) brokerPage.findViewById(R.id.et_usertel);
            passwordInput = (EditText) brokerPage.findViewById(R.id.et_password);
            registerCodeButton = (ImageButton) brokerPage.findViewById(R.id.txt_register_code);
            identifyCodeButton = (Button) brokerPage.findViewById(R.id.tv_identify_code);
            registerLinkText = (TextView) brokerPage.findViewById(R.id.txt_register);
            registerButton = (Button) brokerPage.findViewById(R.id.btn_register);

            brokerRadio.setChecked(true);
        }

        initPageButtons();
    }

    /**
     * Order matters: showPage must rebind mobileInput before its error is cleared, so the clear
     * lands on the field of the page now shown.
     */
    final void switchToCurrentPage() {
        showPage(this.currentType);
        registerPager.setCurrentItem(this.currentType);
        mobileInput.setError(null);
    }

    /**
     * Checks the mobile field in three steps and stops at the first failure, which focuses the
     * field and sets an error. Example: empty text fails the first step; "1380000000" (10 digits)
     * fails the length check; "23800000000" has 11 characters but fails the pattern, which needs a
     * leading 1 and then ten digits; "13800000000" passes.
     */
    private boolean validateMobile() {
        boolean validResult = false;
        if (!StringUtils2.isNotEmpty(getEditTextValue(mobileInput))) {
            mobileInput.requestFocus();
            mobileInput.setError(getString(R.string.prompt_mobile));
        } else if (getEditTextValue(mobileInput).length() != 11) {
            mobileInput.requestFocus();
            mobileInput.setError(getString(R.string.error_mobile_format));
        } else if (!CommonUtil.matchesRegex(getEditTextValue(mobileInput), "^[1]\\d{10}$")) {
            mobileInput.requestFocus();
            mobileInput.setError(getString(R.string.error_mobile_format));
        } else {
            validResult = true;
        }

        return validResult;
    }

    /**
     * cancel stops the ticks, and onFinish is then called directly so the timer's end-of-count
     * handling runs at once instead of after the full 60000 ms. The null check covers replies that
     * arrive after onDestroy cleared the timer.
     */
    private void cancelCodeTimer() {
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer.onFinish();
        }
    }

    @Override
    public void onMessage(DataMessage dataMessage) {
        Ack ack = (Ack) dataMessage.getContent();
        // An Ack code of 1 means success for both request types.
        if (mobileCodeRequestType == dataMessage.getType()) {
            // On success only the server message is shown; the countdown keeps running.
            if (1 == ack.getCode()) {
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            } else {
                // On failure the countdown is stopped so it does not keep running for a refused
                // request.
                cancelCodeTimer();
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            }
        } else if (registerRequestType == dataMessage.getType()) {
            if (1 == ack.getCode()) {
                final Intent intent = new Intent();
                // The follow-up screen follows currentType at the moment the reply arrives, not
                // when the request was sent: 0 and 1 each pick their own screen, and any other
                // value picks the broker screen.
                if (currentType == 0) {
                    intent.setClass(getApplicationContext(), ClassResolver.resolveGeneratedClass(PerfectInformationByCarrierActivity.class));
                } else if (currentType == 1) {
                    intent.setClass(getApplicationContext(), ClassResolver.resolveGeneratedClass((PerfectInformationActivity.class)));
                } else {
                    intent.setClass(getApplicationContext(), ClassResolver.resolveGeneratedClass(PerfectInformtionByBrokerActivity.class));
                }

                intent.putExtra("mobile", mobileNumber);
                intent.putExtra("verifyCode", verifyCodeValue);
                startActivity(intent);
            } else {
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            }

        }
    }

    @Override
    public void onTimeout(DataMessage dataMessage) {
        // Every timed-out request shows the same toast. Only the code request also stops the
        // countdown, because the register request starts none.
        CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.request_timeout));
        if (mobileCodeRequestType == dataMessage.getType()) {
            cancelCodeTimer();
        }
    }

    @Override
    public void onConnectionFailed(DataMessage dataMessage) {
        // Same split as onTimeout: one toast for any request, and the countdown is cancelled only
        // for a code request.
        CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.connection_fails));
        if (mobileCodeRequestType == dataMessage.getType()) {
            cancelCodeTimer();
        }
    }

    /**
     * 描　　述：初始化标题栏.
     */
    void initTitleBar() {
        // Called at the end of onCreate, so this setTitle2 call comes after the one there and sets
        // the title last. LocationService is then started each time this screen is created.
        MyApplication.getInstance().addActivity(this);
        setTitle2(getResources().getString(R.string.title_register));
        final Intent startServiceIntent = new Intent(getApplicationContext(), LocationService.class);
        startService(startServiceIntent);
    }

    /**
     * Tags each control with an action code that onClick reads back: 12 runs requestMobileCode, 13
     * runs submitRegister and 14 runs openAgreement. A new CodeCountDownTimer is built here with a
     * 60000 ms total and a 1000 ms step for the current page's two code buttons, so the countdown
     * belongs to the page in view.
     */
    void initPageButtons() {
        identifyCodeButton.setTag(R.id.tag_actionbar_itemtype, 11);
        registerCodeButton.setTag(R.id.tag_actionbar_itemtype, 12);
        registerButton.setTag(R.id.tag_actionbar_itemtype, 13);
        registerLinkText.setTag(R.id.tag_actionbar_itemtype, 14);

        identifyCodeButton.setOnClickListener(this);
        registerCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        registerLinkText.setOnClickListener(this);

        registerCodeButton.setVisibility(View.VISIBLE);

        codeCountDownTimer = new CodeCountDownTimer(60000L, 1000L, registerCodeButton, identifyCodeButton, this);

        // Link text made of fixed wording, with the agreement title wrapped in an HTML font colour
        // span. A tap reaches openAgreement through tag 14.
        registerLinkText.setText(Html.fromHtml("注册即视为已经同意" + "\"<font color='#3EB134'>用户协议及声明</font>" + "\""));

    }

    void openAgreement() {
        startActivity(new Intent(getApplicationContext(), AgreementActivity.class));
    }

    /**
     * Sends only after validateMobile passes. The countdown starts right after sending, without
     * waiting for the reply, and the reply callbacks cancel it if the request fails, times out or
     * cannot connect.
     */
    void requestMobileCode() {
        if (validateMobile()) {
            Map requestMap = new HashMap();
            requestMap.put("mobile", getEditTextValue(mobileInput));
            sendRequest(mobileCodeRequestType, requestMap);

            // 开始计时
            codeCountDownTimer.start();
        }
    }

    /**
     * Repeats validateMobile's three mobile checks on the trimmed text, then requires a non-empty
     * verification code in passwordInput. At most one error is reported, because the code is
     * checked only when the mobile passed.
     */
    void submitRegister() {
        mobileInput.setError(null);
        passwordInput.setError(null);

        // Stored before validation, so these fields hold the latest attempt even when it is
        // rejected.
        mobileNumber = mobileInput.getText().toString().trim();
        verifyCodeValue = passwordInput.getText().toString();

        boolean isCancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(mobileNumber)) {
            mobileInput.setError(getString(R.string.prompt_mobile));
            focusView = mobileInput;
            isCancel = true;
        } else if (mobileNumber.length() != 11) {
            mobileInput.setError(getString(R.string.error_mobile_format));
            focusView = mobileInput;
            isCancel = true;
        } else if (!CommonUtil.matchesRegex(mobileNumber, "^[1]\\d{10}$")) {
            mobileInput.setError(getString(R.string.error_mobile_format));
            focusView = mobileInput;
            isCancel = true;
        }

        if (!isCancel && TextUtils.isEmpty(verifyCodeValue)) {
            passwordInput.setError(getString(R.string.error_field_required));
            focusView = passwordInput;
            isCancel = true;
        }

        // focusView is assigned in every branch that sets isCancel, so it is never null here.
        if (isCancel) {
            focusView.requestFocus();
        } else {
            Map requestMap = new HashMap();
            requestMap.put("mobile", mobileNumber);
            requestMap.put("verifyCode", getEditTextValue(passwordInput));
            sendRequest(registerRequestType, requestMap);
        }
    }

    @Override
    public void onClick(View v) {
        // Tags 101 to 103 are set on the radio buttons in onCreate. Tags 12 to 14 come from
        // initPageButtons.
        super.onClick(v);
        // Views without this tag are ignored. The tags were stored as boxed ints, so the Integer
        // cast matches them.
        Object tagObj = v.getTag(R.id.tag_actionbar_itemtype);
        if (tagObj != null) {
            switch ((Integer) tagObj) {
                case 101:
                    currentType = 0;
                    switchToCurrentPage();
                    break;
                case 102:
                    currentType = 1;
                    switchToCurrentPage();
                    break;
                case 103:
                    currentType = 2;
                    switchToCurrentPage();
                    break;
                case 12:
                    requestMobileCode();
                    break;
                case 13:
                    submitRegister();
                    break;
                case 14:
                    openAgreement();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates three copies of the page layout with no parent and adds them to pages in index
        // order. It tags the radios 101 to 103, then installs the adapter and the page-change
        // listener, each given this activity.
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_register_choose_type);

        setTitle2(getResources().getString(R.string.action_register));

        loginTypeGroup = (RadioGroup) findViewById(R.id.login_type);
        chauffeurRadio = (RadioButton) findViewById(R.id.rad_chauffeur_register);
        cargoRadio = (RadioButton) findViewById(R.id.rad_cargo_register);
        brokerRadio = (RadioButton) findViewById(R.id.rad_broker_register);
        registerPager = (ViewPager) findViewById(R.id.id_register_way);

        // One layout used three times: each page has its own view objects but identical ids, which
        // showPage relies on.
        chauffeurPage = getLayoutInflater().inflate(R.layout.activity_regist, null);
        cargoPage = getLayoutInflater().inflate(R.layout.activity_regist, null);
        brokerPage = getLayoutInflater().inflate(R.layout.activity_regist, null);

        pages = new ArrayList();
        pages.add(chauffeurPage);
        pages.add(cargoPage);
        pages.add(brokerPage);

        chauffeurRadio.setTag(R.id.tag_actionbar_itemtype, 101);
        cargoRadio.setTag(R.id.tag_actionbar_itemtype, 102);
        brokerRadio.setTag(R.id.tag_actionbar_itemtype, 103);

        chauffeurRadio.setOnClickListener(this);
        cargoRadio.setOnClickListener(this);
        brokerRadio.setOnClickListener(this);

        RegisterChooseTypePagerAdapter pagerAdapter = new RegisterChooseTypePagerAdapter(this);
        registerPager.setAdapter(pagerAdapter);
        // Starts on the page for the initial currentType of 0.
        registerPager.setCurrentItem(this.currentType);

        // Binds the page fields before the page-change listener is installed and before
        // initTitleBar runs.
        showPage(this.currentType);

        registerPager.setOnPageChangeListener(new RegisterChooseTypePageChangeListener(this));

        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the timer turns later cancelCodeTimer calls from late replies into no-ops.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        // Only delegates to the superclass, as does onResume below.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
