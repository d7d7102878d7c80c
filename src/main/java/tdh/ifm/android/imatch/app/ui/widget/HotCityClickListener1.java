/*
 * Click handler for the second hot-city entry, whose code is codes[1]. When the activity's
 * codeList is null or empty, the tap only fills the input box and flashes historyTwo green.
 * Otherwise it stores the code as departure or destination, depending on type, and confirms.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.R;

class HotCityClickListener1 implements View.OnClickListener {

	final CityFilterByInputActivity activity;
	private final String[] codes;

	HotCityClickListener1(CityFilterByInputActivity activity, String[] codes) {
		this.activity = activity;
		this.codes = codes;
	}

	@Override
    public void onClick(View v) {
		// Integer.parseInt throws NumberFormatException if codes[1] is not a plain integer, and
		// the array must have at least two entries.
		this.activity.currentCode = Integer.parseInt(codes[1]);

		if (this.activity.codeList == null || this.activity.codeList.size() <= 0) {
			this.activity.currentName = CityProvider.getFullName(this.activity.currentCode);
			this.activity.autoCompleteInput.setText(this.activity.currentName);
			
			TextView txt = this.activity.historyTwo;
			
			txt.setTextColor(activity.getResources().getColor(R.color.order_detail_green));
			// Runs on the UI thread's looper, so HotCityColorResetRunnable1 can touch historyTwo
			// after 200 ms.
			new Handler().postDelayed(new HotCityColorResetRunnable1(this), 200);
			
			// Returning here skips confirmCity, so in this mode the tap only fills the input.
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
