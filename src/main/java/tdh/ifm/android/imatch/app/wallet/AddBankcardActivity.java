/*
 * Lets a user add an enterprise bank card by filling a form, picking a bank, region and branch,
 * and sending the validated fields to the server. Once views are bound, initTitleBar prefills the
 * account name, sets up the ID-type spinner and requests the bank list as message type 8000, which
 * onMessage stores in four parallel arrays. Region and branch picks go to RegionSearchActivity and
 * come back through onActivityResult with result code 99, updating the shared bankCard, region and
 * bankBranch fields. bindBankCard checks fields top to bottom, stops at the first failure, and
 * sends type 8102; onMessage handles the reply and, on success, opens the card detail screen.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.BankCard;
import tdh.ifm.android.imatch.app.entity.BankInfo;
import tdh.ifm.android.imatch.app.entity.Region;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 添加银行卡
 */
@EActivity(R.layout.activity_add_bankcard)
public class AddBankcardActivity extends BaseActivity{

    /**
     * 企业账户名称（必填）
     */
    @ViewById(R.id.et_company_account_name)
    EditText companyAccountName;

    /**
     * 证件类型
     */
    @ViewById(R.id.sp_id_type)
    Spinner idTypeSpinner;
    /**
     * Label bound next to the ID-type spinner; no method here reads or writes it.
     */
    @ViewById(R.id.tv_id_type)
    TextView idTypeView;
    /**
     * Built in initTitleBar from AppConstants.ID_TYPES, so it is null until the views are bound.
     */
    private ArrayAdapter idTypeAdapter;
    /**
     * 证件号码
     */
    @ViewById(R.id.et_id_number)
    EditText idNumber;
    /**
     * 银行卡号码
     */
    @ViewById(R.id.et_user_bankno)
    EditText userBankNo;
    /**
     * 银行名称
     */
    @ViewById(R.id.tv_bank)
    TextView bankView;
    /**
     * 地区
     */
    @ViewById(R.id.tv_region)
    TextView regionView;
    /**
     * 开户支行
     */
    @ViewById(R.id.tv_account_branch)
    TextView accountBranchView;
    /**
     * 银行预留手机号
     */
    @ViewById(R.id.et_bank_mobile)
    EditText bankMobile;
    /**
     * 联系人名称
     */
    @ViewById(R.id.et_contacts_name)
    EditText contactsName;
    /**
     * 联系人手机号
     */
    @ViewById(R.id.et_contact_mobile)
    EditText contactMobile;
    /**
     * 联系人地址
     */
    @ViewById(R.id.et_contacts_address)
    EditText contactsAddress;
    /**
     * 邮政编码
     */
    @ViewById(R.id.et_postcode)
    EditText postcode;

    /**
     * Holds only the most recent list dialog; each showListDialog call replaces the reference with
     * a new dialog.
     */
    Dialog dialog;
    boolean bankDirty = false;
    /**
     * The four bank arrays are parallel: index i in each describes the same bank from the
     * type-8000 reply, and they are all replaced together.
     */
    private String[] bankNames;
    String[] bankCodes;
    String[] standardCodes;
    private String[] bankTypes;
    /**
     * Read from the launching intent's "memberName" extra and used only to prefill the account
     * name field.
     */
    String memberName; //传入的企业名称
    /**
     * Carries the chosen bank; it is sent to RegionSearchActivity and replaced by the copy that
     * comes back, and its code fields gate submission.
     */
    BankCard bankCard;
    //选择的地区
    private Region region;
    //选择的开户支行
    private BankInfo bankBranch;
    //选择证件类型
    int idType;

    /**
     * Builds a bottom-anchored, full-width dialog 600 pixels tall that lists the given strings
     * through AddBankcardPickerAdapter.
     */
    @SuppressLint("ResourceAsColor")
    private void showListDialog(String[] data) {
        //得到一个完整的窗口对象（不只是内容）
        dialog = new Dialog(this, R.style.NoBorderDialog);
        // The window is fetched before show() but sized after it, so the layout call applies to
        // the shown dialog.
        Window window = dialog.getWindow();
        //设置窗口位置
        window.setGravity(Gravity.BOTTOM);
        // 设置点击返回键能否使对话框退出
        dialog.setCancelable(true);
        // 设置空白处能否取消
        dialog.setCanceledOnTouchOutside(true);
        //显示对话框
        dialog.show();
        // 设置窗口与屏幕同宽,高自定义
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 600);
        // 设置要显示的View
        dialog.setContentView(R.layout.activity_dialog);
        // The list view exists only after setContentView has inflated the dialog layout.
        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);
        listView.setBackgroundColor(getResources().getColor(R.color.gray));
        // The same array is passed twice, once as the shown labels and once as the values.
        AddBankcardPickerAdapter adapter = new AddBankcardPickerAdapter(this, this, data, data);
        listView.setAdapter(adapter);
    }

    /**
     * Handles two server replies: the bind result (8102) and the bank list (8000); other types are
     * left to the superclass only.
     */
    @Override
    public void onMessage(DataMessage message) {
        super.onMessage(message);

        if (8102 == message.getType()) {
            // Reply code 0 carries a plain String to show as a toast; any other code carries an
            // Ack whose own code decides success.
            if (message.getReplyCode() == 0) {
                String back = (String) message.getContent();
                if (!TextUtils.isEmpty(back)) {
                    CommonUtil.showToastIfNotNull(getApplicationContext(), back);
                }
            } else {
                Ack back = (Ack) message.getContent();
                // Ack code 1 means the card was bound: the form values are copied into bankCard
                // before it is passed on, so the detail screen sees what was submitted.
                if (1 == back.getCode()) {
                    CommonUtil.showToastIfNotNull(getApplicationContext(),  back.getMsg());
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ClassResolver.resolveGeneratedClass(BankCardDetailActivity.class) );
                    intent.putExtra("validate", true);
                    Bundle bundle = new Bundle();
                    bankCard.setMobile(getEditTextValue(bankMobile));
                    bankCard.setAccountNo(getEditTextValue(userBankNo));
                    bankCard.setAccountName(getEditTextValue(companyAccountName));
                    bundle.putSerializable("bankCard", bankCard);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing removes this form from the back stack, so Back from the detail
                    // screen does not return to it.
                    finish();
                } else {
                    CommonUtil.showToastIfNotNull(getApplicationContext(), back.getMsg());
                }
            }
        }

        //添加银行卡界面下拉列表数据回传
        if (8000 == message.getType() && 1 == message.getReplyCode()) {
            // The content is cast unchecked; a different payload type would throw
            // ClassCastException here.
            Map<String, String>[] mapList = (Map<String, String>[]) message.getContent();
            if (mapList != null) {
                bankNames = new String[mapList.length];
                bankCodes = new String[mapList.length];
                standardCodes = new String[mapList.length];
                bankTypes = new String[mapList.length];
                for (int i = 0; i < mapList.length; i++) {
                    // String.valueOf turns a missing key into the text "null" rather than leaving
                    // a null entry.
                    bankNames[i] = String.valueOf(mapList[i].get("bankName"));
                    bankCodes[i] = String.valueOf(mapList[i].get("bankCode"));
                    standardCodes[i] = String.valueOf(mapList[i].get("standardCode"));
                    bankTypes[i] = String.valueOf(mapList[i].get("bankType"));
                }
            }
        }

    }

    @AfterViews
    void initTitleBar() {
        // Registers this activity with the application instance.
        MyApplication.getInstance().addActivity(this);
        setTitle2(getResources().getString(R.string.txt_bank_card_add));
        memberName = getIntent().getStringExtra("memberName");
        bankCard = new BankCard();
        bankBranch = new BankInfo();
        idTypeAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, AppConstants.ID_TYPES);
        idTypeAdapter.setDropDownViewResource(R.layout.item_spinner);

        companyAccountName.setText(memberName);
        idTypeSpinner.setAdapter(idTypeAdapter);
        idTypeSpinner.setEnabled(true);
        // The listener gets this activity so it can act on the chosen ID type.
        idTypeSpinner.setOnItemSelectedListener(new BankTypeSpinnerListener(this));

        // Bank list is fetched up front so the bank picker usually has data on first tap.
        requestBankList();
        //手机号
        bankMobile.addTextChangedListener(new MobileTextWatcher(this));
        contactMobile.setOnFocusChangeListener(new AddBankcardFocusListener(this));
    }

    /**
     * 发送获取银行列表请求
     */
    void requestBankList() {
        // Sends type 8000 with no payload; the answer arrives asynchronously in onMessage.
        sendRequestWithMessage(8000, null, "");
    }

    /**
     * Despite its name, this handles taps on the region field and opens the search screen in mode
     * 1 with the current bankCard.
     */
    @Click(R.id.tv_region)
    void chooseBank() {
        Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(RegionSearchActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankCard",bankCard);
        intent.putExtras(bundle);
        intent.putExtra("choseType", 1);
        startActivityForResult(intent, 99);
    }

    @Click(R.id.tv_account_branch)
    void chooseBranch() {
        // Branch search needs both a chosen region and a bank, so it is blocked with a toast until
        // onActivityResult has set region.
        if (region == null || bankCard == null) {
            CommonUtil.showToastIfNotNull(getApplicationContext(), "地区或者银行没有选定");
            return;
        }
        Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(RegionSearchActivity.class));
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankCard", bankCard);
        bundle.putSerializable("region", region);
        intent.putExtras(bundle);
        // Mode 2 asks the search screen for a branch inside the given bank and region.
        intent.putExtra("choseType", 2);
        startActivityForResult(intent, 99);
    }

    /**
     * Checks run in form order and return at the first failure, setting an error on that field or
     * showing a toast; only when every check passes is type 8102 sent.
     */
    @Click(R.id.btn_bind_bank)
    void bindBankCard() {
        String companyAccountNameStr = getEditTextValue(companyAccountName);
        //企业账户名称
        if (!StringUtils2.isNotEmpty(companyAccountNameStr)) {
            companyAccountName.requestFocus();
            companyAccountName.setError(getString(R.string.hint_et_company_name));
            return;
        }
        //企业法人定义证件号码
        if (!StringUtils2.isNotEmpty(getEditTextValue(idNumber))) {
            idNumber.requestFocus();
            idNumber.setError(getString(R.string.hint_userid));
            return;
        }

        //检查银行卡号是否有效
        String bankCardNo = getEditTextValue(userBankNo).trim();
        // Card number is validated after trimming, but the value sent later is the untrimmed text.
        if(!CommonUtil.isBankCard(bankCardNo)) {
            userBankNo.requestFocus();
            userBankNo.setError(getString(R.string.hint_effective_bankno_one));
            return;
        }

        String userBankNoStr = getEditTextValue(userBankNo);
        if (!StringUtils2.isNotEmpty(userBankNoStr)) {
            userBankNo.requestFocus();
            userBankNo.setError(getString(R.string.hint_bank_no));
            return;
        }

        // Counts raw characters: a 12-character entry fails, 13 through 22 pass, and 23 fails.
        if(!(userBankNo.length()>12 && userBankNo.length() <=22)){
            userBankNo.setError("银行卡为12-22位数字");
            userBankNo.requestFocus();
            return;
        }

        // Bank code and standard code come from the bankCard returned by the search screen; either
        // missing stops submission.
        if (!StringUtils2.isNotEmpty(bankCard.getBankCode())) {
            CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.hint_select_bank));
            return;
        }

        if (!StringUtils2.isNotEmpty(bankCard.getStandardCode())) {
            CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.hint_select_bankname));
            return;
        }

        // Branch number is empty until a branch is picked, because bankBranch starts as a new
        // BankInfo.
        if (!StringUtils2.isNotEmpty(bankBranch.getBankNo())) {
            CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.hint_account_branch));
            return;
        }
        //银行预留手机号

        String bankMobileStr = getEditTextValue(bankMobile);
        if(CommonUtil.isEmpty(bankMobileStr)){
            bankMobile.setError("手机号码不能为空");
            return;
        }
        if (!StringUtils2.isNotEmpty(bankMobileStr)) {
            bankMobile.requestFocus();
            bankMobile.setError(getString(R.string.prompt_mobile));
            return;
        }
        // Whitespace is removed before the length check, so "123 4567 8901" becomes 11 characters
        // and passes on to the pattern check.
        bankMobileStr = CommonUtil.removeWhitespace(bankMobileStr);
        if(bankMobileStr.length() != 11){
            bankMobile.requestFocus();
            bankMobile.setError(getString(R.string.error_mobile_format));
            return;
        }

        // Pattern requires a leading 1 followed by exactly ten digits, so eleven digits starting
        // with 2 are rejected here.
        if (!CommonUtil.matchesRegex(bankMobileStr, "^[1]\\d{10}$")) {
            bankMobile.requestFocus();
            bankMobile.setError(getString(R.string.error_mobile_format));
            return;
        }

        // Trimmed name is what gets sent as linkman, while the emptiness check uses
        // getEditTextValue.
        String contactsNameStr = contactsName.getText().toString().trim();
        if (!StringUtils2.isNotEmpty(getEditTextValue(contactsName))) {
            contactsName.requestFocus();
            contactsName.setError(getString(R.string.hint_et_user_name));
            return;
        }

        String contactMobileStr = getEditTextValue(contactMobile);
        if(CommonUtil.isEmpty(contactMobileStr)){
            contactMobile.setError("联系人号码不能为空");
            return;
        }
        if (!StringUtils2.isNotEmpty(contactMobileStr)) {
            contactMobile.requestFocus();
            contactMobile.setError(getString(R.string.prompt_mobile));
            return;
        }
        // Contact mobile goes through the same whitespace, length and pattern checks as the bank
        // mobile, but its cleaned value is not put in the request.
        contactMobileStr = CommonUtil.removeWhitespace(contactMobileStr);
        if(contactMobileStr.length() != 11){
            contactMobile.requestFocus();
            contactMobile.setError(getString(R.string.error_mobile_format));
            return;
        }

        if (!CommonUtil.matchesRegex(contactMobileStr, "^[1]\\d{10}$")) {
            contactMobile.requestFocus();
            contactMobile.setError(getString(R.string.error_mobile_format));
            return;
        }



        String regAddressStr = getEditTextValue(contactsAddress);
        if (!StringUtils2.isNotEmpty(getEditTextValue(contactsAddress))) {
            contactsAddress.requestFocus();
            contactsAddress.setError(getString(R.string.hint_contacts_address));
            return;
        }

        String postCodeStr = getEditTextValue(postcode);
        if (!StringUtils2.isNotEmpty(getEditTextValue(postcode))) {
            postcode.requestFocus();
            postcode.setError(getString(R.string.hint_postcode));
            return;
        }
        // Rejects only entries shorter than 6 characters, so "12345" fails while "123456" passes.
        if(postcode.length() <6){
            postcode.setError("邮编为6个数字");
            postcode.requestFocus();
            return;
        }

        //请求发送

        Map<String, Object> map = new HashMap<String, Object>();
        // The contact address field supplies both "address" and "regAddress".
        map.put("cpFlag", "1");
        map.put("custName", getEditTextValue(companyAccountName));
        map.put("bankFullName", bankBranch.getFullName());
        // idType is sent as an int and is read here at submit time.
        map.put("idType", idType);
        map.put("idCode", getEditTextValue(idNumber));
        map.put("acctId", getEditTextValue(userBankNo));
        map.put("bankCode", bankCard.getBankCode());
        // Branch number and full name come from the branch chosen on the search screen.
        map.put("bankNo", bankBranch.getBankNo());
        map.put("mobile", bankMobileStr);
        map.put("linkman", contactsNameStr);
        map.put("address", getEditTextValue(contactsAddress));
        map.put("zip", getEditTextValue(postcode));
        map.put("regAddress", getEditTextValue(contactsAddress));
        sendRequest(8102, map);

    }

    /**
     * If no bank list is cached, a new request is sent, but the dialog is still built right away
     * from the current array.
     */
    @Click(R.id.tv_bank)
    void showBankNames() {
        if (bankNames == null || bankNames.length<1) {
            requestBankList();
        }
        showListDialog(bankNames);
    }

    /**
     * Matches on result code 99, not request code, and applies each returned extra independently,
     * so one result may update only some of bank, region and branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //------------正常添加就返回界面
        if (99 == resultCode && data != null) {
            if (data.getExtras().get("bankCard") != null) {
                bankCard = (BankCard) data.getExtras().get("bankCard");
                // Bank name label follows whichever bankCard came back last.
                bankView.setText(bankCard.getBankName());
            }
            if (data.getExtras().get("region") != null) {
                region = (Region) data.getExtras().get("region");
                regionView.setText(region.getRegionName());
            }
            if (data.getExtras().get("bankBranch") != null) {
                bankBranch = (BankInfo) data.getExtras().get("bankBranch");
                accountBranchView.setText(bankBranch.getFullName());
            }

        }
    }

    /**
     * These lifecycle overrides add nothing beyond calling the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
