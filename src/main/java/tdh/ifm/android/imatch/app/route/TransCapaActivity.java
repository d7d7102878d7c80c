/*
 * Shows the details of one route passed in by the caller. initTitleBar reads the OrderDetail from
 * the intent, and loadData takes the trans type tables and the route's price items. refreshViews
 * then fills the name, type, prices, period, validity and up to four quotes. The order button is
 * hidden unless the stored merlevelcd value passes hasAdminLevel; clicking it hands the route and
 * its capacity id to DownOrderActivity.
 */
package tdh.ifm.android.imatch.app.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.OrderDetail;
import tdh.ifm.android.imatch.app.entity.PriceDetail;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

@EActivity(R.layout.activity_transport_capacity)
public class TransCapaActivity extends BaseActivity implements XListViewListener {

	@ViewById(R.id.ll_down_order)
	LinearLayout downOrderLayout;
	// 线路名称
	@ViewById(R.id.tv_route_name)
	TextView routeNameView;
	// 运输类型
	@ViewById(R.id.tv_trans_type)
	TextView transTypeView;
	// 操控费
	@ViewById(R.id.tv_transfer_price)
	TextView transferPriceView;
	// 运价
	@ViewById(R.id.tv_vehicle_price)
	TextView vehiclePriceView;
	
	// 第一行
	@ViewById(R.id.ll_price_row1)
	LinearLayout priceRow1;
	// 报价列表1
	@ViewById(R.id.tv_price1)
	TextView price1View;
	// 报价列表2
	@ViewById(R.id.tv_price2)
	TextView price2View;
	
	// 第二行
	@ViewById(R.id.ll_price_row2)
	LinearLayout priceRow2;
	// 报价列表3
	@ViewById(R.id.tv_price3)
	TextView price3View;
	// 报价列表4
	@ViewById(R.id.tv_price4)
	TextView price4View;
	// 单位小时
	@ViewById(R.id.tv_period)
	TextView periodView;
	
	@ViewById(R.id.ll_period)
	LinearLayout periodLayout;
	// 有效期限
	@ViewById(R.id.tv_validity)
	TextView validityView;
	
	/**
	 * Read from the intent in initTitleBar. Its fields carry route data under the OrderDetail
	 * names that QueryPriceV2Activity set.
	 */
	public OrderDetail route;			// 显示信息
	public List priceItems;			// 报价列表
	
	private String[] transTypeNames;
	private String[] transTypeCodes;
	private String state;
	
	// 查看报价类型
	private String calculateTypeLabel(String calculateType) {
		// Only "W" and "V" map to labels. Any other value gives "", so the quote text ends at
		// "元/".
		if ("W".equals(calculateType)) {
			return getString(R.string.txt_calculate_type_w);
		} else if ("V".equals(calculateType)) {
			return getString(R.string.txt_calculate_type_v);
		}
		return "";
	}
	
	private boolean hasAdminLevel() {
		String adminLevel = PreferenceUtil.getString("merlevelcd", "R");
		// A substring test on "AS": "A", "S" or "AS" return true, and the default "R" returns
		// false.
		return "AS".contains(adminLevel);
	}
	
	/**
	 * 可以去下单，则下单button可见；否则不可见
	 */
	private void refreshViews() {
		if ("S".equals(state)) {
		}
		if (!hasAdminLevel()) {
			downOrderLayout.setVisibility(View.GONE);
		}
		if (route != null) {
			// Each part is guarded separately so a failure while showing the route info still lets
			// the quotes render; errors are only logged.
			try {
				showRouteInfo();
			} catch (Exception e) {
				AppLogger.error(e.toString());
			}
			try {
				showPriceRows();
			} catch (Exception e) {
				AppLogger.error(e.toString());
			}
		}
	}
	
	/**
	 * 显示报价列表
	 */
	private void showPriceRows() {
		if (priceItems != null && priceItems.size() >= 1) {
			// At most four quotes are shown. Five items show the first four; two items fill the
			// first row and hide the second.
			if (priceItems.size() > 3) {
				// Each entry reads note：finalPrice元/label. For example, note N, price 12.5 and
				// type W give "N：12.5元/" followed by the W label.
				price1View.setText(((PriceDetail)priceItems.get(0)).getNote()+"："+((PriceDetail)priceItems.get(0)).getFinalPrice()+"元/"+calculateTypeLabel(((PriceDetail)priceItems.get(0)).getRemark()));
				price2View.setText(((PriceDetail)priceItems.get(1)).getNote()+"："+((PriceDetail)priceItems.get(1)).getFinalPrice()+"元/"+calculateTypeLabel(((PriceDetail)priceItems.get(1)).getRemark()));
				price3View.setText(((PriceDetail)priceItems.get(2)).getNote()+"："+((PriceDetail)priceItems.get(2)).getFinalPrice()+"元/"+calculateTypeLabel(((PriceDetail)priceItems.get(2)).getRemark()));
				price4View.setText(((PriceDetail)priceItems.get(3)).getNote()+"："+((PriceDetail)priceItems.get(3)).getFinalPrice()+"元/"+calculateTypeLabel(((PriceDetail)priceItems.get(3)).getRemark()));
			} else if (priceItems.size() > 2) {
				price1View.setText(((PriceDetail)priceItems.get(0)).getNote()+"："+((PriceDetail)priceItems.get(0)).getFinalPrice()+"元/"+calculateTypeLabel(((PriceDetail)priceItems.get(0)).getRemark()));
				price2View.setText(((PriceDetail)priceItems.get(1)).getNote()+"："+((PriceDetail)priceItems.get(1)).getFinalPrice()+"元/"+calculateTypeLabel(((PriceDetail)priceItems.get(1)).getRemark()));
				price3View.setText(((PriceDetail)priceItems.get(2)).getNote()+"："+((PriceDetail)priceItems.get(2)).getFinalPrice()+"元/"+calculateTypeLabel(((PriceDetail)priceItems.get(2)).getRemark()));
			} else if (priceItems.size() > 1) {
				price1View.setText(((PriceDetail)priceItems.get(0)).getNote()+"："+((PriceDetail)priceItems.get(0)).getFinalPrice()+"元/"+calculateTypeLabel(((PriceDetail)priceItems.get(0)).getRemark()));
				price2View.setText(((PriceDetail)priceItems.get(1)).getNote()+"："+((PriceDetail)priceItems.get(1)).getFinalPrice()+"元/"+calculateTypeLabel(((PriceDetail)priceItems.get(1)).getRemark()));
				priceRow2.setVisibility(View.GONE);
			} else if (priceItems.size() > 0) {
				price1View.setText(((PriceDetail)priceItems.get(0)).getNote()+"："+((PriceDetail)priceItems.get(0)).getFinalPrice()+"元/"+calculateTypeLabel(((PriceDetail)priceItems.get(0)).getRemark()));
				priceRow2.setVisibility(View.GONE);
			} else {
				priceRow1.setVisibility(View.GONE);
				priceRow2.setVisibility(View.GONE);
			}
		} else {
			// 没有报价列表，则隐藏整个Layout
			priceRow1.setVisibility(View.GONE);
			priceRow2.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示线路的基本信息
	 */
	private void showRouteInfo() {
		// 显示线路名称
		routeNameView.setText(route.getStatusLabel());
		// 显示运输类型
		for (int i = 0; i < transTypeNames.length; i++) {
			// The first code equal to the route's transfer type picks the name at the same index,
			// so the code array must be at least as long as the names. No match leaves the view's
			// text unchanged.
			if (route.getZipCode() != null && route.getZipCode().equals(transTypeCodes[i])) {
				transTypeView.setText(transTypeNames[i]);
				break;
			}
		}
		transferPriceView.setText(route.getCity() + "元");
		vehiclePriceView.setText(route.getExpireAt()+"元");
		// 显示时效
		periodView.setText(route.getRemark()+"小时");
		if (route.getRemark() == null || route.getRemark().length()<1) {
			periodLayout.setVisibility(View.GONE);
		}
		// 显示有效期
		validityView.setText(
				((route.getCreatedAt() == null || route.getCreatedAt().length() < 10) ? "" : route.getCreatedAt().substring(2, 10))
				+ "  至   "
				+ ((route.getUpdatedAt() == null || route.getUpdatedAt().length() < 10) ? "" : route.getUpdatedAt().substring(2, 10))
		);
	}
	
	// 加载运输类型数据
	private void loadData() {
		transTypeNames = AppConstants.TRANS_TYPE_NAMES;
		transTypeCodes = AppConstants.TRANS_TYPE_CODES;
		// Requires route to be non-null.
		priceItems = route.getItems();
	}

	@Override
	public void onDataRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}
	
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		MyApplication.getInstance().addActivity(this, 2);
		this.setTitle2("运力详情");
		
		Bundle bundle = getIntent().getBundleExtra("route");
		// Requires an intent Bundle under "route" that holds the OrderDetail under the same key;
		// otherwise this throws.
		route = (OrderDetail) bundle.get("route");
		
		state = getIntent().getStringExtra("state");
		if(state==null||state.trim().length()<1)
		{
			state=PreferenceUtil.getString("IFH_STATE", "F");
		}
		
		// loadData must run before refreshViews, because showRouteInfo iterates transTypeNames and
		// showPriceRows reads priceItems.
		loadData();
		
		refreshViews();
	}
	
	@Click(R.id.btn_down_order)
	void onDownOrderClick() {
		Intent i = new Intent(this, ClassResolver.resolveGeneratedClass(DownOrderActivity.class));
		Bundle bundle = new Bundle();
		bundle.putSerializable("routeInfo", route);
		i.putExtras(bundle);
		// getPriority holds the transCapaId that QueryPriceV2Activity stored with setPriority.
		i.putExtra("transCapaId", route.getPriority()); 
		startActivity(i);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		CommonUtil.trackPageEnd(this, "运力详情", true);
	}

	@Override
	protected void onResume() {
		// State is reloaded from IFH_STATE on every resume, replacing the intent value read in
		// initTitleBar, which runs earlier during onCreate.
		state = PreferenceUtil.getString("IFH_STATE", "F");
		super.onResume();
		CommonUtil.trackPageStart(this, "运力详情", true);
	}
}
