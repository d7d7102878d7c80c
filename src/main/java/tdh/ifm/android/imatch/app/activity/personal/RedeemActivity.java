/*
 * Withdrawal form. Setup reads the balance from the launching intent, prefills the holder name
 * from preferences and sends a type 800300 request; the reply fills the bank and account fields.
 * The button validates the three fields and the amount, then opens a RedeemConfirmDialog. A type
 * 800400 Ack shows its message and closes the screen when its code is 1.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_fin_redeem)
public class RedeemActivity extends BaseActivity {

    @ViewById(R.id.txt_bankname)
    EditText bankNameEdit;

    @ViewById(R.id.txt_accountname)
    TextView accountNameText;

    @ViewById(R.id.txt_accountno)
    EditText accountNoEdit;

    @ViewById(R.id.txt_redeemamount)
    EditText amountEdit;

    // account balance in cents, -1 when unknown
    long balance;

    @Override
    public void onMessage(DataMessage message) {
        if (800400 == message.getType()) {
            Ack ack = (Ack) message.getContent();
            // Code 1 closes the screen after the toast. Any other code shows the message and
            // leaves the form open for another try.
            if (1 == ack.getCode()) {
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
                finish();

            } else {
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            }
        } else if (800300 == message.getType()) {
            // Only the first map is used. A null or empty array leaves the fields as they were.
            Map[] account = (Map[]) message.getContent();
            if (account != null && account.length > 0) {
                Map accountinfo = account[0];
                accountNoEdit.setText((CharSequence) accountinfo.get("account_no"));
                bankNameEdit.setText((CharSequence) accountinfo.get("bank_name"));
                accountNameText.setText((CharSequence) accountinfo.get("account_name"));
            }

        }

    }

    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);
        setTitle2("提现");

        Intent intent = getIntent();
        // This is -1 when the extra is absent, which later skips the balance check.
        balance = intent.getLongExtra("balance", -1);

        String username = PreferenceUtil.getString("user.name", "");
        // Set before the request so the field shows the stored name until a reply with account
        // data overwrites it with account_name.
        accountNameText.setText(username);

        sendRequest(800300, (Object) null);

    }

    @Click(R.id.btn_redeem)
    void onRedeemClick() {

        // All three checks run, so every blank field gets its error at once instead of stopping at
        // the first.
        boolean bRe = true;
        String bankaccount = StringUtils2.getEditTextValue(accountNoEdit);
        String bankname = StringUtils2.getEditTextValue(bankNameEdit);
        String amount = StringUtils2.getEditTextValue(amountEdit);
        if (!StringUtils2.isNotBlank(bankaccount)) {
            accountNoEdit.setError("请填写银行账号");
            bRe = false;
        }
        if (!StringUtils2.isNotBlank(bankname)) {
            bankNameEdit.setError("请填写开户银行");
            bRe = false;
        }
        if (!StringUtils2.isNotBlank(amount)) {
            amountEdit.setError("请填写提现金额");
            bRe = false;
        }

        if (bRe) {

            double money;
            try {
                // A parse failure reuses the empty-field error and stops; the checks above test
                // only for blank text.
                money = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                amountEdit.setError("请填写提现金额");
                return;
            }
            // money * 100 puts the typed amount in the same cents unit as balance. For example,
            // "150.5" gives 15050: against a balance of 10000 it is refused, and against 20000 it
            // moves on to the minimum check. With a balance of -1 this check is skipped.
            if (balance > -1 && money * 100 > balance) {

                CommonUtil.showToastIfNotNull(getApplicationContext(), "提现金额不能超过账户余额");
            } else if (money < 100) {
                CommonUtil.showToastIfNotNull(getApplicationContext(), "提现金额不能低于100元");

            } else {

                // The dialog receives the raw amount text, not the parsed number, together with
                // the bank name and account number.
                CommonDialog dialog = new RedeemConfirmDialog(this, this, amount, bankname,
                        bankaccount);
                dialog.showDialog(dialog.createDialog(true), null,
                        "请核对录入的信息，如果无误请点击确认提交申请。", "提交申请", null, false);
            }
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
