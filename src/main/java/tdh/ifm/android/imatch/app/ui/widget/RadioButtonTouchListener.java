/*
 * Selects a RadioButton on touch: it is checked, the custom RadioGroup's uncheckOthers runs for
 * it, and the group's onCheckedChangeListener, if set, receives its id.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioButtonTouchListener implements View.OnTouchListener {
    final RadioGroup group;
    private final RadioButton button;

    RadioButtonTouchListener(RadioGroup group, RadioButton radioButton) {
        this.group = group;
        this.button = radioButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        button.setChecked(true);
        group.uncheckOthers(button);
        if (group.onCheckedChangeListener != null) {
            group.onCheckedChangeListener.onCheckedChanged(group, button.getId());
        }
        // Consumes every touch event, moves included.
        return true;
    }
}
