package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Check-update button listener for the product info page.
 */
class ProductInfoClickListener implements View.OnClickListener {
    final ProductInfoActivity_ activity;

    ProductInfoClickListener(ProductInfoActivity_ _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // The click is handled by the activity's checkForUpdate.
        activity.checkForUpdate();
    }
}
