/*
 * Runs a form for publishing a cargo listing and, in direct mode, for offering it at once to one
 * chosen carrier with optional platform settlement. After the views are bound, initTitleBar
 * requests the fee configuration, and its reply in onMessage decides which settlement radios and
 * fee rows are usable. A publish click goes through validateInput, which stores freight, weight,
 * volume, postage, tolls and advance in fields that later requests read. Direct mode with
 * settlement first sends a fee quote request, whose reply fills the charge fields and opens a fee
 * dialog; otherwise doPublish sends the listing. A successful listing reply in direct mode returns
 * an id that sendCarrierOrder turns into an order for the chosen carrier.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.AlertDialogHelper;
import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.address.AddressBookActivity;
import tdh.ifm.android.imatch.app.entity.ItemInfo;
import tdh.ifm.android.imatch.app.entity.PriceRange;
import tdh.ifm.android.imatch.app.friend.FriendListActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CityFilterByInputActivity;
import tdh.ifm.android.imatch.app.ui.widget.DatePickerPopup;
import tdh.ifm.android.imatch.app.view.CustomDialog;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 
 * 发布货源页面
 *
 */
@EActivity(R.layout.activity_fs_publish)
public class PublishFsActivity extends BaseActivity {
	
	String fsType;							//货源类型
	String tktypeCode;						//货物类型代号
	/**
	 * Whole-yuan freight, parsed from priceEdit by validateInput and kept within 1..99999; it
	 * bounds the advance, postage and tolls, and updateFeeVisibility and sendCarrierOrder also
	 * read it.
	 */
	int freight;							//运费
	/**
	 * Carrier returned by the friend list under request 1003; its name, code and type go into the
	 * carrier order.
	 */
	ItemInfo addedFriend;					//用户名实体类
	String fsId;							//  所发货源id
	/**
	 * The three length fields are refilled by validateInput from lengthText on every publish
	 * attempt and sent as tklength, tklength1 and tklength2.
	 */
	private double lengthFirst = 0;			//车辆长度一
	private double lengthSecond = 0;		//车辆长度二
	private double lengthThird = 0;			//车辆长度三
	private double weight = 0;				//货物重量
	private double volume = 0;				//货物体积
	/**
	 * Holds the nooffsetRates value from the fee configuration reply; updateFeeVisibility
	 * multiplies it by freight to show the service fee.
	 */
	private Double feeRate = 0d;			//结算费率
	double postage = 0;						//油费
	double tolls = 0;						//过路费
	double advance = 0;						//预付款
	private String manageFeeLabel = "";			//	管理费
	/**
	 * Set true only when the fee configuration reply has code 1 and passes the checks in
	 * onMessage; while false, both settlement radios fall back to no settlement.
	 */
	private boolean hasFeeConfig = false;			//	是否有手续费
	/**
	 * Remembers which settlement radio refreshPayChoice restores when a configuration exists: 1
	 * selects platform settlement, 2 selects entrust.
	 */
	private int payType = 2;						//	1:平台结算,2:平台委托
	/**
	 * Sent as isCheck with the carrier order; onMessage clears it after a direct-mode listing
	 * succeeds, just before that order is sent.
	 */
	boolean checkFlag = true;
	private PopupWindow timePopup;						//	时间选择器弹出框
	/**
	 * Selection state for the multi-select choice dialog; showChoiceDialog clears it and adds one
	 * false entry to checkedStates per row.
	 */
	List selectedItems = new ArrayList();
	String selectedText = "";
	List checkedStates = new ArrayList();
	
	//时间格式控件
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private DatePickerPopup timePicker;
	
	/**
	 * Records which time field the shared picker popup was opened for: 1 for the start time, 2 for
	 * the end time.
	 */
	int pickerTarget = 1;
	/**
	 * Sent by buildParams as deliverytime and arrivaltime, or as 0 when getTextViewValue returns
	 * null for the matching text view.
	 */
	long deliveryTime = 0;
	long arrivalTime = 0;
	/**
	 * Mirrors the yes radio of the appoint group and is set in updateDirectPublishVisibility; when
	 * false, validation skips the carrier and fee checks and publishing skips the quote and the
	 * carrier order.
	 */
	boolean isDirectPublish = true;
	
	//weight和volume的格式，默认的为X.XXXXXX，格式化后X.X
	DecimalFormat weightFormat = new DecimalFormat(".#");
	
	@ViewById(R.id.tv_start_time)
	TextView startTimeText;
	
	@ViewById(R.id.tv_end_time)
	TextView endTimeText;
	
	@ViewById(R.id.view_fs_js)
	LinearLayout jsLayout;
	
	@ViewById(R.id.view_fs_jszq)
	LinearLayout jszqLayout;
	
	@ViewById(R.id.view_fs_username)
	LinearLayout usernameLayout;
	
	@ViewById(R.id.view_fs_price)
	LinearLayout priceLayout;
	
	@ViewById(R.id.tab_radiogroup)
	RadioGroup jsRadioGroup;
	
	@ViewById(R.id.tab_jszq)
	RadioGroup jszqRadioGroup;
	
	/**
	 * With noJsRadio, these form the three settlement choices; refreshPayChoice keeps exactly one
	 * of them checked, and noJsRadio means no platform settlement.
	 */
	@ViewById(R.id.tab_js_ptjs)
	RadioButton ptjsRadio;
	
	@ViewById(R.id.tab_js_ptwt)
	RadioButton ptwtRadio;
	
	@ViewById(R.id.tab_js_no)
	RadioButton noJsRadio;
	
	/**
	 * When checked, the advance row is shown and the order carries spType 1; otherwise spType 2 is
	 * sent.
	 */
	@ViewById(R.id.tab_jszq_xj)
	RadioButton xjRadio;
	
	@ViewById(R.id.tab_jszq_htjs)
	RadioButton htjsRadio;
	
	@ViewById(R.id.tab_radiogroup_appoint)
	RadioGroup appointRadioGroup;
	
	/**
	 * The yes/no pair that chooses direct publishing to a carrier; resetForm checks yes again.
	 */
	@ViewById(R.id.tab_yes)
	RadioButton yesRadio;
	
	@ViewById(R.id.tab_no)
	RadioButton noRadio;
	
	@ViewById(R.id.fs_tv_user)
	TextView userText;
	
	@ViewById(R.id.fs_et_price)
	EditText priceEdit;
	
	@ViewById(R.id.fs_tv_serverfee)
	TextView serverFeeText;
	
	@ViewById(R.id.fs_et_postage)
	EditText postageEdit;
	
	@ViewById(R.id.fs_et_tolls)
	EditText tollsEdit;
	
	@ViewById(R.id.fs_et_advance)
	EditText advanceEdit;
	
	@ViewById(R.id.ll_tolls)
	LinearLayout tollsLayout;
	
	@ViewById(R.id.ll_postage)
	LinearLayout postageLayout;
	
	@ViewById(R.id.ll_advance)
	LinearLayout advanceLayout;
	
	/**
	 * 收货地
	 */
	@ViewById(R.id.rl_addreceive)	
	RelativeLayout addReceiveLayout;
	
	/**
	 * 发货地
	 */
	@ViewById(R.id.rl_addsend)
	RelativeLayout addSendLayout;
	
	/**
	 * 发货地
	 */
	@ViewById(R.id.fs_tv_depart)
	TextView departText;
	
	/**
	 * 目的地
	 */
	@ViewById(R.id.fs_tv_target)
	TextView targetText;
	
	/**
	 * 详细发货地
	 */
	@ViewById(R.id.et_shippersend_address)
	EditText sendAddressEdit;
	
	/**
	 * 详细收货地
	 */
	@ViewById(R.id.et_shipperreceive_address)
	EditText receiveAddressEdit;
	
	/**
	 * 货物重量
	 */
	@ViewById(R.id.fs_tv_weight)
	EditText weightEdit;
	
	/**
	 * 货物体积
	 */
	@ViewById(R.id.fs_tv_volume) 
	EditText volumeEdit;
	
	/**
	 * 发布货源
	 */
	@ViewById(R.id.fs_btn_publishfs)
	Button publishButton;
	
	/**
	 * 普通货源中 包含发货地-收货地的布局
	 */
	@ViewById(R.id.ll_publish)
	LinearLayout publishLayout;
	
	/**
	 * 车辆长度
	 */
	@ViewById(R.id.fs_tv_long)
	TextView lengthText;
	
	/**
	 * 车型结构
	 */
	@ViewById(R.id.fs_tv_struct)
	TextView structText;
	
	/**
	 * 重要提醒
	 */
	@ViewById(R.id.fs_tv_remark)
	TextView remarkText;
	
	/**
	 * 货物类型
	 */
	@ViewById(R.id.fs_tv_type)
	TextView typeText;
	
	/**
	 * Set from the remark screen's result under request 100.
	 */
	private String remark;
	Dialog dialog;						//对话框
	/**
	 * Starts from the stored preference "code", or 0 when none is stored; results 101 and 1001
	 * replace it.
	 */
	private int departCode;
	private int targetCode;	
	private Map paramMap;
	/**
	 * These four are filled from the MSG_RATE_QUERY reply and read only by sendCarrierOrder, so
	 * they hold values only after a quote reply has arrived.
	 */
	String remainFee;
	Double fuelCharge;
	Double etcCharge;
	String parkCharge;
	
	/**
	 * Message types used to tag outgoing requests and to match their replies in onMessage.
	 */
	public static int MSG_FS_PUBLISH = 20000002;
	private static int MSG_FS_ORDER = 2100140111;
	private static int MSG_FEE_CONFIG = 2100141;
	static int MSG_RATE_QUERY = 210014211;
	/**
	 * PriceRange is used as a holder for the fee configuration: minCount is canInvoice, maxCount
	 * is busiType, minPrice is etcProportion, maxPrice is fuelChargeProportion, and stepPrice is
	 * nooffsetRates.
	 */
	PriceRange feeConfig = new PriceRange();
	
	/**
	 * Runs after a listing or order succeeds. It clears the inputs and the remark and resets
	 * structure and length to the no-limit label, so the next validation sets all three lengths to
	 * 0; departCode is left as it was.
	 */
	private void resetForm() {
		sendAddressEdit.setText("");
		receiveAddressEdit.setText("");
		startTimeText.setText("");
		endTimeText.setText("");
		departText.setText("");
		targetText.setText("");
		weightEdit.setText("");
		volumeEdit.setText("");
		remarkText.setText("");
		structText.setText(R.string.txt_fsnolimit);
		lengthText.setText(R.string.txt_fsnolimit);
		typeText.setText("");
		targetCode = 0;
		remark = "";
		tktypeCode = "";
		weight = 0d;
		volume = 0d;
		yesRadio.setChecked(true);
		userText.setText("");
		priceEdit.setText("");
		postageEdit.setText("");
		tollsEdit.setText("");
		advanceEdit.setText("");
		// Returning payType to 2 makes refreshPayChoice select entrust again whenever a fee
		// configuration exists.
		payType = 2;
		refreshPayChoice(hasFeeConfig);
	}
	
	private void resetSelection(){
		selectedItems.clear();
		selectedText = "";
		checkedStates.clear();
	}
	
	/**
	 * Builds a new map on each call and also keeps it in the paramMap field; all values come from
	 * fields that validateInput has just filled.
	 */
	private Map buildParams(){
		paramMap = new HashMap();
		
		paramMap.put("depart", departCode);
		paramMap.put("target", targetCode);
		paramMap.put("tklength", lengthFirst);
		paramMap.put("tklength1", lengthSecond);
		paramMap.put("tklength2", lengthThird);
		paramMap.put("fsType", fsType);
		// Weight and volume are rounded to one decimal before sending, so 12.36 is formatted as
		// "12.4", and a value below 1 such as 0.5 gives ".5", which Double.parseDouble still reads
		// as 0.5.
		paramMap.put("weight", Double.parseDouble(weightFormat.format(weight)));
		paramMap.put("volume", Double.parseDouble(weightFormat.format(volume)));
		paramMap.put("tktype_cd", tktypeCode);
		paramMap.put("comments", remarkText.getText().toString());
		paramMap.put("deliverytime", getTextViewValue(startTimeText) == null ? 0 : deliveryTime);
		paramMap.put("arrivaltime", getTextViewValue(endTimeText) == null ? 0 : arrivalTime);
		paramMap.put("loadaddress", getEditTextValue(sendAddressEdit));
		paramMap.put("unloadaddress", getEditTextValue(receiveAddressEdit));
		return paramMap;
	}
	
	/**
	 * 校验输入信息
	 * @return 输入是否有效
	 */
	private boolean validateInput(){
		
		// Stays false on every early exit; a toast names the first failing field, and only
		// reaching the end sets it true.
		boolean result = false;

			
		// The checks run in a fixed order and stop at the first failure, so only one toast is
		// shown per attempt.
		if(!StringUtils2.isNotEmpty(getTextViewValue(departText))){
			CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_depart));
		}else if(!StringUtils2.isNotEmpty(getEditTextValue(sendAddressEdit))){
			CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_send_address));
		}else if(!StringUtils2.isNotEmpty(getTextViewValue(targetText))){
			CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_target));
		}else if(getEditTextValue(sendAddressEdit).length() > 50){
			CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_send_number));
		}else if(!StringUtils2.isNotEmpty(getEditTextValue(receiveAddressEdit))){
			CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_receive_address));
		}else if(getEditTextValue(receiveAddressEdit).length() > 50){
			CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_receive_number));
		}else if(!StringUtils2.isNotEmpty(getTextViewValue(startTimeText))){
			CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_starttime));
		}else if(!StringUtils2.isNotEmpty(getTextViewValue(endTimeText))){
			CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_endtime));
		}else 
		{
			// Every length field is cleared before parsing, so a length that is not picked is sent
			// as 0.
			if(StringUtils2.isNotEmpty(getTextViewValue(lengthText))){
				//没有限制
				if(getResources().getString(R.string.txt_fsnolimit).equals(getTextViewValue(lengthText))){
					lengthFirst = 0;
					lengthSecond = 0;
					lengthThird = 0;
				}
				else{
					//车长被分割成多段
					lengthSecond = 0;
					lengthThird = 0;
					// The label is split on "米 ", the separator between picked lengths; the first
					// three pieces fill the three length fields in order, and any further pieces
					// are ignored.
					String[] tmp = getTextViewValue(lengthText).split("米 ");
					for(int i = 0;i < tmp.length;i++){
						switch (i) {
						case 0:
							lengthFirst = Double.parseDouble(tmp[i]);
							break;
						case 1:
							lengthSecond = Double.parseDouble(tmp[i]);
							break;
						case 2:
							lengthThird = Double.parseDouble(tmp[i]);
							break;
						}
					}
				}
				
			}
			
			// This catch covers only the weight and volume parsing; the freight and fee parsing
			// below do not fall under it.
			try {
				String weightStr = weightEdit.getText().toString();
				String volumeStr = volumeEdit.getText().toString();
				
				if(!StringUtils2.isNotEmpty(weightStr)){
					CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_weight));
					return result;
				}
				if(StringUtils2.isNotEmpty(weightStr)){
					weight = Double.parseDouble(weightStr);
					// The range check runs before the format check: "1e2" parses to 100 and passes
					// the range, but the pattern rejects it. The pattern allows an integer part
					// with no leading zero, or a single 0, and at most two decimals, so "12.5"
					// passes while "012" and "1.234" fail.
					if(weight <= 0 || weight > 999){
						CommonUtil.showToastIfNotNull(getApplicationContext(),getResources().getString(R.string.hint_error_weight));
						return result;
					}else {
						Pattern pattern = Pattern.compile("^([1-9]\\d*|0)(\\.\\d{1,2})?$");
						if (!pattern.matcher(weightStr).matches()) {
							CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_weight_to));
							return result;
						}
					}
				}
				
				if(!StringUtils2.isNotEmpty(volumeStr)){
					CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_volume));
					return result;
				}
				if(StringUtils2.isNotEmpty(volumeStr)){
					// Same rule as weight, range (0, 999] and at most two decimals; a badly
					// formatted volume shows the weight format message.
					volume = Double.parseDouble(volumeStr);
					if(volume <= 0 || volume > 999){
						CommonUtil.showToastIfNotNull(getApplicationContext(),getResources().getString(R.string.hint_error_volume));
						return result;
					}else {
						Pattern pattern = Pattern.compile("^([1-9]\\d*|0)(\\.\\d{1,2})?$");
						if (!pattern.matcher(volumeStr).matches()) {
							CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_weight_to));
							return result;
						}
					}
				}
			} catch (NumberFormatException e) {
				CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_crtcargoquantity));
				e.printStackTrace();
				return result;
			}
			
			// Carrier, freight and fee checks apply only in direct mode; a plain listing needs
			// only the fields above.
			if(isDirectPublish){
				if(!StringUtils2.isNotEmpty(getTextViewValue(userText))){
					CommonUtil.showToast(getApplicationContext(),"请选择承运人");
					return result;
				}
				try{
					if(!StringUtils2.isNotEmpty(getEditTextValue(priceEdit))){
						CommonUtil.showToast(getApplicationContext(),"请输入运费");
						return result;
					}
					// A non-numeric price sets freight to 0, which the range check below rejects
					// with the same message as a parse failure.
					if(CommonUtil.isNumeric(getEditTextValue(priceEdit) == null ? "0" : getEditTextValue(priceEdit))){
						freight = Integer.parseInt(getEditTextValue(priceEdit) == null ? "0" : getEditTextValue(priceEdit));
					}else{
						freight = 0 ;
					}
				}catch (NumberFormatException e) {
					CommonUtil.showToastIfNotNull(getApplicationContext(),"价格范围0-99999元的整数");
					return result;
				}
				
				if(freight <= 0 || freight > 99999){
					CommonUtil.showToastIfNotNull(getApplicationContext(),"价格范围0-99999元的整数");
					return result;
				}
				
				// Advance, postage and tolls are validated only when one of the two settlement
				// options is selected.
				if(!noJsRadio.isChecked()){
					
					String advanceStr = advanceEdit.getText().toString();
					if(StringUtils2.isNotEmpty(advanceStr)){
						// A blank advance counts as 0. Otherwise it must lie in 0..freight, so
						// with freight 5000 an advance of 6000 is rejected, and it may have at
						// most two decimals.
						advance = Double.parseDouble(advanceStr);
						if(advance < 0 || advance > freight){
							CommonUtil.showToastIfNotNull(getApplicationContext(),getResources().getString(R.string.hint_error_advance, "0-" + freight));
							return result;
						}else{
							Pattern pattern = Pattern.compile("^([1-9]\\d*|0)(\\.\\d{1,2})?$");
							if (!pattern.matcher(advanceStr).matches()) {
								CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_advance_to));
								return result;
							}
						}
					} else{
						advance = 0d;
					}
					
					// Postage and tolls are typed in only when busiType is 0; for other business
					// types the order uses the fuel and etc charges from the quote reply.
					if(feeConfig.getMaxCount() == 0){
						String postageStr = postageEdit.getText().toString();
						String tollsStr = tollsEdit.getText().toString();
						if(!StringUtils2.isNotEmpty(postageStr)){
							CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_postage));
							return result;
						}
						if(StringUtils2.isNotEmpty(postageStr)){
							postage = Double.parseDouble(postageStr);
							// The postage limit is fuelChargeProportion times freight, passed as a
							// string through CommonUtil.yuanToFen; with a proportion of 0.1 and
							// freight 5000 the string passed is "500.0".
							Double maxPostage = CommonUtil.yuanToFen(feeConfig.getMaxPrice()*freight+"");
							if(postage <= 0 || postage > maxPostage){
								CommonUtil.showToastIfNotNull(getApplicationContext(),getResources().getString(R.string.hint_error_postage, "0-" + maxPostage));
								return result;
							}else{
								Pattern pattern = Pattern.compile("^([1-9]\\d*|0)(\\.\\d{1,2})?$");
								if (!pattern.matcher(postageStr).matches()) {
									CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_postage_to));
									return result;
								}
							}
							
						} else{
							postage = 0d;
						}
						if(!StringUtils2.isNotEmpty(tollsStr)){
							CommonUtil.showToast(getApplicationContext(),getResources().getString(R.string.hint_tolls));
							return result;
						}
						if(StringUtils2.isNotEmpty(tollsStr)){
							tolls = Double.parseDouble(tollsStr);
							// The tolls limit is built the same way but from etcProportion.
							Double maxTolls = CommonUtil.yuanToFen(feeConfig.getMinPrice()*freight+"");
							if(tolls <= 0 || tolls > maxTolls){
								CommonUtil.showToastIfNotNull(getApplicationContext(),getResources().getString(R.string.hint_error_tolls, "0-" + maxTolls));
								return result;
							}else{
								Pattern pattern = Pattern.compile("^([1-9]\\d*|0)(\\.\\d{1,2})?$");
								if (!pattern.matcher(tollsStr).matches()) {
									CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.hint_error_tolls_to));
									return result;
								}
							}
							
						} else{
							tolls = 0d;
						}
					}
					// The parts may not exceed the freight: with freight 5000, postage 2000, tolls
					// 1500 and advance 2000 the sum is 5500, so the check fails.
					if(freight < postage+tolls+advance){
						CommonUtil.showToastIfNotNull(getApplicationContext(),getResources().getString(R.string.hint_error_public));
						return result;
					}
				}
			}
			
			result = true;
		}
		return result;
	}
	
	private void hideKeyboard(Context context,View view){
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(),0);
	}
	
	/**
	 * The rate argument is shown as a percentage label, and the last argument tells the dialog
	 * whether platform settlement is selected.
	 */
	private void showFeeDialog(Double parkFee,Double remainingFee,Double rate){
		AlertDialogHelper mAlertDialog = new PublishSubmitDialog(this, this);
	    Dialog dialog = mAlertDialog.createDialog(true);
	    mAlertDialog.showDialog(dialog, null, null, null,null,false,""+parkFee,""+remainingFee,"("+rate+"%)",ptjsRadio.isChecked()?true:false);
	}
	
	/**
	 * Reuses the single dialog created in initTitleBar, so it must not be called before that has
	 * run. selectType 0 opens a multi-select list with "不限" and confirm buttons; any other value
	 * opens a single-pick list whose listener gets the target text view, the labels, the parallel
	 * values array and selectType.
	 */
	private void showChoiceDialog(String[] items,String[] values,TextView text,String title,int selectType){
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.setContentView(R.layout.dialog_choose_publish);
		
		final ListView itemList = (ListView) dialog.findViewById(R.id.dlv);
		TextView titleView = (TextView)dialog.findViewById(R.id.d_title);
		TextView downView = (TextView) dialog.findViewById(R.id.d_cancel);
		TextView cancelView = (TextView) dialog.findViewById(R.id.d_confirm);
		
		titleView.setText(title);
		
		// 如果显示多选条目
		if(selectType == 0){
			downView.setVisibility(View.VISIBLE);
			cancelView.setVisibility(View.VISIBLE);
			
			itemList.setAdapter(new ArrayAdapter<String>(getApplicationContext(),R.layout.item_dialog_multiple, items));
			itemList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			// The selection state is cleared before one false entry is added per row, so entry i
			// of checkedStates belongs to row i.
			resetSelection();
			for(int i = 0; i < items.length; i++){
				checkedStates.add(false);
			}
			
			itemList.setOnItemClickListener(new PublishSelectItemListener(this));
			
			cancelView.setOnClickListener(new PublishTypeConfirmListener(this));
			
			downView.setText("不限");
			downView.setOnClickListener(new PublishAnyLimitListener(this));
		} else {
			downView.setVisibility(View.INVISIBLE);
			cancelView.setVisibility(View.INVISIBLE);
			
			itemList.setAdapter(new ArrayAdapter<String>(getApplicationContext(),R.layout.item_dialog_choose, items));
			itemList.setOnItemClickListener(new PublishOptionPickListener(this,text,items,values,selectType));
		}
	}
	
	/**
	 * 展示错误消息
	 * @param message
	 */
	private void showErrorDialog(String message){
		// Used when the carrier order reply has code -1; the dialog shows the server's message.
		CustomDialog mAlertDialog = new PublishConfirmDialog(this, this);
	    Dialog dialog = mAlertDialog.createDialog(true);
	    mAlertDialog.showDialog(dialog, null, message, null,null,true);
	}
	
	/**
	 * Used for the overweight or over-volume warning; onPublishClick stops after showing it, and
	 * the dialog class handles what follows.
	 */
	private void showConfirmDialog(String message){
		CustomDialog mAlertDialog = new PublishFsConfirmDialog(this, this);
	    Dialog dialog = mAlertDialog.createDialog(true);
	    mAlertDialog.showDialog(dialog, null, message, null,null,true);
	}
	
	/**
	 * 为承运人发布送货单
	 * @param complexOrderId
	 * @param itemInfo
	 */
	void sendCarrierOrder(String complexOrderId,ItemInfo itemInfo)
	{
		// complexOrderId is the listing id from the publish reply and must parse as a long.
		// platformBalance is true unless no settlement is selected, and apCarrier is sent only in
		// direct mode.
		Map paramMap = new HashMap();
		paramMap.put("fsId", Long.parseLong(complexOrderId));
		paramMap.put("mobile", itemInfo.getCode() + "");
		paramMap.put("freight", freight + "");
		paramMap.put("carrierId", itemInfo.getType());
		paramMap.put("plateNo", "");
		paramMap.put("name",itemInfo.getName());
		paramMap.put("weight",Double.parseDouble(weightFormat.format(weight)));
		paramMap.put("volume",Double.parseDouble(weightFormat.format(volume)));
		paramMap.put("platformBalance",noJsRadio.isChecked() ? false : true);
		if(isDirectPublish)
		{
			paramMap.put("apCarrier", 1);
		}
		paramMap.put("busiType",feeConfig.getMaxCount());
		// vaType 1 means platform settlement and 2 means entrust; the settlement and fee fields
		// are sent only when a settlement option is selected.
		if(!noJsRadio.isChecked()){
			if(ptjsRadio.isChecked()){
				paramMap.put("vaType",1);
			}
			else{
				paramMap.put("vaType",2);
			}
			if(xjRadio.isChecked()){
				paramMap.put("spType",1);
			}
			else{
				paramMap.put("spType",2);
			}
			// With busiType 0 the user's postage and tolls text is sent; otherwise the fuel and
			// etc charges from the last quote reply are sent as strings.
			if(feeConfig.getMaxCount() == 0){
				paramMap.put("gasolineFee", getEditTextValue(postageEdit));
				paramMap.put("tollFee", getEditTextValue(tollsEdit));
			}
			else{
				paramMap.put("gasolineFee", fuelCharge + "");
				paramMap.put("tollFee", etcCharge + "");
			}
			paramMap.put("remainfee",remainFee);
			paramMap.put("commission",parkCharge);
			paramMap.put("pre_payment", getEditTextValue(advanceEdit));
		}
		paramMap.put("isCheck",checkFlag);
		this.sendRequest(MSG_FS_ORDER, paramMap);
	}
	
	/**
	 * Dispatches each reply by message type; for the listing and order replies, Ack code 1 means
	 * success.
	 */
	@Override
	public void onMessage(DataMessage message) {
		//发布货源
		if(MSG_FS_PUBLISH == message.getType()){
			Ack ack = (Ack)message.getContent();
			if( 1 == ack.getCode()){
				if(isDirectPublish){
					// In direct mode the success message carries the new listing id, which is sent
					// straight on as the carrier order, so the form is reset only after the order
					// reply.
					fsId = ack.getMsg();
					checkFlag = false;
					sendCarrierOrder(fsId,addedFriend);
				}
				else{
					CommonUtil.showToastIfNotNull(getApplicationContext(),getResources().getString(R.string.publish_ok_toast));
					resetForm();
				}
			}
			else{
				CommonUtil.showToastIfNotNull(getApplicationContext(),ack.getMsg());
			}
		}
		//承运人发布送货单
		else if(MSG_FS_ORDER == message.getType()){
			Ack ack = (Ack)message.getContent();
			if( 1 == ack.getCode()){
				CommonUtil.showToastIfNotNull(getApplicationContext(),"发起交易成功，等待承运人确认");
				resetForm();
			}
			else if( -1 == ack.getCode()){
				showErrorDialog(ack.getMsg());
			}
			else{
				CommonUtil.showToastIfNotNull(getApplicationContext(),ack.getMsg());
			}
		}
		//结算费率配置
		else if(MSG_FEE_CONFIG == message.getType()){
			// hasFeeConfig is set true first and then cleared by rules. busiType 1 needs a
			// positive nooffsetRates, busiType 0 needs both proportions positive, and canInvoice 0
			// always clears it. For example, busiType 0 with etcProportion 0.05 and
			// fuelChargeProportion 0 gives false.
			if(1 == message.getReplyCode()){
				try{
					hasFeeConfig = true;
					Map<String,Object> retMap = (Map<String,Object>)message.getContent();
					feeConfig = new PriceRange();
					feeConfig.setMinCount((Integer)retMap.get("canInvoice"));
					feeConfig.setMaxCount((Integer)retMap.get("busiType"));
					feeConfig.setMinPrice((Double)retMap.get("etcProportion"));
					feeConfig.setMaxPrice((Double)retMap.get("fuelChargeProportion"));
					feeConfig.setStepPrice((Double)retMap.get("nooffsetRates"));
					
					if(feeConfig.getMaxCount() + 0 == 1){
						if(feeConfig.getStepPrice() <= 0){
							hasFeeConfig = false;
						}
					}
					else if(feeConfig.getMaxCount() - 0 == 0){
						if(feeConfig.getMinPrice() <= 0 || feeConfig.getMaxPrice() <= 0){
							hasFeeConfig = false;
						}
					}
					if(feeConfig.getMinCount() + 0 == 0){
						hasFeeConfig = false;
					}
					
					// The rate is scaled to a percentage string and trailing zeros are trimmed:
					// 0.015 gives "1.500", then "1.5"; 0.02 gives "2.00", then "2.", then "2".
					feeRate = feeConfig.getStepPrice();
					String fRate = new BigDecimal(feeRate.toString()).multiply(new BigDecimal(100)) + "";
					if (fRate.indexOf(".") > 0) {
						fRate = fRate.replaceAll("0+?$", "");//去掉后面无用的零
						fRate = fRate.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
					}
				}catch(Exception e){
					
				}
			}
			else{
				hasFeeConfig = false;
			}
			// Runs on both success and failure, so the settlement radios and the direct-mode
			// sections always match the final hasFeeConfig.
			refreshPayChoice(hasFeeConfig);
			updateDirectPublishVisibility();
		}
		//费用计算结果
		else if(MSG_RATE_QUERY == message.getType()){
			if(1 == message.getReplyCode()){
				Map<String,Object> retMap = (Map<String,Object>)message.getContent();
				double amount = 0;
				// The rate amount is filled only for platform settlement: converted with fenToYuan
				// and rounded half-up to two decimals. Otherwise the dialog shows 0.
				if(ptjsRadio.isChecked()){
					double fee = Double.valueOf(Double.parseDouble(CommonUtil.fenToYuan(retMap.get("rate") + "")));
					BigDecimal b = new BigDecimal(fee);
					amount = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				}
				// The park charge and remaining amount go through fenToYuan, while fuelCharge and
				// etc are parsed as they arrive; all four are stored as strings or doubles for
				// sendCarrierOrder.
				double parkcharge = Double.parseDouble(CommonUtil.fenToYuan( retMap.get("parkcharge") + "" ));
				parkCharge = parkcharge + "";
				Double remaining = Double.parseDouble(CommonUtil.fenToYuan( retMap.get("remaining") + "" ));				
				remainFee = remaining + "";
				fuelCharge = Double.parseDouble( retMap.get("fuelCharge") + "" );
				etcCharge = Double.parseDouble( retMap.get("etc") + "" );
				showFeeDialog(parkcharge,remaining,amount);				
			}
			else{
				// On failure, the reply content is read as a String and shown as the toast text.
				CommonUtil.showToast(getApplicationContext(),(String)message.getContent());
			}
		}
	}

	@Override
	protected void onBackButtonClick(View view) {
		finish();
		super.onBackButtonClick(view);
	}
	
	/**
	 * 校验支付方式单选框的选中状态 true:有结算费率   false:无结算费率
	 */
	void refreshPayChoice(boolean hasFeeConfig)
	{
		// Uses the argument, not the field of the same name, so callers can force no settlement
		// even when a configuration exists, as onCancelClick does.
		if(hasFeeConfig){
			if(payType == 2){
				ptwtRadio.setChecked(true);
			} else{
				ptjsRadio.setChecked(true);
			}
		} else{
			noJsRadio.setChecked(true);
		}
		updateFeeVisibility();
	}
	
	/**
	 * Runs once the views are injected. The shared choice dialog and the time picker are created
	 * here before anything can use them, and the fee configuration request is sent last; its reply
	 * drives refreshPayChoice and updateDirectPublishVisibility.
	 */
	@AfterViews
	void initTitleBar(){
		MyApplication.getInstance().addActivity(this);
		
		//初始化title控件
		setTitle2(getResources().getString(R.string.title_publish));
		
		//		初始化对话框对象
		dialog = new Dialog(this,R.style.NoBorderDialog);
		
		// The depart city starts from the stored preference "code", and its full name comes from
		// CityProvider.
		departCode = PreferenceUtil.getInt("code", 0);
		departText.setText(CityProvider.getFullName(departCode));
		
		startTimeText = (TextView)findViewById(R.id.tv_start_time);
		endTimeText = (TextView)findViewById(R.id.tv_end_time);
		
		timePicker = new PublishDateTimePicker(this, this);
		
		appointRadioGroup.setOnCheckedChangeListener(new PublishGroupChangeListener(this));
		jszqRadioGroup.setOnCheckedChangeListener(new PublishPriceRadioListener(this));
		priceEdit.addTextChangedListener(new PublishPriceTextWatcher(this));
		
		// The service fee text stays hidden; updateFeeVisibility only changes its text and colour.
		serverFeeText.setVisibility(View.GONE);
		
		loadFeeConfig();
	}
	
	/**
	 * When direct mode is off, all carrier, price, settlement and fee rows are hidden together.
	 * When it is on, updateFeeVisibility decides which fee rows to show.
	 */
	void updateDirectPublishVisibility(){
		if(yesRadio.isChecked()){
			isDirectPublish = true;
			usernameLayout.setVisibility(View.VISIBLE);
			priceLayout.setVisibility(View.VISIBLE);
			jsLayout.setVisibility(View.VISIBLE);
			updateFeeVisibility();
		} else{
			isDirectPublish = false;
			usernameLayout.setVisibility(View.GONE);
			priceLayout.setVisibility(View.GONE);
			jsLayout.setVisibility(View.GONE);
			advanceLayout.setVisibility(View.GONE);
			postageLayout.setVisibility(View.GONE);
			tollsLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 更新费用界面显示
	 */
	void updateFeeVisibility(){
		// With no settlement, the fee and settlement-period rows are hidden. Otherwise the service
		// fee is ceil(freight × feeRate): freight 5000 at rate 0.015 gives 75.0, shown as "+75元".
		if(noJsRadio.isChecked()){
			postageLayout.setVisibility(View.GONE);
			tollsLayout.setVisibility(View.GONE);
			advanceLayout.setVisibility(View.GONE);
			jszqLayout.setVisibility(View.GONE);
		}
		else{
			Double fee = Math.ceil(freight * feeRate);
			serverFeeText.setText("+"+ fee.intValue() + "元(管理费"+ manageFeeLabel + ")");
			serverFeeText.setTextColor(getResources().getColor(R.color.blue));
			// The postage and tolls rows appear only for busiType 0, matching the checks in
			// validateInput, and the advance row appears only when xjRadio is checked.
			if(feeConfig.getMaxCount() == 0){
				postageLayout.setVisibility(View.VISIBLE);
				tollsLayout.setVisibility(View.VISIBLE);
			}
			else{
				postageLayout.setVisibility(View.GONE);
				tollsLayout.setVisibility(View.GONE);
			}
			jszqLayout.setVisibility(View.VISIBLE);
			if(xjRadio.isChecked()){
				advanceLayout.setVisibility(View.VISIBLE);
			}
			else{
				advanceLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 用于设置开始时间
	 */
	@Click(R.id.tv_start_time)
	void onStartTimeClick(){
		// Any open picker is dismissed first so only one popup shows; pickerTarget is set before a
		// new popup is created from the shared picker.
		hideKeyboard(this,startTimeText);
		if(timePopup!=null && timePopup.isShowing()){
			timePopup.dismiss();
		}
		
		pickerTarget = 1;
		timePopup = timePicker.createDatePopup(112);
		timePopup.showAtLocation(startTimeText, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * 用于设置结束时间
	 */
	@Click(R.id.tv_end_time)
	void onEndTimeClick(){
		hideKeyboard(this,endTimeText);
		if(timePopup != null && timePopup.isShowing()){
			timePopup.dismiss();
		}
		
		pickerTarget = 2;
		timePopup = timePicker.createDatePopup(112);
		timePopup.showAtLocation(endTimeText, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * 发货地
	 */
	@Click(R.id.rl_addsend)
	public void onDepartAddressClick(){
		// The address book returns under request 101, and onActivityResult fills the depart city,
		// its code and the detailed load address.
		Intent addrBook = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(AddressBookActivity.class));
		addrBook.putExtra("add", 1);
		addrBook.putExtra("show_button", true);
		startActivityForResult(addrBook, 101);
	}
	
	/**
	 * 收货地
	 */
	@Click(R.id.rl_addreceive)
	public void onTargetAddressClick(){
		// Same flow as the depart address, but the result under 102 fills the target city, its
		// code and the unload address.
		Intent addrBook = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(AddressBookActivity.class));
		addrBook.putExtra("add", 2);
		addrBook.putExtra("show_button", true);
		startActivityForResult(addrBook, 102);
	}
	
	/**
	 * 发货地
	 */
	@Click(R.id.fs_tv_depart)
	void onDepartCityClick(){
		// The city filter gets the current depart code and returns under 1001, which updates only
		// the city text and code.
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(CityFilterByInputActivity.class));
		intent.putExtra("type", 1);
		intent.putExtra("flag", 3);
		intent.putExtra("departCode", departCode);
		intent.putExtra("HISTORY_ADDRESS", "HISTORY_PUBLISH_FS");
		startActivityForResult(intent, 1001);
	}
	
	/**
	 * 目的地
	 */
	@Click(R.id.fs_tv_target)
	void onTargetCityClick(){
		// Returns under 1002 and updates only the target city text and code.
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(CityFilterByInputActivity.class));
		intent.putExtra("type", 2);
		intent.putExtra("flag", 3);
		intent.putExtra("targetCode", targetCode);
		intent.putExtra("HISTORY_ADDRESS", "HISTORY_PUBLISH_FS");
		startActivityForResult(intent, 1002);
	}
	
	/**
	 * 选择货物类型
	 */
	@Click(R.id.fs_tv_type)
	void onCargoTypeClick(){
		// Single-pick list whose labels and codes are parallel arrays, so index i of the values
		// array is the code for label i.
		showChoiceDialog(new String[]{"重货","泡货","重泡货"}, new String[]{"ZH","PAH","ZPH"}, typeText, "选择货物类型",1);
	}
	
	String[] lengthOptions;
	/**
	 * 点击车辆长度弹出框
	 */
	@Click(R.id.fs_tv_long)
	void onLengthClick(){
		// The array is rebuilt on each click and shown as a multi-select list with no values
		// array.
		lengthOptions = new String[]{"17.5米","16米","13米","12.5米","9.6米","8.2米","7.8米","7.6米","7.2米","6.8米","6.2米","5米","4.2米"};
		showChoiceDialog(lengthOptions, null, lengthText, "选择车长",0);
	}
	
	//处理备注、地址、城市和承运人的选择结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with RESULT_OK and non-null data are applied. The remark under 100 is
		// handled before the switch, and the city name and code are read for every request but
		// used only by 101–1002.
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			if(resultCode == RESULT_OK){
				if(requestCode == 100){
					remark = data.getStringExtra("remark");
					remarkText.setText(remark);
				}
				String cityFullName = data.getStringExtra("cityFullName");
				int code = data.getIntExtra("code", 0);
				switch (requestCode) {
				case 101:
					departText.setText(cityFullName);
					sendAddressEdit.setText(data.getStringExtra("address"));
					departCode = code;
					break;
				case 102:
					targetText.setText(cityFullName);
					receiveAddressEdit.setText(data.getStringExtra("address"));
					targetCode = code;
					break;
				case 1001:
					departText.setText(cityFullName);
					departCode = code;
					break;
				case 1002:
					targetText.setText(cityFullName);
					targetCode = code;
					break;
				case 1003:
					addedFriend = (ItemInfo)data.getExtras().get("AddFriend");
					// An empty label is shown when no friend came back; otherwise the label is the
					// name and code separated by a space.
					userText.setText(addedFriend == null ? "" : addedFriend.getName() + " " + addedFriend.getCode());
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	
    @Override
	protected void onPause(){
    	super.onPause();
    	// Page tracking is paired: the end is recorded on pause and the start on resume, under the
    	// same page name.
    	CommonUtil.trackPageEnd(this,"发布货源",true);
    }
    
    @Override
    protected void onResume(){
    	super.onResume();
    	CommonUtil.trackPageStart(this,"发布货源",true);
    }

	@Click(R.id.fs_tv_struct)
	void onStructClick() {
		// The no-limit label maps to an empty code, and selectType 2 marks this as the structure
		// picker.
		showChoiceDialog(new String[]{"不限","高栏","低栏","平板","厢式"}, new String[]{"","GL","DL","PB","XS"}, structText, "选择车辆结构",2);
	}

	
	/**
	 * 发运好友
	 * 
	 */
	@Click(R.id.fs_tv_user)
	void onFriendClick(){
		// The friend list opens in select mode and returns the chosen carrier under 1003.
		Intent intent = new Intent(this,ClassResolver.resolveGeneratedClass(FriendListActivity.class));
		intent.putExtra("FLAG_FRIEND", AppConstants.FLAG_FRIEND_SELECT);
		startActivityForResult(intent, 1003);
	}
	
	/**
	 * 点击发布货源按钮
	 */
	@Click(R.id.fs_btn_publishfs)
	void onPublishClick(){	
		// Direct mode with a settlement option but no usable fee configuration is refused before
		// any validation.
		if(!hasFeeConfig && yesRadio.isChecked() && (ptjsRadio.isChecked() || ptwtRadio.isChecked())){
			CommonUtil.showToast(getApplicationContext(), "请与客服人员联系，完善结算费率。");
			return;
		}
		
		if(!validateInput()){
			return;
		}
		
		// The warning compares rounded values: a weight of 30.04 formats as 30.0 and passes
		// without a warning, while 30.06 formats as 30.1 and triggers it. In that case only the
		// confirm dialog is shown here.
		if((Double.parseDouble(weightFormat.format(weight))>30 || Double.parseDouble(weightFormat.format(volume))>120)){
			String msg="";
			if(Double.parseDouble(weightFormat.format(weight))>30){
				msg = "您输入的重量已超过常规装载标准，";
			}
			
			if(Double.parseDouble(weightFormat.format(volume))>120){
				msg += "您输入的体积已超过常规装载标准，";
			}
			showConfirmDialog(msg.equals("")?msg:msg+"是否继续？");
		}else{
			//进入判断流程
			if(isDirectPublish && (ptjsRadio.isChecked() || ptwtRadio.isChecked())){			
				Map paramMap = new HashMap();
				paramMap.put("freight",freight);
				paramMap.put("gasolineFee", postage);
				paramMap.put("tollFee", tolls);
				paramMap.put("pre_payment", advance);
				if(ptwtRadio.isChecked()){
					paramMap.put("deputeTerrace_flag", true);
				}
				else{
					paramMap.put("deputeTerrace_flag", false);
				}
				if(ptjsRadio.isChecked()){
					paramMap.put("vaType",1);
				}
				else{
					paramMap.put("vaType",2);
				}
				
				this.sendRequest(MSG_RATE_QUERY, paramMap);				
			}
			else{
			    this.doPublish();
			}
		}
	   
	}
	
	void doPublish(){
	    try {
			if (false) {
				throw (ParseException) null;
			}
			// Without a chosen carrier, the carrier label is cleared before the listing is sent.
			if(null == addedFriend){
				userText.setText("");
			}
			CommonUtil.trackEvent(this,"发布货源",true);
			//创建发布货源参数
			this.sendRequest(MSG_FS_PUBLISH, buildParams());
		} catch (ParseException e) {
			System.out.println(12345678);
		}
	}
	
	/**
	 * The request carries an empty map; the reply is handled under MSG_FEE_CONFIG in onMessage.
	 */
	void loadFeeConfig(){
		Map paramMap = new HashMap();
		this.sendRequest(MSG_FEE_CONFIG, paramMap);
	}
	
	@Click(R.id.fs_tv_remark)
	void onRemarkClick(){
		// The current remark text is passed in, and the edited one returns under request 100.
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(RemarkActivity.class));
		intent.putExtra("remark", remarkText.getText().toString());
		startActivityForResult(intent, 100);
	}
	
	@Click(R.id.tab_js_ptjs)
	void onPayPlatformClick() {
		// Without a fee configuration, the click is undone by moving the selection back to no
		// settlement; otherwise payType is stored so resetForm and later refreshes keep this
		// choice.
		if(!hasFeeConfig){
			refreshPayChoice(false);
			CommonUtil.showToast(getApplicationContext(), "请与客服人员联系，完善结算费率。");
		}
		else{
			payType = 1;
			refreshPayChoice(true);
		}
	}


	@Click(R.id.tab_js_ptwt)
	void onPayDirectClick() {
		if(!hasFeeConfig){
			refreshPayChoice(false);
			CommonUtil.showToast(getApplicationContext(), "请与客服人员联系，完善结算费率。");
		}
		else{
			// Same rule as platform settlement, but it stores payType 2 for entrust.
			payType = 2;
			refreshPayChoice(true);
		}
	}

	@Click(R.id.tab_js_no)
	void onCancelClick() {
		// Selects no settlement and hides the fee rows but leaves payType unchanged.
		refreshPayChoice(false);
	}
}
