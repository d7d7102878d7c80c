/*
 * Shows one freight source's details to a broker for a pending order and lets the broker cancel it
 * or assign a carrier to it. initTitleBar reads the ids and the freight price from the intent,
 * hides the fee rows and requests the details. onMessage then routes each server reply by message
 * type, either filling the views from a detail map or acting on an Ack code. Assigning starts a
 * friend-list pick whose result sets flag and carrier. Those two fields then steer the protocol
 * dialog, the agreement request and the final confirm request, so all three depend on a pick
 * having happened first.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.agent.OrderManageByAgentActivity;
import tdh.ifm.android.imatch.app.activity.register.TransAgreementActivity;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.entity.ItemInfo;
import tdh.ifm.android.imatch.app.friend.FriendListActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_fsdetail_bybroker)
public class SearchFsDetailByBrokerActivity extends BaseActivity {

	@ViewById(R.id.fs_tv_tel)
	TextView tvTel;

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

	@ViewById(R.id.ll_postage)
	LinearLayout llPostage;

	@ViewById(R.id.ll_tolls)
	LinearLayout llTolls;

	@ViewById(R.id.ll_advance)
	LinearLayout llAdvance;

	@ViewById(R.id.ll_payment)
	LinearLayout llPayment;

	@ViewById(R.id.fs_tv_bidder)
	TextView tvBidder;

	@ViewById(R.id.fs_tv_starttime)
	TextView tvStartTime;

	@ViewById(R.id.fs_tv_endtime)
	TextView tvEndTime;

	@ViewById(R.id.ll_fs_type)
	LinearLayout llFsType;

	@ViewById(R.id.lv_fs)
	ListView lvFs;

	@ViewById(R.id.txt_fs_type)
	TextView txtFsType;

	@ViewById(R.id.ll_toOrder)
	LinearLayout llToOrder;

	@ViewById(R.id.btn_cancel_order)
	Button btnCancelOrder;

	@ViewById(R.id.btn_confirm_order)
	Button btnConfirmOrder;

	FreightSource order;
	private long fsId;
	/**
	 * Order id read from the intent; it is sent as "orderId" in the cancel, unassign and confirm
	 * requests.
	 */
	long orderId;
	/**
	 * Price taken from the intent rather than from the detail reply, and shown as-is in tvBidder.
	 */
	private int freight;
	/**
	 * Set from the friend-list result: 1 and 2 lead to protocol pages, 0 confirms the carrier
	 * directly, and other values do nothing in the branches below.
	 */
	private int flag;
	ItemInfo carrier;//手机,承运商id
	@ViewById(R.id.fs_tv_depart)
	TextView tvDepart;

	@ViewById(R.id.fs_tv_target)
	TextView tvTarget;

	@ViewById(R.id.ll_quote)
	LinearLayout llQuote;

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

	private ArrayList list = new ArrayList();

	/**
	 * Starts true while the fee rows are hidden; onToggleDetailsClick shows the rows when it is
	 * true and flips it each click.
	 */
	private boolean detailsExpanded = true;

	boolean isCheck = false;
	/**
	 * Used both as the request type in requestFsDetail and as the key onMessage matches to
	 * recognise the detail reply.
	 */
	private static int detailMessageType = 2000141;

	/**
	 * Builds a cancelable dialog for the given page and attaches a back-key listener before
	 * showing it.
	 */
	@SuppressWarnings("static-access")
	private void showWebDialog(Context context, String url) {
		BrokerConfirmDialog dialog2;
		dialog2 = new BrokerConfirmDialog(this, this, context, url);
		boolean cancelable = true, canceledOnTouchOutside = true;
		Dialog dialog1 = dialog2.createDialog(true, true);
		dialog1.setCancelable(cancelable);
		dialog1.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog1.setOnKeyListener(new BrokerDialogBackKeyTwo(this));
		dialog2.showDialog(dialog1, null, null, null, null, true);

	}

	/**
	 * carrier must be non-null, because its name and code are passed into createDialog for
	 * display.
	 */
	@SuppressWarnings("static-access")
	private void showProtocolDialog(Context context, String url,
			boolean isConfirm, ItemInfo carrier) {
		BrokerAgreementDialog dialog2;
		dialog2 = new BrokerAgreementDialog(this, this, carrier, context, url);
		boolean cancelable = true, canceledOnTouchOutside = true;
		Dialog dialog1 = dialog2.createDialog(true, true, isConfirm, carrier
				.getName(), carrier.getCode());
		dialog1.setCancelable(cancelable);
		dialog1.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog1.setOnKeyListener(new BrokerDialogBackKey(this));
		dialog2.showDialog(dialog1, null, "同意协议条款", null, null, true);
	}

	/**
	 * bidderPrice is shown unchanged, while the other four strings are parsed and divided by 100.
	 * A missing or empty value becomes "0", shown as "0.0元"; for example "12345" shows as
	 * "123.45元". Each value must be a numeric String, or the cast or the parse throws.
	 */
	private void showFees(Map content) {
		tvFreight.setText(content.get("bidderPrice") + "元");
		String s = (String) content.get("gasolineFee");
		tvPostage.setText(Double
				.parseDouble(s == null || s.length() < 1 ? "0" : s) / 100 + "元");
		s = (String) content.get("tollFee");
		tvTolls.setText(Double.parseDouble(s == null || s.length() < 1 ? "0"
				: s) / 100 + "元");
		s = (String) content.get("pre_payment");
		tvAdvance.setText(Double
				.parseDouble(s == null || s.length() < 1 ? "0" : s) / 100 + "元");
		s = (String) content.get("remainfee");
		tvPayment.setText(Double
				.parseDouble(s == null || s.length() < 1 ? "0" : s) / 100 + "元");
	}

	/**
	 * 确认接单 21011400
	 */

	void sendConfirmRequest(ItemInfo member) {
		// The carrier id comes from member.getType() and the mobile from member.getCode(); the
		// reply is handled in onMessage under type 21011400.
		final Map body = new HashMap();
		body.put("orderId", orderId);
		body.put("carrierId", member.getType());// 手机,承运商id
		body.put("mobile", member.getCode());
		body.put("isCheck", isCheck);
		sendRequest(21011400, body);
	}

	/**
	 * 查看协议
	 */
	void openAgreement(String url) {
		// A non-null url opens the agreement page. With null, flag picks the built-in page, or for
		// flag 0 the confirm request is sent at once.
		if (url != null) {
			Intent intent = new Intent(this, TransAgreementActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		} else {
			if (1 == flag) {
				showWebDialog(
						this,
						"http://www.logistics-portal.example/app_support/help/ayt/three_protocol.html");
			} else if (2 == flag) {
				showWebDialog(
						this,
						"http://www.logistics-portal.example/app_support/help/ayt/car_three_protocol.html");
			} else if (flag == 0) {
				sendCarrierConfirm();
			}
		}
	}

	/**
	 * Shows the server message when the confirm reply has code -1.
	 */
	private void showMessageDialog(String message) {
		BrokerOrderConfirmDialog dialog2;
		dialog2 = new BrokerOrderConfirmDialog(this, this);
		boolean cancelable = true;
		Dialog dialog1 = dialog2.createDialog(cancelable);
		dialog2.showDialog(dialog1, null, message, null, null, true);
	}

	/**
	 * 请求相关协议
	 */
	final void requestAgreement() {
		// The detail type is "3" plus ".2" for flag 1 or ".1" for flag 2, so flag 1 sends "3.2". A
		// reply of type 100220 with code 1 then sends the confirm request.
		if (flag == 0)
			sendCarrierConfirm();
		else {// 协议类型->type(3)-详细类型->detailType
			String type = "3";
			// carrier must already be set by onActivityResult, or this throws.
			String profileId = carrier.getType() + "";
			String detailType = type;
			if (1 == flag) {
				detailType = type + ".2";
			} else if (2 == flag) {
				detailType = type + ".1";
			}
			final Map body = new HashMap();
			body.put("profileId", profileId);
			body.put("type", detailType);
			sendRequest(100220, body);
		}
	}

	/**
	 * 发送请求确认承运商接单
	 */
	private void sendCarrierConfirm() {
		sendConfirmRequest(carrier);
	}

	/**
	 * isBidder marks the request as a freight-detail request; the reply comes back with type
	 * detailMessageType.
	 */
	private void requestFsDetail() {
		final Map body = new HashMap();
		body.put("fsId", fsId);
		body.put("isBidder", true);// 请求货运详情的标志
		sendRequest(detailMessageType, body);
	}

	/**
	 * Shows the order action row; the detail reply hides it again when soState is "I".
	 */
	private void showWaitingState() {
		llToOrder.setVisibility(View.VISIBLE);
		setTitle2("待接单详情");
	}

	/**
	 * Dispatches on message type across two if-chains. The types tested are all distinct, so at
	 * most one branch runs for a given message.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void onMessage(DataMessage message) {
		/**
		 * 取消单个接单
		 */
		if (210012 == message.getType()) {
			// Code 1 means success: the screen closes and the order management screen opens
			// through its generated class. Any other code shows the server's message.
			Ack ack = (Ack) message.getContent();
			if (1 == ack.getCode()) {
				CommonUtil.showToastIfNotNull(this, "取消接单成功");
				this.finish();
				// 回到我为人人页面
				Intent intent = new Intent(getApplicationContext(),
						ClassResolver.resolveGeneratedClass(OrderManageByAgentActivity.class));
				startActivity(intent);
			} else {
				CommonUtil.showToastIfNotNull(this, ack.getMsg());
			}

		}
		/**
		 * 暂不指派
		 */
		else if (3320000 == message.getType()) {
			Ack ack = (Ack) message.getContent();
			// Only code 1 counts as success; any other code shows a generic failure toast.
			if (1 == ack.getCode()) {

				CommonUtil.showToastIfNotNull(this, "暂不指派");
				this.finish();
				// 回到我为人人页面
				Intent intent = new Intent(getApplicationContext(),
						ClassResolver.resolveGeneratedClass(OrderManageByAgentActivity.class));
				startActivity(intent);

			} else {
				CommonUtil.showToastIfNotNull(this, "操作失败");
			}
		}
		/**
		 * 1-单个接单
		 */
		else if (2101140 == message.getType()) {
			Ack ack = (Ack) message.getContent();
			// 1表示成功
			if (1 == ack.getCode()) {
				// 确认承运商接单成功
				CommonUtil.showToastIfNotNull(this, "确认接单成功");
				setResult(100);
				this.finish();
				// 回到我为人人页面
				Context applicationContext = getApplicationContext();
				new ClassResolver();
				Intent intent = new Intent(applicationContext,
						ClassResolver.resolveGeneratedClass(OrderManageByAgentActivity.class));
				startActivity(intent);
			} else {
				CommonUtil.showToastIfNotNull(this, "操作失败");
			}
		} else if (detailMessageType == message.getType()) {
			// departCt and targetCt must be present and numeric, or toString or parseInt throws.
			final Map content = (Map) message.getContent();
			tvDepart.setText(CityProvider.getFullName(Integer.parseInt(content
					.get("departCt").toString())));
			tvTarget.setText(CityProvider.getFullName(Integer.parseInt(content
					.get("targetCt").toString())));
			tvContact.setText((String) content.get("contact"));
			tvTel.setText((String.valueOf((String) content.get("mobile"))));
			tvDate.setText(CommonUtil.formatDateOrUnlimited(
					(Long) content.get("createTime"), "yyyy-MM-dd HH:mm", "", 1));
			tvStartTime.setText(CommonUtil.formatDateOrUnlimited(
					(Long) content.get("deliverytime"), "yyyy.MM.dd HH:mm", "",
					1));
			tvEndTime.setText(CommonUtil.formatDateOrUnlimited(
					(Long) content.get("arrivaltime"), "yyyy.MM.dd HH:mm", "",
					1));
			// Lengths of zero are omitted, and an empty tkType shows as "不限". For example,
			// tklength 9.6 with the other two at 0 and tkType "" gives "9.6米  不限".
			String tklength = 0 == (Double) content.get("tklength") ? ""
					: ((Double) content.get("tklength") + "米  ");
			String tklength1 = 0 == (Double) content.get("tklength1") ? ""
					: ((Double) content.get("tklength1") + "米  ");
			String tklength2 = 0 == (Double) content.get("tklength2") ? ""
					: ((Double) content.get("tklength2") + "米  ");
			String s = "".equals((String) content.get("tkType")) ? "不限"
					: (String) content.get("tkType");
			tvStruct.setText(tklength + tklength1 + tklength2 + s);
			// A weight of 0 blanks the whole field, whatever the volume. Otherwise volume is
			// appended only when non-zero: weight 10.0 with volume 0 shows "10.0吨".
			tvWeight.setText(0 == (Double) content.get("weight") ? ""
					: (content.get("weight") + "吨"
							+ (0 == (Double) content.get("volume") ? ""
									: ("/" + content.get("volume") + "方        "))));
			tvType.setText((String) content.get("fsType"));

			// Level codes other than R, A and S are shown unchanged.
			String level = (String) content.get("mbrLevelCd");
			if ("R".equals(level)) {
				level = "注册会员";
			} else if ("A".equals(level)) {
				level = "认证会员";
			} else if ("S".equals(level)) {
				level = "高级会员";
			}

			// String.valueOf turns a missing soState into "null", so only the exact value "I"
			// hides the action row.
			if ("I".equals(String.valueOf(content.get("soState")))) {
				llToOrder.setVisibility(View.GONE);
			}

			tvMbeLevel.setText(level);
			tvBidder.setText(String.valueOf(freight) + "元");

			showFees(content);

		}
		/**
		 * 2-确认接收司机的 接单
		 */
		if (21011400 == message.getType()) {
			// Code 1 shows the server message, returns result 100 and opens order management. Code
			// -1 shows the message in a dialog, and any other code does nothing.
			Ack ack = (Ack) message.getContent();
			if (1 == ack.getCode()) {
				CommonUtil.showToastIfNotNull(this, ack.getMsg());
				this.setResult(100);
				this.setResult(100);
				this.finish();

				// 回到我为人人页面
				Context applicationContext = getApplicationContext();
				new ClassResolver();
				Intent intent = new Intent(applicationContext,
						ClassResolver.resolveGeneratedClass(OrderManageByAgentActivity.class));
				startActivity(intent);
			} else if (-1 == ack.getCode()) {
				showMessageDialog(ack.getMsg());
			}
		}
		/**
		 * 协议
		 **/
		else if (100220 == message.getType()) {
			// The server message is shown whatever the code; only code 1 continues to the carrier
			// confirm request.
			Ack ack = (Ack) message.getContent();
			CommonUtil.showToastIfNotNull(this, ack.getMsg());
			if (1 == ack.getCode()) {
				sendCarrierConfirm();
			}
		}
	}

	/* 初始化数据 */
	@AfterViews
	void initTitleBar() {
		// Runs once the views are bound, so the detail request below can fill them. Missing intent
		// extras default to 0.
		MyApplication.getInstance().addActivity(this);

		setTitle2(getResources().getString(R.string.title_fs_detail));

		fsId = getIntent().getLongExtra("fsId", 0);
		freight = getIntent().getIntExtra("freight", 0);
		orderId = getIntent().getLongExtra("orderid", 0);
		order = ((FreightSource) (getIntent().getExtras().get("order")));

		// Hidden so the rows match the initial detailsExpanded value of true.
		llPostage.setVisibility(View.GONE);
		llTolls.setVisibility(View.GONE);
		llAdvance.setVisibility(View.GONE);
		llPayment.setVisibility(View.GONE);

		requestFsDetail();

		showWaitingState();

	}

	/* 联系他 */
	@Click(R.id.btn_tel)
	void onPhoneClick() {
		// Dials whatever number the detail reply put into tvTel.
		CommonUtil.callPhone(getApplicationContext(), tvTel.getText()
				.toString());
	}

	/**
	 * 推荐指派
	 */
	@Click(R.id.fs_tv_user)
	void onFriendClick() {
		// Request code 1003 is matched in onActivityResult to read the chosen carrier.
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(FriendListActivity.class));
		intent.putExtra("FLAG_FRIEND", AppConstants.FLAG_FRIEND_ASSIGN);
		startActivityForResult(intent, 1003);
	}

	/* 报价明细 */
	@Click(R.id.fs_tv_freight)
	void onToggleDetailsClick() {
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

	/**
	 * 单个拒绝接单
	 */
	@Click(R.id.btn_cancel_order)
	void onCancelOrderClick() {
		// The reply arrives as type 210012 in onMessage.
		final Map body = new HashMap();
		body.put("orderId", orderId);
		sendRequest(210012, body);
	}

	/**
	 * 暂不指派
	 */
	void sendUnassign() {
		// The reply arrives as type 3320000 in onMessage.
		Map body = new HashMap();
		body.put("orderId", orderId);
		sendRequest(3320000, body);
	}

	/**
	 * 指派
	 **/
	@Click(R.id.btn_confirm_order)
	void showAssignDialog() {
		BrokerInviteFriendDialog dialog2;
		dialog2 = new BrokerInviteFriendDialog(this, this);
		boolean cancelable = true;
		Dialog dialog1 = dialog2.createDialog(cancelable);
		dialog2.showDialog(dialog1, null, "您现在指派司机接单", null, null, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; data must then carry an "AddFriend" ItemInfo. flag 1 and 2
		// show the protocol dialog, while flag 0 goes through openAgreement(null) straight to the
		// confirm request.
		if (requestCode == 1003) {
			if (-1 == resultCode) {
				flag = data.getIntExtra("flag", 0);
				ItemInfo item = (ItemInfo) data.getExtras().get("AddFriend");
				carrier = item;// 手机,承运商id
				// 司机
				if (1 == flag) {
					showProtocolDialog(
							this,
							"http://www.logistics-portal.example/app_support/help/ayt/three_protocol.html",
							false, item);
				}
				// 车辆
				else if (2 == flag) {
					showProtocolDialog(
							this,
							"http://www.logistics-portal.example/app_support/help/ayt/car_three_protocol.html",
							false, item);
				}
				// 承运商
				else if (flag == 0) {
					openAgreement(null);
				}
			}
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
