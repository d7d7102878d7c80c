/*
 * Click listener that opens the city picker by calling pickCity on the add-address screen it was
 * given.
 */
package tdh.ifm.android.imatch.app.address;

import android.view.View;

class AddressBookAddCityClickListener implements View.OnClickListener {
    final AddressBookAddActivity_ activity;

    AddressBookAddCityClickListener(AddressBookAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pickCity();
    }
}
