/*
 * Click listener for the city input field; each click calls pickCity on the add-address screen it
 * holds.
 */
package tdh.ifm.android.imatch.app.address;

import android.view.View;

class AddressBookAddCityInputClickListener implements View.OnClickListener {
    final AddressBookAddActivity_ activity;

    AddressBookAddCityInputClickListener(AddressBookAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pickCity();
    }
}
