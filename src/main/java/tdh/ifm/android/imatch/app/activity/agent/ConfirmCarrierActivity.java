/*
 * Lets a user confirm a carrier for a shipment and choose how it is settled. After views are
 * bound, initTitleBar reads the shipment extras, fills the carrier labels and requests the
 * carrier's service rate. The reply in onMessage fills rateInfo and rateLoaded, which pick
 * platform settlement or no payment and set which fee rows are visible. On publish, validateInput
 * parses freight and fees into fields. Without platform payment the order is submitted at once.
 * With it, a quote is requested first, and its reply stores remaining, commission, fuelCharge and
 * etcCharge, which submitOrder later sends, then shows the fee dialog.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.AlertDialogHelper;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.MemberInfo;
import tdh.ifm.android.imatch.app.entity.PriceRange;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 设置承运人界面
 */
@EActivity(R.layout.activity_confirm_carrier)
public class ConfirmCarrierActivity extends BaseActivity {
	
	@ViewById(R.id.view_fs_username)
	LinearLayout usernameLayout;
	@ViewById(R.id.fs_tv_username)
	TextView usernameText;
	
	@ViewById(R.id.fs_tv_phone)
	TextView phoneText;
	
	@ViewById(R.id.view_fs_price)
	LinearLayout priceLayout;
	@ViewById(R.id.fs_et_price)
	TextView priceText;
	
	@ViewById(R.id.view_fs_js)
	LinearLayout paymentLayout;
	@ViewById(R.id.tab_js_ptjs)
	RadioButton platformPayRadio;
	@ViewById(R.id.tab_js_no)
	RadioButton noPayRadio;
	@ViewById(R.id.view_fs_jszq)
	LinearLayout rateLayout;
	@ViewById(R.id.tab_jszq_xj)
	RadioButton cashRadio;
	@ViewById(R.id.tab_jszq_htjs)
	RadioButton contractRadio;
	@ViewById(R.id.tab_jszq)
	RadioGroup rateGroup; 

	@ViewById(R.id.ll_postage)
	LinearLayout postageLayout;
	@ViewById(R.id.fs_et_postage)
	EditText postageEdit;
	@ViewById(R.id.ll_tolls)
	LinearLayout tollsLayout;
	@ViewById(R.id.fs_et_tolls)
	EditText tollsEdit;
	@ViewById(R.id.ll_advance)
	LinearLayout advanceLayout;
	@ViewById(R.id.fs_et_advance)
	EditText advanceEdit;
	
	
	private long fsId;
	private Double weight;
	private Double volume;
	private MemberInfo info;
	
	/**
	 * Reused as a holder for the rate reply: minCount holds canInvoice, maxCount busiType,
	 * minPrice etcProportion, maxPrice fuelChargeProportion and stepPrice nooffsetRates.
	 */
	private PriceRange rateInfo = new PriceRange();		// 承运人的结算方式及比例
	
	private double gasolineFee	= 0;	// 油卡(元)
	private double tollFee		= 0;	// 路桥(元)
	private double prePayment	= 0;	// 预付款(元)
	private int freight;		// 运费
	private Double rate = 0.0;	// 承运人的服务费比例
	
	/**
	 * True only after a rate reply passes every check in onMessage; it gates choosing platform
	 * payment and publishing with it.
	 */
	private boolean rateLoaded = false;
	private String emptyText = "";
	
	/**
	 * Message type codes, compared with DataMessage.getType() in onMessage to route each reply.
	 */
	private static int rateQueryType = 2100141;	// 获取承运人的服务费比列
	private static int quoteType = 210014211;		// 查询承运人的服务费和交存质保金
	private static int submitType = 210014011;		// 确认承运人
	/**
	 * Filled from the quote reply and sent by submitOrder when busiType is not 0.
	 */
	Double fuelCharge, etcCharge;
	/**
	 * remaining and commission hold the quote reply's balance and guarantee amounts as strings;
	 * both stay null until a quote reply arrives.
	 */
	private String remaining;
	private String commission;
	
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		this.setTitle2("确定承运人");
		
		// Missing extras default to 0, and info becomes null when no MemberInfo was passed.
		fsId = getIntent().getLongExtra("fsId", 0);
		weight = getIntent().getDoubleExtra("weight", 0d);
		volume = getIntent().getDoubleExtra("volume", 0d);
		info = (MemberInfo) getIntent().getSerializableExtra("info");
		
		rateGroup.setOnCheckedChangeListener(new ConfirmCarrierCheckedListener(this));
		fillCarrierInfo();
		// The reply arrives in onMessage under rateQueryType; until then rateLoaded stays false.
		requestServiceRate();
	}

	/**
	 * The name is shown only when non-empty and the getExpireTime value only when nonzero, while
	 * getScore always fills priceText, the text that validateInput later parses as the freight.
	 */
	private void fillCarrierInfo() {
		if (info != null) {
    		if (info.getName() != null && !"".equals(info.getName())) {
    			usernameText.setText(info.getName());
    		}
    		if (info.getExpireTime() != 0) {
    			phoneText.setText(info.getExpireTime() + "");
    		}
    		priceText.setText(info.getScore() + "");
    	}
	}

	void requestServiceRate() {
		Map<String, Object> params = new HashMap<String, Object>();
		sendRequest(rateQueryType, params);
	}
	
	/**
	 * Fee rows depend on the radio state. No payment hides fuel, tolls, advance and the rate
	 * group. Otherwise fuel and tolls show only when busiType (maxCount) is 0, and the advance row
	 * only when the cash option is checked. For example, with platform payment, busiType 1 and
	 * cash checked, only the rate group and advance row are visible.
	 */
	void updateFeeVisibility() {
		if(noPayRadio.isChecked()) {	// 不支付
			// 油卡、路桥、预付款
			postageLayout.setVisibility(View.GONE);
			tollsLayout.setVisibility(View.GONE);
			advanceLayout.setVisibility(View.GONE);
			// 支付比例
			rateLayout.setVisibility(View.GONE);
			return;
		}
		
		// 服务费
		Double serviceFee = Math.ceil(freight * rate);
		// 需要开票时显示油卡、路桥
		if (0 == rateInfo.getMaxCount()) {
			postageLayout.setVisibility(View.VISIBLE);
			tollsLayout.setVisibility(View.VISIBLE);
		} else {
			postageLayout.setVisibility(View.GONE);
			tollsLayout.setVisibility(View.GONE);
		}
		
		// 支付比例
		rateLayout.setVisibility(View.VISIBLE);
		if (cashRadio.isChecked()) {
			// 预付款
			advanceLayout.setVisibility(View.VISIBLE);
		} else {
			advanceLayout.setVisibility(View.GONE);
		} 
	}

	@Override
	public void onMessage(DataMessage data) {
		// An Ack code of 1 means the submit succeeded and closes the screen; any other code shows
		// the server's message.
		if (submitType == data.getType()) { // 提交承运人
			Ack ack = (Ack) data.getContent();
			if(1 == ack.getCode()) {
				CommonUtil.showToastIfNotNull(getApplicationContext(), "发起交易成功，等待司机确认");
				finish();
			} else {
				CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
			}
		} else if (rateQueryType == data.getType()) {		// 获取承运人的服务费比列
			// A reply code of 1 is success; any other code leaves rateLoaded false.
			if(1 == data.getReplyCode()) {					// 获取承运人的服务费比列成功
				try{
					// Set first and cleared by the checks below, or by the catch when an exception
					// interrupts the parse.
					rateLoaded = true;
					@SuppressWarnings("unchecked")
					Map<String, Object> content = (Map<String, Object>)data.getContent();
					// 承运人的比列
					rateInfo = new PriceRange();
					// A value of the wrong type throws ClassCastException here, which the catch
					// turns into rateLoaded false.
					rateInfo.setMinCount((Integer)content.get("canInvoice"));
					rateInfo.setMaxCount((Integer)content.get("busiType"));
					rateInfo.setMinPrice((Double)content.get("etcProportion"));
					rateInfo.setMaxPrice((Double)content.get("fuelChargeProportion"));
					rateInfo.setStepPrice((Double)content.get("nooffsetRates"));
					// 商户油卡路桥的开票比例未维护
					if (rateInfo.getMaxCount() == 1) {
						if (rateInfo.getStepPrice() <= 0) {
							rateLoaded = false;
						}
					} else {
						if (rateInfo.getMaxCount() == 0) {
							if (rateInfo.getMaxPrice() <= 0
									|| rateInfo.getMinPrice() <= 0) { // 开票比例
								rateLoaded = false;
							}
						}
					}
					if (rateInfo.getMinCount() == 0) {
						rateLoaded = false;
					}
	
					rate = rateInfo.getStepPrice();
					
					String rateStr = rateInfo.getStepPrice() + "";
					BigDecimal payRate = new BigDecimal(rateStr);
					payRate = payRate.multiply(new BigDecimal(100));
					rateStr = payRate + "";
					if (rateStr.indexOf(".") > 0) {
						rateStr = rateStr.replaceAll("0+?$", "");// 去掉后面无用的零
						rateStr = rateStr.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
					}
				}catch(Exception e){
					// Any failure while parsing, such as a bad cast, leaves the rate marked as not
					// loaded.
					rateLoaded = false;
				}
			} else {
				rateLoaded = false;
			}
			// 有承运人的比例时选择平台结算，否则选择不支付
			selectPayment(rateLoaded);
		} else if(quoteType == data.getType()) {
			// The quote reply supplies the amounts for the confirmation dialog and the values that
			// submitOrder later sends.
			if(1 == data.getReplyCode()) {
				@SuppressWarnings("unchecked")
				Map<String, Object> content = (Map<String, Object>)data.getContent();
				double rate = 0d;
				// The rate is read only under platform payment and rounded half-up to two
				// decimals, so 3.456 becomes 3.46. Otherwise it stays 0.
				if (platformPayRadio.isChecked()) {
					rate = Double.valueOf(Double.parseDouble(CommonUtil.fenToYuan(content.get("rate") + "")));
					BigDecimal b = new BigDecimal(rate);
					rate = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				}
				double custody = 0d;	// 质保金
				// custody and balance are also kept as strings in commission and remaining, which
				// submitOrder sends as commission and remainfee.
				custody = Double.parseDouble(CommonUtil.fenToYuan(content.get("parkcharge") + ""));
				commission = custody + "";
				double balance = 0d;	// 剩余金额
				balance = Double.parseDouble(CommonUtil.fenToYuan(content.get("remaining") + ""));
				remaining = balance + "";
				// Unlike the other amounts, fuelCharge and etc are parsed directly, without
				// fenToYuan.
				fuelCharge = Double.parseDouble(content.get("fuelCharge") + "");
				etcCharge = Double.parseDouble(content.get("etc") + "");
				showFeeDialog(custody, balance, rate);
			}  else {
				// On failure the reply content is cast to String and shown as the error.
				CommonUtil.showToast(getApplicationContext(), (String) data.getContent());
			}
		}
	}
	
	/**
	 * The dialog gets the guarantee and balance as plain strings and the rate wrapped as
	 * "(rate%)", plus whether platform payment is checked.
	 */
	private void showFeeDialog(Double parkcharge, Double remaining, Double rate) {
		AlertDialogHelper dialogHelper = new ConfirmCarrierDialogCallback(this, this);
		dialogHelper.showDialog(dialogHelper.createDialog(true), null, null, null, null, false,
    			parkcharge + "", remaining + "", "(" + rate + "%)", platformPayRadio.isChecked());
	}
	
	/**
	 * Checking a radio and then refreshing visibility keeps the fee rows in line with the chosen
	 * payment mode.
	 */
	private void selectPayment(boolean platform) {
		if(platform) {
			platformPayRadio.setChecked(true);
		} else {
			noPayRadio.setChecked(true);
		}
		updateFeeVisibility();
	}

	@Click(R.id.tab_js_ptjs)
	void onRateConfirmClick() {
		// Without a loaded rate, a tap on platform payment is reverted to no payment and the user
		// is asked to contact support.
		if(!rateLoaded) {
			selectPayment(false);
			CommonUtil.showToast(getApplicationContext(), "请与客服人员联系，完善结算费率。");
		} else {
			selectPayment(true);
    	}
	}

	@Click(R.id.tab_js_no)
	void onRateCancelClick() {
		selectPayment(false);
	}

	@Click(R.id.fs_btn_publishfs)
	void onPublishClick() {
		// This repeats the rate guard because platform payment can be checked before the rate
		// reply clears rateLoaded.
		if(!rateLoaded && platformPayRadio.isChecked()) {
			CommonUtil.showToast(getApplicationContext(), "请与客服人员联系，完善结算费率。");
			return;
		}
		if(validateInput()) {
			// Platform payment needs a quote first, so only the no-payment path submits directly.
			// The params carry the values validateInput just stored.
			if (platformPayRadio.isChecked()) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("freight", freight);
				params.put("gasolineFee", gasolineFee);
				params.put("tollFee", tollFee);
				params.put("pre_payment", prePayment);
				if (platformPayRadio.isChecked()) {
					params.put("vaType", 1);
				} else {
					params.put("vaType", 2);
				}
				sendRequest(quoteType, params);
			} else {
				submitOrder();
			}
		}
	}
	
	/**
	 * Parses and checks input, storing freight, prePayment, gasolineFee and tollFee as it goes.
	 * Freight must be 1..99999. Under payment, the advance is optional, from 0 up to the freight,
	 * with at most two decimals. When busiType is 0, fuel and tolls are required. Finally the
	 * three fees must not exceed the freight. For example, freight 1000 with advance 200, fuel 300
	 * and tolls 100 totals 600 and passes, while advance 800 totals 1200 and is rejected.
	 */
	private boolean validateInput() {
		String price = null;	//运费
		try {
			price = getTextViewValue(priceText);
			if(!StringUtils2.isNotEmpty(price)) {
				CommonUtil.showToast(getApplicationContext(), "请输入运费");
				return false;
			} else if(CommonUtil.isNumeric(price == null ? "0" : price)) {
				freight = Integer.parseInt(price == null ? "0" : price);
			} else {
				freight = 0;
			}
		} catch (NumberFormatException e) {
			CommonUtil.showToastIfNotNull(getApplicationContext(), "价格范围0-99999元的整数");
			return false;
		}
		// Zero and values above 99999 fall through to the range message at the end.
		if (0 < freight && freight <= 99999) {	//运费的范围是1-99999
			// 选择平台支付
			if (!noPayRadio.isChecked()) {
				// 预付款
				String apprice = advanceEdit.getText().toString();	//预付款
				if (!StringUtils2.isNotEmpty(apprice)) {
					// An empty advance counts as 0, so the advance is optional.
					prePayment = 0;
				} else {
					// Non-numeric text is rejected with the format message.
					try {
						prePayment = Double.parseDouble(apprice);
					} catch (NumberFormatException e) {
						CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_advance_to));
						return false;
					}
					//自定义预付款
					if(0<=prePayment && prePayment<=freight) {
						// Accepts 0 or an integer with no leading zero, with one or two optional
						// decimals: "12.5" and "0.05" pass, while "012" and "1.234" are rejected.
						String regex = "^([1-9]\\d*|0)(\\.\\d{1,2})?$";
					    if(!Pattern.compile(regex).matcher(apprice).matches()){
					    	CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_advance_to));
					        return false;
					    }
					} else {
						CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_advance, "0-"+freight));
						return false;
					}
				}
				
				// When busiType is not 0, fuel and tolls are not read, so gasolineFee and tollFee
				// keep their earlier values (0 at first) in the sum check below.
				if(rateInfo.getMaxCount() == 0) {	//需要开票
					// 油卡、路桥
					String postage = postageEdit.getText().toString();	//油卡
					String tolls = tollsEdit.getText().toString();		//路桥
					if(!StringUtils2.isNotEmpty(postage)) {
						CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.hint_postage));
						return false;
					} else if (StringUtils2.isNotEmpty(postage)) {
						try {
							gasolineFee = Double.parseDouble(postage);
						} catch (NumberFormatException e) {
							CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_postage_to));
							return false;
						}
						// 正整数或0，最多两位小数
	        			Double maxFee = CommonUtil.yuanToFen(rateInfo.getMaxPrice()*freight + "");
						// The upper limit comes from fuelChargeProportion times freight passed
						// through yuanToFen. The lower bound is strict, so a fuel amount of 0 is
						// rejected, unlike the advance.
						if(0<gasolineFee && gasolineFee<=maxFee) {
							String regex = "^([1-9]\\d*|0)(\\.\\d{1,2})?$";
						    if(!Pattern.compile(regex).matcher(postage).matches()){
						    	CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_postage_to));
						        return false;
						    }
						} else {
							CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_postage, "0-"+maxFee));
							return false;
						}
					} else {
						gasolineFee = 0;
					}
					if(!StringUtils2.isNotEmpty(tolls)) {
						CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.hint_tolls));
						return false;
					} else if (StringUtils2.isNotEmpty(tolls)) {
						try {
							tollFee = Double.parseDouble(tolls);
						} catch (NumberFormatException e) {
							CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_tolls_to));
							return false;
						}
						// The toll limit uses etcProportion in the same way the fuel limit uses
						// fuelChargeProportion.
						Double maxFee = CommonUtil.yuanToFen(rateInfo.getMinPrice()*freight + "");
						if(0<tollFee && tollFee<=maxFee) {
							String regex = "^([1-9]\\d*|0)(\\.\\d{1,2})?$";
						    if(!Pattern.compile(regex).matcher(tolls).matches()){
						    	CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_tolls_to));
						        return false;
						    }
						} else {
							CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_tolls, "0-"+maxFee));
							return false;
						}
					} else {
						tollFee = 0;
					}
				}
				
				// Compared in yuan: for freight 500, fuel 200, tolls 100 and advance 250 the sum
				// is 550 and the input is rejected.
				if (freight < gasolineFee + tollFee + prePayment) {
					CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_public));
					return false;
				}
			}
		} else {
			// Reached when freight parsed but lies outside 1..99999.
			CommonUtil.showToastIfNotNull(getApplicationContext(), "价格范围0-99999元的整数");
			return false;
		}
		return true;
	}
	
	/**
	 * Sends the carrier's values from info: getExpireTime as mobile, getScore as freight,
	 * getStatus as carrierId and getPhone as plateNo. spType is 1 for cash and 2 otherwise. With
	 * busiType 0, fuel and tolls come from the edit boxes, otherwise from the quote reply.
	 * remainfee and commission also come from the quote reply, so the payment path depends on a
	 * quote reply having been received first.
	 */
	void submitOrder() {	//提交承运人
		Map<String, Object> params = new HashMap<String, Object>();
		//承运人信息赋值
		params.put("fsId", fsId);
		params.put("mobile", info.getExpireTime() + "");
		params.put("freight", info.getScore() + "");
		params.put("carrierId", info.getStatus());
		params.put("plateNo", info.getPhone());
		params.put("name", info.getName());
		
		params.put("weight", weight);
		params.put("volume", volume);
		
		params.put("platformBalance", !noPayRadio.isChecked());	//是否平台结算
		params.put("busiType", rateInfo.getMaxCount());
		if(!noPayRadio.isChecked()) {
			params.put("vaType", 1);
			
			if(cashRadio.isChecked()) {
				params.put("spType", 1);
			} else {
				params.put("spType", 2);			
			}
			
			if (rateInfo.getMaxCount() == 0) {	//需要开票
				params.put("gasolineFee", getEditTextValue(postageEdit));
				params.put("tollFee", getEditTextValue(tollsEdit));
			} else {	//不需要开票
				params.put("gasolineFee", fuelCharge + "");
				params.put("tollFee", etcCharge + "");
			}
			
			params.put("remainfee", remaining);
			params.put("commission", commission);
			params.put("pre_payment",getEditTextValue(advanceEdit));
		}
		sendRequest(submitType, params);
	}

}
