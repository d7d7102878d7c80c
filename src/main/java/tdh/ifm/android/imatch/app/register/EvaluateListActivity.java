/*
 * Shows one order's two-way rating between the user and the carrier, and lets the user submit
 * their own rating. onResume sends request 210010 with the orderId read from the intent. onMessage
 * passes the reply to handleDetailReply, which fills the carrier, truck and fee views, keeps
 * carrierId, orderNo and carrierLevelNumber, and shows either the rating form or the existing
 * rating. Submitting reads the checked radio button's tag into evalType and sends request 130001
 * with the stored carrierId and orderNo, so the detail reply has to arrive first. An Ack with code
 * 1 then replaces the form with a summary built from local values.
 */
package tdh.ifm.android.imatch.app.register;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DecimalFormat;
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
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.order.InProcessOrderActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.ContainsEmojiEditText;
import tdh.thunder.common.utils.CurrencyUtils;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 订单评价页面
 */
@EActivity(R.layout.activity_evaluate_list)
public class EvaluateListActivity extends BaseActivity {

	/**
	 * Container of the rating form. initTitleBar hides it, and it is shown again only when the
	 * detail reply reports evalType 0 (not yet rated).
	 */
	@ViewById(R.id.view_eval)
	View evalView;
	//评价按钮
	@ViewById(R.id.radio_types)
	RadioGroup evalTypeGroup;
	//评价内容
	@ViewById(R.id.ca_et_comments)
	ContainsEmojiEditText commentEdit;
	//我的评价时间
	@ViewById(R.id.txt_my_eval_time)
	TextView myEvalTimeText;
	//承运方评价时间
	@ViewById(R.id.txt_carrier_eval_time)
	TextView carrierEvalTimeText;
	//承运方的等级
	@ViewById(R.id.txt_carrierlevel)
	TextView carrierLevelText;
	//运费
	@ViewById(R.id.txt_carrierfreight)
	TextView carrierFreightText;
	//信息费
	@ViewById(R.id.txt_carrierinfofees)
	TextView carrierInfoFeesText;
	//滚动条
	@ViewById(R.id.scroll_view)
	ScrollView scrollView;

	//是否是选择车辆
	private int specifyTruck;
	//订单编号
	private long orderId;
	//承运方ID
	private int carrierId;
	//交易订单号
	private long orderNo;
	//级别的数字
	private int carrierLevelNumber;
	//是否从已完成订单列表过来的
	private boolean flag;

	//承运方头像
	@ViewById(R.id.image_carrieravatar)
	ImageView carrierAvatarImage;
	//车身长度
	@ViewById(R.id.txt_tklength)
	TextView tkLengthText;
	//车型吨位
	@ViewById(R.id.txt_tktonnage)
	TextView tkTonnageText;
	//车辆类型
	@ViewById(R.id.txt_tktype)
	TextView tkTypeText;
	//承运方姓名
	@ViewById(R.id.txt_carrier)
	TextView carrierNameText;
	//承运方电话
	@ViewById(R.id.txt_carrier_no)
	TextView carrierNoText;
	//车辆牌号
	@ViewById(R.id.txt_plateno)
	TextView plateNoText;

	//承运方评价类型
	@ViewById(R.id.txt_carrier_eval_type)
	TextView carrierEvalTypeText;
	//承运方评价内容
	@ViewById(R.id.txt_carrier_eval_comment)
	TextView carrierEvalCommentText;
	//我的评价类型
	@ViewById(R.id.txt_my_eval_type)
	TextView myEvalTypeText;
	//我的评价内容
	@ViewById(R.id.txt_my_eval_comment)
	TextView myEvalCommentText;
	//我的评论内容
	@ViewById(R.id.view_mycomment)
	View myCommentView;

	//精度
	DecimalFormat decimalFormat = new DecimalFormat("#0.#");

	/**
	 * Rating code from the last submission, parsed from the checked radio button's tag.
	 * handleEvalResult reuses it for the summary label; the default 0 maps to "未评价".
	 */
	byte evalType = 0;

	/**
	 * Codes 1, 2 and 3 map to good, neutral and bad, and 0 to not rated. Any other code yields an
	 * empty string.
	 */
	private String evalTypeToText(byte type) {
		String text = "";
		switch (type) {
			case 0 :
				text = "未评价";
				break;
			case 1 :
				text = "好评";
				break;
			case 2 :
				text = "中评";
				break;
			case 3 :
				text = "差评";
				break;
		}
		return text;
	}

	/**
	 * Sets trimmed text when the comment is non-empty; otherwise hides the text view instead of
	 * showing an empty line.
	 */
	private void showMyComment(String comment) {
		if (StringUtils2.isNotEmpty(comment)) {
			myEvalCommentText.setText(comment.trim());
		} else {
			myEvalCommentText.setVisibility(View.GONE);
		}
	}

	/**
	 * Ack code 0 only shows the server message. Code 1 builds the "my rating" summary from local
	 * state (evalType, the edit box text and the current time) rather than from a new detail
	 * reply. Any other code is ignored.
	 */
	private void handleEvalResult(DataMessage msg) {
		Ack ack = (Ack) msg.getContent();
		if (ack.getCode() == 0) {
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
		} else if (1 == ack.getCode()) {
			myCommentView.setVisibility(View.VISIBLE);
			evalView.setVisibility(View.GONE);
			myEvalTypeText.setText(evalTypeToText(evalType));
			showMyComment(getEditTextValue(commentEdit));
			// Uses the device clock at the moment the reply is handled, not a server timestamp.
			myEvalTimeText.setText(CommonUtil.formatDateOrUnlimited(System.currentTimeMillis(), "yyyy-MM-dd", "HH:mm", 1));
		}
	}

	/**
	 * Reply code 1 carries a map of order fields. Reply code 0 carries a plain message string
	 * shown as a toast. Other codes change nothing.
	 */
	private void handleDetailReply(DataMessage msg) {
		if (msg.getReplyCode() == 1) {
			Map<String, Object> content = (Map<String, Object>) msg.getContent();

			// A null or empty name becomes "".
			carrierNameText.setText(StringUtils2.isNotEmpty((String) content.get("carrierName")) ? (String) content.get("carrierName") : "");
			carrierNoText.setText((String) content.get("carrierMobile"));
			// The map must hold these keys as Integer and Long. A missing key fails on unboxing,
			// and another numeric type fails the cast. submitEvaluation and onSubmitClick depend
			// on the three fields stored here.
			carrierLevelNumber = (Integer) content.get("carrierLevelNumber");
			carrierId = (Integer) content.get("carrierId");
			orderNo = (Long) content.get("orderNo");
			if (StringUtils2.isNotEmpty((String) content.get("headPortrait"))) {
				// The avatar is loaded and made clickable only when a portrait path is present;
				// otherwise the layout's default image stays and has no click handler.
				String middleUrl = CommonUtil.addFileNameSuffix((String) content.get("headPortrait"), "middle");
				imageLoader.displayImage(middleUrl, carrierAvatarImage, defaultImageOptions);
				carrierAvatarImage.setOnClickListener(new ViewHeadPortraitListener(this, content));
			}
			// Amounts arrive as Long. Zero is shown as "0"; any other value is shown as
			// CurrencyUtils.getCurrency's result turned into a string.
			String carrierPaid = 0L == (Long) content.get("carrierPaid") ? "0" : CurrencyUtils.getCurrency((Long) content.get("carrierPaid")) + "";
			String freight = 0L == (Long) content.get("freight") ? "0" : CurrencyUtils.getCurrency((Long) content.get("freight")) + "";
			setTextOrHide(plateNoText, (String) content.get("plateNo"));
			carrierFreightText.setText(freight);
			carrierInfoFeesText.setText(carrierPaid);

			// 我的评价
			Byte myEvalType = (Byte) content.get("evalType");
			String myEvalComment = (String) content.get("evalComment");
			String myEvalTime = (String) content.get("evalTime");
			// Type 0 means the user has not rated yet: the form is shown and the summary hidden.
			// Otherwise the summary shows the server's comment and time, and the form stays
			// hidden.
			if (0 == myEvalType) {
				myCommentView.setVisibility(View.GONE);
				evalView.setVisibility(View.VISIBLE);
			} else {
				myCommentView.setVisibility(View.VISIBLE);
				evalView.setVisibility(View.GONE);
				myEvalTypeText.setText(evalTypeToText(myEvalType));
				showMyComment(myEvalComment);
				myEvalTimeText.setText(myEvalTime);
			}

			// 承运方的评论
			Byte carrierEvalType = (Byte) content.get("carrierEvalType");
			String carrierEvalComment = (String) content.get("carrierEvalComment");
			String carrierEvalTime = (String) content.get("carrierEvalTime");
			// The label is set even for type 0, which shows "未评价".
			carrierEvalTypeText.setText(evalTypeToText(carrierEvalType));
			// The carrier's comment is hidden when they have not rated or the comment is blank
			// after trimming. A null comment is hidden as well.
			if (0 == carrierEvalType || carrierEvalComment == null || !StringUtils2.isNotEmpty(carrierEvalComment.trim())) {
				carrierEvalCommentText.setVisibility(View.GONE);
			} else {
				carrierEvalCommentText.setVisibility(View.VISIBLE);
				carrierEvalCommentText.setText(carrierEvalComment);
			}
			carrierEvalTimeText.setText(carrierEvalTime);

			// Length and tonnage use the "#0.#" pattern: 9.0 becomes "9米" and 17.5 becomes
			// "17.5米". Zero or negative values hide the view.
			Double tkLength = (Double) content.get("tkLength");
			if (0.0 < tkLength) {
				tkLengthText.setText(decimalFormat.format(tkLength) + "米");
			} else {
				tkLengthText.setVisibility(View.GONE);
			}
			String tkType = (String) content.get("tkType");
			if (StringUtils2.isNotEmpty(tkType)) {
				tkTypeText.setText(tkType);
			} else {
				tkTypeText.setVisibility(View.GONE);
			}
			Double tkTonnage = (Double) content.get("tkTonnage");
			if (0.0 < tkTonnage) {
				tkTonnageText.setText(decimalFormat.format(tkTonnage) + "吨");
			} else {
				tkTonnageText.setVisibility(View.GONE);
			}

			// The level view is only hidden here, never given text. The same non-positive test
			// blocks submission in onSubmitClick.
			if (carrierLevelNumber <= 0) {
				carrierLevelText.setVisibility(View.GONE);
			}
		} else if (msg.getReplyCode() == 0) {
			CommonUtil.showToastIfNotNull(this, (String) msg.getContent());
		}
	}

	//请求后台
	private void requestDetail() {
		// The reply comes back through onMessage as type 210010.
		sendRequest(210010, orderId);
	}

	/**
	 * Needs a checked radio button whose tag is a decimal string in byte range; with no selection,
	 * getCheckedRadioButtonId gives -1 and no view is found. The comment is sent untrimmed, and
	 * the reply is handled by handleEvalResult.
	 */
	final void submitEvaluation() {
		evalType = Byte.parseByte((String) findViewById(evalTypeGroup.getCheckedRadioButtonId()).getTag());
		Map<String, Object> contents = new HashMap<String, Object>();
		contents.put("profileid", carrierId);
		contents.put("evaltype", evalType);
		contents.put("orderno", orderNo);
		contents.put("comments", commentEdit.getText().toString());
		sendRequest(130001, contents);
	}

	/**
	 * There are three exits. SpecifyTruck 1 sets result 200 with no data. flag true sets result
	 * 200 with an Intent carrying flag; that Intent is only returned to the caller, never started.
	 * Otherwise the page finishes with no result set.
	 */
	private void exitPage() {
		if (1 == specifyTruck) {
			setResult(200);
			finish();
		} else {
			if (flag) {
				Intent intent = new Intent(getApplicationContext(), InProcessOrderActivity.class);
				intent.putExtra("flag", flag);
				setResult(200, intent);
				finish();
			} else {
				finish();
			}
		}
	}

	/**
	 * Hides the view rather than showing empty text when the value is null or empty.
	 */
	void setTextOrHide(TextView view, String value) {
		if (StringUtils2.isNotEmpty(value)) {
			view.setText(value);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Replies are routed by request type; any other type is ignored.
	 */
	@Override
	public void onMessage(DataMessage msg) {
		if (msg.getType() == 210010) {
			handleDetailReply(msg);
		} else if (msg.getType() == 130001) {
			handleEvalResult(msg);
		}
	}

	@Override
	protected void onBackButtonClick(View v) {
		exitPage();
	}

	/**
	 * Before the detail reply arrives, carrierLevelNumber is still 0, so this shows the "not a
	 * member, cannot rate yet" toast.
	 */
	@Click(R.id.ca_btn_ok)
	void onSubmitClick() {
		if (carrierLevelNumber <= 0) {
			CommonUtil.showToastIfNotNull(getApplicationContext(), "对方不是会员，暂不能评价");
		} else {
			CommonDialog dialog = new ConfirmDismissDialog(this, this);
			// Asks "请确认提交评价内容？" (please confirm submitting the rating) in a ConfirmDismissDialog
			// built with this activity.
			dialog.showDialog(dialog.createDialog(true), null, "请确认提交评价内容？", null, null, true);
		}
	}

	@Override
	public void onBackPressed() {
		exitPage();
	}

	/**
	 * Created with the activity, so it posts to the thread that constructs the activity.
	 */
	private Handler handler = new Handler();

	@Click(R.id.ca_et_comments)
	void scrollToBottomLater() {
		//点击的时候，页面滚动到底部
		handler.postDelayed(new ScrollDownRunnable(this), 100);
	}

	/**
	 * Runs from onViewChanged once views are bound. The form stays hidden until handleDetailReply
	 * decides which section to show.
	 */
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2("评价");
		// Defaults to 0 when the extra is missing; only 1 selects the first exit path in exitPage.
		specifyTruck = Integer.valueOf(getIntent().getIntExtra("SpecifyTruck", 0));
		orderId = getIntent().getLongExtra("orderId", 0);
		//是否从已完成订单列表过来的
		flag = getIntent().getBooleanExtra("flag", false);
		evalView.setVisibility(View.GONE);
		initImageLoader(this);
		commentEdit.requestFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first start, so each return to this page re-fetches
		// and redraws the detail.
		requestDetail();
	}
}
