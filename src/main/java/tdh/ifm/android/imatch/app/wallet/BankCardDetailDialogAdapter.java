/*
 * Dialog list adapter for the bank card detail screen: selecting position 1 dismisses the
 * activity's dialog, and position 0 or any other position does nothing.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Context;

import tdh.ifm.android.imatch.app.adapter.DialogListAdapter;

class BankCardDetailDialogAdapter extends DialogListAdapter {

    final BankCardDetailActivity activity;

    BankCardDetailDialogAdapter(BankCardDetailActivity activity, Context mContext,
                                String[] mListString) {
        super(mContext, mListString);
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos) {
        switch (pos) {
            case 0:
                break;
            case 1:
                // The activity's dialog field must already be set when this entry is chosen.
                activity.dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
