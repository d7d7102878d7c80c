/*
 * Selects a RadioButton view on touch: it is checked, the custom RadioGroup's uncheckOthers runs
 * for it, and the group's listener, if set, receives its id.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class CheckableTouchListener implements View.OnTouchListener {
    final RadioGroup group;
    private final View view;

    CheckableTouchListener(RadioGroup group, View radioButton) {
        this.group = group;
        this.view = radioButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((RadioButton) view).setChecked(true);
        group.uncheckOthers((RadioButton) view);
        if (group.onCheckedChangeListener != null) {
            group.onCheckedChangeListener.onCheckedChanged(group, view.getId());
        }
        // Returning true consumes every touch event, moves included, so each one repeats this
        // selection.
        return true;
    }
}
