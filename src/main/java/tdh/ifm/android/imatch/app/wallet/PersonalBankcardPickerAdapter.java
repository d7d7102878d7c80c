/*
 * Dialog list of banks for the personal add-bankcard screen; picking a row writes that bank's name
 * and code into selectedBank, shows the name, and closes the dialog.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Context;

import tdh.ifm.android.imatch.app.adapter.DialogListAdapter;

class PersonalBankcardPickerAdapter extends DialogListAdapter {
    final AddBankcardPersonalActivity activity;
    private final String labels[];

    PersonalBankcardPickerAdapter( AddBankcardPersonalActivity activity, Context context, String items[], String labels[] ) {
        super(context, items);
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public void onItemSelected( int i ) {
        // labels and the activity's bankCodes are read at the same index, so both must line up row
        // for row.
        activity.selectedBank.setBankName(labels[i]);
        activity.selectedBank.setBankCode(activity.bankCodes[i]);
        activity.tvBank.setText(activity.selectedBank.getBankName());
        ((AddBankcardPersonalActivity) activity).dialog.dismiss();
    }
}
