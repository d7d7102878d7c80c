/*
 * Reacts to changes in a radio group on the carrier confirmation screen by showing the advance
 * layout only while the cash option is checked.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;
import android.widget.RadioGroup;

class ConfirmCarrierCheckedListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    final ConfirmCarrierActivity activity;

    ConfirmCarrierCheckedListener(ConfirmCarrierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // The group and id arguments are ignored; the cash radio's own state decides the branch.
        if (activity.cashRadio.isChecked())
        {
            activity.advanceLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.advanceLayout.setVisibility(View.GONE);
            // Clearing the edit when the layout is hidden means no value typed earlier stays
            // behind the hidden field.
            activity.advanceEdit.setText("");
        }
    }
}
