/*
 * Screen for either topping up the account or paying an order, chosen in initTitleBar by whether
 * the EXTRA_ORDER_INFO extra is present. Buttons set payMethod and call submitPayment, which sends
 * a recharge (800001) or order-payment (800002) request and shows a progress dialog. onMessage
 * dismisses that dialog and then shows the server's text, finishes with result 1, or passes the
 * reply string to a PaymentRunnable on a new thread. In payment mode a balance query (800200)
 * fills balance, which onBalancePayClick checks before asking for confirmation.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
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
import tdh.thunder.common.utils.CurrencyUtils;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_fin_payment)
public class PaymentActivity extends BaseActivity {
	@ViewById(R.id.txt_recharge_amount)
    EditText amountInput;
	@ViewById(R.id.view_recharge_amount)
	View rechargeAmountView;
	@ViewById(R.id.view_order_info)
	View orderInfoView;
	@ViewById(R.id.txt_order_info)
	TextView orderInfoText;
	@ViewById(R.id.txt_payByAccountHint)
	TextView payByAccountHintText;
	@ViewById(R.id.pay_fa)
	View faPayView;
	
	Handler handler = new PaymentHandler(this);
	
    String orderInfo;
    String orderAmount;
    String orderNo;
    PayMode payType;
    
    /**
     * Balance from the 800200 reply, in the same unit as changeToFen's result since the two are
     * compared; stays null until a reply with code 1 arrives.
     */
    private Long balance;
    private String payMethod;
    
    IWXAPI wxApi;
    
    private void startPaymentTask(DataMessage msg){
        // The reply content is passed as a string to PaymentRunnable, which runs on its own
        // thread, off the main thread.
        String rn = (String) msg.getContent();
        PaymentRunnable alipayPaymentTask = new PaymentRunnable(this, rn);
		Thread t = new Thread(alipayPaymentTask);
		t.start();
    }
    
  //处理钱包账户余额查询
    private void onBalanceReceived(DataMessage msg){
    	if(msg.getReplyCode() == 1){
    		balance = (Long) msg.getContent();
    		String balanceStr = CurrencyUtils.getCurrency(balance);
    		payByAccountHintText.setText("使用账户余额进行支付(" + balanceStr + ")");
    		
    		PreferenceUtil.putString("PREF_KEY_FA_BALANCE", balanceStr);
    	}
    }
    
    private void requestBalance(){
    	Map<String,Object> params = new HashMap<String,Object>();
        params.put("mobile",0l);
        sendRequestWithMessage(800200, params, "");
    }

	@Override
	public void onMessage(DataMessage msg) {
		// Both progress helpers are dismissed on every reply, whichever one was shown.
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		
		int type = msg.getType();
        int replyCode = msg.getReplyCode();
        
        //800200：余额查询，800002：订单支付，800001：充值
        if(800200 == type){
        	onBalanceReceived(msg);
        } else if (800002 == type) {
        	// Order-payment reply codes: 0 shows the server's message and stays, 1 finishes with
        	// result 1, and 2 continues through startPaymentTask; any other code is ignored.
        	if(replyCode == 0){
        		CommonUtil.showToastIfNotNull(this,(String) msg.getContent());
	        }else if(1 == replyCode){
	        	//支付成功。
	        	CommonUtil.showToastIfNotNull(this,(String) msg.getContent());
                setResult(1);
                this.finish();
	        }else if(2 == replyCode){
	        	startPaymentTask(msg);
	        }
		} else if(800001 == type){
			// For recharges only codes 0 and 1 are handled; any other code is dropped once the
			// dialogs are dismissed.
			if(replyCode == 0){
				CommonUtil.showToastIfNotNull(this,(String) msg.getContent());
			} else if(1 == replyCode){//返回阿里签名的充值请求
				startPaymentTask(msg);
	        }
		}
	}

	@AfterViews
	void initTitleBar(){
		MyApplication.getInstance().addActivity(this);
		
		CommonUtil.addTextWatcher(amountInput);
		
		orderInfo = getIntent().getStringExtra("EXTRA_ORDER_INFO");
	    orderAmount = getIntent().getStringExtra("EXTRA_ORDER_AMOUNT");
	    orderNo = getIntent().getStringExtra("EXTRA_ORDER_NO");
	    
	  //注册wxApi
		wxApi = WXAPIFactory.createWXAPI(this, null);
		wxApi.registerApp(getResources().getString(R.string.sdk_wx_appid));
	    
	    // No order info means recharge mode: the amount field is shown, the balance option is
	    // hidden and no balance is requested.
	    if(orderInfo == null){
	    	setTitle2("充值");
	    	rechargeAmountView.setVisibility(View.VISIBLE);
	    	orderInfoView.setVisibility(View.GONE);
	    	faPayView.setVisibility(View.GONE);
	    	
	    	payType = PayMode.RECHARGE;
	    } else {
	    	setTitle2("支付");
	    	// With orderNo A1, orderInfo x and orderAmount 12.50, the text reads 支付订单:A1-x
	    	// 金额:12.50元.
	    	orderInfoText.setText("支付订单:"+orderNo+"-"+orderInfo+" 金额:"+orderAmount+"元");
	    	
	    	rechargeAmountView.setVisibility(View.GONE);
	    	orderInfoView.setVisibility(View.VISIBLE);
	    	faPayView.setVisibility(View.VISIBLE);
	    	
	    	payType = PayMode.PAYMENT;
	    	
	    	requestBalance();
	    }
	    
	    
	}
	
	@Click(R.id.pay_alipay)
	void onAlipayClick(){
		payMethod = "AL";
		submitPayment();
	}
	
	@Click(R.id.pay_fa)
    void onBalancePayClick(){
		payMethod = "FA";
		
		// Reachable only in payment mode, because the balance button is hidden otherwise, so
		// orderAmount comes from the extra.
		long amountInFen = CurrencyUtils.changeToFen(orderAmount);
    	
		//比较余额是否足够进行支付
    	if(balance != null && amountInFen > balance){
    		CommonUtil.showToastIfNotNull(this,"您的账户余额不足，请使用其他支付方式！");
    	} else {
    		CommonDialog dialog = new PaymentConfirmDialog(this, this);
    		String msg = "请确认使用账户进行支付？";
    		dialog.showDialog(dialog.createDialog(true), null, msg, null, null,true);
    	}
    }
	
	final void submitPayment(){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("paymethod", payMethod);
		
        if(PayMode.RECHARGE == payType){
        	String amount = StringUtils2.getText(amountInput);
        	if(TextUtils.isEmpty(amount)){
        		CommonUtil.showToastIfNotNull(this, "请输入充值金额");
        		return;
        	}
        	
        	// The text is non-empty here; a value below 0.01, such as 0.005, is rejected, while
        	// 0.01 passes and is sent as the original string, not as the parsed double.
        	double amount2 = Double.parseDouble(amount);
        	if(amount2 < 0.01){
        		CommonUtil.showToastIfNotNull(this, "充值金额不能小于0.01元");
        		return;
        	}
        	
        	params.put("amount", amount);
        	sendRequest(800001, params);
        } else {
        	params.put("orderNo",orderNo);
            sendRequest(800002, params);
        }
        // Reached only after a request is sent; the early returns above show a toast and no
        // progress dialog.
        CommonDialog.showProgress(this, getResources().getString(R.string.loading), true);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
    }

	@Override
    protected void onPause() {
        super.onPause();
    }
}
