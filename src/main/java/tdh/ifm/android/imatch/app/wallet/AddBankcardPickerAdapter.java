/*
 * Dialog list of banks for the add-bankcard screen; picking a row copies that bank's name and
 * codes into the activity's card, shows the name, and closes the dialog.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Context;

import tdh.ifm.android.imatch.app.adapter.DialogListAdapter;

class AddBankcardPickerAdapter extends DialogListAdapter {
    final AddBankcardActivity activity;
    private final String labels[];

    AddBankcardPickerAdapter( AddBankcardActivity activity, Context context, String items[], String labels[] ) {
        super(context, items);
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public void onItemSelected( int i ) {
        // Index i must be valid for labels, standardCodes and bankCodes alike, because all three
        // arrays are read at the same position.
        activity.bankCard.setBankName(labels[i]);
        activity.bankCard.setStandardCode(activity.standardCodes[i]);
        activity.bankCard.setBankCode(activity.bankCodes[i]);
        activity.bankView.setText(activity.bankCard.getBankName());
        activity.dialog.dismiss();
    }
}
