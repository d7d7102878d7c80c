/*
 * Binds Evaluation objects to item_evaluate_byshipper rows with the same mapping as the other
 * evaluation adapter: shop score and service score texts, time, content, and a rating text
 * coloured by the rating. Recycled rows reuse an EvaluateByShipperViewHolder stored in the view
 * tag, and every field, including the rating colour, is set on each bind.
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

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.Evaluation;

public class EvaluateByShipperAdapter extends BaseAdapter {
	DecimalFormat format = new DecimalFormat("#0.#");
	private Context context;
	private LayoutInflater inflater;
	private List items;
	
	public EvaluateByShipperAdapter (Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		EvaluateByShipperViewHolder holder = null;
		if (convertView == null) {
			holder = new EvaluateByShipperViewHolder(this);
			convertView = inflater.inflate(
					R.layout.item_evaluate_byshipper, null);
			// The depart and target view ids receive the shop score text and service score text.
			holder.departText = (TextView) convertView.findViewById(R.id.tv_depart);// 货源商地址
			holder.targetText = (TextView) convertView.findViewById(R.id.tv_target);// 目的地址
			holder.appraiseText = (TextView) convertView.findViewById(R.id.item_tv_appraise);// 评价
			holder.commentsText = (TextView) convertView.findViewById(R.id.item_tv_comments);// 评论
			holder.timeText = (TextView) convertView.findViewById(R.id.item_tv_time);// 评论时间
			convertView.setTag(holder);
		} else {
			holder = (EvaluateByShipperViewHolder) convertView.getTag();
		}
		// The list must hold Evaluation objects, indexed directly by row position.
		Evaluation evaluation = (Evaluation) items.get(position);
		
		holder.departText.setText(evaluation.getShopScoreText());
		holder.targetText.setText(evaluation.getServiceScoreText());
		holder.timeText.setText(evaluation.getTimeText());
		holder.commentsText.setText(evaluation.getContent());
		
		// Rating 0 selects lbl_hl and every other rating red; both branches set a colour so a
		// recycled row never shows the last item's colour.
		if(evaluation.getRating() == 0) {
			holder.appraiseText.setTextColor(this.context.getResources().getColor(R.color.lbl_hl));
		}else {
			holder.appraiseText.setTextColor(this.context.getResources().getColor(R.color.red));
		}
		holder.appraiseText.setText(evaluation.getRatingText());
		
		return convertView;
	}

}
