/*
 * Click listener for the send-code button; each click calls sendVerifyCode, which sends only for a
 * valid phone number.
 */
package tdh.ifm.android.imatch.app.address;

import android.view.View;

class AddressBookAddSendCodeClickListener implements View.OnClickListener {
    final AddressBookAddActivity_ activity;

    AddressBookAddSendCodeClickListener(AddressBookAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendVerifyCode();
    }
}
