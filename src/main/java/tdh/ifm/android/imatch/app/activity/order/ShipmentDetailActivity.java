/*
 * Shows one waybill of an order so it can be viewed, edited, added or submitted, and sends its
 * fields as a network request. initTitleBar runs once the views are bound. It reads the "order",
 * "index" and "isAdd" extras, lets configureByState pick read-only or editable mode from the
 * "title" extra, then lets fillFromOrder copy the waybill into the form. The save, add and submit
 * actions first run validateInput, which copies trimmed form text into the shared fields.
 * buildOrderParams then turns those fields and the order into the request map. onMessage shows the
 * reply's message and closes the screen with result 111 when its code is 1.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.UserProfile;
import tdh.ifm.android.imatch.app.entity.Waybill;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.view.ClearEditText;
import tdh.ifm.android.imatch.app.view.CustomDialog;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_order_del)
public class ShipmentDetailActivity extends BaseActivity {

    @ViewById(R.id.btn_order_del_repeal)
    Button btnRepeal;
    @ViewById(R.id.btn_down_order_update)
    Button btnUpdate;
    @ViewById(R.id.btn_down_order_add)
    Button btnAdd;
    @ViewById(R.id.btn_down_order_submitl)
    Button btnSubmit;
    @ViewById(R.id.ll_btn)
    LinearLayout llButtons;

    @ViewById(R.id.tv_down_order_pay_mode)
    TextView tvPayMode;
    @ViewById(R.id.rad_radiogroup)
    RadioGroup radioGroupPayment;
    @ViewById(R.id.rad_yes)
    RadioButton rbYes;
    @ViewById(R.id.rad_no)
    RadioButton rbNo;


    //Dialog
    Dialog dialog;
    //初始化发货人
    private String sendName;
    //初始发货人手机号
    private String sendMobile;
    //发货人城市编号
    private int sendCityCode;
    //发货人城市名称
    private String sendCityName;
    //发详细地址
    private String sendAddress;

    //初始化收货人姓名
    private String receiveName;
    //初始化收货人手机号
    private String receiveMobile;
    //收货人城市代码
    private int receiveCityCode;
    //收货人城市名
    private String receiveCityName;
    //收货人详细地址
    private String receiveAddress;
    //收货货物名称
    private String cargoName;
    //运输方式
    String productTypeCode;
    //付款方式
    String paymentType;

    /**
     * Comes from the "order" extra. Its tags list holds Waybill entries, and its name, district
     * and remark are parsed as integers in buildOrderParams.
     */
    private UserProfile order; // 订单

    /**
     * Defaults to -1 when the extra is absent. requestShipmentDetail and the non-add branch of
     * buildOrderParams read tags at this index, so they need it to be 0 or more.
     */
    private int index; // 运单下标；小于0时只填充城市

    /**
     * From the "title" extra: 3 gives read-only, 2 hides the add button, and 1 hides the revoke
     * and update buttons. Any other value sets no title and leaves every button shown.
     */
    private int titleMode;

    /**
     * Parallel to payModeValues, where the same index pairs a display name with its value. Both
     * are loaded from AppConstants in fillFromOrder.
     */
    private String[] payModeNames;

    private String[] payModeValues;

    private String[] transModeNames;

    private String[] transModeValues;

    /**
     * When true, buildOrderParams leaves out "sid", so no existing waybill is referenced.
     */
    private boolean isAdd;//是否为新增运单

    @ViewById(R.id.tv_order_del_sendname)
    EditText etSendName;

    @ViewById(R.id.tv_order_del_sendtel)
    ClearEditText etSendTel;

    @ViewById(R.id.tv_order_del_sendcity)
    EditText etSendCity;

    @ViewById(R.id.tv_order_del_sendaddr)
    EditText etSendAddress;

    @ViewById(R.id.tv_order_del_receivename)
    EditText etReceiveName;

    @ViewById(R.id.tv_order_del_receivetel)
    ClearEditText etReceiveTel;

    @ViewById(R.id.tv_order_del_receivecity)
    EditText etReceiveCity;

    @ViewById(R.id.tv_order_del_receiveaddr)
    EditText etReceiveAddress;

    @ViewById(R.id.tv_order_del_goodname)
    EditText etGoodName;

    @ViewById(R.id.tv_order_del_goodvolume)
    ClearEditText etVolume;

    @ViewById(R.id.tv_order_del_goodweight)
    ClearEditText etWeight;

    @ViewById(R.id.tv_order_del_goodnum)
    EditText etGoodNum;
    @ViewById(R.id.tv_down_order_trans_mode)
    TextView tvTransMode;
    /**
     * Weight and volume are kept as text and parsed with Double.parseDouble in buildOrderParams.
     * The "0" defaults remain when only cities are filled.
     */
    private String weight = "0";
    private String volume = "0";
    private int amount = 0;

    /**
     * Reuses the single dialog created in initTitleBar, pins it to the bottom and stretches it to
     * full width once shown.
     */
    private void showChoiceDialog(String[] names, final String[] values, final TextView tv,
            final String title, final int transType) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The content is replaced on every call, so the list and title are looked up afresh from
        // this call's layout.
        dialog.setContentView(R.layout.dialog_choose);
        ListView dlv = (ListView) dialog.findViewById(R.id.dlv);
        TextView d_title = (TextView) dialog.findViewById(R.id.d_title);
        d_title.setText(title);
        ArrayAdapter aa = new ArrayAdapter(getApplicationContext(), R.layout.item_message,
                R.id.item_mess_tv, names);
        dlv.setAdapter(aa);
        dlv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Selection is handed to ShipmentDetailPickerItemListener with the names, values and
        // target TextView. transType is 1 for the transport picker and 2 for the payment picker.
        dlv.setOnItemClickListener(new ShipmentDetailPickerItemListener(this, tv,
                names, values, transType));
    }

    /**
     * The extras must be read before configureByState, which reads order.getStreet(), and the form
     * is filled only after the mode is set. If the intent has no extras, getExtras() returns null
     * and this line throws.
     */
    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);
        dialog = new Dialog(this, R.style.NoBorderDialog);
        order = (UserProfile) getIntent().getExtras().get("order");
        index = getIntent().getIntExtra("index", -1);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        configureByState();
        fillFromOrder();
    }

    /**
     * The city fields are not editable here, so a click only shows a toast.
     */
    @Click(R.id.tv_order_del_sendcity)
    void onSendCityClick() {
        CommonUtil.showToast(getApplicationContext(), "发货/收货城市不可修改");

    }

    @Click(R.id.tv_order_del_receivecity)
    void onReceiveCityClick() {
        CommonUtil.showToast(getApplicationContext(), "发货/收货城市不可修改");
    }

    @Click(R.id.btn_order_del_repeal)
    public void onRevokeClick() {
        // What happens on confirmation is left to ShipmentDetailConfirmDialog.
        CustomDialog dialog = new ShipmentDetailConfirmDialog(this, this);
        Dialog d = dialog.createDialog(true);
        dialog.showDialog(d, null, "运单撤销，是否确认？", null, null, true);
    }

    @Click(R.id.btn_down_order_update)
    void onSaveClick() {
        // validateInput refreshes the shared fields that buildOrderParams reads. Without it the
        // request would carry the values loaded by fillFromOrder. This button sends request type
        // 8700023.
        if (validateInput()) {
            Map params = new HashMap();
            int type = 8700023;
            sendRequest(type, buildOrderParams());
        }
    }

    @Click(R.id.btn_down_order_add)
    void onUpdateClick() {
        // Same flow as onSaveClick, but this button sends request type 8700024.
        if (validateInput()) {
            Map params = new HashMap();
            int type = 8700024;
            sendRequest(type, buildOrderParams());
        }
    }

    @Click(R.id.btn_down_order_submitl)
    void onSubmitClick() {
        if (validateInput()) {
            // Validation runs before the confirmation dialog, so invalid input never reaches it.
            // The submit itself is handled by ShipmentDetailSubmitDialog.
            CustomDialog dialog = new ShipmentDetailSubmitDialog(this, this);
            Dialog d = dialog.createDialog(true);
            dialog.showDialog(d, null, "订单提交，是否确认？", null, null, true);
        }
    }

    /**
     * buildOrderParams turns this into "Y" or "N" for "shipmentType".
     */
    public boolean isRadioYesChecked() {
        return rbYes.isChecked();
    }

    @Click(R.id.ll_down_order_add_mode)
    public void onTransModeClick() {
        showChoiceDialog(transModeNames, transModeValues, tvTransMode, "运输方式", 1);
    }

    @Click(R.id.ll_down_order_pay_mode)
    public void onPayModeClick() {
        showChoiceDialog(payModeNames, payModeValues, tvPayMode, "支付方式", 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1001 and 1002 set the sender or receiver city text and code from the result; other
        // codes are ignored. If data is null for either code, the getStringExtra call throws.
        switch (requestCode) {
            case 1001: // 发货城市
                etSendCity.setText(data.getStringExtra("cityFullName"));
                sendCityCode = data.getIntExtra("code", 0);
                break;
            case 1002: // 收货城市
                etReceiveCity.setText(data.getStringExtra("cityFullName"));
                receiveCityCode = data.getIntExtra("code", 0);
                break;
            default:
                break;
        }
    }

    /**
     * 从上一页面获得数据，并填充
     */
    private void fillFromOrder() {
        // With no index, only the two city codes come from the first waybill, parsed from its
        // address and receiver strings. A non-numeric value throws NumberFormatException. The
        // other fields stay null and show as empty.
        if (index < 0) {
            sendCityCode = Integer.parseInt(((Waybill) order.getTags().get(0)).getAddress());
            sendCityName = CityProvider.getFullName(sendCityCode);
            receiveCityCode = Integer.parseInt(((Waybill) order.getTags().get(0)).getReceiver());
            receiveCityName = CityProvider.getFullName(receiveCityCode);
        } else {
            // Waybill getters map by position to form fields: getStatus gives the sender name,
            // getContact the sender mobile and getSendTime the sender address.
            sendName = ((Waybill) order.getTags().get(index)).getStatus();
            sendMobile = ((Waybill) order.getTags().get(index)).getContact();
            sendAddress = ((Waybill) order.getTags().get(index)).getSendTime();
            sendCityCode = Integer.parseInt(((Waybill) order.getTags().get(index)).getAddress());
            sendCityName = CityProvider.getFullName(sendCityCode);

            receiveName = ((Waybill) order.getTags().get(index)).getDriverName();
            receiveMobile = ((Waybill) order.getTags().get(index)).getDriverPhone();
            receiveAddress = ((Waybill) order.getTags().get(index)).getArriveTime();
            receiveCityCode = Integer.parseInt(((Waybill) order.getTags().get(index)).getReceiver());
            receiveCityName = CityProvider.getFullName(receiveCityCode);

            cargoName = ((Waybill) order.getTags().get(index)).getPlateNo();
            // A null weight or volume becomes "0" so later Double parsing gets a number.
            weight = ((Waybill) order.getTags().get(index)).getWeight() == null ?
                    "0" :
                    ((Waybill) order.getTags().get(index)).getWeight().toString();
            volume = ((Waybill) order.getTags().get(index)).getVolume() == null ?
                    "0" :
                    ((Waybill) order.getTags().get(index)).getVolume().toString();
            // Remark holds the piece count. A non-numeric remark throws here and is not caught.
            amount = Integer.parseInt(((Waybill) order.getTags().get(index)).getRemark());

            productTypeCode = ((Waybill) order.getTags().get(index)).getState();
            paymentType = ((Waybill) order.getTags().get(index)).getCargoType();
            // Only "Y" checks the yes button; any other value, including null, checks no.
            if ("Y".equals(((Waybill) order.getTags().get(index)).getStartTime())) {
                rbYes.setChecked(true);
                rbNo.setChecked(false);
            } else {
                rbYes.setChecked(false);
                rbNo.setChecked(true);
            }
        }
        // Loaded after both branches because fillViews needs them to map codes to labels.
        payModeNames = AppConstants.payModeNames;
        payModeValues = AppConstants.payModeValues;
        transModeNames = AppConstants.transModeNames;
        transModeValues = AppConstants.transModeValues;
        fillViews();
    }

    private void fillViews() {
        etSendName.setText(sendName);
        etSendTel.setText(sendMobile);
        etSendCity.setText(sendCityName);
        etSendAddress.setText(sendAddress);
        etReceiveName.setText(receiveName);
        etReceiveTel.setText(receiveMobile);
        etReceiveCity.setText(receiveCityName);
        etReceiveAddress.setText(receiveAddress);
        etGoodName.setText(cargoName);
        etVolume.setText(volume + "");
        etWeight.setText(weight + "");
        etGoodNum.setText(amount + "");
        showTransMode();
        showPayMode();
    }

    /**
     * When names exist, the label is the name whose value equals paymentType; for example, a match
     * at payModeValues[2] shows payModeNames[2]. With no match the code is cleared to null and a
     * prompt is shown, so validateInput rejects the form until a choice is made. With no names the
     * view is made unfocusable, a blank code defaults to "1" shown as 现付, and any other code is
     * shown raw.
     */
    private void showPayMode() {
        if (payModeNames.length > 0) {
            for (int i = 0; i < payModeNames.length; i++) {
                if (paymentType != null && paymentType.equals(payModeValues[i])) {
                    tvPayMode.setText(payModeNames[i]);
                    return;
                }
            }
            paymentType = null;
            tvPayMode.setText("请选择支付方式");
        } else {
            tvPayMode.setFocusable(false);
            if (paymentType == null || paymentType.trim().length() < 1) {
                paymentType = "1";
                tvPayMode.setText("现付");
            } else {
                tvPayMode.setText(paymentType);
            }
        }
    }

    /**
     * Same rules as showPayMode for the transport mode; a blank code defaults to "1" with its
     * fixed label.
     */
    private void showTransMode() {
        if (transModeNames.length > 0) {
            for (int i = 0; i < transModeNames.length; i++) {
                if (productTypeCode != null && productTypeCode.equals(transModeValues[i])) {
                    tvTransMode.setText(transModeNames[i]);
                    return;
                }
            }
            productTypeCode = null;
            tvTransMode.setText("请选择运输方式");
        } else {
            tvTransMode.setFocusable(false);
            if (productTypeCode == null || productTypeCode.trim().length() < 1) {
                productTypeCode = "1";
                tvTransMode.setText("天地卡航");
            } else {
                tvTransMode.setText(productTypeCode);
            }
        }
    }

    /**
     * 配置界面
     */
    private void configureByState() {
        titleMode = getIntent().getIntExtra("title", 0);
        // Read-only applies when titleMode is 3 or the street is not "E", and a null street also
        // counts since "E".equals(null) is false. Every input is disabled and the button bar is
        // hidden.
        if (3 == titleMode || !"E".equals(order.getStreet())) {
            setTitle2("运单详情");
            llButtons.setVisibility(View.GONE);
            etSendName.setEnabled(false);
            etSendTel.setEnabled(false);
            etSendAddress.setEnabled(false);
            etReceiveName.setEnabled(false);
            etReceiveTel.setEnabled(false);
            etReceiveAddress.setEnabled(false);
            etGoodName.setEnabled(false);
            etVolume.setEnabled(false);
            etWeight.setEnabled(false);
            etGoodNum.setEnabled(false);
            tvTransMode.setEnabled(false);
            tvPayMode.setEnabled(false);
            rbYes.setEnabled(false);
            rbNo.setEnabled(false);
            etSendCity.setEnabled(false);
            etReceiveCity.setEnabled(false);
        } else if (2 == titleMode) {
            setTitle2("运单修改");
            btnAdd.setVisibility(View.GONE);
        } else if (1 == titleMode) {
            setTitle2("添加运单");
            btnRepeal.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.GONE);
        }
        // Both phone fields display spaced digits with a first group of three. validateInput
        // strips the spaces before checking.
        etSendTel.spaceFormatEnabled = true;
        etSendTel.firstGroupOfThree = true;
        etReceiveTel.spaceFormatEnabled = true;
        etReceiveTel.firstGroupOfThree = true;
    }

    /**
     * Uses the order count and the quantity of the waybill at index, so index must be 0 or more or
     * get throws.
     */
    final void requestShipmentDetail() {
        Map params = new HashMap();
        params.put("orderId", order.getCount());
        params.put("shipmentId", ((Waybill) order.getTags().get(index)).getQuantity());
        sendRequest(8700025, params);
    }

    /**
     * Reads the fields set by validateInput. Volume and weight are parsed as doubles, and the
     * order's name, district and remark as ints, any of which throws if not numeric.
     */
    final Map buildOrderParams() {
        Map params = new HashMap();
        params.put("send_name", sendName);
        params.put("send_mobile", sendMobile);
        params.put("send_city_code", sendCityCode);
        params.put("send_city_name", sendCityName);
        params.put("send_address", sendAddress);
        params.put("accept_name", receiveName);
        params.put("accept_mobile", receiveMobile);
        params.put("accept_city_code", receiveCityCode);
        params.put("accept_city_name", receiveCityName);
        params.put("accept_address", receiveAddress);
        params.put("cargo_name", cargoName);
        params.put("volume", Double.parseDouble(volume));
        params.put("weight", Double.parseDouble(weight));
        params.put("amount", amount);
        params.put("productTypeCd", productTypeCode);
        params.put("shipmentType", isRadioYesChecked() ? "Y" : "N");
        params.put("payment_type", paymentType);
        if (!isAdd) {
            params.put("sid", ((Waybill) order.getTags().get(index)).getQuantity());
        }
        params.put("route_id", Integer.parseInt(order.getName()));
        params.put("transCom_name", order.getPhone());
        params.put("transCom_id", Integer.parseInt(order.getDistrict()));
        params.put("orderid", order.getCount());   //  基础订单id
        params.put("tfRateId", Integer.parseInt(order.getRemark()));
        return params;
    }

    /**
     * Copies trimmed text into the fields first, then checks them in a fixed order and stops at
     * the first failure, marking that field and focusing it. Phones have whitespace removed and
     * must be 11 characters matching 1 followed by 10 digits; for example, "138 0013 8000" becomes
     * "13800138000" and passes.
     */
    private boolean validateInput() {
        boolean result = false;
        sendName = etSendName.getText().toString().trim();
        sendMobile = etSendTel.getText().toString().trim();
        sendMobile = CommonUtil.removeWhitespace(sendMobile);
        sendCityName = etSendCity.getText().toString().trim();
        sendAddress = etSendAddress.getText().toString().trim();
        receiveName = etReceiveName.getText().toString().trim();
        receiveMobile = etReceiveTel.getText().toString().trim();
        receiveMobile = CommonUtil.removeWhitespace(receiveMobile);
        receiveCityName = etReceiveCity.getText().toString().trim();
        receiveAddress = etReceiveAddress.getText().toString().trim();
        cargoName = etGoodName.getText().toString().trim();

        if (!StringUtils2.isNotEmpty(getEditTextValue(etSendName))) {
            etSendName.setError("请输入发货人姓名");
            etSendName.requestFocus();
        } else if (TextUtils.isEmpty(sendMobile)) {
            etSendTel.setError(getString(R.string.prompt_mobile));
            etSendTel.requestFocus();
        } else if (sendMobile.length() != 11) {
            etSendTel.setError(getString(R.string.error_mobile_format));
            etSendTel.requestFocus();
        } else if (!CommonUtil.matchesRegex(sendMobile, "^[1]\\d{10}$")) {
            etSendTel.setError(getString(R.string.error_mobile_format));
            etSendTel.requestFocus();
        } else if (TextUtils.isEmpty(sendAddress)) {
            etSendAddress.setError("请输入详细地址");
            etSendAddress.requestFocus();
        } else if (!StringUtils2.isNotEmpty(getEditTextValue(etReceiveName))) {
            etReceiveName.setError("请输入收货人姓名");
            etReceiveName.requestFocus();
        } else if (TextUtils.isEmpty(receiveMobile)) {
            etReceiveTel.setError(getString(R.string.prompt_mobile));
            etReceiveTel.requestFocus();
        } else if (receiveMobile.length() != 11) {
            etReceiveTel.setError(getString(R.string.error_mobile_format));
            etReceiveTel.requestFocus();
        } else if (!CommonUtil.matchesRegex(receiveMobile, "^[1]\\d{10}$")) {
            etReceiveTel.setError(getString(R.string.error_mobile_format));
            etReceiveTel.requestFocus();
        } else if (TextUtils.isEmpty(receiveAddress)) {
            etReceiveAddress.setError("请输入详细地址");
            etReceiveAddress.requestFocus();
        } else if (!StringUtils2.isNotEmpty(getEditTextValue(etGoodName))) {
            etGoodName.setError("请输入货物名称");
            etGoodName.requestFocus();
        } else if (!StringUtils2.isNotEmpty(getTextViewValue(tvTransMode)) || productTypeCode == null ||
                productTypeCode.trim().length() < 1) {
            CommonUtil.showToast(getApplicationContext(), "请选择运输方式");
        } else if (!StringUtils2.isNotEmpty(getTextViewValue(tvPayMode)) || paymentType == null ||
                paymentType.trim().length() < 1) {
            CommonUtil.showToast(getApplicationContext(), "请选择支付方式");
        } else {
            try {
                if (!StringUtils2.isNotEmpty(getEditTextValue(etVolume))) {
                    etVolume.setError("请输入货物体积");
                    etVolume.requestFocus();
                    return false;
                }
                String strVolume = etVolume.getText().toString();
                if (StringUtils2.isNotEmpty(strVolume)) {
                    volume = strVolume.toString();
                    // The range is 0.01 to 999999.99 and the text is at most 9 characters. "0.005"
                    // is too small, "1000000" too large, and "1.0000000001" is in range but 12
                    // characters, so all three are rejected. Non-numeric text throws and is caught
                    // below.
                    if (new Double(volume) < 0.01 || new Double(volume) > 999999.99 ||
                            strVolume.length() > 9) {
                        etVolume.setError("请输入正确的货物体积(0.01-999999.99)");
                        etVolume.requestFocus();
                        return false;
                    }
                }
                if (!StringUtils2.isNotEmpty(getEditTextValue(etWeight))) {
                    etWeight.setError("请输入货物重量");
                    etWeight.requestFocus();
                    return false;
                }
                String strWeight = etWeight.getText().toString();
                if (StringUtils2.isNotEmpty(strWeight)) {
                    weight = strWeight.toString();
                    // Weight follows the same range and length rules as volume.
                    if (new Double(weight) < 0.01 || new Double(weight) > 999999.99 ||
                            strWeight.length() > 9) {
                        etWeight.setError("请输入正确的货物重量(0.01-999999.99)");
                        etWeight.requestFocus();
                        return false;
                    }
                }
                if (!StringUtils2.isNotEmpty(getEditTextValue(etGoodNum))) {
                    etGoodNum.setError("请输入货物数量");
                    etGoodNum.requestFocus();
                    return false;
                }
                String strAmount = etGoodNum.getText().toString();
                if (StringUtils2.isNotEmpty(strAmount)) {
                    // Capping the text at 5 characters before parseInt keeps long digit strings
                    // from overflowing int. "100000" is rejected by length, and "0" parses but
                    // fails the 1 to 99999 range.
                    if (strAmount.length() > 5) {
                        etGoodNum.setError("请输入正确的货物数量(1-99999)");
                        etGoodNum.requestFocus();
                        return false;
                    }
                    amount = Integer.parseInt(strAmount);
                    if (amount <= 0 || amount > 99999) {
                        etGoodNum.setError("请输入正确的货物数量(1-99999)");
                        etGoodNum.requestFocus();
                        return false;
                    }
                }
            } catch (NumberFormatException e) {
                CommonUtil.showToast(getApplicationContext(), "请输入正确的格式");
                e.printStackTrace();
                return false;
            }
            // The fields are reassigned from trimmed text, so buildOrderParams parses the same
            // values that passed the checks.
            weight = etWeight.getText().toString().trim();
            volume = etVolume.getText().toString().trim();
            amount = Integer.parseInt(etGoodNum.getText().toString().trim());
            result = true;
        }
        return result;
    }

    @Override
    public void onMessage(DataMessage m) {
        super.onMessage(m);
        // The content is cast to Ack, so any other type throws. The message is shown whatever the
        // code, and only code 1 sets result 111 and closes the screen.
        Ack ack = (Ack) m.getContent();
        CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
        if (1 == ack.getCode()) {
            setResult(111);
            finish();
        }
    }

    @Override
    public void onTimeout(DataMessage m) {
        super.onTimeout(m);
    }

    @Override
    public void onConnectionFailed(DataMessage m) {
        super.onConnectionFailed(m);
    }

}
