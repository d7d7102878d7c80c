package tdh.ifm.android.imatch.app.address;

import android.view.View;

/**
 * Forwards clicks to onSendClick on the address book screen.
 */
class AddressBookSendClickListener implements View.OnClickListener {
    final AddressBookActivity_ activity;

    AddressBookSendClickListener(AddressBookActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not passed on; onSendClick takes no arguments.
        activity.onSendClick();
    }
}
