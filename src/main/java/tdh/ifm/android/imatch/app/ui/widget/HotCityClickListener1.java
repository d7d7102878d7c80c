package tdh.ifm.android.imatch.app.ui.widget;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.R;

/**
 * Hot city button 1. It works like button 0 but uses codes[1] and the second label.
 */
class HotCityClickListener1 implements View.OnClickListener {

	final CityFilterByInputActivity activity;
	private final String[] codes;

	HotCityClickListener1(CityFilterByInputActivity activity, String[] codes) {
		this.activity = activity;
		this.codes = codes;
	}

	@Override
    public void onClick(View v) {
		// codes must have at least two entries, or this throws.
		this.activity.selectedCode = Integer.parseInt(codes[1]);

		if (this.activity.selectionList == null || this.activity.selectionList.size() <= 0) {
			this.activity.selectedName = CityProvider.getFullName(this.activity.selectedCode);
			this.activity.tvSelected.setText(this.activity.selectedName);
			
			TextView txt = this.activity.tvHotCity2;
			
			txt.setTextColor(activity.getResources().getColor(R.color.order_detail_green));
			// Turns the label back to black 200 ms later.
			new Handler().postDelayed(new HotCityColorResetRunnable1(this), 200);
			
			return;
		}

		switch (this.activity.selectMode) {
		case 1:
			this.activity.startCode = this.activity.selectedCode;
			this.activity.selectedName = CityProvider.getFullName(this.activity.startCode);
			break;
		case 2:
			this.activity.endCode = this.activity.selectedCode;
			this.activity.selectedName = CityProvider.getFullName(this.activity.endCode);
			break;

		}
		this.activity.confirmSelection();
	}
}
