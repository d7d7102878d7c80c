/*
 * Second step of placing or editing a shipping order: it takes the sender, receiver and route
 * details from the Intent, collects cargo name, volume, weight and count from the form, validates
 * them, and sends them to the server under one of three request codes. An orderId of -1, the
 * default when the "tid" extra is absent, marks a new order; any other value marks an edit, which
 * switches requests to code 8700023 and makes a successful reply return a result instead of
 * opening order management. checkInput must run before every send, because it is what fills
 * cargoName, volume, weight and amount, and buildOrderParams reads those fields together with
 * routeInfo. onMessage routes replies first by request code, then by Ack code.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.OrderDetail;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.view.CustomDialog;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * The layout is set and these annotated view fields are bound by the subclass
 * DownOrderNextActivity_, which calls initTitleBar only after every view lookup is done.
 */
@EActivity(R.layout.activity_down_order_next)
public class DownOrderNextActivity extends BaseActivity {

    @ViewById(R.id.et_down_order_goods_name)
    EditText goodsNameView;
    @ViewById(R.id.et_down_order_goods_volume)
    EditText goodsVolumeView;
    @ViewById(R.id.et_down_order_goods_weight)
    EditText goodsWeightView;
    @ViewById(R.id.et_down_order_goods_number)
    EditText goodsNumberView;
    @ViewById(R.id.btn_down_order_commit)
    Button commitButton;
    @ViewById(R.id.tv_down_order_trans_mode)
    EditText transModeView;
    @ViewById(R.id.tv_down_order_pay_mode)
    EditText payModeView;

    @ViewById(R.id.tab_radiogroup)
    RadioGroup tabRadioGroup;
    @ViewById(R.id.tab_yes)
    RadioButton tabYes;
    @ViewById(R.id.tab_no)
    RadioButton tabNo;

    /**
     * Created in initTitleBar with the borderless style; the dialogs shown by onCommitClick and
     * onMessage are locals with the same name, not this field.
     */
    private Dialog dialog;

    /**
     * Filled by checkInput from the form and kept until the next check; buildOrderParams sends
     * whatever values the last check left here.
     */
    private String cargoName;
    private double weight = 0;
    private double volume = 0;
    private int amount = 0;

    private String productTypeCd;
    private String paymentType;

    private String sendName;
    private String sendTel;
    private String sendAddress;
    private String receiveName;
    private String receiveTel;
    private String receiveAddress;

    private String[] transModes;
    private String[] payModes;
    private String[] goodsTypes;
    private String[] weightUnits;
    /**
     * Stays -1 when the Intent carries no "tid" extra, which means a new order; a value above -1
     * is the id of the order being edited.
     */
    private int orderId;
    private int transCapaId;

    private OrderDetail routeInfo;

    /**
     * Runs once the views are bound. Registers this activity with the application twice, the
     * second time under group 2, which onSubmitSuccess finishes as a whole after a new order
     * succeeds. Then copies the sender, receiver and order extras into fields.
     */
    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);
        MyApplication.getInstance().addActivity(this, 2);
        setTitle2("下单");

        orderId = getIntent().getIntExtra("tid", -1);
        transCapaId = getIntent().getIntExtra("transCapaId", 0);
        sendName = getIntent().getStringExtra("sendName");
        sendTel = getIntent().getStringExtra("sendTel");
        sendAddress = getIntent().getStringExtra("sendAddress");
        receiveName = getIntent().getStringExtra("receiveName");
        receiveTel = getIntent().getStringExtra("receiveTel");
        receiveAddress = getIntent().getStringExtra("receiveAddress");

        //路线信息
        routeInfo = (OrderDetail)getIntent().getExtras().get("routeInfo");

        dialog = new Dialog(this, R.style.NoBorderDialog);
        CommonUtil.addTextWatcher(goodsVolumeView);
        CommonUtil.addTextWatcher(goodsWeightView);

        // This only copies the mode, payment, goods type and weight unit arrays
        // from AppConstants.
        initOptionArrays();
    }

    void initOptionArrays() {
        //初始化运送方式
        transModes = AppConstants.TRANS_MODES;

        //初始化付款方式
        payModes = AppConstants.PAY_MODES;

        //初始化商品类型
        goodsTypes = AppConstants.GOODS_TYPES;


        //初始化重量单位
        weightUnits = AppConstants.WEIGHT_UNITS;
    }

    /**
     * A checked yes tab becomes shipmentType "T" in the order parameters; anything else becomes
     * "S".
     */
    public boolean isTransfer() {
        return tabYes.isChecked();
    }

    /**
     * Saves with no confirmation step: checkInput fills the cargo fields, then submitOrder sends
     * code 8700017 for a new order or 8700023 for an edit.
     */
    @Click(R.id.btn_down_order_save)
    public void onSaveClick() {
        if (checkInput()) {
            submitOrder();
        }
    }

    /**
     * Validates first, then asks for confirmation through a DownOrderNextConfirmDialog; this
     * method itself sends no request.
     */
    @Click(R.id.btn_down_order_commit)
    public void onCommitClick() {
        if (checkInput()) {
            CustomDialog customDialog = new DownOrderNextConfirmDialog(this, this);
            Dialog dialog = customDialog.createDialog(true);
            customDialog.showDialog(dialog, null,
                    "订单提交，是否确认？", null, null, true);
        }
    }

    /**
     * 提交成功后的跳转:
     * 订单修改时返回结果并关闭页面
     * 否则，进入订单管理页面
     */
    protected void onSubmitSuccess() {
        // Built before the branch, but it is started only on the new-order branch.
        Intent orderManageIntent = new Intent(getApplicationContext(),
                ClassResolver.resolveGeneratedClass(OrderManageKHActivity.class));
        // This branch is reached only from an 8700023 reply, since both submit paths send that
        // code only when orderId > -1. The caller receives result code 111 and this screen closes.
        if (orderId > -1) {//已经填过表格，订单修改
            Intent intent = new Intent(getApplicationContext(),
                    ClassResolver.resolveGeneratedClass(OrderDetailActivity.class));
            intent.putExtra("isFromShipment", true);
            setResult(111);
            finish();
        } else {
            // A new order opens order management, then finishes every activity registered under
            // group 2, the group initTitleBar put this one in.
            startActivity(orderManageIntent);
            MyApplication.getInstance().finishGroupActivities(2);
        }

    }

    /**
     * Submit-and-continue path. A new order goes out as 8700018, whose success reply asks whether
     * to place another order; an edit adds andSubmit=1 to an 8700023 request. checkInput must have
     * passed first, because the cargo values come from the fields it fills.
     */
    final void submitAndNext() {
        Map params = new HashMap();
        params = this.buildOrderParams();
        if (orderId > -1) {
            params.put("andSubmit", 1);
            this.sendRequest(8700023, params);
        } else {
            params.put("transCapaId", routeInfo.getPriority());
            this.sendRequest(8700018, params);
        }
    }

    /**
     * Builds the request body shared by all three request codes. Sender and receiver values come
     * from the Intent extras, cargo values from the last checkInput, and route, city and carrier
     * values from routeInfo getters. order_name is always sent empty, and orderid is added only
     * when editing.
     */
    private Map buildOrderParams() {
        Map params = new HashMap();
        params.put("send_name", sendName);
        params.put("send_mobile", sendTel);
        params.put("send_city_code", routeInfo.getTotalCount());
        params.put("send_city_name", routeInfo.getCustomerName());
        params.put("send_address", sendAddress);

        params.put("accept_name", receiveName);
        params.put("accept_mobile", receiveTel);
        params.put("accept_city_code", routeInfo.getPageIndex());
        params.put("accept_city_name", routeInfo.getCustomerPhone());
        params.put("accept_address", receiveAddress);

        params.put("cargo_name", cargoName);
        params.put("volume", volume);
        params.put("weight", weight);
        params.put("amount", amount);
        params.put("productTypeCd", productTypeCd);
        params.put("shipmentType", this.isTransfer() ? "T" : "S");
        params.put("payment_type", paymentType);
        params.put("route_id", routeInfo.getStatus());
        params.put("transCom_name", routeInfo.getOrderNo());
        params.put("transCom_id", routeInfo.getOrderType());

        params.put("order_name", "");

        params.put("tfRateId", routeInfo.getLevel());
        params.put("transCapaId", routeInfo.getPriority());

        if (orderId > -1) {
            params.put("orderid", orderId);
        }
        return params;
    }

    /**
     * Plain save. A new order goes out as 8700017, whose success reply leads straight to
     * onSubmitSuccess and finish; an edit goes out as 8700023.
     */
    private void submitOrder() {
        Map params = new HashMap();
        params = this.buildOrderParams();
        if (orderId > -1) {
            params.put("orderid", orderId);
            this.sendRequest(8700023, params);
        } else {
            params.put("transCapaId", routeInfo.getPriority());
            this.sendRequest(8700017, params);
        }
    }

    /**
     * Checks the fields from top to bottom and stops at the first bad one, marking it with
     * setError and moving focus to it, so only one error shows at a time. Each numeric field is
     * parsed into its member field as it passes, which is how buildOrderParams gets volume, weight
     * and amount. Returns true only when all four fields pass.
     */
    private boolean checkInput() {
        // cargoName is assigned before its own check, so it holds the trimmed text even when
        // validation fails.
        cargoName = goodsNameView.getText().toString().trim();
        if (!StringUtils2.isNotBlank(this.getEditTextValue(goodsNameView))) {
            goodsNameView.setError("请输入货物名称");
            goodsNameView.requestFocus();
            return false;
        }
        try {
            if (!StringUtils2.isNotBlank(this.getEditTextValue(goodsVolumeView))) {
                goodsVolumeView.setError("请输入货物体积");
                goodsVolumeView.requestFocus();
                return false;
            } else {
                String _volume = goodsVolumeView.getText().toString();
                if (StringUtils2.isNotBlank(_volume)) {
                    // The accepted range is above 0 up to 200 inclusive: "200" passes, while "0"
                    // and "200.5" are rejected. Text that does not parse jumps to the catch below.
                    volume = Double.parseDouble(_volume);
                    if (volume <= 0 || volume > 200) {
                        goodsVolumeView.setError("请输入正确的货物体积(0~200方)");
                        goodsVolumeView.requestFocus();
                        return false;
                    }
                }
            }

            if (!StringUtils2.isNotBlank(this.getEditTextValue(goodsWeightView))) {
                goodsWeightView.setError("请输入货物重量");
                goodsWeightView.requestFocus();
                return false;
            }
            String _weight = goodsWeightView.getText().toString();
            if (StringUtils2.isNotBlank(_weight)) {
                // Same rule with an upper bound of 45000: "45000" passes and "45000.1" is
                // rejected.
                weight = Double.parseDouble(_weight);
                if (weight <= 0 || weight > 45000) {
                    goodsWeightView.setError("请输入正确的货物重量(0-45000)");
                    goodsWeightView.requestFocus();
                    return false;
                }
            }

            if (!StringUtils2.isNotBlank(this.getEditTextValue(goodsNumberView))) {
                goodsNumberView.setError("请输入货物数量");
                goodsNumberView.requestFocus();
                return false;
            }
            String _amount = goodsNumberView.getText().toString();
            if (StringUtils2.isNotBlank(_amount)) {
                // The length check runs before parsing, so at most five characters reach
                // Integer.parseInt and the result always fits in an int. "123456" is rejected here
                // without being parsed.
                if (_amount.length() > 5) {
                    goodsNumberView.setError("请输入正确的货物数量");
                    goodsNumberView.requestFocus();
                    return false;
                }
                amount = Integer.parseInt(_amount);
                // Together with the length limit this accepts 1 to 99999. "00000" parses to 0 and
                // "-1234" to a negative number, and both are rejected.
                if (amount <= 0 || amount > 99999) {
                    goodsNumberView.setError("请输入正确的货物数量(1-99999)");
                    goodsNumberView.requestFocus();
                    return false;
                }
            }
        } catch(NumberFormatException ex) {
            CommonUtil.showToast(getApplicationContext(), "请输入正确的格式");
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Within each request code, Ack code 0 shows the server message as a toast and Ack code 1
     * means success; any other Ack code does nothing.
     */
    @Override
    public void onMessage(DataMessage dataMessage) {
        super.onMessage(dataMessage);
        if (8700018 == dataMessage.getType()) {//提交订单并下一步
            Ack _Ack = (Ack) dataMessage.getContent();
            if (_Ack.getCode() == 0) {
                CommonUtil.showToastIfNotNull(getApplicationContext(), _Ack.getMsg());
                return;
            } else if (1 == _Ack.getCode()) {
                // Success for 8700018 opens a dialog asking whether to keep ordering. Neither
                // cancel nor an outside touch closes it, and key presses go to
                // DownOrderNextKeyListener.
                CustomDialog customDialog = new DownOrderNextFinishDialog(this, this);
                Dialog dialog = customDialog.createDialog(true);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DownOrderNextKeyListener(this));
                customDialog.showDialog(dialog, null, "订单提交成功，是否继续下单？",
                        null, null, true);
            }
        } else if (8700017 == dataMessage.getType()) {//提交订单
            Ack _Ack = (Ack) dataMessage.getContent();
            if (1 == _Ack.getCode()) {//提交成功
                // A new order saved with 8700017: onSubmitSuccess opens order management, and this
                // activity is also finished here.
                onSubmitSuccess();
                finish();
            } else if (_Ack.getCode() == 0){
                CommonUtil.showToastIfNotNull(getApplicationContext(), _Ack.getMsg());
                return;
            }
        } else if (8700023 == dataMessage.getType()) {//修改已下单的未完成订单
            Ack _Ack = (Ack) dataMessage.getContent();
            if (1 == _Ack.getCode()) {//修改成功
                // No finish here, because onSubmitSuccess takes the edit branch and finishes the
                // activity itself.
                onSubmitSuccess();
            } else if (_Ack.getCode() == 0){
                CommonUtil.showToastIfNotNull(getApplicationContext(), _Ack.getMsg());
                return;
            }
        }
    }

    @Override
    public void onTimeout(DataMessage dataMessage) {
        super.onTimeout(dataMessage);
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();

    }

    @Override
    public void onConnectionFailed(DataMessage dataMessage) {
        super.onConnectionFailed(dataMessage);
    }

    /**
     * 返回时交由父Activity处理
     */
    @Override
    public void onBackPressed() {
        // getParent() is non-null when this activity is embedded in a host activity, so the host
        // handles the back key instead of only this child closing.
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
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
