/*
 * Shows a web page by loading the url intent extra into the WebView of the activity_agreement
 * layout. The activity registers itself with MyApplication before super.onCreate.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;

public class TransAgreementActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        MyApplication.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        WebView webView = (WebView) findViewById(R.id.webview);
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
