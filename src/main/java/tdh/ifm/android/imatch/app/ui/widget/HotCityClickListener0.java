/*
 * Click handler for the first hot-city entry, whose code is codes[0]. When the activity's codeList
 * is null or empty, the tap only fills the input box and flashes historyOne green. Otherwise it
 * stores the code as departure or destination, depending on type, and confirms.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.R;

class HotCityClickListener0 implements View.OnClickListener {

	final CityFilterByInputActivity activity;
	private final String[] codes;

	HotCityClickListener0(CityFilterByInputActivity activity, String[] codes) {
		this.activity = activity;
		this.codes = codes;
	}

	@Override
    public void onClick(View v) {
		// Integer.parseInt throws NumberFormatException if codes[0] is not a plain integer.
		this.activity.currentCode = Integer.parseInt(codes[0]);
		
		if (this.activity.codeList == null || this.activity.codeList.size() <= 0) {
			this.activity.currentName = CityProvider.getFullName(this.activity.currentCode);
			this.activity.autoCompleteInput.setText(this.activity.currentName);
			
			TextView txt = this.activity.historyOne;
			
			txt.setTextColor(activity.getResources().getColor(R.color.order_detail_green));
			// The Handler is created on the UI thread inside onClick, so the reset runnable also
			// runs there 200 ms later.
			new Handler().postDelayed(new HotCityColorResetRunnable0(this), 200);
			
			// Returning here skips confirmCity; in this mode the tap only picks a name for the
			// user to confirm.
			return;
		}

		// For a type other than 1 or 2, currentName is not updated before confirmCity.
		switch (this.activity.type) {
		case 1:
			this.activity.departCode = this.activity.currentCode;
			this.activity.currentName = CityProvider.getFullName(this.activity.departCode);
			break;
		case 2:
			this.activity.targetCode = this.activity.currentCode;
			this.activity.currentName = CityProvider.getFullName(this.activity.targetCode);
			break;

		}
		this.activity.confirmCity();
	}
}
