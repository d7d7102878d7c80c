/*
 * Holds the text views of one settlement detail row beside its SettlementDetailAdapter; it has no
 * logic, and its view fields stay null until assigned outside this class.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

class SettlementDetailViewHolder {

	final SettlementDetailAdapter adapter;
	TextView orderNumberView;
	TextView orderDateView;
	TextView departView;
	TextView targetView;
	TextView volumeView;
	TextView weightView;
	TextView freightView;
	TextView loginGrayView;
	TextView yesSettlementView;
	TextView noSettlementView;
	TextView postageView;
	TextView toolsView;
	TextView advanceCashView;
	TextView finalPaymentView;

	SettlementDetailViewHolder(SettlementDetailAdapter adapter) {
		this.adapter = adapter;
	}

}
