/*
 * Keeps one button checked in the custom RadioGroup: on any checked-state change, the group's
 * previous checkedId is unchecked and the changed button's id becomes checkedId.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.widget.CompoundButton;

class RadioGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RadioGroup group;

    RadioGroupCheckListener(RadioGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // checkedChanging makes callbacks raised while unchecking the previous button return at
        // once; a checkedId of -1 means there is nothing to uncheck.
        if (!group.checkedChanging) {
            group.checkedChanging = true;
            if (group.checkedId != -1) {
                group.setCheckedButton(group.checkedId, false);
            }
            group.checkedChanging = false;
            int id = compoundButton.getId();
            group.setCheckedId(id);
        }
    }
}
