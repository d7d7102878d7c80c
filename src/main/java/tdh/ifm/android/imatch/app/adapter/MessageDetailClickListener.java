/*
 * Handles a tap on a message row by saving the message content on the adapter, building an intent
 * from the message fields, and choosing what to open from the stored user type and the message
 * type code. User types C, S and AGENT each map SOC, SOC_NEW, SOC_CONFIRM, SOC_CANCEL, QT and
 * DEPART either to an activity or to nothing, and under these three types an unmatched code opens
 * nothing. Any other user type, including none stored, either asks for confirmation before opening
 * a PUSH_FS detail or just shows the message text in a dialog.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Intent;
import android.view.View;

import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.activity.agent.OrderDetailByAgentActivity;
import tdh.ifm.android.imatch.app.activity.agent.OrderManageByAgentActivity;
import tdh.ifm.android.imatch.app.activity.order.DriverTaskActivity;
import tdh.ifm.android.imatch.app.activity.order.OrderManageActivity;
import tdh.ifm.android.imatch.app.activity.order.OrderManageByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.order.SearchOrderDetailByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.order.SearchOrderDetailByShipperActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailByShipperActivity;
import tdh.ifm.android.imatch.app.entity.PushMessage;

class MessageDetailClickListener implements View.OnClickListener{
	
	final MessageAdapter adapter;
	private final PushMessage message;
	MessageDetailClickListener(MessageAdapter adapter, PushMessage message){
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
		// Set before branching so that the dialog paths further down can show this content.
		adapter.pendingText = message.getContent();
		// The lower-case fsid and orderid extras are always added. An empty or null title or
		// sender becomes 0, and a non-numeric one makes Long.parseLong throw
		// NumberFormatException. For example, a title of 1024 gives fsid 1024 and a null sender
		// gives orderid 0.
		Intent intent = new Intent();
		//小写转换为 long 类型
		intent.putExtra("fsid",Long.parseLong((message.getTitle()!=null&&message.getTitle().length()>=1)?message.getTitle():"0"));
		intent.putExtra("orderid",Long.parseLong((message.getSender()!=null&&message.getSender().length()>=1)?message.getSender():"0"));
		intent.putExtra("orderno",message.getReceiver());
		// A missing user type reads as the empty string and so falls through to the final else
		// branch.
		if("C".equals(PreferenceUtil.getString("user.type", ""))){
			// For C users SOC needs both the fsId and orderId extras, SOC_NEW needs only fsId plus
			// source=push, and SOC_CONFIRM needs nothing beyond the lower-case extras.
			if("SOC".equals(message.getTypeCode())){
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(SearchOrderDetailByBrokerActivity.class));
				// The camel-case fsId and orderId keys are added only in branches whose target
				// needs them, on top of the lower-case ones.
				intent.putExtra("fsId", Long
						.parseLong((message.getTitle() != null && message
								.getTitle().length() >= 1) ? message.getTitle()
								: "0"));
				intent.putExtra("orderId", Long
						.parseLong((message.getSender() != null && message
								.getSender().length() >= 1) ? message
								.getSender() : "0"));
				adapter.context.startActivity(intent);
			} else if ("SOC_NEW".equals(message
					.getTypeCode())) {
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(SearchFsDetailActivity.class));
				intent.putExtra("source", "push");
				intent.putExtra("fsId", Long
						.parseLong((message.getTitle() != null && message
								.getTitle().length() >= 1) ? message.getTitle()
								: "0"));
				adapter.context.startActivity(intent);
			} else if ("SOC_CONFIRM".equals(message.getTypeCode())) {
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(OrderManageByBrokerActivity.class));
				adapter.context.startActivity(intent);
			} else if ("SOC_CANCEL".equals(message.getTypeCode())) {
				// SOC_CANCEL adds the integer extra show with value 3 before opening the target.
				intent.putExtra("show",3);
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(SearchFsDetailActivity.class));
				adapter.context.startActivity(intent);
			} else if ("QT".equals(message
					.getTypeCode())) {
				// nothing to open for this type
			} else if ("DEPART".equals(message
					.getTypeCode())) {
				// This branch passes the activity class directly rather than through
				// ClassResolver.
				intent.setClass(adapter.context, DriverTaskActivity.class);
				adapter.context.startActivity(intent);
			}
		}else if("S".equals(PreferenceUtil.getString("user.type",""))){
			// For S users SOC_CONFIRM and SOC_CANCEL both open OrderManageActivity, without the
			// show extra that the other user types add on cancel.
			if("SOC".equals(message.getTypeCode())){
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(SearchOrderDetailByShipperActivity.class));
				intent.putExtra("fsId", Long
						.parseLong((message.getTitle() != null && message
								.getTitle().length() >= 1) ? message.getTitle()
								: "0"));
				intent.putExtra("orderId", Long
						.parseLong((message.getSender() != null && message
								.getSender().length() >= 1) ? message
								.getSender() : "0"));
				adapter.context.startActivity(intent);
			} else if ("SOC_NEW".equals(message
					.getTypeCode())) {
				// nothing to open for this type
			} else if ("SOC_CONFIRM".equals(message.getTypeCode())) {
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(OrderManageActivity.class));
				adapter.context.startActivity(intent);
			} else if ("SOC_CANCEL".equals(message.getTypeCode())) {
				intent.setClass(adapter.context,ClassResolver
						.resolveGeneratedClass(OrderManageActivity.class));
				adapter.context.startActivity(intent);
			} else if ("QT".equals(message
					.getTypeCode())) {
				intent.setClass(adapter.context,ClassResolver
						.resolveGeneratedClass(SearchFsDetailByShipperActivity.class));
				intent.putExtra("fsId", Long
						.parseLong((message.getTitle() != null && message
								.getTitle().length() >= 1) ? message.getTitle()
								: "0"));
				adapter.context.startActivity(intent);
			} else if ("DEPART".equals(message
					.getTypeCode())) {
				// nothing to open for this type
			}
		}else if("AGENT".equals(PreferenceUtil.getString("user.type", ""))){
			// AGENT users send SOC_CONFIRM, SOC_CANCEL and DEPART to OrderManageByAgentActivity,
			// and only SOC_CANCEL adds show=3.
			if("SOC".equals(message.getTypeCode())){
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(OrderDetailByAgentActivity.class));
				intent.putExtra("fsId", Long
						.parseLong((message.getTitle() != null && message
								.getTitle().length() >= 1) ? message.getTitle()
								: "0"));
				intent.putExtra("orderId", Long
						.parseLong((message.getSender() != null && message
								.getSender().length() >= 1) ? message
								.getSender() : "0"));
				adapter.context.startActivity(intent);
			} else if ("SOC_NEW".equals(message
					.getTypeCode())) {
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(SearchFsDetailByBrokerActivity.class));
				intent.putExtra("source", "push");
				intent.putExtra("fsId", Long
						.parseLong((message.getTitle() != null && message
								.getTitle().length() >= 1) ? message.getTitle()
								: "0"));
				adapter.context.startActivity(intent);
			} else if ("SOC_CONFIRM".equals(message.getTypeCode())) {
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(OrderManageByAgentActivity.class));
				adapter.context.startActivity(intent);
			} else if ("SOC_CANCEL".equals(message.getTypeCode())) {
				intent.putExtra("show",3);
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(OrderManageByAgentActivity.class));
				adapter.context.startActivity(intent);
			} else if ("QT".equals(message
					.getTypeCode())) {
				// nothing to open for this type
			} else if ("DEPART".equals(message
					.getTypeCode())) {
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(OrderManageByAgentActivity.class));
				adapter.context.startActivity(intent);
			}
		}else{
			// Here only PUSH_FS leads to an activity: the intent gets FLAG_ACTIVITY_NEW_TASK and
			// is started only after the user confirms the dialog showing pendingText.
			if("PUSH_FS".equals(message.getTypeCode())){
				intent.setClass(adapter.context, ClassResolver
						.resolveGeneratedClass(SearchFsDetailActivity.class));
				intent.putExtra("fsId",Long.parseLong((message.getTitle()!=null&&message.getTitle().length()>=1)?message.getTitle():"0"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				adapter.confirmAndStart(adapter.context, intent, adapter.pendingText);
			}else{
				// Any other code just shows the saved message content in a one-button dialog.
				adapter.showMessageDialog(adapter.context, adapter.pendingText);
			}
		}
	}
	
}
