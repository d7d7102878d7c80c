/*
 * Address book adapter whose contact action passes the chosen contact to an order screen. It sends
 * the name, phone, city, city code and address, plus the screen's addMode and addressType. The
 * order screen is either opened directly or receives the contact as the result returned to the
 * caller.
 */
package tdh.ifm.android.imatch.app.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.adapter.AddressBookAdapter;
import tdh.ifm.android.imatch.app.entity.DriverProfile;
import tdh.ifm.android.imatch.app.route.DownOrderActivity;

class AddressPickHandler extends AddressBookAdapter {
	private final int openMode;
	final AddressBookActivity activity;

	AddressPickHandler(AddressBookActivity activity, Context context, List<DriverProfile> data, boolean editMode, int openMode) {
		super(context, data, editMode);
		this.activity = activity;
		this.openMode = openMode;
	}

	@Override
	public void onContactAction(String name, String mobile, String cityFullName, int cityCode, String address) {

		Intent intent = new Intent(activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(DownOrderActivity.class));
		intent.putExtra("name", name);
		intent.putExtra("tel", mobile);
		intent.putExtra("cityFullName", cityFullName);
		intent.putExtra("code", cityCode);
		intent.putExtra("address", address);
		intent.putExtra("access", activity.addMode);
		intent.putExtra("addrType", activity.addressType);
		// openMode 1 starts the order screen on top; any other value returns the intent as the
		// result and closes the address book.
		if (1 == openMode) {
			activity.startActivity(intent);
		} else {
			// 返回给调用者
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}

	}
}
