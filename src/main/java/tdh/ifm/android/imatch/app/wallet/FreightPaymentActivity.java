/*
 * Shows an order's amount due and the account balance, checks that a bank card is bound and a pay
 * password is set, and then pays the order from the balance once the password is entered. After
 * views are bound, initTitleBar requests the card status, the pay-password status and the order
 * total. onResume requests the balance each time the screen is shown. Replies arrive in onMessage,
 * which fills cardStatus, bankCards, hasPayPassword, totalMoney, availableAmount and memberName,
 * and the click handlers read those fields. Paying opens InputPayWordActivity for a result, then
 * onActivityResult sends the pay request, and onMessage opens the success or failure screen.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.BankCard;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_freight_payment)
public class FreightPaymentActivity extends BaseActivity {

    @ViewById(R.id.tv_order_no)
    TextView orderNoView;

    @ViewById(R.id.tv_payment_blance)
    TextView paymentBalanceView;

    @ViewById(R.id.tv_account_blance)
    TextView accountBalanceView;

    private long orderNo;

    private String memberName;

    /**
     * Amounts are kept as the text the server sent. They start at "0" so the balance check in
     * onPayClick can parse them before any reply arrives.
     */
    private String totalMoney = "0";
    private String availableAmount = "0";

    /**
     * Stays false until an 8402 reply reports a pay password, so until then both buttons stop at
     * the password check.
     */
    private boolean hasPayPassword;

    /**
     * Null until a card-status reply sets it. Only COMPLETE lets the buttons proceed, so null acts
     * like no card bound.
     */
    private PaymentProgress cardStatus;

    /**
     * Set only when the card-status reply says a binding is unfinished (haveCardList 2).
     */
    private BankCard unboundCard;

    /**
     * Holds the BankCard objects rebuilt from each card-status reply that lists cards. The whole
     * list is passed to RechargeActivity as a Serializable extra.
     */
    private List bankCards;

    /**
     * Reads the order number from the "orderno" extra (0 when absent), shows it, and requests the
     * total due, sending the number as a string.
     */
    private void readOrderNo() {
        orderNo = getIntent().getLongExtra("orderno", 0);
        orderNoView.setText(orderNo + "");

        sendRequest(MSG_TOTAL_MONEY, (Object) (orderNo + ""));
    }

    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);
        setTitle2(getResources().getString(R.string.to_pay));
        // The list must exist before requestPayStatus, because the card-status reply clears and
        // refills it in onMessage.
        bankCards = new ArrayList();
        requestPayStatus();
        readOrderNo();
    }

    @Click(R.id.btn_reChange)
    void onRechargeClick() {
        // Both buttons check the same preconditions in the same order: a fully bound card first,
        // then a pay password. A failure shows a toast and stops there.
        if (PaymentProgress.COMPLETE != cardStatus) {
            CommonUtil.showToastIfNotNull(this.getApplicationContext(), "\u60a8\u8fd8\u672a\u7ed1\u5b9a\u94f6\u884c\u5361\uff0c\u8bf7\u5148\u53bb\u6211\u7684\u94b1\u5305\u7ed1\u5b9a");
        } else if (!hasPayPassword) {
            CommonUtil.showToastIfNotNull(this.getApplicationContext(), "\u60a8\u8fd8\u672a\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801\uff0c\u8bf7\u5148\u8bbe\u7f6e");
        } else {
            Intent intent = new Intent(this.getApplicationContext(),
                    ClassResolver.resolveGeneratedClass(RechargeActivity.class));
            intent.putExtra("flag", 1);
            intent.putExtra("memberName", memberName);
            intent.putExtra("bankcard", (Serializable) bankCards);
            startActivity(intent);
        }

    }

    @Click(R.id.btn_toPay)
    void onPayClick() {
        if (PaymentProgress.COMPLETE != cardStatus) {
            CommonUtil.showToastIfNotNull(this.getApplicationContext(), "\u60a8\u8fd8\u672a\u7ed1\u5b9a\u94f6\u884c\u5361\uff0c\u8bf7\u5148\u53bb\u6211\u7684\u94b1\u5305\u7ed1\u5b9a");
        } else if (!hasPayPassword) {
            CommonUtil.showToastIfNotNull(this.getApplicationContext(), "\u60a8\u8fd8\u672a\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801\uff0c\u8bf7\u5148\u8bbe\u7f6e");
        } else if (Double.parseDouble(totalMoney) > Double.parseDouble(availableAmount)) {
            CommonUtil.showToastIfNotNull(this.getApplicationContext(), "\u4f59\u989d\u4e0d\u8db3\uff0c\u8bf7\u5148\u5145\u503c");
        } else {
            // Request code 10 matches the check in onActivityResult. InputPayWordActivity replies
            // with result code 10 and the password once six digits are entered.
            startActivityForResult(new Intent(this.getApplicationContext(), ClassResolver.resolveGeneratedClass(InputPayWordActivity.class)), 10);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the password screen's reply is handled here (request code and result code both 10).
        // Closing that screen through its close icon sets no result, so nothing is sent.
        if (requestCode == 10 && resultCode == 10) {
            String password = data.getStringExtra("password");
            Map<String, String> params = new HashMap<String, String>();
            if (CommonUtil.isBlank(orderNo + "")) {
                CommonUtil.showToastIfNotNull(this.getApplicationContext(), "\u8ba2\u5355\u53f7\u4e0d\u53ef\u4e3a\u7a7a");
            } else {
                // The pay request carries the order number as a string, account attribute 002 (the
                // same code onResume sends for the balance), payment method BALANCE, and the
                // entered password.
                params.put("orderNo", orderNo + "");
                params.put("accountAttrCode", "002");
                params.put("paymentMethodCd", "BALANCE");
                params.put("paypass", password);
                sendRequest(MSG_PAY, params);
            }

        }

    }

    /**
     * These message type codes link sendRequest to onMessage. Replies are matched on these values
     * and on the literal codes 81038200 and 8402.
     */
    private static int MSG_ACCOUNT_INFO = 8202;
    private static int MSG_TOTAL_MONEY = 8501;
    private static int MSG_PAY = 8502;

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting the balance here, and not only at start, refreshes it whenever the screen
        // returns, for example from RechargeActivity.
        sendRequest(MSG_ACCOUNT_INFO, (Object) "002");
    }

    private void requestPayStatus() {
        // The card-status request sends 1 when the stored user type is "S" and 0 otherwise. The
        // 8402 request asks whether a pay password is set.
        if ("S".equals(PreferenceUtil.getString("user.type", ""))) {
            sendRequest(81038200, Integer.valueOf(1));
        } else {
            sendRequest(81038200, Integer.valueOf(0));
        }
        sendRequestWithMessage(8402, null, "");
    }

    @Override
    public void onMessage(DataMessage msg) {
        // Replies are dispatched by type. Reply code 1 carries a Map (a Boolean for 8402), while
        // code 0 carries a message string that is shown as a toast.
        super.onMessage(msg);

        if (MSG_ACCOUNT_INFO == msg.getType()) {
            if (1 == msg.getReplyCode()) {
                Map content = (Map) msg.getContent();
                memberName = (String) content.get("memberName");
                // String.valueOf keeps the server value as text; for example 100.5 becomes
                // "100.5", which onPayClick parses later.
                availableAmount = String.valueOf(content.get("availableAmount"));
                if (!TextUtils.isEmpty(availableAmount)) {
                    accountBalanceView.setText("\uffe5" + availableAmount);
                }

            } else if (msg.getReplyCode() == 0) {

                CommonUtil.showToastIfNotNull(this.getApplicationContext(), (String) msg.getContent());
            }
        } else if (MSG_TOTAL_MONEY == msg.getType()) {

            if (1 == msg.getReplyCode()) {
                Map content = (Map) msg.getContent();
                totalMoney = String.valueOf(content.get("totalMoney"));
                if (!TextUtils.isEmpty(totalMoney)) {
                    paymentBalanceView.setText("\uffe5" + totalMoney);
                }

            } else if (msg.getReplyCode() == 0) {

                CommonUtil.showToastIfNotNull(this.getApplicationContext(), (String) msg.getContent());
            }

        }

        // Reply code 1 means the request was answered. The success flag inside the content then
        // chooses between the success screen and the failure screen.
        if (MSG_PAY == msg.getType()) {

            if (1 == msg.getReplyCode()) {
                Map content = (Map) msg.getContent();
                CommonUtil.showToastIfNotNull(this.getApplicationContext(), String.valueOf(content.get("msg")));

                if (1 == ((Integer) content.get("success")).intValue()) {
                    Intent intent = new Intent(this.getApplicationContext(),
                            ClassResolver.resolveGeneratedClass(FreightPaymentSuccActivity.class));
                    // The success screen reads orderNo as a long and payAmount as a string, which
                    // matches these puts. This screen then finishes, so pressing back does not
                    // return to a paid order.
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("payAmount", totalMoney);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this.getApplicationContext(),
                            ClassResolver.resolveGeneratedClass(FreightPaymentFailureActivity.class));
                    // On a declined payment this screen is not finished and stays underneath the
                    // failure screen.
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                }

            } else if (msg.getReplyCode() == 0) {

                CommonUtil.showToastIfNotNull(this.getApplicationContext(), (String) msg.getContent());

                // 跳转
                Intent intent = new Intent(this.getApplicationContext(),
                        ClassResolver.resolveGeneratedClass(FreightPaymentFailureActivity.class));
                intent.putExtra("orderNo", orderNo);
                startActivityForResult(intent, 100);
            }
        }

        if (81038200 == msg.getType()) {

            if (msg.getReplyCode() == 1) {
                Map content = (Map) msg.getContent();
                // haveCardList selects the card state. A value of 1 with a positive total fills
                // bankCards and marks COMPLETE, 2 marks UNFINISH and keeps the unbound card, and 0
                // marks UNSTART. Any other value leaves cardStatus unchanged.
                int haveCardList = ((Integer) content.get("haveCardList")).intValue();
                // 0 未开始
                if (haveCardList == 1) {

                    Map card = (Map) msg.getContent();
                    int total = ((Integer) card.get("total")).intValue();
                    // With haveCardList 1 but a total of 0, cardStatus keeps its previous value,
                    // so the buttons still refuse to proceed.
                    if (total > 0) {
                        Map[] list = (Map[]) card.get("list");
                        cardStatus = PaymentProgress.COMPLETE;
                        // Clearing first stops repeated replies from duplicating cards. The list
                        // keeps the order of the server's array.
                        bankCards.clear();
                        for (int i = 0; i < list.length; i++) {
                            bankCards.add(BankCard.fromMap(list[i]));
                        }
                        Log.e("tag", "====" + bankCards.toString());

                    }

                } else if (haveCardList == 2) {
                    // 未完成
                    cardStatus = PaymentProgress.UNFINISH;
                    unboundCard = BankCard.fromMap((Map) content.get("notTiedUpCard"));
                } else if (haveCardList == 0) {
                    cardStatus = PaymentProgress.UNSTART;
                }

            }

        } else if (8402 == msg.getType()) {

            if (msg.getReplyCode() == 1) {
                // Only a successful reply updates the flag; a failed reply leaves the previous
                // value.
                hasPayPassword = ((Boolean) msg.getContent()).booleanValue();
            }
        }

    }

}
