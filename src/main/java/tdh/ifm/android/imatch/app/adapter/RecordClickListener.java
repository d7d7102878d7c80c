/*
 * On a tap, hands the profile's name, phone, avatar, count and address, in that order, to the
 * adapter's onContactAction; the profile is fixed when the listener is made.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.DriverProfile;

class RecordClickListener implements View.OnClickListener   {
    final AddressBookAdapter adapter;
    private final DriverProfile profile;
    
    RecordClickListener(AddressBookAdapter adapter, DriverProfile profile) {
        this.adapter = adapter;        
        this.profile = profile;
    }

    public void onClick(View v) {
    	adapter.onContactAction(profile.getName(),profile.getPhone(),profile.getAvatar(),profile.getCount(),profile.getAddress());    	
    }
}
