/*
 * Builds list rows that summarize past shipments from a list of ShipSummary objects. getView
 * inflates item_historytransation only for new rows. It caches the row's TextViews in a
 * HistoryTransactionHolder stored as the view tag, then fills them and hides optional size fields
 * whose value is zero. A hidden view stays hidden when its row is reused, so getView sets
 * visibility back to VISIBLE before each bind.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.ShipSummary;

/**
 * 历史交易适配器
 */
public class HistoryTransactionAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private LayoutInflater inflater;
	/**
	 * Formats with at most one decimal and at least one integer digit: 12.34 becomes "12.3", 5.0
	 * becomes "5" and 0.5 becomes "0.5".
	 */
	DecimalFormat format = new DecimalFormat("#0.#");

	public HistoryTransactionAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void hideView(TextView tv) {
		tv.setVisibility(View.GONE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of throwing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryTransactionHolder holder = null;
		// Inflation and the findViewById lookups happen only for a new row; a recycled convertView
		// already carries its holder in its tag.
		if (convertView == null) {
			holder = new HistoryTransactionHolder(this);
			convertView = this.inflater.inflate(
					R.layout.item_historytransation, null);
			holder.departView = (TextView) convertView
					.findViewById(R.id.tv_depart);
			holder.weightView = (TextView) convertView
					.findViewById(R.id.tv_weight);
			holder.targetView = (TextView) convertView
					.findViewById(R.id.tv_target);
			holder.lengthOneView = (TextView) convertView
					.findViewById(R.id.tv_tklength_one);
			holder.lengthTwoView = (TextView) convertView
					.findViewById(R.id.tv_tklength_two);
			holder.lengthThreeView = (TextView) convertView
					.findViewById(R.id.tv_tklength_three);
			holder.appraiseView = (TextView) convertView
					.findViewById(R.id.item_tv_appraise);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.item_tv_time);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_tv_name);
			holder.txtNameView = (TextView) convertView
					.findViewById(R.id.txt_name);

			convertView.setTag(holder);
		} else {
			holder = (HistoryTransactionHolder) convertView.getTag();
		}
		// An earlier item bound to this recycled row may have set these three views to GONE, so
		// they are reset before the branches below decide again. lengthOneView is never hidden, so
		// it needs no reset.
		holder.lengthTwoView.setVisibility(View.VISIBLE);
		holder.lengthThreeView.setVisibility(View.VISIBLE);
		holder.weightView.setVisibility(View.VISIBLE);
		// Items must be ShipSummary instances; any other type throws ClassCastException here.
		ShipSummary item = (ShipSummary) this.items.get(position);
		// Fee takes precedence over tolls. Fee 2.5 with tolls 10 shows "2.5吨"; fee 0 with tolls 10
		// shows "10方"; when neither is above zero the view is hidden.
		if (item.getFee() > 0.0) {
			holder.weightView.setText(this.format.format(item.getFee()) + "吨");
		} else if (item.getTolls() > 0.0) {
			holder.weightView
					.setText(this.format.format(item.getTolls()) + "方");
		} else {
			hideView(holder.weightView);
		}
		// A zero first length shows the txt_lennolimit string instead of hiding the view. Zero
		// second and third lengths hide their views below.
		if (0.0 != item.getWeight()) {
			holder.lengthOneView.setText(this.format.format(item.getWeight())
					+ "米");
		} else {
			holder.lengthOneView.setText(this.context.getResources().getString(
					R.string.txt_lennolimit));
		}
		if (0.0 != item.getVolume()) {
			holder.lengthTwoView.setText(this.format.format(item.getVolume())
					+ "米");
		} else {
			hideView(holder.lengthTwoView);
		}
		if (0.0 != item.getCharge()) {
			holder.lengthThreeView.setText(this.format.format(item.getCharge())
					+ "米");
		} else {
			hideView(holder.lengthThreeView);
		}
		holder.departView.setText(item.getDepartCodeText());
		holder.targetView.setText(item.getTargetCodeText());
		holder.timeView.setText(item.getShipTimeText());
		// The extra label shows only when the shipping number is blank. Both branches set
		// visibility, so a recycled row never keeps the previous item's state.
		if (StringUtils2.isBlank(item.getShippingNo())) {
			holder.txtNameView.setVisibility(View.VISIBLE);
		} else {
			holder.txtNameView.setVisibility(View.GONE);
		}
		holder.nameView.setText(item.getShippingNo());
		// A rating of 0 uses the lbl_hl color and any other value uses red.
		if (item.getRating() == 0) {
			holder.appraiseView.setTextColor(this.context.getResources()
					.getColor(R.color.lbl_hl));
		} else {
			holder.appraiseView.setTextColor(this.context.getResources()
					.getColor(R.color.red));
		}
		holder.appraiseView.setText(item.getRatingText());

		return convertView;
	}
}
