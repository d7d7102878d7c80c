/*
 * Forwards a tap on a bank card row to the adapter's onCardClick, passing the card and the
 * background drawable id fixed when the row was bound.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.BankCard;

class BankCardClickListener implements View.OnClickListener {
	final BankCardAdapter adapter;
	private final BankCard card;
	private final int backgroundRes;

	BankCardClickListener(BankCardAdapter adapter, BankCard card, int backgroundRes) {
		this.adapter = adapter;
		this.card = card;
		this.backgroundRes = backgroundRes;
	}

	public void onClick(View v) {
		adapter.onCardClick(card, backgroundRes);
	}
}
