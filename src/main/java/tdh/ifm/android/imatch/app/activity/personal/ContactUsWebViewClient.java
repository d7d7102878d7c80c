package tdh.ifm.android.imatch.app.activity.personal;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links inside the same WebView, not in the phone's browser.
 */
class ContactUsWebViewClient extends WebViewClient {
    final ContactUsActivity activity;

    ContactUsWebViewClient(ContactUsActivity contactUsActivity) {
        activity = contactUsActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the URL as handled, because loadUrl above has already started
        // loading it in this view.
        return true;
    }
}
