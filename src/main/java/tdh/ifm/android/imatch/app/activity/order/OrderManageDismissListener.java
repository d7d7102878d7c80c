package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Closes OrderManageActivity's date dialog on click by calling dismiss on its dateDialog field,
 * which must already be non-null.
 */
class OrderManageDismissListener implements View.OnClickListener {
    final OrderManageActivity activity;

    OrderManageDismissListener(OrderManageActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.dateDialog.dismiss();
    }
}
