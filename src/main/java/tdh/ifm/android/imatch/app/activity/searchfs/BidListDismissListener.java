/*
 * Click handler that dismisses the dialog held in the bid list activity's field d, whichever view
 * was clicked.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

class BidListDismissListener implements View.OnClickListener {
    final SearchFsBidListActivity activity;

    BidListDismissListener(SearchFsBidListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.d.dismiss();
    }
}
