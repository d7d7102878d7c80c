/*
 * Runs the payment for one order string through the SDK's PayTask. It hands the returned result
 * string to the activity's handler as message what 1, which PaymentHandler parses.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

        class PaymentRunnable implements Runnable {
    private final String orderInfo;
    final PaymentActivity activity;

    PaymentRunnable(PaymentActivity payresultactivity, String s) {
        this.activity = payresultactivity;
        this.orderInfo = s;
    }

    @Override
    public void run() {
        String s = (new PayTask(this.activity)).pay(this.orderInfo);
        Message message = new Message();
        message.what = 1;
        message.obj = s;
        this.activity.handler.sendMessage(message);
    }
}
