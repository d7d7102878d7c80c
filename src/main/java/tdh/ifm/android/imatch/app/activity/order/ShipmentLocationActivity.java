/*
 * Shows tracking data for one shipment. After views are injected, initTitleBar registers the
 * activity, configures the WebView and sends a request keyed by the shipmentNo and companyNo
 * intent extras. onMessage handles the matching reply: it turns each locationList entry into a
 * Notice in locations and loads the returned gpsurl into the WebView. A reply code of 0 shows the
 * content as a toast and closes the screen. The list callbacks only record whether the next reply
 * replaces locations or appends to it.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.Notice;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_location_detail)
public class ShipmentLocationActivity extends BaseActivity implements XListViewListener{
	/**
	 * Created in requestShipmentLocations; onMessage relies on it being set before a reply
	 * arrives.
	 */
	private  List locations;
	private OrderListLoadType refreshMode;
	private static Integer requestType=8700022;
	
	@ViewById(R.id.wv_loc) WebView webView;
	private String shipmentNo;
	private String companyNo;
	

	
	/**
	 * Copies one location entry onto Notice's generic fields; for example, stepCd goes to receiver
	 * and gpsurl to extra. Each cast throws ClassCastException if the entry holds another type.
	 */
	private Notice toShipment(Map[] subList,int index){
		Notice item=new Notice();
		item.setStatus((Integer)subList[index].get("id"));
		item.setTitle((String)subList[index].get("shipmentNo"));
		item.setContent((String)subList[index].get("companyNo"));
		item.setSender((String)subList[index].get("cargoAmount"));			
		item.setReceiver((String)subList[index].get("stepCd"));
		item.setRemark((String)subList[index].get("stepTime"));
		item.setCode((String)subList[index].get("departNo"));
		item.setUrl((String)subList[index].get("contents"));
		item.setExtra((String)subList[index].get("gpsurl"));
		return item;
	}
	

	@Override
	public void onDataRefresh(){ refreshMode=OrderListLoadType.REFRESH;}
	
	@Override
	public void onLoadMore(){refreshMode=OrderListLoadType.MORE;}
	
	@Override  
	public void onMessage(DataMessage response) {
		super.onMessage(response);
		if(requestType==response.getType()){
			// Any mode other than MORE clears the list, including a null mode before either
			// callback has run, so the reply replaces earlier data.
			if(refreshMode!=OrderListLoadType.MORE){
				locations.clear();
			}
			if(1==response.getReplyCode()){
				Map msg=(Map) response.getContent();
				Map[] subList=(Map[]) msg.get("locationList");
				// A missing list only shows a toast; the page URL below is still loaded.
				if(subList==null){
					CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
				}else{
					for(int i=0;i<subList.length;i++){
						Notice item=null;					
						item=toShipment(subList, i);	
						locations.add(item);
					}					
				}
				// The page URL comes from the top-level message map, separate from the per-entry
				// gpsurl kept in each Notice.
				webView.loadUrl((String)msg.get("gpsurl"));
			}else if(response.getReplyCode()==0){
				CommonUtil.showToastIfNotNull(this, (String)response.getContent());
				finish();
			}
		}
	}

	@Override
	public void onTimeout(DataMessage respone) {
		super.onTimeout(respone);
	}

	@Override
	public void onConnectionFailed(DataMessage respone) {
		super.onConnectionFailed(respone);
	}


	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2("跟踪信息");
		setupWebView();
		requestShipmentLocations();
	}
	
	void requestShipmentLocations() {
		
		// Each request starts with a new, empty list.
		locations=new ArrayList();
		shipmentNo=getIntent().getStringExtra("shipmentNo");
		companyNo=getIntent().getStringExtra("companyNo");
		Map msg=new HashMap();
		msg.put("shipmentNo", shipmentNo);
		msg.put("companyNo", companyNo);
		sendRequest(requestType, msg);			
	}
	
	
	void setupWebView() {
		webView.setFocusableInTouchMode(true);
		webView.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);
		// Colour 0 is fully transparent, so the activity background shows through the page.
		webView.setBackgroundColor(0);
		// Pages that declare no charset are decoded as GBK.
		webView.getSettings().setDefaultTextEncodingName("gbk");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new ShipmentLocationWebViewClient(this));
		webView.setWebChromeClient(new ShipmentLocationChromeClient(this));
	}
	
}
