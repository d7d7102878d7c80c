/*
 * Turns a list of BankCard entities into item_bank_card rows and leaves the reaction to a tap to
 * subclasses through onCardClick. getView inflates each row once and keeps its views in a
 * BankCardHolder stored as the view tag. On every bind it fills the texts, picks one of five
 * backgrounds from the position and attaches a new BankCardClickListener carrying the card and
 * that background id.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.BankCard;

public abstract class BankCardAdapter extends BaseAdapter {

	/**
	 * Elements are cast to BankCard in getView; a null list makes getCount return 0.
	 */
	private List items;
	private LayoutInflater inflater;
	private Context context;	

	public BankCardAdapter(Context context, List items,int type) {
		this.context = context;

		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}

	@Override
	public int getCount() {
		int count = 0;		
		if (items != null) {
			count += items.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 yields null and any other position the element one index earlier, so position
		// 3 returns items.get(2).
		if (position==0) return null;
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardHolder holder = null;
		if (convertView == null) {
			holder = new BankCardHolder(this);
			convertView = inflater.inflate(R.layout.item_bank_card, null);
			holder.bankNameView = (TextView) convertView.findViewById(R.id.tv_bankname);
			holder.accountTypeView = (TextView) convertView.findViewById(R.id.tv_accountType);
			holder.accountNoView = (TextView) convertView.findViewById(R.id.tv_accountNo);
			holder.bankIconView = (ImageView) convertView.findViewById(R.id.iv_bankcard);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_bankcard);
			holder.cardLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_bankcard);
			holder.accountTypeLayout = (LinearLayout) convertView.findViewById(R.id.ll_accountType);
			holder.accountNoLayout= (LinearLayout) convertView.findViewById(R.id.ll_accountno);
			
			convertView.setTag(holder);
		} else {
			holder = (BankCardHolder) convertView.getTag();
		}
		int drawableId=0;
		// cycle through the five card backgrounds by row
		switch ((position+1)%5) {
		// For a non-negative position one case always matches: position 0 gives 1 and
		// bg_bankcard_1, position 4 gives 0 and bg_bankcard_5, and position 5 wraps back to
		// bg_bankcard_1.
		case 1:
			drawableId = R.drawable.bg_bankcard_1;
			break;
		case 2:
			drawableId = R.drawable.bg_bankcard_2;
			break;
		case 3:
			drawableId = R.drawable.bg_bankcard_3;
			break;
		case 4:
			drawableId = R.drawable.bg_bankcard_4;
			break;
		case 0:
			drawableId = R.drawable.bg_bankcard_5;
			break;
		default:			
			break;
		}
		
		BankCard card = (BankCard) items.get(position);
		holder.bankNameView.setText(card.getBankName());
		holder.accountTypeView.setText(card.getAccountType());
		holder.accountNoView.setText(card.getAccountNo());	
		holder.cardLayout.setBackground(context.getResources().getDrawable(drawableId));
		// A new listener on each bind ties a recycled row to the card it now shows and passes
		// along the background that row was given.
		holder.rootLayout.setOnClickListener(new BankCardClickListener(this, card, drawableId));
		// CommonUtil.dip2px turns 10 dp into pixels, and parseInt needs that value's text to be a
		// plain integer or it throws NumberFormatException. The padding goes on the left, top and
		// right only.
		int space = Integer.parseInt(String.valueOf(CommonUtil.dip2px(context, 10.0F)));
		holder.rootLayout.setPadding(space, space, space, 0);
		return convertView;
	}
	
	public abstract void onCardClick(BankCard card,int resid);
}
