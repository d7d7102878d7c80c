package tdh.ifm.android.imatch.app.address;

import android.view.View;

/**
 * Despite the name, forwards clicks to onSendClick on the address book screen.
 */
class AddressBookVerifyClickListener implements View.OnClickListener {
    final AddressBookActivity_ activity;

    AddressBookVerifyClickListener(AddressBookActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSendClick();
    }
}
