package tdh.ifm.android.imatch.app.address;

import android.view.View;

/**
 * Despite the name, forwards clicks to onDeleteClick.
 */
class AddressBookSaveClickListener implements View.OnClickListener {
    final AddressBookActivity_ activity;

    AddressBookSaveClickListener(AddressBookActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDeleteClick();
    }
}
