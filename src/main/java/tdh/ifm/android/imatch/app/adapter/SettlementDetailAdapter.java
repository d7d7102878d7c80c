/*
 * Binds OrderSettlement entries to rows inflated from item_settlement_details, and caches a
 * SettlementDetailViewHolder in each row's tag so recycled rows skip view lookups. Each bind
 * writes every text view in the holder. The order-number view gets getOrderTime, the date view
 * gets the formatted finish time, and depart and target codes become full city names through
 * CityProvider. Weight and volume appear only when positive, followed by the freight, charges,
 * settlement amounts, postage, tolls, advance cash and final payment as plain text. Because every
 * text view is overwritten, recycled rows need no separate reset.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.OrderSettlement;

/**
 * 订单结算详情适配器
 * 
 */
public class SettlementDetailAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private LayoutInflater inflater;

	public SettlementDetailAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Position zero maps to null, and any other position p maps to element p - 1.
		if (position == 0) {
			return null;
		}
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		SettlementDetailViewHolder viewHolder;
		// Inflation and the findViewById lookups run only for a new row; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			viewHolder = new SettlementDetailViewHolder(this);
			view = inflater.inflate(R.layout.item_settlement_details, null);
			viewHolder.orderNumberView = (TextView) view
					.findViewById(R.id.et_order_number);
			viewHolder.orderDateView = (TextView) view
					.findViewById(R.id.et_oder_date);
			viewHolder.departView = (TextView) view.findViewById(R.id.tv_depart);
			viewHolder.targetView = (TextView) view.findViewById(R.id.tv_target);
			viewHolder.volumeView = (TextView) view.findViewById(R.id.tv_volume);
			viewHolder.weightView = (TextView) view.findViewById(R.id.tv_weight);
			viewHolder.freightView = (TextView) view.findViewById(R.id.tv_freight);
			viewHolder.loginGrayView = (TextView) view.findViewById(R.id.tv_login_gray);
			viewHolder.yesSettlementView = (TextView) view.findViewById(R.id.tv_yes_settlement);
			viewHolder.noSettlementView = (TextView) view.findViewById(R.id.tv_no_settlement);
			viewHolder.postageView = (TextView) view
					.findViewById(R.id.tv_postage);
			viewHolder.toolsView = (TextView) view.findViewById(R.id.tv_tools);
			viewHolder.advanceCashView = (TextView) view
					.findViewById(R.id.tv_advance_cash);
			viewHolder.finalPaymentView = (TextView) view
					.findViewById(R.id.tv_final_payment);
			view.setTag(viewHolder);
		} else {
			viewHolder = (SettlementDetailViewHolder) view.getTag();
		}

		// getView reads the list at the given position directly.
		OrderSettlement orderSettlement = (OrderSettlement) items.get(position);

		// The order-number view shows getOrderTime converted to text by string concatenation.
		viewHolder.orderNumberView.setText(orderSettlement.getOrderTime() + "");
		viewHolder.orderDateView.setText(CommonUtil
				.formatDateOrUnlimited(
						orderSettlement.getFinishTime(),
						"yyyy-MM-dd HH:mm", "", 1));
		// Depart and target codes are turned into display names through CityProvider.getFullName.
		viewHolder.departView.setText(CityProvider.getFullName(orderSettlement
				.getDepartCode()));
		viewHolder.targetView.setText(CityProvider.getFullName(orderSettlement
				.getTargetCode()));
		// Positive weight or volume is shown without a unit; zero or negative sets empty text, so
		// a recycled row does not keep the previous value.
		if (orderSettlement.getWeight() > 0) {
			viewHolder.weightView.setText(orderSettlement.getWeight() + "");
		} else {
			viewHolder.weightView.setText("");
		}
		if (orderSettlement.getVolume() > 0) {
			viewHolder.volumeView.setText(orderSettlement.getVolume() + "");
		} else {
			viewHolder.volumeView.setText("");
		}
		// These amounts are shown as raw concatenated values, with no rounding, unit or zero
		// check.
		viewHolder.freightView.setText(orderSettlement.getFreight()+"");
		viewHolder.loginGrayView.setText(orderSettlement.getServiceCharge()+"");
		viewHolder.yesSettlementView.setText(orderSettlement.getSettlementCharge()+"");
		viewHolder.noSettlementView.setText(orderSettlement.getNoSettlement()+"");
		viewHolder.postageView.setText(orderSettlement.getPostage()+"");
		viewHolder.toolsView.setText(orderSettlement.getTolls()+"");
		viewHolder.advanceCashView.setText(orderSettlement.getAdvanceCash()+"");
		viewHolder.finalPaymentView.setText(orderSettlement.getFinalPayment()+"");

		return view;
	}

}
