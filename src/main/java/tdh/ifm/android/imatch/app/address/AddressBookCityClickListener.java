/*
 * Click listener that calls onReceiveClick on the address book screen it holds, each time it is
 * clicked.
 */
package tdh.ifm.android.imatch.app.address;

import android.view.View;

class AddressBookCityClickListener implements View.OnClickListener {
    final AddressBookActivity_ activity;

    AddressBookCityClickListener(AddressBookActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onReceiveClick();
    }
}
