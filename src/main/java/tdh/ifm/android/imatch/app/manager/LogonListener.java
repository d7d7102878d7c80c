/*
 * Receives client callbacks for a logon request and turns failures into toasts on the given
 * context. Incoming messages are ignored.
 */
package tdh.ifm.android.imatch.app.manager;

import android.content.Context;

import java.net.SocketException;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.thunder.network.ClientListener;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;

/**
 * 当前模块：登录监听
 */
class LogonListener implements ClientListener {
    final AuthManager owner;
    private final Context context;

    LogonListener(AuthManager owner, Context context) {

        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onError(MessageOptions opts, Exception err) {
        AppLogger.error("验证失败", err);
        // A SocketException cause is reported as a generic network connection error. Any other
        // error shows its own message.
        if (err != null && err.getCause() instanceof SocketException) {
            CommonUtil.showToastIfNotNull(context, "网络连接错误");
        } else {
            CommonUtil.showToastIfNotNull(context, err.getMessage());
        }
    }

    @Override
    public void onReceive(DataMessage message) {

    }

    /**
     * Called when the request exceeds the timeout set in logon2; only a toast is shown.
     */
    @Override
    public void onTimeout(MessageOptions opts) {
        CommonUtil.showToastIfNotNull(context, "验证超时");
    }
}
