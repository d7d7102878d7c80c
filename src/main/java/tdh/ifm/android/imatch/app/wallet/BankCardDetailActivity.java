/*
 * Shows one bank card's details taken from the intent extras and, when the validate extra is true,
 * a section for validating the card. Depending on the stored user.type, the entered value is sent
 * as request 8101 (type S) or 8100 (other types). The button beside the field sends 8400 and
 * starts a two-minute countdown. The title bar action opens a bottom dialog with an unbind option.
 * onMessage closes the screen for return codes 3, 4 and -1 and stops the countdown when 8400
 * fails; a timeout or connection failure also stops it for 8400.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.BankCard;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CodeCountDownTimer;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_bank_card_detail)
public class BankCardDetailActivity extends BaseActivity {
	@ViewById(R.id.iv_bankcard)
	ImageView ivBankcard;
	@ViewById(R.id.tv_bankname)
	TextView tvBankname;
	@ViewById(R.id.tv_accountType)
	TextView tvAccountType;
	@ViewById(R.id.tv_accountNo)
	TextView tvAccountNo;
	@ViewById(R.id.tv_accountName)
	TextView tvAccountName;
	@ViewById(R.id.tv_mobile)
	TextView tvMobile;
	@ViewById(R.id.ll_item_bankcard)
	LinearLayout llItemBankcard;
	@ViewById(R.id.ll_input_validate)
	LinearLayout llInputValidate;
	@ViewById(R.id.ll_toVilidate)
	LinearLayout llToValidate;
	@ViewById(R.id.tv_validate_title)
	TextView tvValidateTitle;
	@ViewById(R.id.et_identify_code)
	EditText etIdentifyCode;
	@ViewById(R.id.btn_validate)
	Button btnValidate;
	@ViewById(R.id.btn_identify_code)
	ImageButton btnIdentifyCode;
	@ViewById(R.id.tv_identify_code)
	Button btnIdentifyCodeText;
	Dialog dialog;

	private CodeCountDownTimer countDownTimer; // 倒计时工具
	/**
	 * Bottom-anchored list dialog whose height follows its content; each call builds a new dialog
	 * into the dialog field.
	 */
	@SuppressLint("ResourceAsColor")
	private void showUnbindDialog(String[] strings) {

		dialog = new Dialog(this, R.style.NoBorderDialog);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.setContentView(R.layout.activity_dialog);
		ListView ListTextView = (ListView)dialog.findViewById(R.id.lv_dialog);

		BankCardDetailDialogAdapter adapter = new BankCardDetailDialogAdapter(this, this,
				 strings);
		 ListTextView.setAdapter(adapter);
	}
	private void stopCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer.onFinish(); // 让按钮恢复原样
		}
	}

	@Override
	protected void openTitleBarAction(View view) {
		super.openTitleBarAction(view);
		// The title bar action offers unbind and cancel as the dialog's two rows.
		showUnbindDialog(new String[]{"解除绑定","取消"});

	}
	@Override
	public void onMessage(DataMessage message) {
		super.onMessage(message);
		// 8101 and 8100 replies are handled alike: returnMsg is shown, returnCode 3, 4 or -1
		// closes the screen, and any other code keeps it open.
		if(8101==message.getType()){
			if(1==message.getReplyCode()){
				Map<String,Object> obj = (Map)message.getContent();
				String code = (String)obj.get("returnCode");
				String msg = (String)obj.get("returnMsg");
				int surplus = (int)obj.get("surplus");
				CommonUtil.showToastIfNotNull(getApplicationContext(),msg);
				if(code.equals("3"))
				{

					finish();

				}else
				if(code.equals("4"))
				{
					finish();
				}else
				if(code.equals("-1"))
				{
					finish();
				}

			}else if(!TextUtils.isEmpty(String.valueOf(message.getContent()))){

				CommonUtil.showToastIfNotNull(getApplicationContext(),String.valueOf(message.getContent()));
			}
		}else if(8100 == message.getType()){
			if (1 == message.getReplyCode()) {
				Map<String,Object> obj = (Map)message.getContent();
				String code = (String)obj.get("returnCode");
				String msg = (String)obj.get("returnMsg");
				int surplus = (int)obj.get("surplus");
				CommonUtil.showToastIfNotNull(getApplicationContext(),msg);
				if(code.equals("3"))
				{

					finish();

				}else
				if(code.equals("4"))
				{

					finish();
				}else
				if(code.equals("-1")){
					finish();
				}
			}else if(!TextUtils.isEmpty(String.valueOf(message.getContent()))){

				CommonUtil.showToastIfNotNull(getApplicationContext(),String.valueOf(message.getContent()));
			}
		}else if(8400 == message.getType()){
			if (1 == message.getReplyCode()) {
				Ack ack = (Ack) message.getContent();
				if (1 == ack.getCode()) {
					CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
				} else {
					// A failed ack stops the countdown that sendValidateCode started, bringing the
					// code button back.
					stopCountDown();
					CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
				}
			}
		}
	}
	@Override
	public void onTimeout(DataMessage message) {

		CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.request_timeout));
		if (8400 == message.getType()){
			stopCountDown();
		}
	}

	@Override
	public void onConnectionFailed(DataMessage message) {

		CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.connection_fails));
		if (8400 == message.getType()){
			stopCountDown();
		}
	}
	@AfterViews
	void initTitleBar(){
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.tital_bank_card_detail));
		
		// Card details are filled before the timer is built; the timer has to exist before the
		// code button is used, since sendValidateCode starts it.
		showCardDetails();
		countDownTimer = new CodeCountDownTimer(120000L,
				1000L, btnIdentifyCode,btnIdentifyCodeText,this);

	}
	/**
	 * NewApi is suppressed for View.setBackground, which needs API 16.
	 */
	@SuppressLint("NewApi")
	void showCardDetails(){

		// Without the validate extra, which defaults to false, both validation layouts are hidden
		// and only the card details show.
		if(!getIntent().getBooleanExtra("validate",false)){
			llInputValidate.setVisibility(View.GONE);
			llToValidate.setVisibility(View.GONE);
		}else{
			// User type S validates with an amount, other types with an SMS code; the title and
			// hint follow that choice.
			if("S".equals(PreferenceUtil.getString("user.type",""))){
				tvValidateTitle.setText(getResources().getString(R.string.txt_validation_money));
				etIdentifyCode.setHint(getResources().getString(R.string.hint_input_validation_money));
			}else{
				tvValidateTitle.setText(getResources().getString(R.string.txt_message_validation));
				etIdentifyCode.setHint(getResources().getString(R.string.hint_input_mobile_validation));
			}
		}
		
		Bundle bundle=getIntent().getExtras();
		BankCard  bankCard = (BankCard) bundle.getSerializable("bankCard");
		// 0 is the default when the extra is absent and keeps the layout's own background.
		int drawable = getIntent().getIntExtra("drawable", 0);
		// A missing bankCard leaves the text views as the layout had them.
		if(null!=bankCard){
			tvBankname.setText(bankCard.getBankName());
			String acount = bankCard.getAccountNo();
			tvAccountNo.setText(acount);
			tvAccountName.setText(bankCard.getAccountName());
			tvMobile.setText(bankCard.getMobile());
		}
		if (drawable!=0) {
			llItemBankcard.setBackground(getResources().getDrawable(drawable));
		}
	}
	@Click(R.id.btn_identify_code)
	void sendValidateCode(){
		sendRequest(8400,  (Object)null);
		// The countdown starts at once without waiting for the reply; a failed ack, timeout or
		// connection failure for 8400 stops it again.
		countDownTimer.start();
	}
	@Click(R.id.btn_validate)
	void submitValidateCode(){

		// The same user.type check as showCardDetails picks the request type, so the hint and the
		// request always match.
		if("S".equals(PreferenceUtil.getString("user.type",""))){
			sendRequest(8101,  (Object)getEditTextValue(etIdentifyCode));
		}else{
			sendRequest(8100,  (Object)getEditTextValue(etIdentifyCode));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling and clearing the timer stops its ticks, and later 8400 failures then find
		// nothing for stopCountDown to reset.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		onDataRefresh();
	}
}
