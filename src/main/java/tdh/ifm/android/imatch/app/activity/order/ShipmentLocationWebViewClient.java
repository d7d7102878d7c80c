/*
 * WebView client for the shipment location screen; it keeps the host activity and leaves
 * page-finished handling to the base class.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShipmentLocationWebViewClient extends WebViewClient {
     final ShipmentLocationActivity activity;
     ShipmentLocationWebViewClient(ShipmentLocationActivity shipmentlocationactivity) {
        super();
     activity = shipmentlocationactivity;
     }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
    }
}
