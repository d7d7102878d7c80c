/*
 * Screen that shows the member star-level explanation page, built the same way as the FAQ screen:
 * it registers with the application, reuses the contact-us layout, sets its title and loads a
 * fixed page into its WebView.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.webkit.WebView;

import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

/**
 * 会员星级说明
 *
 */
public class MemberLevelDescriptionActivity extends BaseActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		MyApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		this.setTitle2("会员星级说明");
		
		// Looked up in the shared contact-us layout, hence the web_contactus id.
		WebView webView = (WebView) this.findViewById(R.id.web_contactus);
		webView.loadUrl("http://www.logistics-portal.example/app_support/help/member_level/");
		//防止点击网站内的按钮时，再调用手机上的浏览器
		webView.setWebViewClient(new MemberLevelWebViewClient(this));
	}

	@Override
    protected void onResume() {
        super.onResume();
    }

	@Override
    protected void onPause() {
        super.onPause();
    }
}
