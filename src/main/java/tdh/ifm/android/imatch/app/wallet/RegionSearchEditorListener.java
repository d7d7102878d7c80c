/*
 * Editor action listener that refreshes the region search results when the search field's keyboard
 * action fires.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.KeyEvent;
import android.widget.TextView;

class RegionSearchEditorListener implements android.widget.TextView.OnEditorActionListener {
    final RegionSearchActivity activity;

    RegionSearchEditorListener( RegionSearchActivity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction( TextView textview, int actionId, KeyEvent keyevent ) {
        // 3: search action of the soft keyboard
        if ( actionId == 3 )
            activity.onDataRefresh();
        // Returning true consumes every action, search or not, so no default keyboard handling
        // follows.
        return true;
    }
}
