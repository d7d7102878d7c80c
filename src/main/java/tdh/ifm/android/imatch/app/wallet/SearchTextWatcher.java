/*
 * Connects a text field to RegionSearchActivity, so that every completed edit ends in exactly one
 * onDataRefresh call on that activity.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again from page 1 with the new text whenever the search box changes.
 */
class SearchTextWatcher implements TextWatcher {
    final RegionSearchActivity activity;

    SearchTextWatcher( RegionSearchActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged( Editable editable ) {
        // The Editable is not passed along, so the refresh gets no text from this call.
        activity.onDataRefresh();
    }

    @Override
    public void beforeTextChanged( CharSequence charsequence, int start, int count, int after ) {
    }

    @Override
    public void onTextChanged( CharSequence charsequence, int start, int before, int count ) {
    }
}
