/*
 * Text watcher on the price field that, on every change, parses the text into the activity's
 * freight and checks that it lies in 0 to 99999. In range it calls updateFeeVisibility, and out of
 * range it shows the range toast.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.text.Editable;
import android.text.TextWatcher;

import tdh.ifm.android.imatch.app.CommonUtil;

class PublishPriceTextWatcher implements TextWatcher {

	final PublishFsActivity activity;

	PublishPriceTextWatcher(PublishFsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			// A null value is read as "0", and text that isNumeric rejects sets freight to 0.
			if (CommonUtil
					.isNumeric((activity.getEditTextValue(activity.priceEdit) == null) ? "0"
							: activity.getEditTextValue(activity.priceEdit))) {

				activity.freight = Integer
						.parseInt((activity.getEditTextValue(activity.priceEdit) == null) ? "0"
								: activity
										.getEditTextValue(activity.priceEdit));
			} else {
				activity.freight = 0;
			}

			// Example: 100000 is above the range, so only the toast shows. A negative value also
			// sets the three fee fields to 0元.
			if (activity.freight < 0 || activity.freight > 99999)

			{
				if (activity.freight < 0) {
					activity.postageEdit.setText("0元");
					activity.tollsEdit.setText("0元");
					activity.advanceEdit.setText("0元");
				}

				CommonUtil.showToastIfNotNull(activity.getApplicationContext(),
						"价格范围0-99999元的整数");
			} else {

				activity.updateFeeVisibility();
			}

		} catch (NumberFormatException e) {
			// When parseInt throws, freight keeps its previous value and only the toast is shown.
			CommonUtil.showToastIfNotNull(activity.getApplicationContext(),
					"价格范围0-99999元的整数");
		}

	}

}
