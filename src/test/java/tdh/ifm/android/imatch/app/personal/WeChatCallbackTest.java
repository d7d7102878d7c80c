/*
 * Builds the intent that carries a share result to WXEntryActivity and starts the activity with
 * it, checking the toast shown for a success code and a failure code and that the activity
 * finishes.
 */
package tdh.ifm.android.imatch.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tdh.ifm.android.imatch.app.wxapi.WXEntryActivity;

/** WeChat reports a share's result to WXEntryActivity, which tells the user and closes. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

	/** The intent WeChat sends back after a share, carrying that error code. */
	private static Intent shareResult(int errCode) {
		// The SDK's own toBundle writes the response, so the activity reads back the fields in the
		// layout the SDK uses, with errCode the only one set here.
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = errCode;
		Bundle extras = new Bundle();
		resp.toBundle(extras);
		String pkg = "com.tencent.mm";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		intent.putExtras(extras);
		// The other extras give the token key, SDK version, sender package, empty content and
		// command type; the checksum is computed from the same content, version and package, so
		// those three must change together.
		intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
		intent.putExtra("_mmessage_sdkVersion", Build.SDK_INT);
		intent.putExtra("_mmessage_appPackage", pkg);
		intent.putExtra("_mmessage_content", "");
		intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a("", Build.SDK_INT, pkg));
		intent.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
		return intent;
	}

	@Test
	public void shareResults() {
		// setup runs create, start and resume; the main looper is then idled so that the posted
		// toast exists before it is read.
		Activity ok = Robolectric.buildActivity(WXEntryActivity.class, shareResult(0)).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(ok.isFinishing());
		// Code -3 shows the failure toast, which embeds the raw code; this second activity's
		// finishing is not checked.
		Robolectric.buildActivity(WXEntryActivity.class, shareResult(-3)).setup();
		ShadowLooper.idleMainLooper();
		assertEquals("分享失败，错误：-3", ShadowToast.getTextOfLatestToast());
	}
}
