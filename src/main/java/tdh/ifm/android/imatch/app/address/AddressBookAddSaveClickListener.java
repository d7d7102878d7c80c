/*
 * Click listener for the save button; each click runs save, which validates the form before
 * anything is sent.
 */
package tdh.ifm.android.imatch.app.address;

import android.view.View;

class AddressBookAddSaveClickListener implements View.OnClickListener {
    final AddressBookAddActivity_ activity;

    AddressBookAddSaveClickListener(AddressBookAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.save();
    }
}
