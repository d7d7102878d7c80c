/*
 * Driver account form with a name, bank and account number. After the views are bound it requests
 * the saved account, and the reply fills the fields. On submit it validates the fields, caches the
 * trimmed values and sends them in a map. The screen closes when the acknowledgement code is 1.
 * The cached accountName, openBank and bankNo are shared between validateInput and
 * submitAccountInfo.
 */
package tdh.ifm.android.imatch.app.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 完善司机信息
 *
 */
@EActivity(R.layout.activity_perfect_information_bydriver)
public class PerfectInformtionActivity extends BaseActivity {

    /**
     * Each request uses one of these type codes, and onMessage recognises a reply by the same
     * code.
     */
    private static int submitRequestType = 800301;// 输入信息
    private static int loadType = 800300;// 获取信息
    @ViewById(R.id.et_user_name)
    EditText nameEdit;
    @ViewById(R.id.et_user_bankno)
    EditText bankNoEdit;
    @ViewById(R.id.et_user_open_bank)
    EditText openBankEdit;
    @ViewById(R.id.btn_submit_audit)
    Button submitButton;
    @ViewById(R.id.ll_toBid)
    LinearLayout bidLayout;

    private String accountName, openBank, bankNo;

    /**
     * 检验输入正确性
     */
    private boolean validateInput() {

        boolean isRight = false;
        // The trimmed values are cached here because submitAccountInfo builds the request from these
        // fields.
        accountName = nameEdit.getText().toString().trim();
        openBank = openBankEdit.getText().toString().trim();
        bankNo = bankNoEdit.getText().toString().trim();

        // The checks run in order, and only the first failing field gets an error. Focus moves
        // only on the name-length error.
        if (!StringUtils2.isNotEmpty(getEditTextValue(nameEdit))) {
            nameEdit.setError(
                    getString(R.string.hint_et_user_name));
        } else if (nameEdit.length() < 2 || nameEdit.length() > 10) {
            nameEdit.setError("姓名为2-10个字符");
            nameEdit.requestFocus();
        } else if (!StringUtils2.isNotEmpty(getEditTextValue(bankNoEdit))) {
            bankNoEdit.setError(
                    getString(R.string.hint_bank_no));
        } else if (!StringUtils2.isNotEmpty(getEditTextValue(openBankEdit))) {
            openBankEdit.setError(getString(R.string.hint_opening_bank));
        } else {
            isRight = true;
        }
        return isRight;
    }


    @Override
    public void onMessage(DataMessage msg) {
        super.onMessage(msg);

        // 输入资料
        if (submitRequestType == msg.getType()) {
            // The server message is shown as a toast if present. On any code other than 1 the
            // screen stays open so the user can correct the input.
            Ack content = (Ack) msg.getContent();
            CommonUtil.showToastIfNotNull(getApplicationContext(), content.getMsg());
            if (content.getCode() == 1) {
                finish();
            }
        }

        // 获取资料
        if (loadType == msg.getType()) {
            // The load reply is an array of maps, and only the first entry is used. A null or
            // empty reply leaves the fields as they are.
            Map[] content = (Map[]) msg.getContent();
            if (content != null && content.length > 0 && content[0] != null) {
                // These keys are the same ones submitAccountInfo sends, so a saved account
                // round-trips into the same fields.
                nameEdit.setText((String) content[0].get("account_name"));
                openBankEdit.setText((String) content[0].get("bank_name"));
                bankNoEdit.setText((String) content[0].get("account_no"));
            }
        }
    }

    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);
        setTitle2(getResources().getString(
                R.string.txt_subitem_account));
        bidLayout.setVisibility(View.VISIBLE);
        submitButton.setText(getResources().getString(R.string.btn_save));
        // The reply to this request is handled in onMessage under loadType.
        sendRequest(loadType, (Object) null);
        // These cached values are read again by validateInput before any submit.
        accountName = nameEdit.getText().toString().trim();
        openBank = openBankEdit.getText().toString().trim();
        bankNo = bankNoEdit.getText().toString().trim();
    }

    /**
     * 提交
     *
     */
    @Click(R.id.btn_submit_audit)
    void submitAccountInfo() {
        // Nothing is sent unless every field passes validateInput. That call also refreshes the
        // cached values used below.
        if (validateInput()) {
            Map map = new HashMap();
            map.put("id", 0);
            map.put("account_name", accountName);
            map.put("bank_name", openBank);
            map.put("account_no", bankNo);

            CommonUtil.trackEvent(PerfectInformtionActivity.this, "账户信息", true);

            // The acknowledgement comes back through onMessage under submitRequestType.
            sendRequest(submitRequestType, map);// 提交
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
