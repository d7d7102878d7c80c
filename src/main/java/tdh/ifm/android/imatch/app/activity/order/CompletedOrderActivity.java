/*
 * Shows a finished order's evaluation screen: the shipper's details and fees, the shipper's
 * evaluation of this user, and either the user's own evaluation or a form to write one. On view
 * setup and on each resume it sends request type 210011 with the order id from the intent.
 * onMessage routes the 210011 reply to handleDetailReply and the 130001 reply to
 * handleSubmitReply. The detail reply stores shipperId and orderNo, which submitEval later sends
 * with the chosen type and comment, so a submit made before a successful detail reply carries the
 * zero defaults. After a successful submit the form is swapped for the new evaluation without
 * fetching again.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.ContainsEmojiEditText;
import tdh.thunder.common.utils.CurrencyUtils;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_order_completed)
public class CompletedOrderActivity extends BaseActivity {

	@ViewById(R.id.txt_shipper_eval_time)
	TextView shipperEvalTimeText;
	@ViewById(R.id.txt_shipperlevel)
	TextView shipperLevelText;
	@ViewById(R.id.txt_carrierfreight)
	TextView carrierFreightText;
	@ViewById(R.id.txt_carrierinfofees)
	TextView carrierInfoFeesText;
	@ViewById(R.id.ll_sub_eval)
	LinearLayout subEvalLayout;
	@ViewById(R.id.txt_orderno)
	TextView orderNoText;
	@ViewById(R.id.scroll_view)
	ScrollView scrollView;
	@ViewById(R.id.image_shipperavatar)
	ImageView shipperAvatar;
	@ViewById(R.id.txt_shipper)
	TextView shipperNameText;
	@ViewById(R.id.txt_shipper_mobile)
	TextView shipperMobileText;
	@ViewById(R.id.txt_shipper_eval_type)
	TextView shipperEvalTypeText;
	@ViewById(R.id.txt_shipper_eval_comment)
	TextView shipperEvalCommentText;
	
	@ViewById(R.id.txt_my_eval_type)
	TextView myEvalTypeText;
	@ViewById(R.id.txt_my_eval_comment)
	TextView myEvalCommentText;
	/**
	 * Container for the user's own evaluation; shown when one exists, either from the detail reply
	 * or right after a successful submit.
	 */
	@ViewById(R.id.view_mycomment)
	View myCommentView;
	
	///没有评价的时候显示:其他的时候隐藏
	@ViewById(R.id.view_eval)
	View evalView;
	@ViewById(R.id.radio_types)
	RadioGroup radioTypes;
	@ViewById(R.id.ca_et_comments)
	ContainsEmojiEditText commentEditText;
	
	@ViewById(R.id.txt_my_eval_time)
	TextView myEvalTimeText;

	DecimalFormat decimalFormat = new DecimalFormat("#0.#");

	/**
	 * Type chosen in the form: 0 until submitEval parses the checked radio button, then reused by
	 * handleSubmitReply to label the new evaluation.
	 */
	byte evalType = 0;

	/**
	 * Taken from the intent extra in initTitleBar; 0 when the extra is absent.
	 */
	private long orderId = 0;
	/** 被评价人: ** */
	private int shipperId = 0;
	/**
	 * Filled from the detail reply, shown in the header and sent as orderno on submit.
	 */
	private long orderNo = 0;

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		String title = getResources().getString(R.string.title_eval);
		setTitle2(title);
		orderId = getIntent().getLongExtra("orderId", 0);

		initImageLoader(this);

		// The form stays hidden until the detail reply reports evaluation type 0.
		evalView.setVisibility(View.GONE);
		// onResume sends the same request, so the screen is also refreshed whenever the user comes
		// back to it.
		requestDetail();
		commentEditText.requestFocus();
	}

	@Click(R.id.ca_et_comments)
	void onCommentsClick() {
		// Posted with a 100 ms delay instead of running at once, so the scroll runs after the
		// current click has been handled.
		handler.postDelayed(new CompletedOrderScrollToBottom(this), 100);
	}

	@Click(R.id.ca_btn_ok)
	void confirmSubmit() {
		// This method only shows the confirmation prompt; no request is sent from here.
		CommonDialog dialog = new CompletedOrderDialogCallback(this, this);
		dialog.showDialog(dialog.createDialog(true), null, "请确认提交评价内容？", null, null, true);
	}

	/**
	 * Maps 0 to not evaluated, 1 good, 2 neutral and 3 bad; any other value yields an empty
	 * string.
	 */
	private String evalTypeLabel(byte type) {
		String evalTypeText = "";
		switch (type) {
		case 0:
			evalTypeText = "未评价";
			break;
		case 1:
			evalTypeText = "好评";
			break;
		case 2:
			evalTypeText = "中评";
			break;
		case 3:
			evalTypeText = "差评";
			break;
		}

		return evalTypeText;
	}

	/**
	 * Shows the trimmed comment, or hides the view when StringUtils2 reports it empty, e.g. after
	 * a submit with no text typed.
	 */
	private void showMyComment(String comment) {
		if (StringUtils2.isNotEmpty(comment)) {
			myEvalCommentText.setText(comment.trim());
		} else {
			myEvalCommentText.setVisibility(View.GONE);
		}
	}

	/**
	 * Ack code 0 only toasts its message and leaves the form in place. Code 1 builds the read-only
	 * view from local state: evalType from submitEval, the edit text and the current time. Other
	 * codes change nothing.
	 */
	private void handleSubmitReply(DataMessage responeData) {
		Ack ack = (Ack) responeData.getContent();
		
		if (ack.getCode() == 0) {
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
		} else if (1 == ack.getCode()) {
			myCommentView.setVisibility(View.VISIBLE);
			evalView.setVisibility(View.GONE);
			subEvalLayout.setVisibility(View.GONE);
			myEvalTypeText.setText(evalTypeLabel(evalType));
			showMyComment(getEditTextValue(commentEditText));
			myEvalTimeText.setText(CommonUtil.formatDateOrUnlimited(System
					.currentTimeMillis(), "yyyy-MM-dd", "HH:mm", 1));
		}
	}

	/**
	 * Reply code 1 carries a map of order fields; code 0 carries a text message that is toasted;
	 * other codes are ignored.
	 */
	private void handleDetailReply(DataMessage responeData) {
		
		if (responeData.getReplyCode() == 1) {
			Map<String, Object> pair = (Map<String, Object>) responeData.getContent();
			
			Byte evaltype = (Byte) pair.get("evalType");
			String evalcomment = (String) pair.get("evalComment");
			String evaltime = (String) pair.get("evalTime");
			// A zero amount is shown as the literal 0; any other amount goes through
			// CurrencyUtils.getCurrency and becomes text by concatenation. The freight below works
			// the same way.
			String carrierPaid = 0 == (Long) pair.get("carrierPaid") ? "0"
					: CurrencyUtils.getCurrency((Long) pair.get("carrierPaid"))
							+ "";
			String freight = 0 == (Long) pair.get("freight") ? "0" : CurrencyUtils
					.getCurrency((Long) pair.get("freight"))
					+ "";
			orderNo = (Long) pair.get("orderNo");
			// Kept for submitEval, where it is sent as profileid, the person being evaluated.
			shipperId = (Integer) pair.get("shipperId");
			String shipperAvatarPath = (String) pair.get("headPortrait");

			shipperNameText.setText((String) pair.get("shipperName"));
			shipperMobileText.setText((String) pair.get("shipperMobile"));
			orderNoText.setText("运单号:  " + String.valueOf(orderNo));

			// The avatar is loaded in its middle-size variant through the file name suffix, while
			// the click listener receives the path without the suffix.
			if (StringUtils2.isNotEmpty(shipperAvatarPath)) {
				String shipperAvatarPathT = CommonUtil
						.addFileNameSuffix(shipperAvatarPath, "middle");
				imageLoader.displayImage(shipperAvatarPathT,
						shipperAvatar, defaultImageOptions);
				shipperAvatar.setOnClickListener(new CompletedOrderImageClickListener(this, shipperAvatarPath));
			}

			//是否已经评价
			if (evaltype.byteValue() == 0) {
				// Type 0 means the user has not evaluated yet, so the form and its sub layout are
				// shown; otherwise the stored evaluation is shown read-only.
				myCommentView.setVisibility(View.GONE);
				evalView.setVisibility(View.VISIBLE);
				subEvalLayout.setVisibility(View.VISIBLE);

			} else {
				myCommentView.setVisibility(View.VISIBLE);
				evalView.setVisibility(View.GONE);
				subEvalLayout.setVisibility(View.GONE);

				myEvalTypeText.setText(evalTypeLabel(evaltype));
				showMyComment(evalcomment);
				myEvalTimeText.setText(evaltime);
			}

			//已经被评价
			Byte sEvaltype = (Byte) pair.get("shipperEvalType");
			String sEvalcomment = (String) pair.get("shipperEvalComment");
			String sEvaltime = (String) pair.get("shipperEvalTime");
			// Labelled even when 0, which shows the not-evaluated label.
			shipperEvalTypeText.setText(evalTypeLabel(sEvaltype));

			// The shipper comment shows only when the shipper has evaluated and the trimmed
			// comment is not empty; a null comment is hidden as well.
			if (0 != sEvaltype.byteValue() && sEvalcomment != null
					&&  StringUtils2.isNotEmpty(sEvalcomment.trim())) {
				shipperEvalCommentText.setVisibility(View.VISIBLE);
				shipperEvalCommentText.setText(sEvalcomment.trim());
			} else {
				shipperEvalCommentText.setVisibility(View.GONE);
			}
			shipperEvalTimeText.setText(sEvaltime);

			int shipperLevelNumber = (Integer) pair.get("shipperLevelNumber");
			// Level 0 hides the level text; other values leave its visibility as the layout set
			// it.
			if (shipperLevelNumber == 0) {
				shipperLevelText.setVisibility(View.GONE);
			}

			carrierFreightText.setText(freight);
			carrierInfoFeesText.setText(carrierPaid);

		} else if (responeData.getReplyCode() == 0) {
			String content = (String) responeData.getContent();
			CommonUtil.showToastIfNotNull(this, content);
		}
	}

	private Handler handler = new Handler();

	@Override
	public void onMessage(DataMessage responeData) {
		// Replies are told apart by message type only.
		int type = responeData.getType();
		if (type == 210011) {
			handleDetailReply(responeData);
		} else if (type == 130001) {
			handleSubmitReply(responeData);
		}
	}
	
	private void requestDetail() {
		//请求数据
		sendRequest(210011, orderId);
	}

	final void submitEval() {

		// The checked button's tag string is parsed as a byte. For example, a tag of "2" gives
		// evalType 2, which evalTypeLabel later shows as neutral.
		evalType = Byte.parseByte((String) findViewById(radioTypes.getCheckedRadioButtonId())
				.getTag());

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("profileid", shipperId);
		map.put("evaltype", evalType);
		map.put("orderno", orderNo);
		// The comment is sent as typed, untrimmed; only its display after submit is trimmed.
		map.put("comments", commentEditText
				.getText().toString());
		sendRequest(130001, map);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//请求数据
		requestDetail();
	}
}
