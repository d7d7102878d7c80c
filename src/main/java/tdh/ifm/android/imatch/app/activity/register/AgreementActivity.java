/*
 * Shows the agreement page in a WebView. The page comes from the "url" extra, or from a fixed page
 * when that extra is missing or empty. The activity is registered with the application's activity
 * list before anything loads.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;

public class AgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		final WebView view = (WebView) findViewById(R.id.webview);
		String url = getIntent().getStringExtra("url");
		// Both a null extra and a zero-length string select the fallback page.
		if (url == null || url.length() < 1) {
			url = "http://www.platform.example/app_support/help/agreement.html";
		}
		view.loadUrl(url);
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
