/*
 * Lets a user either top up or withdraw (flag 1 or 2 from the launching intent) against one of
 * their bound bank cards. initTitleBar sets up the screen from intent extras and, for top-ups,
 * asks the server for the balance. The submit and "all" actions check the amount against the
 * displayed balance, then open the pay-password screen with request code 1. onActivityResult turns
 * the returned password into an 8300 or 8301 request, and onMessage reacts to the replies with
 * toasts, text updates or by leaving the screen. The selected card's id and bank code, the mode
 * flag and the balance text are the state these steps share.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.BankCard;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_recharge)
public class RechargeActivity extends BaseActivity {

    @ViewById(R.id.ll_choose_bankcard)
    LinearLayout bankCardLayout;
    @ViewById(R.id.et_recharge_money)
    EditText moneyEdit;
    @ViewById(R.id.tv_all_recharge)
    TextView allRechargeView;
    @ViewById(R.id.iv_jiantou)
    ImageView arrowView;
    @ViewById(R.id.tv_bank_name)
    TextView bankNameView;
    @ViewById(R.id.tv_bank_no)
    TextView bankNoView;
    @ViewById(R.id.tv_recharge_money)
    TextView rechargeMoneyView;
    @ViewById(R.id.tv_usable_balance)
    TextView usableBalanceView;
    @ViewById(R.id.ll_btn)
    LinearLayout buttonLayout;
    @ViewById(R.id.btn_recharge)
    Button rechargeButton;
    @ViewById(R.id.et_usable_balance)
    TextView usableBalanceLabel;
    @ViewById(R.id.tv_reveal_prompt)
    TextView revealPromptView;

    /**
     * Balance passed in by the launcher; it is shown directly only in withdrawal mode, while
     * top-ups fetch it with request 8203.
     */
    private String usableMoney;
    /**
     * Raw list of BankCard objects from the "bankcard" extra; initTitleBar reads element 0 as the
     * default card, so the list must hold at least one.
     */
    List bankCards;
    /**
     * Last card picker created by showBankCardList.
     */
    Dialog dialog;
    /**
     * Record id of the selected card (element 0 by default), sent as userBankId in requests 8203,
     * 8300 and 8301.
     */
    int userBankId;
    /**
     * Bank code of the selected card; only the withdrawal request 8301 includes it.
     */
    String bankCode;
    /**
     * 1 means top-up and is the default when the extra is absent. Any other value gets the
     * withdrawal title and sends 8301 on submit, but only 2 switches the labels and skips the 8203
     * balance request.
     */
    private int flag;
    /**
     * Account holder name from the intent; it is sent as payerName for top-ups and as memberName
     * for withdrawals.
     */
    private String memberName;
    private double money = 0;

    /**
     * Shows the card names in a bottom-anchored dialog that closes on Back or on a tap outside it.
     * The full-width, 500-pixel-high size and the content layout are applied after show().
     */
    @SuppressLint("ResourceAsColor")
    private void showBankCardList(final String[] cards) {
        dialog = new Dialog(this, R.style.NoBorderDialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,500);
        dialog.setContentView(R.layout.activity_dialog);
        ListView dialogList=(ListView)dialog.findViewById(R.id.lv_dialog);
        // The same names array is passed for both of the adapter's array arguments.
        ListAdapter arrayAdapter = new RechargeCardPickerAdapter(this,
                this,cards,cards);
        dialogList.setAdapter(arrayAdapter);
    }

    /**
     * Dispatches server replies by type, and reply code 1 means success in every branch. Failed
     * 8200 and 8203 replies are ignored, while failed 8300 and 8301 replies show the server's
     * content as the toast text.
     */
    @Override
    public void onMessage(DataMessage message) {
        super.onMessage(message);
        //银行卡
        if(8200==message.getType()){
            if(1==message.getReplyCode()){
                Map data = (Map) message.getContent();
                // The "total" value must be an Integer here. When it is positive, the first entry
                // of "list" supplies the bank name; otherwise the user is told to bind a card
                // first.
                if ((int) data.get("total") > 0) {
                    Map[] bankcards = (Map[]) data
                            .get("list");
                    bankNameView.setText(String.valueOf(bankcards[0]
                            .get("bankName")));
                } else {
                    CommonUtil.showToastIfNotNull(
                            getApplicationContext(),
                            "请去<我的银行卡>绑定银行卡");
                }
            }
            //账号
        }else if(8203==message.getType()){
            if(1==message.getReplyCode()){
                // Replaces the balance text with the reply content, which onAllRechargeClick and
                // onSubmitClick later parse as a double.
                usableBalanceView.setText(String.valueOf(message.getContent()));
            }
            //充值
        }else if(8300==message.getType()){
            if(1==message.getReplyCode()){
                CommonUtil.showToastIfNotNull(
                        getApplicationContext(), "充值成功");
                // The screen closes only after a successful top-up; a failure leaves it open with
                // the server's message.
                finish();
            }else{
                CommonUtil.showToastIfNotNull(getApplicationContext(), (String)message.getContent());
            }
            //提现
        }else if(8301==message.getType()){
            if(1==message.getReplyCode()){
                CommonUtil.showToastIfNotNull(getApplicationContext(), "提现申请成功");
                // On withdrawal success the reply content is the order number. It is handed to the
                // bill detail screen as "orderNo" before this screen closes.
                Intent intent = new Intent(getApplicationContext(),
                        ClassResolver.resolveGeneratedClass(BillDetailActivity.class));
                String ss = (String) message.getContent();
                intent.putExtra("orderNo", ss);
                startActivity(intent);
                finish();
            }else{
                CommonUtil.showToastIfNotNull(getApplicationContext(), (String)message.getContent());
            }

        }
    }

    /**
     * Runs once the view fields are bound. Every mode-dependent label change happens here, before
     * the amount watcher is attached.
     */
    @AfterViews
    void initTitleBar(){
        MyApplication myApplication = MyApplication.getInstance();
        myApplication.addActivity(this);

        // A missing extra defaults to 1, the top-up mode.
        flag = getIntent().getIntExtra("flag", 1);
        if (flag == 1) {
            setTitle2(this.getResources().getString(R.string.txt_recharge_mycard));
            usableBalanceLabel.setText(R.string.txt_blance);
        } else {
            setTitle2(this.getResources().getString(R.string.txt_redeem_mycard));
        }
        bankCards = (List) getIntent().getSerializableExtra("bankcard");
        usableMoney = getIntent().getStringExtra("usableMoney");

        memberName = getIntent().getStringExtra("memberName");
        // The first card is preselected, and its name, record id, bank code and account number
        // fill the card row.
        bankNameView.setText(((BankCard) bankCards.get(0))
                .getBankName());
        userBankId = ((BankCard) bankCards.get(0)).getRecordId();
        //提现
        bankCode = ((BankCard) bankCards.get(0)).getBankCode();
        String cardNo = ((BankCard) bankCards.get(0)).getAccountNo();
        // Shows only the last four characters of the account number; for example "12345678"
        // becomes "尾号5678".
        bankNoView.setText("尾号" + cardNo.substring(cardNo.length() - 4));

        if (flag == 2) {
            rechargeMoneyView.setText("提现金额");
            allRechargeView.setText("全部提现");
            revealPromptView.setText(R.string.txt_Reference);
            usableBalanceView.setText(usableMoney);
            moneyEdit.setHint(R.string.hint_withdraw_money);
            // The arrow appears only when there is another card to choose, which matches the size
            // check in onChooseBankCardClick.
            if (bankCards.size() > 1)
                arrowView
                        .setVisibility(View.VISIBLE);
        } else {
            // Top-up mode asks the server for the selected card's balance rather than showing the
            // intent's value; the reply arrives in onMessage as type 8203.
            sendRequest(8203, userBankId);
        }
        //充值按钮不可用
        rechargeButton.setEnabled(false);
        buttonLayout.setBackgroundResource(R.drawable.bg_corners_gray_gray);
        // Submit starts disabled with a gray background. The watcher is given this activity and
        // sees every edit of the amount field.
        this.moneyEdit.addTextChangedListener(new RechargeAmountWatcher(this));
    }

    /**
     * Fills in the full balance and goes straight to the password screen, without the pattern and
     * limit checks of onSubmitClick. The zero test is numeric, so "0", "0.0" and "0.00" all count
     * as zero and only show the no-balance toast for the current mode.
     */
    @Click(R.id.tv_all_recharge)
    void onAllRechargeClick(){
        double mon = Double.parseDouble(getTextViewValue(usableBalanceView));
        if (mon == 0.00) {
            if (flag == 1) {
                CommonUtil.showToastIfNotNull(
                        getApplicationContext(), "您当前没有可用余额，不能充值");
            } else {
                CommonUtil.showToastIfNotNull(
                        getApplicationContext(), "您当前没有可用余额，不能提现");
            }
        } else {
            moneyEdit
                    .setText(getTextViewValue(usableBalanceView));
            Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(InputPayWordActivity.class));
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Switching cards is offered only in withdrawal mode, with more than one card, and when the
     * stored "user.type" is not "S"; in every other case the tap does nothing.
     */
    @Click(R.id.ll_choose_bankcard)
    void onChooseBankCardClick(){
        if (flag == 2) {
            if (bankCards.size() > 1) {
                if (!"S".equals(PreferenceUtil
                        .getString("user.type", ""))) {
                    String[] values = new String[bankCards.size()];
                    for (int i = 0; i < values.length; i++)
                        values[i] = ((BankCard) bankCards.get(i)).getBankName();
                    showBankCardList(values);
                }
            }
        }
    }

    @Click(R.id.btn_recharge)
    void onSubmitClick(){
        String totalPrice = moneyEdit.getText().toString();
        if (StringUtils2.isNotEmpty(totalPrice)) {
            // Accepts a whole number without leading zeros, or 0, optionally followed by one or
            // two decimals. "12", "0.5" and "12.50" pass, while "012", "1.234", "12." and "."
            // fail.
            String pricePattern = "^([1-9]\\d*|0)(\\.\\d{1,2})?$";
            Pattern pattern = Pattern.compile(pricePattern);
            Matcher matcher = pattern.matcher(totalPrice);
            if (!matcher.matches()) {
                CommonUtil.showToastIfNotNull(
                        getApplicationContext(), getResources().getString(R.string.hint_error_blance));
                return;
            }
            // parsed once the pattern has passed, so input such as "." gets the toast
            money = Double.parseDouble(totalPrice);
        }
        // Empty input gets an inline error on the field rather than a toast, with the hint text
        // chosen by mode.
        if (TextUtils.isEmpty(getEditTextValue(moneyEdit))) {
            moneyEdit.requestFocus();
            if (flag == 2) {
                moneyEdit.setError(getString(R.string.hint_withdraw_money));
            } else {
                moneyEdit.setError(getString(R.string.hint_recharge_money));
            }
        } else if (Double.parseDouble(getEditTextValue(moneyEdit)) > Double
                .parseDouble(getTextViewValue(usableBalanceView))) {
            if (flag == 2) {
                CommonUtil.showToastIfNotNull(
                        getApplicationContext(), "提现金额不能大于可用金额");
            } else {
                CommonUtil.showToastIfNotNull(
                        getApplicationContext(), "充值金额不能大于可用金额");
            }

        } else {
            // Only an amount that passed every check above reaches the pay-password screen, using
            // request code 1.
            Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(InputPayWordActivity.class));
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Only request code 1 paired with result code 10 is acted on. The password is read from the
     * "password" extra of that result, and any other result sends nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if ((requestCode == 1) && (resultCode == 10)) {
            String password = result.getStringExtra("password");
            Log.e("tag", "-----------");
            Map<String, Object> parames = new HashMap<String, Object>();
            // Both requests send the amount as the raw edit text; withdrawal also sends the card's
            // bankCode.
            if (flag == 1) {
                parames.put("accountAttrCode", "002");
                parames.put("amount", getEditTextValue(moneyEdit)); //充值金额
                parames.put("userBankId", userBankId);// 银行卡绑定记录Id
                parames.put("paypass", password); // 支付密码
                parames.put("payerName", memberName);// 充值人姓名
                // The 8300 reply is handled in onMessage, which closes the screen on success.
                sendRequest(8300, parames);
            } else {
                parames.put("accountAttrCode", "002");
                parames.put("amount", getEditTextValue(moneyEdit));//提现金额
                parames.put("memberName", memberName);//用户名
                parames.put("userBankId", userBankId);//银行卡绑定记录ID
                parames.put("paypass", password);//支付密码
                parames.put("bankCode", bankCode);//银行编码
                // The 8301 reply opens the bill detail screen on success.
                sendRequest(8301, parames);
            }
        }
    }

    // 手机返回按钮
    @Override
    public void onBackPressed() {
        // When this activity is embedded in a parent activity, Back is handed to the parent;
        // otherwise the default behavior runs.
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Calls the inherited onDataRefresh on every resume, including the first one after creation
     * and the return from the password screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onDataRefresh();
    }
}
