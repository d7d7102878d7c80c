/*
 * Shows the details of one freight source or dispatch order, and drives the quote, cancel, confirm
 * and friend-assign actions on it. Launch extras pick a show mode, and the screen is then filled
 * either from a detail request (requestFsDetail) or from a passed FreightSource. applyShowMode
 * hides or shows the button rows and fee rows for that mode. Replies to the requests sent here
 * arrive in onMessage, keyed by message type, where they fill views, append route points to the
 * shared passbyList, or open the next screen and finish. Confirming an order runs in order: pick a
 * DispatchMode, fetch the protocol flag, optionally show an agreement dialog, then confirmReceive
 * sends a plain confirm or a friend assignment.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.AppointDialog;
import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.DriverOrderDialog;
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.order.DriverTaskActivity;
import tdh.ifm.android.imatch.app.activity.order.OrderExceptionhandActivity;
import tdh.ifm.android.imatch.app.activity.order.OrderManageByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.order.OrderUpdateStateActivity;
import tdh.ifm.android.imatch.app.activity.personal.tools.ShipMapActivity;
import tdh.ifm.android.imatch.app.activity.register.TransAgreementActivity;
import tdh.ifm.android.imatch.app.adapter.OrderStatusAdapter;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.entity.ItemInfo;
import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;
import tdh.ifm.android.imatch.app.friend.FriendListActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.view.CustomDialog;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 货源详情
 */
@EActivity(R.layout.activity_fsdetail)
public class SearchFsDetailActivity extends BaseActivity {

    @ViewById(R.id.fs_tv_tel)
    TextView tvTel;
    @ViewById(R.id.fs_tv_bidder)
    TextView tvBidder;
    @ViewById(R.id.fs_tv_remark)
    TextView tvRemark;
    @ViewById(R.id.fs_tv_starttime)
    TextView tvStartTime;
    @ViewById(R.id.fs_tv_endtime)
    TextView tvEndTime;

    @ViewById(R.id.ll_logistics_tracking)
    LinearLayout llLogisticsTracking;
    @ViewById(R.id.ll_fs_type)
    LinearLayout llFsType;
    @ViewById(R.id.lv_fs)
    ListView lvFs;
    @ViewById(R.id.txt_fs_type)
    TextView txtFsType;

    @ViewById(R.id.fs_tv_freight)
    TextView tvFreight;
    @ViewById(R.id.fs_tv_postage)
    TextView tvPostage;
    @ViewById(R.id.fs_tv_tolls)
    TextView tvTolls;
    @ViewById(R.id.fs_tv_advance)
    TextView tvAdvance;
    @ViewById(R.id.fs_tv_payment)
    TextView tvPayment;

    @ViewById(R.id.ll_freight)
    LinearLayout llFreight;
    @ViewById(R.id.ll_postage)
    LinearLayout llPostage;
    @ViewById(R.id.ll_tolls)
    LinearLayout llTolls;
    @ViewById(R.id.ll_advance)
    LinearLayout llAdvance;
    @ViewById(R.id.ll_payment)
    LinearLayout llPayment;

    @ViewById(R.id.tv_postage_to)
    TextView tvPostageTo;
    @ViewById(R.id.tv_tolls_to)
    TextView tvTollsTo;

    /**
     * City codes of the two route ends, set from the detail reply or the passed order, and handed
     * to ShipMapActivity and to the state-update and exception screens.
     */
    Integer departCode;
    Integer targetCode;
    @ViewById(R.id.ll_bottom)
    LinearLayout llBottom;
    @ViewById(R.id.ll_toBid)
    LinearLayout llToBid;
    @ViewById(R.id.btn_price)
    Button btnPrice;
    /**
     * Freight source id from the launch intent, 0 when absent; in mode 5 a 0 means the screen is
     * filled from the passed order instead of a detail request.
     */
    long fsId;
    private long orderId;
    private long orderNo;
    /**
     * Screen mode 1 to 6 from the "show" extra; for push launches the detail reply's state code
     * can replace it. Any other value leaves every row as the layout defines it.
     */
    private int showMode;
    /**
     * Holds the latest price dialog so its own buttons can dismiss it; showConfirmDialog and
     * showAgreementDialog use local dialogs instead.
     */
    Dialog dialog;

    /**
     * Set by the confirm or friend buttons before any protocol step. openProtocol,
     * sendDispatchRequest, requestAgentProfile and confirmReceive all dereference it, so it must
     * be set before they run.
     */
    private DispatchMode submitType;
    /**
     * Message type used both for the detail request and for its reply.
     */
    private static int requestFsDetailCode = 2000141;
    /**
     * Message type shared by quoting (type 0), re-quoting (type 1) and cancelling a quote (type
     * -1); the reply is handled in the first branch of onMessage.
     */
    static int cancelBidCode = 21020101;

    /**
     * Value of the "source" extra; only "push" lets the detail reply choose the show mode.
     */
    private String source;

    /**
     * Chooses the visible action bar for the current mode: 1 shows llToBid, 2 llAllBid, 3
     * llToOrder, 4 and 5 llOrder, and 6 none. The postage, toll, advance and payment rows start
     * hidden in every mode, and toggleDetails reveals them. It can run twice: once at start-up and
     * again after a push detail reply.
     */
    private void applyShowMode() {
        switch (showMode) {
            case 1:
                llToBid.setVisibility(View.VISIBLE);
                llAllBid.setVisibility(View.GONE);
                llToOrder.setVisibility(View.GONE);
                llOrder.setVisibility(View.GONE);
                llLogisticsTracking.setVisibility(View.GONE);
                llFreight.setVisibility(View.GONE);
                llPostage.setVisibility(View.GONE);
                llTolls.setVisibility(View.GONE);
                llAdvance.setVisibility(View.GONE);
                llPayment.setVisibility(View.GONE);

                setTitle2("货源详情");
                break;
            case 2:
                llToBid.setVisibility(View.GONE);
                llAllBid.setVisibility(View.VISIBLE);
                llToOrder.setVisibility(View.GONE);
                llOrder.setVisibility(View.GONE);
                llLogisticsTracking.setVisibility(View.GONE);
                llFreight.setVisibility(View.GONE);
                llPostage.setVisibility(View.GONE);
                llTolls.setVisibility(View.GONE);
                llAdvance.setVisibility(View.GONE);
                llPayment.setVisibility(View.GONE);
                setTitle2("已报价详情");
                break;
            case 3:
                llToBid.setVisibility(View.GONE);
                llAllBid.setVisibility(View.GONE);
                llToOrder.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.GONE);
                llLogisticsTracking.setVisibility(View.GONE);
                // Modes 3 and 5 also hide the quote row and show the freight row.
                llQuote.setVisibility(View.GONE);
                llFreight.setVisibility(View.VISIBLE);
                llPostage.setVisibility(View.GONE);
                llTolls.setVisibility(View.GONE);
                llAdvance.setVisibility(View.GONE);
                llPayment.setVisibility(View.GONE);
                setTitle2("待确认订单详情");
                break;
            case 4:
                llToBid.setVisibility(View.GONE);
                llAllBid.setVisibility(View.GONE);
                llToOrder.setVisibility(View.GONE);
                llOrder.setVisibility(View.VISIBLE);
                llLogisticsTracking.setVisibility(View.VISIBLE);
                llFreight.setVisibility(View.GONE);
                llPostage.setVisibility(View.GONE);
                llTolls.setVisibility(View.GONE);
                llAdvance.setVisibility(View.GONE);
                llPayment.setVisibility(View.GONE);
                // Modes 4 and 5 relabel the type row and set the state button text from the
                // order's state.
                txtFsType.setText("发车方式");
                setTitle2("当前发车单详情");
                updateStateText();
                break;
            case 5:
                // A signed order (state text "已签收") gets no state-update bar; with no order
                // passed, the bar stays visible.
                if (order != null && "已签收".equals(order.getStateText())) {
                    llOrder.setVisibility(View.GONE);
                } else
                    llOrder.setVisibility(View.VISIBLE);
                llToBid.setVisibility(View.GONE);
                llAllBid.setVisibility(View.GONE);
                llToOrder.setVisibility(View.GONE);
                llQuote.setVisibility(View.GONE);
                llFreight.setVisibility(View.VISIBLE);
                llPostage.setVisibility(View.GONE);
                llTolls.setVisibility(View.GONE);
                llAdvance.setVisibility(View.GONE);
                llPayment.setVisibility(View.GONE);
                txtFsType.setText("发车方式");
                setTitle2("发车单详情");
                updateStateText();
                break;
            case 6:
                llToBid.setVisibility(View.GONE);
                llAllBid.setVisibility(View.GONE);
                llToOrder.setVisibility(View.GONE);
                llOrder.setVisibility(View.GONE);
                llLogisticsTracking.setVisibility(View.GONE);
                llFreight.setVisibility(View.GONE);
                llPostage.setVisibility(View.GONE);
                llTolls.setVisibility(View.GONE);
                llAdvance.setVisibility(View.GONE);
                llPayment.setVisibility(View.GONE);
                setTitle2("货源详情");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bottom-sheet quote dialog. mode 0 is a first quote from btnPrice and mode 1 is a
     * re-quote from btnReset; the value is sent as "type" with cancelBidCode.
     */
    private void showPriceDialog(final int mode) {
        dialog = new Dialog(this, R.style.NoBorderDialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        // The dialog is shown first, then sized to full width and wrapped height so it spans the
        // bottom edge. Views are looked up only after setContentView has inflated them.
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_price);
        final EditText price = (EditText) dialog.findViewById(R.id.et_price);
        TextView cancel = (TextView) dialog.findViewById(R.id.d_cancel);
        Button confirm = (Button) dialog.findViewById(R.id.d_confirm);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = price.getText().toString().trim();
                // Accepts digits with an optional decimal part. "120", "12.5" and even "12." pass,
                // while ".5", "-3" and an empty field fail and bring up the alert instead of
                // sending.
                if (Pattern.matches("\\d+\\.?\\d*", text) && "" != text) {
                    // Sends the trimmed text as entered, not a parsed number, with fsId and the
                    // mode as type. The dialog closes at once, and the outcome arrives in
                    // onMessage.
                    Map map = new HashMap();
                    map.put("fsid", fsId);
                    map.put("type", mode);
                    map.put("price", text);
                    sendRequest(cancelBidCode, map);
                    dialog.dismiss();
                } else {
                    new AlertDialog.Builder(SearchFsDetailActivity.this, R.style.CustomAlertDialog)
                            .setTitle("价格不能为空且只能为整数和浮点数")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Shows a prompt dialog for an agreement page through DetailAgreementPromptDialog. The first
     * Back press (not key repeats) dismisses it and consumes the key, and a touch outside also
     * cancels it.
     */
    private void showConfirmDialog(Context context, String url) {
        DriverOrderDialog driverDialog = new DetailAgreementPromptDialog(this, context, context, url);

        Dialog dialog = driverDialog.createDialog(true, true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    arg0.dismiss();
                    return true;
                } else
                    return false;
            }
        });
        driverDialog.showDialog(dialog, null, null, null, null, true);
    }

    /**
     * Builds the appoint dialog for the chosen friend carrier, passing its name, its code and
     * isCheck. Unlike showConfirmDialog, Back does not just close it. It calls openProtocol(null),
     * which for flag 1 or 2 opens the matching confirmation dialog and for flag 0 goes straight to
     * confirmReceive.
     */
    private void showAgreementDialog(Context context, String url, boolean isCheck, ItemInfo carrier) {
        final ItemInfo ica = carrier;
        AppointDialog appointDialog = new DetailAgreementOrderDialog(this, context, ica, context, url);

        Dialog dialog = appointDialog.createDialog(true, true, isCheck, carrier.getName(), carrier.getCode());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    openProtocol(null);
                    return true;
                } else
                    return false;
            }
        });
        appointDialog.showDialog(dialog, null, "同意协议条款", null, null, true);

    }

    /**
     * Fills the five fee rows from the detail reply. Freight is shown as sent. The other four are
     * strings in hundredths, divided by 100, with null or empty read as 0. So gasolineFee "1500"
     * shows 15.0元 and a missing tollFee shows 0.0元; a non-numeric string makes parseDouble throw.
     */
    private void fillFeeFields(Map data) {
        tvFreight.setText(data.get("bidderPrice") + "元");
        String gasolineFee = (String) data.get("gasolineFee");
        double gasoline = Double.parseDouble(gasolineFee == null || gasolineFee.length() < 1 ? "0" : gasolineFee);
        tvPostage.setText(gasoline / 100 + "元");
        String tollFee = (String) data.get("tollFee");
        double toll = Double.parseDouble(tollFee == null || tollFee.length() < 1 ? "0" : tollFee);
        tvTolls.setText(toll / 100 + "元");
        String preMent = (String) data.get("pre_payment");
        double preMentF = Double.parseDouble(preMent == null || preMent.length() < 1 ? "0" : preMent);
        tvAdvance.setText(preMentF / 100 + "元");
        String remainFee = (String) data.get("remainfee");
        double remain = Double.parseDouble(remainFee == null || remainFee.length() < 1 ? "0" : remainFee);
        tvPayment.setText(remain / 100 + "元");
    }

    /**
     * Route status entries shared by the list adapter, the route-info reply and the map screen.
     * Entries are only ever appended, so each route reply adds to what is already there.
     */
    ArrayList passbyList = new ArrayList<OrderStatusInfo>();

    /**
     * Turns each map of a route reply into an OrderStatusInfo, appends it, then resizes the list.
     * "type" must be an Integer and "time" a non-null Long, or the casts throw. Image links come
     * from the nested "list" maps and are set only when that list is non-empty.
     */
    private void loadStatusList(Map[] list) {
        for (int i = 0; i < list.length; i++) {
            Map tempMap = list[i];
            OrderStatusInfo status = new OrderStatusInfo();
            status.setType((Integer) tempMap.get("type") + "");
            status.setStatus((String) tempMap.get("status"));
            status.setCity((String) tempMap.get("city"));
            status.setComment((String) tempMap.get("comment"));
            status.setTime((long) tempMap.get("time"));
            status.setLat((String) tempMap.get("lat"));
            status.setLon((String) tempMap.get("lon"));
            Map[] tmpList = (Map[]) tempMap.get("list");
            if (tmpList != null && tmpList.length > 0) {
                List<String> pices = new ArrayList<String>();
                for (int j = 0; j < tmpList.length; j++) {
                    String photoLink = (String) tmpList[j].get("img");
                    pices.add(photoLink);
                }
                status.setImages(pices);
            }
            passbyList.add(status);
        }
        // Relies on fsAdapter wrapping passbyList, which setupListAdapter arranges.
        resizeListHeight();
    }

    /**
     * Shown for a failed quote reply (code -1), with the server's message.
     */
    private void showErrorDialog(String msg) {
        CustomDialog errDialog = new DetailRateConfirmDialog(this, this);

        Dialog dialog = errDialog.createDialog(true);
        errDialog.showDialog(dialog, null, msg, null, null, true);
    }

    /**
     * Shown for a failed friend assignment (code -1), with the server's message.
     */
    private void showWarningDialog(String msg) {
        CustomDialog errDialog = new DetailAgreementDialog(this, this);

        Dialog dialog = errDialog.createDialog(true);
        errDialog.showDialog(dialog, null, msg, null, null, true);
    }

    /**
     * With a url, opens that agreement page in TransAgreementActivity. Without one, it picks the
     * next confirm step from submitType and protocolFlag. Flag 1 or 2 shows a confirmation dialog
     * whose document depends on whether dispatch is SELF; flag 0 calls confirmReceive; any other
     * flag does nothing. Example: APPOINT with flag 0 reaches confirmReceive and then
     * requestAppointFriend.
     */
    final void openProtocol(String url) {
        if (null != url) {
            Intent intent = new Intent(this, TransAgreementActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            if (submitType.equals(DispatchMode.SELF)) {//如果为自营
                if (1 == protocolFlag) {
                    showConfirmDialog(this, "http://www.freight.example/app_support/help/docs/two_protocol.html");
                } else if (2 == protocolFlag) {
                    showConfirmDialog(SearchFsDetailActivity.this, "http://www.freight.example/app_support/help/docs/car_two_protocol.html");
                } else if (0 == protocolFlag) {//为0则确定接单
                    confirmReceive();
                }
            } else {
                if (1 == protocolFlag) {
                    showConfirmDialog(this, "http://www.freight.example/app_support/help/docs/three_protocol.html");
                } else if (2 == protocolFlag) {
                    showConfirmDialog(SearchFsDetailActivity.this, "http://www.freight.example/app_support/help/docs/car_three_protocol.html");
                } else if (0 == protocolFlag) {//为0则确定接单
                    confirmReceive();
                }
            }
        }
    }

    /**
     * Used both as request codes for the state-update and exception screens and as result codes
     * checked in onActivityResult. Result 1 or 2 closes this screen; result 3 also opens broker
     * order management.
     */
    public static Integer updateStateResult = 1;
    public static Integer exceptionResult = 2;
    public static Integer orderManageResult = 3;

    /**
     * Picks the state button label from AppConstants.statusTexts by the order's state text. The
     * four known states map to indexes 0 to 3, and any other text falls back to index 0. Nothing
     * changes when no order was passed.
     */
    private void updateStateText() {
        int index = 0;
        if (order != null) {
            if ("装车中".equals(order.getStateText())) {
                index = 0;
            } else if ("在途中".equals(order.getStateText())) {
                index = 1;
            } else if ("已到达".equals(order.getStateText())) {
                index = 2;
            } else if ("已卸货".equals(order.getStateText())) {
                index = 3;
            }
            btnStateUpdate.setText(AppConstants.statusTexts[index]);
        }
    }

    private OrderStatusAdapter fsAdapter;

    /**
     * Wraps passbyList in the adapter. loadStatusList and the route reply use fsAdapter without a
     * null check, so this must have run before a route reply is handled.
     */
    private void setupListAdapter() {
        fsAdapter = new FsBidAdapter(this, this, passbyList, imageLoader, defaultImageOptions);
        lvFs.setAdapter(fsAdapter);
    }

    int priceMode;
    int quoteSubmitted;
    @ViewById(R.id.ll_allBid)
    LinearLayout llAllBid;
    @ViewById(R.id.btn_cancel)
    Button btnCancel;
    @ViewById(R.id.btn_reset)
    Button btnReset;
    @ViewById(R.id.ll_toOrder)
    LinearLayout llToOrder;
    @ViewById(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @ViewById(R.id.btn_confirm_order)
    Button btnConfirmOrder;
    @ViewById(R.id.btn_order_friend)
    Button btnOrderFriend;
    @ViewById(R.id.ll_order)
    LinearLayout llOrder;
    @ViewById(R.id.btn_state_update)
    Button btnStateUpdate;
    @ViewById(R.id.btn_exceptions_report)
    Button btnExceptionsReport;
    Integer pendingAgentId;

    /**
     * Asks for the freight source detail as bidder; the reply, of type requestFsDetailCode, fills
     * the screen in onMessage.
     */
    private void requestFsDetail() {
        Map map = new HashMap();
        map.put("fsId", fsId);
        map.put("isBidder", true);
        sendRequest(requestFsDetailCode, map);
    }

    /**
     * First step of confirming an order. It sends agentId, orderId and type "2" for SELF or "3"
     * otherwise, as message type 100222. The reply's flag becomes protocolFlag and leads into
     * openProtocol.
     */
    private void requestAgentProfile() {
        String type = "3";
        if (submitType.equals(DispatchMode.SELF)) {
            type = "2";
        }
        Map map = new HashMap();
        map.put("profileId", agentId + "");
        map.put("type", type);
        map.put("orderId", orderId);
        sendRequest(100222, map);
    }

    /**
     * Protocol flag from the profile reply or the friend-list result: 0 confirms directly, while 1
     * and 2 choose which agreement dialog comes first.
     */
    private int protocolFlag;

    /**
     * With flag 0 it confirms at once. Otherwise it sends an agreement request (type 100220) whose
     * type is "2" for SELF or "3" otherwise, suffixed ".2" for flag 1 and ".1" for flag 2.
     * Example: AGENT with flag 2 sends type "3.1" with agentId as profileId. APPOINT uses the
     * carrier's type as profileId, so carrier must be set.
     */
    final void sendDispatchRequest() {

        if (0 == protocolFlag) {
            confirmReceive();
        } else {
            String type;
            String profileId;
            if (submitType.equals(DispatchMode.SELF)) {
                type = "2";
                profileId = agentId + "";
            } else {
                type = "3";
                if (submitType.equals(DispatchMode.AGENT)) {
                    profileId = agentId + "";
                } else {
                    profileId = carrier.getType() + "";
                }
            }
            String gateway = null;
            if (1 == protocolFlag) {
                gateway = type + ".2";
            } else if (2 == protocolFlag) {
                gateway = type + ".1";
            } else {
                gateway = type;
            }
            Map map = new HashMap();
            map.put("profileId", profileId);
            map.put("type", gateway);
            sendRequest(100220, map);
        }
    }

    /**
     * Dispatches replies by message type. The quote reply is checked first on its own. The
     * order-action and detail replies form one else-if chain, and the route list and protocol
     * replies are checked after it. Successful action replies mostly finish this screen and open
     * the next one.
     */
    @Override
    public void onMessage(DataMessage message) {
        // Code -1 shows the error dialog and skips the rest of the handler; a code other than 1 or
        // -1 changes nothing.
        if (cancelBidCode == message.getType()) {
            Ack carAck = (Ack) message.getContent();
            if (1 == carAck.getCode()) {
                CommonUtil.showToastIfNotNull(SearchFsDetailActivity.this, carAck.getMsg());
                setResult(100);
                finish();
                Intent intent = new Intent(getApplicationContext(), new ClassResolver().resolveGeneratedClass(SearchFsBidListActivity.class));
                startActivity(intent);
            } else if (-1 == carAck.getCode()) {
                String msg = carAck.getMsg();
                showErrorDialog(msg);
                return;
            }
        }
        // Friend assignment reply: success leads to broker order management.
        if (21011400 == message.getType()) {
            Ack ack = (Ack) message.getContent();
            if (1 == ack.getCode()) {
                CommonUtil.showToastIfNotNull(SearchFsDetailActivity.this, ack.getMsg());
                setResult(100);
                setResult(100);
                finish();
                Intent intent = new Intent(getApplicationContext(), new ClassResolver().resolveGeneratedClass(OrderManageByBrokerActivity.class));
                startActivity(intent);


            } else if (-1 == ack.getCode()) {
                String msg = ack.getMsg();
                showWarningDialog(msg);
            }
        } else if (210012 == message.getType()) {
            Ack ack = (Ack) message.getContent();
            if (1 == ack.getCode()) {
                CommonUtil.showToastIfNotNull(SearchFsDetailActivity.this, "取消接单成功");
                finish();
                Intent intent = new Intent(getApplicationContext(), DriverTaskActivity.class);
                startActivity(intent);
            } else {
                CommonUtil.showToastIfNotNull(SearchFsDetailActivity.this, ack.getMsg());
            }

        } else if (2101141 == message.getType()) {
            Ack ack = (Ack) message.getContent();
            if (1 == ack.getCode()) {
                CommonUtil.showToastIfNotNull(SearchFsDetailActivity.this, "取消接单成功");
                finish();
            } else {
                CommonUtil.showToastIfNotNull(SearchFsDetailActivity.this, "操作失败");
            }
        } else if (210013 == message.getType()) {
            Ack ack = (Ack) message.getContent();
            if (1 == ack.getCode()) {
                CommonUtil.showToastIfNotNull(SearchFsDetailActivity.this, "确认接单成功");
                setResult(100);
                finish();
                Intent intent = new Intent(getApplicationContext(), DriverTaskActivity.class);
                startActivity(intent);
            } else {
                CommonUtil.showToastIfNotNull(SearchFsDetailActivity.this, "操作失败");
            }
        } else if (requestFsDetailCode == message.getType()) {
            // Every field is read with an unchecked cast. departCt and targetCt must parse as
            // integers, createTime and both times must be Longs, and the length, weight and volume
            // entries must be Doubles.
            Map map = (Map) message.getContent();
            departCode = Integer.parseInt(map.get("departCt").toString());
            targetCode = Integer.parseInt(map.get("targetCt").toString());
            tvDepart.setText(CityProvider.getFullName(Integer.parseInt(map.get("departCt").toString())));
            tvTarget.setText(CityProvider.getFullName(Integer.parseInt(map.get("targetCt").toString())));
            tvContact.setText((String) map.get("contact"));
            tvTel.setText((String) map.get("mobile") + "");
            tvDate.setText(CommonUtil.formatDateOrUnlimited((long) map.get("createTime"), "yyyy-MM-dd HH:mm", "", 1));
            tvStartTime.setText(CommonUtil.formatDateOrUnlimited((long) map.get("deliverytime"), "yyyy.MM.dd HH:mm", "", 1));
            tvEndTime.setText(CommonUtil.formatDateOrUnlimited((long) map.get("arrivaltime"), "yyyy.MM.dd HH:mm", "", 1));
            //车长车型
            String tklength = 0.0 == (double) map.get("tklength") ? "" : (double) map.get("tklength") + "米  ";
            String tklength1 = 0.0 == (double) map.get("tklength1") ? "" : (double) map.get("tklength1") + "米  ";
            String tklength2 = 0.0 == (double) map.get("tklength2") ? "" : (double) map.get("tklength2") + "米  ";
            // Each non-zero length adds its number with 米 and two spaces, and an empty tkType
            // shows 不限. Example: tklength 9.6 with the others 0 and tkType "" gives "9.6米  不限".
            tvStruct.setText(tklength + tklength1 + tklength2 + ("".equals((String) map.get("tkType")) ? "不限" : (String) map.get("tkType")));
            // Volume appears only after a non-zero weight. Weight 5.0 and volume 20.0 give
            // "5.0吨/20.0方" plus trailing spaces; weight 0 leaves the text empty whatever the
            // volume.
            tvWeight.setText((0.0 == (double) map.get("weight") ? "" : (double) map.get("weight") + "吨" + (0.0 == (double) map.get("volume") ? "" : "/" + (double) map.get("volume") + "方        ")));
            tvType.setText((String) map.get("fsType"));
            //认证类型
            String mbrLevel = (String) map.get("mbrLevelCd");
            // Level codes R, A and S become readable labels; any other code, or null, is shown as
            // received.
            if ("R".equals(mbrLevel)) {
                mbrLevel = "注册会员";
            } else if ("A".equals(mbrLevel)) {
                mbrLevel = "认证会员";
            } else if ("S".equals(mbrLevel)) {
                mbrLevel = "高级会员";
            }
            tvMbeLevel.setText(mbrLevel);

            String bidderPrice = (String) map.get("bidderPrice");
            // Null, empty or "0" counts as not quoted yet: the quote button shows and the quote
            // row hides. Otherwise the price shows per truck in blue and the button hides.
            if (bidderPrice == null || bidderPrice.equals("") || bidderPrice.equals("0")) {
                tvBidder.setText("未报价");
                btnPrice.setVisibility(View.VISIBLE);
                llQuote.setVisibility(View.GONE);
            } else {
                btnPrice.setVisibility(View.GONE);
                tvBidder.setText(bidderPrice + "元/车");
                tvBidder.setTextColor(getResources().getColor(R.color.txt_blue));
            }

            // agentId must arrive as an Integer. A value of 1 or more marks an agent order, which
            // changes the cancel request and dispatch mode and hides the friend button below.
            agentId = (int) map.get("agentId");
            String soStateCd = (String) map.get("soStateCd");

            if ("push".equals(source)) {
                if ("I".equals(soStateCd)) {
                    showMode = 3;
                } else if ("A".equals(soStateCd) || "S".equals(soStateCd)) {
                    Intent intent = new Intent(this, DriverTaskActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("D".equals(soStateCd)) {
                    showMode = 5;
                } else if ("C".equals(soStateCd)) {
                    showMode = 6;
                }
                applyShowMode();
            }

            if (agentId >= 1) {
                //有代理人时隐藏好友直派按钮
                btnOrderFriend.setVisibility(View.GONE);
            }
            //运费信息
            fillFeeFields(map);
        }
        // Route info reply: the list is appended to passbyList and the adapter redrawn. A missing
        // list changes nothing but the bid text colour.
        if (210025 == message.getType()) {//当是物流信息列表时
            Map map = (Map) message.getContent();
            tvBidder.setTextColor(getResources().getColor(R.color.txt_blue));
            Map[] list = (Map[]) map.get("list");
            if (list != null) {
                loadStatusList(list);
                fsAdapter.notifyDataSetChanged();
            }

        }
        if (100222 == message.getType()) {
            // On success the content is a map whose flag must be an Integer; on failure it is a
            // plain message string instead.
            if (1 == message.getReplyCode()) {
                Map map = (Map) message.getContent();
                protocolFlag = (int) map.get("flag");
                openProtocol(null);
            } else {
                String resultMessage = (String) message.getContent();
                CommonUtil.showToastIfNotNull(this, resultMessage);
            }

        } else if (100220 == message.getType()) {
            String resultMessage;
            Ack agreeAck = (Ack) message.getContent();
            resultMessage = agreeAck.getMsg();
            CommonUtil.showToastIfNotNull(this, resultMessage);
            if (1 == agreeAck.getCode()) {
                confirmReceive();
            }
        }
    }

    @ViewById(R.id.tv_mbelevel)
    TextView tvMbeLevel;
    @ViewById(R.id.fs_tv_weight)
    TextView tvWeight;
    @ViewById(R.id.fs_tv_volume)
    TextView tvVolume;
    @ViewById(R.id.fs_tv_type)
    TextView tvType;
    @ViewById(R.id.fs_tv_date)
    TextView tvDate;
    @ViewById(R.id.fs_tv_struct)
    TextView tvStruct;

    @ViewById(R.id.tv_tel)
    ImageButton btnTel;
    @ViewById(R.id.tv_bid)
    TextView tvBid;
    @ViewById(R.id.btn_comment)
    Button btnComment;
    @ViewById(R.id.fs_tv_contact)
    TextView tvContact;

    /**
     * Opens the map with both city codes and the route points gathered so far; passbyList is empty
     * if no route reply has arrived.
     */
    @Click(R.id.btn_show_ship)
    void openShipMap() {
        Intent intent = new Intent(getApplicationContext(), ShipMapActivity.class);
        intent.putExtra("departCode", departCode);
        intent.putExtra("targetCode", targetCode);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("passby", passbyList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sets the list height to the sum of its rows' measured heights so every row is laid out at
     * once. Each row is built afresh through getView and measured with an unspecified size (0, 0),
     * and divider heights are not added. Rows of 60, 80 and 60 pixels give a height of 200.
     */
    public void resizeListHeight() {
        // 获取ListView对应的Adapter
        int count = fsAdapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View listItem = fsAdapter.getView(i, null, lvFs);
            // 计算子项View的宽高
            listItem.measure(0, 0);
            // 计算所有子项的高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lvFs.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        lvFs.setLayoutParams(params);
        lvFs.requestLayout();
    }

    @ViewById(R.id.fs_tv_depart)
    TextView tvDepart;
    @ViewById(R.id.fs_tv_target)
    TextView tvTarget;
    @ViewById(R.id.ll_quote)
    LinearLayout llQuote;
    /**
     * Agent id from the detail reply. It stays 0 until that reply arrives, so cancel and confirm
     * treat the order as non-agent until then.
     */
    public int agentId = 0;

    /**
     * Dials whatever tvTel shows, so it has no number until the detail or the order has filled it.
     */
    @Click(R.id.tv_tel)
    void callContact() {
        CommonUtil.callPhone(getApplicationContext(), tvTel.getText().toString());
    }

    /**
     * First quote: opens the price dialog with mode 0.
     */
    @Click(R.id.btn_price)
    void onQuoteOnline() {
        CommonUtil.trackEvent(this, "在线报价", true);
        priceMode = 1;
        showPriceDialog(0);
    }

    /**
     * Cancels the existing quote with type -1 and no price; the reply goes through the same branch
     * as a quote reply.
     */
    @Click(R.id.btn_cancel)
    void cancelQuote() {
        Map map = new HashMap();
        map.put("fsid", fsId);
        map.put("type", -1);
        CommonUtil.trackEvent(this, "取消报价", true);
        sendRequest(cancelBidCode, map);
    }

    /**
     * Re-quote uses the same dialog with mode 1.
     */
    @Click(R.id.btn_reset)
    void requoteClick() {
        CommonUtil.trackEvent(this, "重新报价", true);
        priceMode = 2;
        showPriceDialog(1);
    }

    /**
     * Orders without an agent (agentId below 1) cancel through 210012 and return to driver tasks;
     * agent orders use 2101141 and just close.
     */
    @Click(R.id.btn_cancel_order)
    void cancelOrderClick() {
        if (agentId < 1) {
            //取消接单功能
            Map map = new HashMap();
            map.put("orderId", orderId);
            CommonUtil.trackEvent(this, "取消接单", true);
            sendRequest(210012, map);
        } else {
            Map map = new HashMap();
            map.put("orderId", orderId);
            sendRequest(2101141, map);
        }
    }

    /**
     * Sets the dispatch mode from agentId and starts the confirm chain with the profile request.
     */
    @Click(R.id.btn_confirm_order)
    void selectSelfOrAgent() {
        if (agentId < 1) {

            submitType = DispatchMode.SELF;
        } else {
            submitType = DispatchMode.AGENT;
        }
        requestAgentProfile();
    }

    /**
     * Sets APPOINT mode and opens the friend list for a result; request code 1003 must match the
     * one checked in onActivityResult.
     */
    @Click(R.id.btn_order_friend)
    void appointFriendClick() {
        submitType = DispatchMode.APPOINT;

        final int REQCODE_ADDFRIEND = 1003;
        Intent friendIntent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(FriendListActivity.class));
        friendIntent.putExtra("FLAG_FRIEND", AppConstants.FLAG_FRIEND_ORDER);
        friendIntent.putExtra("orderId", orderId);
        startActivityForResult(friendIntent, REQCODE_ADDFRIEND);
    }

    /**
     * Friend chosen in the friend list; read by requestAppointFriend and, in APPOINT mode, by
     * sendDispatchRequest.
     */
    ItemInfo carrier;

    /**
     * A friend pick (request 1003 with RESULT_OK, -1) stores the flag (0 if missing) and the
     * carrier. It then shows the agreement dialog for flag 1 or 2, or goes straight on for 0.
     * Other results are checked against the child-screen result codes and then passed to the
     * superclass; the friend branch does not call super.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        final int REQCODE_ADDFRIEND = 1003;
        if (requestCode == REQCODE_ADDFRIEND && -1 == resultCode) {//指定好友
            protocolFlag = intent.getIntExtra("flag", 0);
            // The "AddFriend" extra must be an ItemInfo, and the returned intent must carry
            // extras.
            carrier = (ItemInfo) intent.getExtras().get("AddFriend");
            if (1 == protocolFlag) {
                showAgreementDialog(SearchFsDetailActivity.this, "http://www.freight.example/app_support/help/docs/three_protocol.html", false, carrier);
            } else if (2 == protocolFlag) {
                showAgreementDialog(SearchFsDetailActivity.this, "http://www.freight.example/app_support/help/docs/car_three_protocol.html", false, carrier);
            } else if (0 == protocolFlag) {//为0则确定接单
                openProtocol(null);
            }
        } else {
            if (updateStateResult == resultCode | exceptionResult == resultCode) {
                finish();
            }
            if (orderManageResult == resultCode) {
                setResult(100);
                finish();
                Intent orderIntent = new Intent(getApplicationContext(), new ClassResolver().resolveGeneratedClass(OrderManageByBrokerActivity.class));
                startActivity(orderIntent);
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Page timing is paired: it starts on resume and ends on pause, both under the same page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CommonUtil.trackPageEnd(this, "货源详情", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.trackPageStart(this, "货源详情", true);
    }

    private boolean loaded = false;
    private boolean refreshing = false;

    /**
     * Runs once the views are bound. It registers the activity with the application, reads the
     * launch extras and starts loading. Mode 4 fills from the order alone; mode 5 fills from the
     * order only when fsId is 0 and otherwise requests detail; every other mode requests detail.
     * Modes 4 and 5 also request route info by the order's dispatch id, and applyShowMode then
     * replaces the title set here for modes 1 to 6.
     */
    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);//加入Activity到内存当中管理
        setTitle2(getResources().getString(R.string.title_fs_detail));

        Intent intent = getIntent();
        // Missing extras default to 0. The "order" extra must exist for show modes 4 and 5,
        // because it is dereferenced here and in fillFromOrder.
        fsId = intent.getLongExtra("fsId", 0l);
        showMode = intent.getIntExtra("show", 0);
        orderId = intent.getLongExtra("orderid", 0l);
        orderNo = intent.getLongExtra("orderno", 0l);
        order = (FreightSource) intent.getExtras().get("order");
        source = intent.getStringExtra("source");

        if (showMode == 4) {
            fillFromOrder();
            requestRouteInfo(order.getDispatchId());
        } else if (showMode == 5) {
            if (fsId == 0) {
                fillFromOrder();
                requestRouteInfo(order.getDispatchId());
            } else {
                requestFsDetail();
                requestRouteInfo(order.getDispatchId());
            }
        } else {
            requestFsDetail();
        }
        setupListAdapter();
        applyShowMode();
    }

    /**
     * Asks for the route status list of a dispatch; the reply (type 210025) feeds loadStatusList.
     */
    public void requestRouteInfo(Long dispatchId) {
        sendRequest(210025, dispatchId);
    }

    FreightSource order;

    /**
     * Fills the detail views from the passed order instead of a server reply, so order must be
     * non-null. Weight is divided by 1000 before the ton unit and freight by 100 before the yuan
     * unit. The freight rows stay untouched when freight is not positive, a null truck type shows
     * 不限, and the member level is fixed.
     */
    void fillFromOrder() {
        departCode = Integer.parseInt(order.getDepartCount().toString());
        targetCode = Integer.parseInt(order.getTargetCount().toString());
        tvDepart.setText(CityProvider.getFullName(Integer.parseInt(order.getDepartCount().toString())));
        tvTarget.setText(CityProvider.getFullName(Integer.parseInt(order.getTargetCount().toString())));
        tvContact.setText(order.getShipperName());
        tvTel.setText(order.getMobile());
        tvDate.setText(CommonUtil.formatDateOrUnlimited(Long.valueOf(order.getPublishTime()), "yyyy-MM-dd HH:mm", "", 1));
        tvStartTime.setText(CommonUtil.formatDateOrUnlimited(Long.valueOf(order.getDeliverTime()), "yyyy.MM.dd HH:mm", "", 1));
        tvEndTime.setText(CommonUtil.formatDateOrUnlimited(Long.valueOf(order.getArrivalTime()), "yyyy.MM.dd HH:mm", "", 1));
        //车长车型
        tvStruct.setText(order.getTkLengthText() + (order.getTkType() == null ? "不限" : order.getTkType()));
        tvWeight.setText((0.0 == order.getWeight() ? "" : (order.getWeight() / 1000) + "吨" + (0.0 == order.getVolume() ? "" : "/" + order.getVolume() + "方        ")));
        tvType.setText(order.getFsType());
        //认证类型
        tvMbeLevel.setText("认证会员");
        tvBid.setText("我的运费");
        if (order.getFreight() > 0) {
            tvBidder.setText(order.getFreight() / 100 + "元");
            tvFreight.setText(order.getFreight() / 100 + "元");
        }
    }

    /**
     * Sent as isCheck with a friend assignment.
     */
    boolean checkFlag = false;//是否选中我司运输

    /**
     * Assigns the order to the chosen friend, sending the carrier's type as carrierId and its code
     * as mobile; the reply is type 21011400.
     */
    void requestAppointFriend(ItemInfo carrier) {
        Map map = new HashMap();
        map.put("orderId", orderId);
        map.put("carrierId", carrier.getType());
        map.put("mobile", carrier.getCode());
        map.put("isCheck", checkFlag);
        CommonUtil.trackEvent(this, "指定好友", true);
        sendRequest(21011400, map);
    }

    /**
     * Opens the state-update screen with the order, its dispatch id and the target city, using
     * updateStateResult as request code; order must be set.
     */
    @Click({R.id.btn_state_update})
    void openUpdateState() {
        Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(OrderUpdateStateActivity.class));
        intent.putExtra("dispatchId", order.getDispatchId());
        intent.putExtra("orderno", order.getOrderNo());
        intent.putExtra("targetCode", targetCode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        intent.putExtras(bundle);
        startActivityForResult(intent, updateStateResult);
    }

    /**
     * Opens the exception screen with exceptionResult as request code; the dispatch id goes under
     * the "orderid" key.
     */
    @Click({R.id.btn_exceptions_report})
    void openExceptionReport() {
        Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(OrderExceptionhandActivity.class));
        intent.putExtra("orderid", order.getDispatchId());
        intent.putExtra("targetCode", targetCode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        intent.putExtras(bundle);
        startActivityForResult(intent, exceptionResult);
    }

    /**
     * Final step of confirming. SELF and AGENT send the order id as a confirm (210013); APPOINT
     * assigns the order to the stored carrier instead.
     */
    void confirmReceive() {
        if (submitType.equals(DispatchMode.SELF) || submitType.equals(DispatchMode.AGENT)) {
            Map map = new HashMap();
            map.put("orderId", orderId);
            CommonUtil.trackEvent(this, "确认接单", true);
            sendRequest(210013, map);
        } else {
            requestAppointFriend(carrier);
        }
    }

    /**
     * Starts true while the extra fee rows are hidden. Each tap on the sign box flips it and shows
     * or hides the postage, toll, advance and payment rows together.
     */
    private boolean detailsExpanded = true;

    @Click(R.id.fs_sign_box)
    void toggleDetails() {
        if (detailsExpanded) {
            detailsExpanded = false;
            llPostage.setVisibility(View.VISIBLE);
            llTolls.setVisibility(View.VISIBLE);
            llAdvance.setVisibility(View.VISIBLE);
            llPayment.setVisibility(View.VISIBLE);
        } else {
            detailsExpanded = true;
            llPostage.setVisibility(View.GONE);
            llTolls.setVisibility(View.GONE);
            llAdvance.setVisibility(View.GONE);
            llPayment.setVisibility(View.GONE);
        }
    }
}
