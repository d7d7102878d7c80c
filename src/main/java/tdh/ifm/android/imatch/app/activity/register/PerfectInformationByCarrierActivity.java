/*
 * Collects truck details (plate, body length, load, build year and type) either to finish a
 * carrier's registration or to edit an existing truck, chosen by the "updateBc" intent extra read
 * in initTitleBar. In edit mode it first requests the current truck and fills the form from the
 * reply. Otherwise it keeps the mobile and verify code handed over by the previous screen. Tapping
 * the form fields opens choice dialogs, submitTruckInfo validates the form and sends a register or
 * update request, and onMessage routes each reply by its request type.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.DeviceUtils;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.manager.DictCache;
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 完善信息
 */
@EActivity(R.layout.activity_perfect_information_carrier)
public class PerfectInformationByCarrierActivity extends BaseActivity {
    // 司机注册
    private static int REQUEST_REGISTER_TRUCK = 1100001;
    // 查询车辆信息
    private static int REQUEST_QUERY_TRUCK = 1100004;
    // 修改车辆信息
    private static int REQUEST_UPDATE_TRUCK = 1100005;

    /**
     * 1 means editing an existing truck; any other value, including the default 0 when the extra
     * is absent, means completing registration.
     */
    private int updateMode;
    @ViewById(R.id.et_tk_no)
    EditText etPlateNo;
    @ViewById(R.id.et_tk_len)
    EditText etTkLength;
    @ViewById(R.id.et_tk_load)
    EditText etWeight;
    @ViewById(R.id.et_tk_date)
    EditText etIssueDate;
    @ViewById(R.id.et_tk_type)
    EditText etTkType;
    @ViewById(R.id.ll_inviter)
    LinearLayout llInviter;

    @ViewById(R.id.tv_hint)
    TextView tvHint;

    @ViewById(R.id.et_invitertel)
    EditText etInviterTel;

    @ViewById(R.id.btn_goto)
    Button btnGoto;

    /**
     * Code of the chosen truck type, kept apart from the label shown in etTkType; validation
     * requires it to be non-empty, and in edit mode it is filled from the query reply.
     */
    String tkType = "";

    /**
     * Body length in metres, parsed during validation; submitTruckInfo sends this field rather
     * than rereading the text box, so validateInput must run first.
     */
    private double tkLength = .0;
    /**
     * In registration mode these come from the previous screen, go out with the register request
     * and are saved as the stored account and password on success; they stay null in edit mode.
     */
    private String mobile;
    private String verifyCode;

    /**
     * The listener gets the values array that runs parallel to items (null when the shown text is
     * itself the value), the view to fill, and a viewType number that tells the four callers
     * apart: 1 type, 2 length, 3 year, 4 plate.
     */
    private void showOptionDialog(String[] items, String[] values, String title, TextView clickView, int viewType) {
        new AlertDialog.Builder(this).setTitle(title)
                .setItems(items, new ChoiceDialogClickListener(this, clickView, items, values, viewType)).create()
                .show();
    }

    // 验证输入
    private boolean validateInput() {
        // 输入车牌号
        if (!StringUtils2.isNotEmpty(getEditTextValue(etPlateNo))) {
            // Checks stop at the first failing field, which gets an error mark; each branch that
            // only marks an error falls through to the final return false, and only a fully valid
            // form returns true.
            etPlateNo.setError(getString(R.string.hint_et_tk_no));
        }
        // 验证车牌号
        else if (!CommonUtil.matchesRegex(getEditTextValue(etPlateNo).trim(),
                "^((\u4eac|\u6d25|\u5180|\u664b|\u8499|\u8fbd|\u5409|\u9ed1|\u6caa|\u82cf|\u6d59|\u7696|\u95fd|\u8d63|\u9c81|\u8c6b|\u9102|\u6e58|\u7ca4|\u6842|\u743c|\u6e1d|\u5ddd|\u8d35|\u4e91|\u85cf|\u9655|\u7518|\u9752|\u5b81|\u65b0|\u6e2f|\u6fb3|\u519b|\u7a7a|\u6d77|\u5317|\u6c88|\u5170|\u6d4e|\u5357|\u5e7f|\u6210|\u4e34)[a-zA-Z]{1}[a-zA-Z0-9]{4}(\u8b66|\u4f7f|\u5b66|\u6302|\u9886|\u6e2f|\u6fb3|\u8d85|\u4e34|[a-zA-Z0-9]))|((WJ)[0-9]{2}(\u6d88|\u8fb9|\u901a|\u68ee|\u91d1|\u8b66|\u7535|[a-zA-Z0-9])[a-zA-Z0-9]{4})$")) {
            etPlateNo.setError(getString(R.string.hint_effective_no));
        }
        // 输入车厢长度
        else if (!StringUtils2.isNotEmpty(getEditTextValue(etTkLength))) {
            etTkLength.setError(getString(R.string.hint_tk_len));
        } else {
            // Strips the 米 suffix that the length dialog items and the query reply both carry, so
            // "9.6米" becomes 9.6; this runs before the load check, so tkLength is set even when a
            // later field fails.
            if (StringUtils2.isNotEmpty(getEditTextValue(etTkLength)))
                tkLength = Double.parseDouble(getEditTextValue(etTkLength).replace("米", ""));
            // 输入载重
            if (!StringUtils2.isNotEmpty(getEditTextValue(etWeight))) {
                etWeight.setError(getString(R.string.hint_et_tk_load));
            }
            // 验证载重
            else {
                try {
                    // Load must lie in (0, 100]: "100" passes, "0" and "100.5" fail, and text that
                    // is not a number is caught below with the same error.
                    if (Double.parseDouble(getEditTextValue(etWeight)) > 100 || Double.parseDouble(getEditTextValue(etWeight)) <= 0) {
                        etWeight.setError(getString(R.string.hint_effective_load));
                        return false;
                    }
                } catch (NumberFormatException e) {
                    etWeight.setError(getString(R.string.hint_effective_load));
                    return false;
                }
                // 输入年份
                if (!StringUtils2.isNotEmpty(getEditTextValue(etIssueDate))) {
                    // The year is only checked for presence here; its format matters later, when
                    // submitTruckInfo converts it with the pattern yyyy年.
                    etIssueDate.setError(getString(R.string.hint_et_tk_date));
                } else if (!StringUtils2.isNotEmpty(tkType)) {
                    etTkType.setError(getString(R.string.hint_tk_type));
                } else
                    return true;
            }
        }
        // Reached after any branch that marked an error without returning.
        return false;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onMessage(DataMessage message) {
        // The register reply is a map whose resultCode is a Short, with 1 meaning success.
        if (REQUEST_REGISTER_TRUCK == message.getType()) {
            Map<String, Object> ack = (Map<String, Object>) message.getContent();
            // 成功
            if (1 == (((Short) ack.get("resultCode")).shortValue())) {
                // Saves the mobile as the account and the verify code as the password in
                // preferences, then opens certification with registerFlag 1 in the intent.
                PreferenceUtil.putString("user.account", mobile);
                PreferenceUtil.putString("user.pwd", verifyCode);
                startActivity(new Intent(PerfectInformationByCarrierActivity.this,
                        ClassResolver.resolveGeneratedClass(CompleteCertificationByCarrierActivity.class))
                        .putExtra("registerFlag", 1)
                );
            }
            // 失败
            else {
                // The screen stays open after a failure, so the user can correct the form and
                // resend.
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.get("reason").toString());
            }
        }
        // 修改车辆信息
        else if (REQUEST_UPDATE_TRUCK == message.getType()) {
            // Update replies are an Ack; its message is shown and the screen closes whatever the
            // result code.
            Ack ack = (Ack) message.getContent();
            CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            finish();
        }
        // 查询车辆信息
        else if (REQUEST_QUERY_TRUCK == message.getType()) {
            Map<String, Object> ack = (Map<String, Object>) message.getContent();
            // Fills the form in the same formats the dialogs produce: the length gets the 米 suffix
            // so validateInput can strip it again, and the year gets 年 so yyyy年 parsing reads it
            // back.
            if (ack != null) {
                etPlateNo.setText((String) ack.get("plateNo"));
                etTkLength.setText(((Double) ack.get("tkLength")) + "米");
                etWeight.setText(((Double) ack.get("weight")) + "");
                long mills = (long) ack.get("issueDate");
                // An issueDate of 0 means none is on record, so the year box stays empty;
                // otherwise only the year of the millisecond time is shown, for example 2012年.
                if (0 != mills) {
                    Date issueDate = new Date(mills);
                    String year = new SimpleDateFormat("yyyy").format(issueDate);
                    etIssueDate.setText(year + "年");
                }
                // The stored type code goes into tkType, while the box shows its label looked up
                // in the TKTYPE dictionary.
                tkType = (String) ack.get("tkType");
                if (StringUtils2.isNotEmpty(tkType))
                    etTkType.setText(DictCache.getInstance().getValue("TKTYPE",
                            (String) ack.get("tkType")));
            }
        }
    }

    /**
     * Runs once the views are bound. Edit mode hides the hint and inviter rows, relabels the
     * button as save and asks for the current truck; registration mode reads the extras from the
     * previous screen.
     */
    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);
        updateMode = getIntent().getIntExtra("updateBc", 0);
        // 修改车辆信息
        if (1 == updateMode) {
            setTitle2(getResources().getString(R.string.title_updateBc));
            tvHint.setVisibility(View.GONE);
            llInviter.setVisibility(View.GONE);
            btnGoto.setText(getResources().getString(R.string.btn_save));
            sendRequest(REQUEST_QUERY_TRUCK, null);
        }
        // 完善资料
        else {
            setTitle2(getResources().getString(R.string.title_perfect_info));
            mobile = getIntent().getStringExtra("mobile");
            verifyCode = getIntent().getStringExtra("verifyCode");
        }
        // Attached in both modes, so every edit of the plate box passes through
        // UpperCaseTextWatcher.
        etPlateNo.addTextChangedListener(new UpperCaseTextWatcher(this));
    }

    // 下一步(自己的营销经理手机号码可以不填写)
    @Click(R.id.btn_goto)
    void submitTruckInfo() {
        // 验证数据
        if (validateInput()) {
            // Body fields shared by both requests; tkLength is the value parsed in validateInput,
            // and issueDate is the year text turned into milliseconds with the pattern yyyy年.
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("tkLength", tkLength);
            body.put("weight", Double.parseDouble(getEditTextValue(etWeight)));
            body.put("issueDate", CommonUtil.parseDateToMillis(getEditTextValue(etIssueDate), "yyyy年"));
            body.put("tkType", tkType);
            body.put("plateNo", getEditTextValue(etPlateNo));

            // 修改车辆信息
            if (1 == updateMode) {
                CommonUtil.trackEvent(PerfectInformationByCarrierActivity.this, "修改车辆信息", true);
                sendRequest(REQUEST_UPDATE_TRUCK, body);
            } else {
                // Registration adds the identity fields: the mobile and verify code from the
                // previous screen, the device id, the inviter number as customerManagerCode, and
                // the saved city code, or 0 if none is stored.
                body.put("mobile", mobile);
                body.put("imei", DeviceUtils.getDeviceId2());
                body.put("verifyCode", verifyCode);
                body.put("customerManagerCode", getEditTextValue(etInviterTel));
                body.put("cityCode", PreferenceUtil.getInt("code", 0));

                CommonUtil.trackEvent(PerfectInformationByCarrierActivity.this, "司机注册", true);
                // 注册
                sendRequest(REQUEST_REGISTER_TRUCK, body);

                // 停止定位服务
                stopService(new Intent(getApplicationContext(), LocationService.class));
            }
        }
    }

    // 车型
    @Click(R.id.et_tk_type)
    void showCarTypeDialog() {
        // carTypes holds the codes sent to the server and objs the labels shown, matched index for
        // index, so picking 平板 pairs with PB.
        String[] carTypes = new String[]{"GL", "DL", "PB", "XS"};
        String[] objs = new String[]{"高栏", "低栏", "平板", "厢式"};
        showOptionDialog(objs, carTypes, "车型", etTkType, 1);
    }

    // 车长
    @Click(R.id.et_tk_len)
    void showTruckLengthDialog() {
        // No values array is passed, so the picked text with its 米 suffix is what fills the box,
        // and validateInput strips the suffix later.
        String[] truckLengths = new String[]{"17.5米", "16米", "13米", "12.5米", "9.6米", "8.2米", "7.8米",
                "7.6米", "7.2米", "6.8米", "6.2米", "5米", "4.2米"};
        showOptionDialog(truckLengths, null, "选择车长", etTkLength, 2);
    }

    // 出厂时间
    @Click(R.id.et_tk_date)
    void showYearDialog() {
        // Fixed list of years in the same yyyy年 format that submitTruckInfo parses.
        String[] years = new String[]{"2017年", "2016年", "2015年", "2014年", "2013年", "2012年", "2011年",
                "2010年", "2009年", "2008年", "2007年", "2006年", "2005年", "2004年",
                "2003年", "2002年", "2001年", "2000年"};
        showOptionDialog(years, null, "选择车的出厂年份", etIssueDate, 3);
    }

    // 车牌号
    @Click(R.id.et_tk_no)
    void showPlateProvinceDialog() {
        // The plate box is made focusable and focused, and the keyboard is requested 100 ms later,
        // so typing can follow once a province prefix is picked from the dialog.
        etPlateNo.setFocusable(true);
        etPlateNo.setFocusableInTouchMode(true);
        etPlateNo.requestFocus();
        // 弹出键盘
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 100);

        // Province prefixes offered for the plate's first character; the whole plate is still
        // checked against the pattern in validateInput.
        String[] items = new String[]{"川", "鄂", "桂", "贵", "甘", "赣", "沪", "黑", "京",
                "津", "冀", "吉", "晋", "鲁", "辽", "闽", "蒙", "宁", "琼",
                "青", "苏", "陕", "皖", "湘", "新", "豫", "粤", "渝", "云",
                "浙", "藏"};
        showOptionDialog(items, null, "选择车牌号简称", etPlateNo, 4);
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
