/*
 * Logs a user in through the shared network client and, on success, saves the returned user data
 * to preferences and binds the push alias. logon2 builds the request from buildLoginParams and
 * attaches a LogonListener that reports errors and timeouts as toasts. logon2 is synchronized on
 * the single instance, so logins run one at a time.
 */
package tdh.ifm.android.imatch.app.manager;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

import tdh.ifm.android.common.util.DeviceUtils;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.client.ClientHelper;
import tdh.thunder.network.ClientException;
import tdh.thunder.network.MessageOptions;

/**
 * 当前模块：验证管理器
 */
public class AuthManager {

    /**
     * Created eagerly when the class loads; getInstance always returns this instance.
     */
    private static AuthManager instance = new AuthManager();

    private AuthManager() {
        super();
    }

    public static Map buildLoginParams(String username, String pwd) {
        Map params = new HashMap<>();
        params.put("username", username);
        params.put("password", pwd);
        params.put("deviceid", DeviceUtils.getDeviceId2());
        return params;
    }

    public static AuthManager getInstance() {
        return instance;
    }


    /**
     * Returns an empty map without contacting the server if either credential is null. Otherwise
     * it returns the client's response as is, which may be null.
     */
    public synchronized Map logon2(Context context, String username, String pwd) throws ClientException {
        Map resp = new HashMap<>();
        if (username == null || pwd == null) {
            CommonUtil.showToastIfNotNull(context, "请提供注册手机号码和密码");
            return resp;
        }
        MessageOptions options = new MessageOptions(1100000011);
        options.getData().setContent(buildLoginParams(username, pwd));
        options.setTimeout(15);
        options.setClientListener(new LogonListener(this, context));
        resp = (Map) ClientHelper.getClient().logon(options);
        if (resp != null) {
            // resultCode must be a Short for the cast. The value 1 means success, and only then
            // are preferences written and the alias bound.
            if (((short) resp.get("resultCode")) == 1) {
                PreferenceUtil.putString("user.name", (String) resp.get("name"));
                PreferenceUtil.putString("user.account", username);
                PreferenceUtil.putString("user.pwd", pwd);
                PreferenceUtil.putString("truck.imgurl", ((String) resp.get("headPortriat")));
                PreferenceUtil.putString("truck.no", ((String) resp.get("plateNo")));
                String[] userType = (String[]) resp.get("userType");
                // An empty userType array leaves user.type unchanged.
                if (userType.length > 0) {
                    PreferenceUtil.putString("user.type", userType[0]);
                }

                PreferenceUtil.putString("merlevelcd", (String) resp.get("mbrLevel"));
                // isTimeOut is unboxed, so it must be a non-null Integer.
                PreferenceUtil.putInt("istimeout", ((Integer) resp.get("isTimeOut")));

                PushManager.getInstance().bindAlias(context, username);
            } else {

                if (1 != ((short) resp.get("resultCode"))) {
                    // This toast is shown only when the response carries no reason text.
                    if (TextUtils.isEmpty((String) resp.get("reason"))) {
                        CommonUtil.showToastIfNotNull(context,
                                "验证失败");
                    }
                }
            }
        }

        return resp;
    }
}
