/*
 * Static contact page that registers itself with the application and sets its layout and title. It
 * then loads a fixed help address into the WebView and attaches a ContactUsWebViewClient holding
 * this activity.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.webkit.WebView;

import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

public class ContactUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered before super.onCreate, whereas the annotated screens register in
		// initTitleBar.
		MyApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		setTitle2("联系我们");
		WebView web = (WebView)findViewById(R.id.web_contactus);
		web.loadUrl("http://www.freight-portal.example/app_support/help/contactus.html");
		web.setWebViewClient(new ContactUsWebViewClient(this));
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
