/*
 * Dialog list of the user's cards on the recharge screen; choosing row i closes the dialog, shows
 * the card's label and last four digits, and stores its record id and bank code.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Context;

import tdh.ifm.android.imatch.app.adapter.DialogListAdapter;
import tdh.ifm.android.imatch.app.entity.BankCard;

class RechargeCardPickerAdapter extends DialogListAdapter {

    final RechargeActivity activity;
    private final String labels[];

    RechargeCardPickerAdapter(RechargeActivity activity, Context context, String items[], String labels[]) {
        super(context, items);
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public void onItemSelected(int i) {
        ((RechargeActivity) activity).dialog.dismiss();
        activity.bankNameView.setText(labels[i]);
        // Row i must match position i of bankCards, and the account number needs at least four
        // characters; account 6222000012345678 is shown as 尾号5678.
        activity.bankNoView.setText((new StringBuilder("尾号")).append(((BankCard) activity.bankCards.get(i)).getAccountNo().substring(((BankCard) activity.bankCards.get(i)).getAccountNo().length() - 4)).toString());
        activity.userBankId = ((BankCard) activity.bankCards.get(i)).getRecordId();
        activity.bankCode = ((BankCard) activity.bankCards.get(i)).getBankCode();
    }
}
