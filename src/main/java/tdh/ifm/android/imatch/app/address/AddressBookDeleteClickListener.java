/*
 * Click listener bound to one address book screen; it ignores the clicked view and always calls
 * onDeleteClick.
 */
package tdh.ifm.android.imatch.app.address;

import android.view.View;

/**
 * Forwards clicks to onDeleteClick.
 */
class AddressBookDeleteClickListener implements View.OnClickListener {
    final AddressBookActivity_ activity;

    AddressBookDeleteClickListener(AddressBookActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDeleteClick();
    }
}
