/*
 * Turns messages into toasts for the payment activity, on the thread whose looper was current when
 * the handler was built. Message what 1 carries the raw result string that PaymentRunnable posts;
 * it is wrapped in PayResult and branched on its status. Message what 2 carries a value that is
 * shown in a toast as is.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

      class PaymentHandler extends Handler {
    final PaymentActivity activity;

    PaymentHandler(PaymentActivity payresultactivity) {
        super();
        this.activity = payresultactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Only status "9000" sets result code 1 and closes the activity. "8000" leaves it
                // open. Any other status, null included, is appended to the failure toast.
                String s = (new PayResult((String) message.obj)).resultStatus;
                if (TextUtils.equals(s, "9000")) {
                    Toast.makeText(this.activity, "\u652F\u4ED8\u6210\u529F", 0).show();
                    this.activity.setResult(1);
                    this.activity.finish();
                } else if (TextUtils.equals(s, "8000")) {
                    Toast.makeText(this.activity, "\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D", 0).show();
                } else {
                    Toast.makeText(this.activity, (new StringBuilder("\u652F\u4ED8\u5931\u8D25:")).append(s).toString(), 0).show();
                }
                break;
            case 2:
                Toast.makeText(this.activity, (new StringBuilder("\u68C0\u67E5\u7ED3\u679C\u4E3A\uFF1A")).append(message.obj).toString(), 0).show();
                break;
            default:
                break;
        }
    }
}
