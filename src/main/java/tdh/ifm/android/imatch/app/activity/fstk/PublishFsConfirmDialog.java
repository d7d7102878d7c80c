/*
 * Confirmation dialog for the publish screen: on the positive button it either sends a rate query
 * or calls doPublish, and on either button it clears the activity's checkFlag and closes the
 * dialog. It reads the fields of the PublishFsActivity it was given, so that activity must have
 * set freight, postage, tolls and advance before the dialog is used.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.app.Dialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class PublishFsConfirmDialog extends CustomDialog {

    final PublishFsActivity activity;

    PublishFsConfirmDialog(PublishFsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(boolean isPositive, Dialog dialog) {
        if (isPositive) {
            CommonDialog.dismissDialog(dialog);
            activity.checkFlag = false;
            // A rate query is sent only for a direct publish with one of the two radios checked.
            // vaType is 1 when ptjsRadio is checked and 2 otherwise, and deputeTerrace_flag
            // follows ptwtRadio.
            if (activity.isDirectPublish && (activity.ptjsRadio.isChecked() || activity.ptwtRadio.isChecked())) {
                Map arguments = new HashMap();
                // The activity's postage goes out under the key gasolineFee, tolls under tollFee
                // and advance under pre_payment.
                arguments.put("freight", activity.freight);
                arguments.put("gasolineFee", activity.postage);
                arguments.put("tollFee", activity.tolls);
                arguments.put("pre_payment", activity.advance);

                if (activity.ptwtRadio.isChecked()) {
                    arguments.put("deputeTerrace_flag", true);
                } else {
                    arguments.put("deputeTerrace_flag", false);
                }

                if (activity.ptjsRadio.isChecked()) {
                    arguments.put("vaType", 1);
                } else {
                    arguments.put("vaType", 2);
                }
                activity.sendRequest(PublishFsActivity.MSG_RATE_QUERY, arguments);
            } else {
                activity.doPublish();
            }

        } else {
            // Cancel only resets checkFlag and closes the dialog, and no request is sent.
            activity.checkFlag = false;
            CommonDialog.dismissDialog(dialog);
        }
    }
}
