/*
 * Help screen that registers itself with the application, reuses the contact-us layout, sets its
 * title and loads a fixed help page into its WebView.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.webkit.WebView;

import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

/**
 * 常见问题
 *
 */
public class FaqActivity extends BaseActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		MyApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		// Shares the contact-us layout, which is why the WebView is looked up by the web_contactus
		// id.
		setContentView(R.layout.activity_contact_us);
		this.setTitle2("常见问题");
		
		WebView webView = (WebView) this.findViewById(R.id.web_contactus);
		webView.loadUrl("http://www.logistics-portal.example/app_support/help/faq.html");
		//防止点击网站内的按钮时，再调用手机上的浏览器
		webView.setWebViewClient(new FaqWebViewClient(this));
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
