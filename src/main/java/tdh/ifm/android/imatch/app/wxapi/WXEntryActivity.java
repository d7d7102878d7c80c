/*
 * Receives WeChat open SDK callbacks. onCreate registers the activity with MyApplication, builds
 * an IWXAPI from the app id resource and hands it the launch intent, and the SDK then reports the
 * share result to onResp.
 */
package tdh.ifm.android.imatch.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.getInstance().addActivity(this);

        api = WXAPIFactory.createWXAPI(this, this.getResources().getString(R.string.sdk_wx_appid));
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // 微信主动发起的请求，不做处理
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            CommonUtil.trackEvent(this, "微信分享", true);
            CommonUtil.showToastIfNotNull(this, "分享成功");
        } else if (-2 != resp.errCode) { // -2为取消分享
            // Any code other than OK and -2 shows a failure toast that includes the code.
            CommonUtil.showToastIfNotNull(this, "分享失败，错误：" + resp.errCode);
        }
        // Runs for every response, so the activity closes after each share result.
        finish();
    }
}
