/*
 * Applies a pick from a list dialog: the chosen label is shown in the text view, and for item type
 * 1 the matching entry of values is stored in the activity's tkType.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.content.DialogInterface;
import android.widget.TextView;

class ChoiceDialogClickListener implements DialogInterface.OnClickListener
{
    final PerfectInformationByCarrierActivity activity;
    private final TextView textView;
    private final String[] items;
    private final String[] values;
    private final int itemType;

    ChoiceDialogClickListener(PerfectInformationByCarrierActivity activity, TextView textView, String[] items, String[] values, int itemType)
    {
        this.activity = activity;
        this.textView = textView;
        this.items = items;
        this.values = values;
        this.itemType = itemType;
    }

    /**
     * which indexes items and values alike, so both arrays must line up; e.g. which 2 shows
     * items[2] and sets tkType to values[2]. Null values or any other item type only update the
     * text.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        textView.setText(items[which]);
        if (values != null)
        {
            switch (itemType)
            {
                case 1:
                    activity.tkType = values[which];
                    break;
            }
        }
    }
}
