/*
 * Chrome client for the shipment location page that requests focus on the web view with argument 8
 * after each progress update.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ShipmentLocationChromeClient extends WebChromeClient {
    final ShipmentLocationActivity activity;
     ShipmentLocationChromeClient(ShipmentLocationActivity shipmentlocationactivity) {
        super();
     activity = shipmentlocationactivity;
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        super.onProgressChanged(webview, i);
        // Runs on every progress change, not only at completion, after the default handling.
        webview.requestFocus(8);
    }
}
