/*
 * Click listener for the city text view; each click calls pickCity on the add-address screen it
 * holds.
 */
package tdh.ifm.android.imatch.app.address;

import android.view.View;

class AddressBookAddCityTextClickListener implements View.OnClickListener {
    final AddressBookAddActivity_ activity;

    AddressBookAddCityTextClickListener(AddressBookAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pickCity();
    }
}
