/*
 * Invite-a-friend screen offering WeChat and SMS sharing. Setup creates and registers the WeChat
 * API with the app id from resources and builds the share popup. showShareMenu shows that popup at
 * the bottom of the window. shareToWeChat sends a webpage message with the share URL, title and
 * launcher-icon thumbnail. shareBySms opens an SMS composer prefilled with the share text and
 * records an event.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.SharePopup;

@EActivity(R.layout.activity_uc_share)
public class ShareActivity extends BaseActivity {

    /**
     * Created in initTitleBar; shareToWeChat needs it set before it is called.
     */
    private IWXAPI wxApi;

    private SharePopup shareMenu;

    private PopupWindow sharePopup;

    @AfterViews
    void initTitleBar() {

        MyApplication.getInstance().addActivity(this);
        setTitle2("告诉好友");
        String appid = getResources().getString(R.string.sdk_wx_appid);
        // The same app id is used both to create and to register the API.
        wxApi = WXAPIFactory.createWXAPI(this, appid);
        wxApi.registerApp(appid);

        // The listener object is stored as the SharePopup and is given this activity twice.
        shareMenu = new ShareActivityPageSelectListener(this, this);

    }

    @Click(2131362433)
    void showShareMenu() {
        // Depends on initTitleBar having set shareMenu. The returned window is kept in sharePopup
        // and anchored at the bottom of the decor view with no offset.
        sharePopup = shareMenu.showPopup(112);
        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    void shareToWeChat(int type) {

        // If WeChat is not installed, only a toast is shown and no request is built.
        if (!wxApi.isWXAppInstalled()) {

            CommonUtil.showToastIfNotNull(getApplicationContext(), "你还未添加微信客户端");

        } else {

            String url = getResources().getString(R.string.share_url);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            // The launcher icon is decoded on each call and converted by bitmapToPngBytes with the
            // flag true to form thumbData.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = getResources().getString(R.string.share_content_wechat);
            msg.thumbData = CommonUtil.bitmapToPngBytes(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // type 1 goes to a chat, any other type to the timeline
            req.scene = (1 == type) ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    @Click(2131362434)
    void shareBySms() {
        String content = getString(R.string.share_content_sms);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The share text is passed as the sms_body extra, and the type targets the SMS/MMS
        // composer.
        intent.putExtra("sms_body", content);
        intent.setType("vnd.android-dir/mms-sms");

        // The event is recorded before the composer is started.
        CommonUtil.trackEvent(this, "短信分享", true);
        startActivity(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
