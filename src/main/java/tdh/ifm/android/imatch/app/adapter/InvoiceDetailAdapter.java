/*
 * Lists invoice entries from a list of ShipRecord objects, one row per record. getView inflates
 * item_invoice_details for new rows and caches the TextViews in an InvoiceDetailHolder kept as the
 * view's tag. On every call it fills them with the shipping number, the formatted ship time, the
 * full depart and target city names, and the freight and settlement amounts as text.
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
import tdh.ifm.android.imatch.app.entity.ShipRecord;

public class InvoiceDetailAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private LayoutInflater inflater;

	public InvoiceDetailAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 yields null, and any other position p maps to element p - 1, so getItem(3)
		// returns items.get(2).
		if (position == 0) {
			return null;
		}
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvoiceDetailHolder holder = null;
		// A new row is inflated and its views looked up once; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new InvoiceDetailHolder(this);
			convertView = this.inflater.inflate(R.layout.item_invoice_details,
					null);
			holder.orderNumber = (TextView) convertView
					.findViewById(R.id.et_order_number);
			holder.orderDate = (TextView) convertView
					.findViewById(R.id.et_oder_date);
			holder.depart = (TextView) convertView.findViewById(R.id.tv_depart);
			holder.target = (TextView) convertView.findViewById(R.id.tv_target);
			holder.freight = (TextView) convertView
					.findViewById(R.id.tv_freight);
			holder.yesSettlement = (TextView) convertView
					.findViewById(R.id.tv_yes_settlement);
			holder.noSettlement = (TextView) convertView
					.findViewById(R.id.tv_no_settlement);
			holder.settlement = (TextView) convertView
					.findViewById(R.id.tv_settlement);
			convertView.setTag(holder);
		} else {
			holder = (InvoiceDetailHolder) convertView.getTag();
		}
		// getView reads element position itself, and that element must be a ShipRecord or the cast
		// throws.
		ShipRecord item = (ShipRecord) items.get(position);
		holder.orderNumber.setText(item.getShippingNo());
		holder.orderDate.setText(CommonUtil.formatDateOrUnlimited(item.getShipTime(),
				"yyyy-MM-dd HH:mm", "", 1));
		// City codes for both ends of the route are turned into display names through
		// CityProvider.
		holder.depart.setText(CityProvider.getFullName(item.getDepart()));
		holder.target.setText(CityProvider.getFullName(item.getTarget()));
		// Each amount is converted to its String.valueOf text; nothing here rounds it or adds a
		// unit.
		holder.freight.setText(new StringBuilder(String.valueOf(item
				.getFreight())).toString());
		holder.yesSettlement.setText(new StringBuilder(String.valueOf(item
				.getSettlementCharge())).toString());
		holder.noSettlement.setText(new StringBuilder(String.valueOf(item
				.getNoSettlement())).toString());
		holder.settlement.setText(new StringBuilder(String.valueOf(item
				.getNowSettlement())).toString());
		return convertView;
	}
}
