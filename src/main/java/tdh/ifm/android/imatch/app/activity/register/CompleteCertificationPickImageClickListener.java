/*
 * Opens the ImageFile picker for the certification screen with request code 2, distinct from the
 * camera's code 1, then closes the choice dialog.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import tdh.ifm.android.imatch.app.ui.widget.pickImage.ImageFile;

class CompleteCertificationPickImageClickListener implements android.view.View.OnClickListener
{
    final CompleteCertificationActivity activity;
    private final Dialog dialog;

    CompleteCertificationPickImageClickListener(CompleteCertificationActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        // setFlags replaces all flags with SINGLE_TOP alone, so a picker already on top is reused
        // instead of started again.
        Intent intent = new Intent(activity.getApplicationContext(), ImageFile.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 2);
        dialog.dismiss();
    }
}
