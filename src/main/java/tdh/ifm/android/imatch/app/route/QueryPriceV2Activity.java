/*
 * Shows route quotes filtered by a depart and a target city. initList binds an empty routeList to
 * the list view, and queryRoutes sends both city codes in a request. onMessage turns each returned
 * route map into an OrderDetail with its filtered PriceDetail items, then notifies the adapter.
 * The distinct depart and target codes seen in replies are kept and handed to the city picker,
 * whose result sets a code and re-queries. Each arrow icon either opens the picker or clears a
 * chosen filter; the filled flags that decide this are recomputed in onResume from the views'
 * text.
 */
package tdh.ifm.android.imatch.app.route;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.CapacityAdapter;
import tdh.ifm.android.imatch.app.entity.OrderDetail;
import tdh.ifm.android.imatch.app.entity.PriceDetail;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.CityFilterByInputActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_query_price)
public class QueryPriceV2Activity extends BaseActivity implements XListViewListener {

	/**
	 * Message type of the route query; onMessage matches replies against it.
	 */
	private static final Integer routeQueryType = 85000150;
	/**
	 * Replies of this type only rebuild the depart and target code lists.
	 */
	private static final Integer routeFilterType = 8500017;
	@ViewById(R.id.lv_myline)
	XListView listView;
	
	@ViewById(R.id.ll_filter)
	LinearLayout filterLayout;
	
	@ViewById(R.id.fs_tv_depart)
	TextView departView;
	
	@ViewById(R.id.fs_tv_target)
	TextView targetView;
	
	@ViewById(R.id.iv_depart_arrow)
	ImageView departArrow;
	
	@ViewById(R.id.iv_target_arrow)
	ImageView targetArrow;

	/**
	 * Holds one OrderDetail per returned route. It is cleared and refilled in place before
	 * notifyDataSetChanged.
	 */
	public List routeList;		// 显示列表数据
	/**
	 * Reassigned for each route that has quotes, so after a reply it refers to the last such
	 * route's items.
	 */
	public List priceList;		// 报价列表
	
	/**
	 * Stays 0 until a city is picked and returns to 0 when the filter is cleared; every query
	 * sends it as it is.
	 */
	private int departCode;
	private int targetCode;
	private CapacityAdapter adapter;
	/**
	 * Distinct depart codes seen in replies, passed to the city picker as codeList. Route replies
	 * only add to it; a filter reply rebuilds it.
	 */
	private ArrayList departCodes = new ArrayList();
	private ArrayList targetCodes = new ArrayList();
	/**
	 * Set in onResume when the depart text is non-empty. It decides whether the arrow clears the
	 * filter or opens the picker.
	 */
	private boolean departFilled = false;
	private boolean targetFilled = false;
	String state;
	
	/**
	 * Empties the shown city name and re-queries. Callers reset the matching code to 0 first, so
	 * the request goes out without that filter.
	 */
	private void clearFilter(TextView view) {
		view.setText("");
		queryRoutes();
	}
	
	/**
	 * 初始化列表数据
	 */
    private void initList() {
    	routeList = new ArrayList();
    	priceList = new ArrayList();
    	adapter = new RouteItemClickAdapter(this, this, routeList);
    	listView.setAdapter(adapter);
    	// Load-more starts off; onMessage sets it after each reply.
    	listView.setPullLoadEnable(false);
    	listView.setXListViewListener(this);
    }
	
	private void refresh() {
		queryRoutes();		// 刷新最新数据
		afterRefresh();
	}

	/**
	 * 调用远程服务查询线路
	 */
	private void queryRoutes() {
		Map map = new HashMap();
		map.put("departCode", departCode);
		map.put("targetCode", targetCode);
		
		CommonUtil.trackEvent(this, "线路询价", true);
		// onMessage handles the reply whose type equals routeQueryType.
		sendRequest(routeQueryType, map);
	}

	private void afterRefresh() {
    }

	@Override
	public void onDataRefresh() {
		// Pull-down and load-more both rerun the full query with the current codes rather than
		// fetching a further page.
		refresh();
	}

	@Override
	public void onLoadMore() {
		refresh();
	}

	@Override
	public void onMessage(DataMessage msg) {
		if (msg.getType() == routeQueryType) {
			if (msg.getReplyCode() == 1) {
				Map map = (Map) msg.getContent();
				Map[] m = (Map[]) map.get("routeList");
				
				// Both lists are emptied before parsing, so each successful reply replaces the
				// whole list.
				routeList.clear();
				priceList.clear();
				if (m != null && m.length >= 1) {
					for (int i = 0; i < m.length; i++) {
						// Codes accumulate across replies without duplicates. The values must be
						// Integer or the cast throws ClassCastException.
						if (!departCodes.contains((Integer)m[i].get("departCode"))) {
							departCodes.add((Integer)m[i].get("departCode"));
						}
						if (!targetCodes.contains((Integer)m[i].get("targetCode"))) {
							targetCodes.add((Integer)m[i].get("targetCode"));
						}

						// Route values go into OrderDetail setters whose names don't match the
						// keys, and TransCapaActivity reads them back through the same getters.
						// For example: routeName via getStatusLabel, transferType via getZipCode,
						// transferPrice via getCity, vehiclePrice via getExpireAt, timeLimit via
						// getRemark, and transCapaId via getPriority.
						OrderDetail t = new OrderDetail();
						t.setOrderType((Integer)m[i].get("transSomId"));
						t.setOrderNo((String)m[i].get("carrier"));
						t.setCustomerName((String)m[i].get("depart"));
						t.setCustomerPhone((String)m[i].get("target"));
						t.setAddress((String)m[i].get("address"));
						t.setTotalCount((Integer)m[i].get("departCode"));
						t.setPageIndex((Integer)m[i].get("targetCode"));
						t.setZipCode((String)m[i].get("transferType"));
						t.setRemark((String)m[i].get("timeLimit"));
						t.setCreatedAt((String)m[i].get("validFrom"));
						t.setUpdatedAt((String)m[i].get("validTo"));
						t.setStatus((Integer)m[i].get("routeId"));
						t.setStatusLabel((String)m[i].get("routeName"));
						t.setPriority((Integer)m[i].get("transCapaId"));
						t.setLevel((Integer)m[i].get("tfRateId"));
						t.setCity((String)m[i].get("transferPrice"));
						t.setDistrict((String)m[i].get("deliveryPrice"));
						t.setStreet((String)m[i].get("pickupPrice"));
						t.setExpireAt((String)m[i].get("vehiclePrice"));

						// 将报价逐一写入报价Entity对象
						Map[] priceMapList = (Map[]) m[i].get("tfWvRateList");
						if (priceMapList != null && priceMapList.length >0) {
							priceList = new ArrayList();
							for (int j = 0; j < priceMapList.length; j++) {
								PriceDetail tp = new PriceDetail();
								tp.setNote((String)priceMapList[j].get("name"));
								String originalPrice = (String)priceMapList[j].get("rateFrom");
								// A missing or blank rate becomes "0" and parses as zero. A
								// non-numeric string still throws NumberFormatException.
								originalPrice = (originalPrice == null || originalPrice.trim().length()<1) ? "0" : originalPrice;
								tp.setOriginalPrice(new BigDecimal(originalPrice));
								String discount = (String)priceMapList[j].get("rateEnd");
								discount = (discount == null || discount.trim().length()<1) ? "0" : discount;
								tp.setDiscount(new BigDecimal(discount));
								String finalPrice = (String)priceMapList[j].get("price");
								finalPrice = (finalPrice == null || finalPrice.trim().length()<1) ? "0" : finalPrice;
								tp.setFinalPrice(new BigDecimal(finalPrice));
								tp.setRemark((String)priceMapList[j].get("calculateTypeCd"));
								// A quote is kept only if it has a non-empty name, a final price
								// above zero and a non-empty calculation type. For example, price
								// "" becomes 0 and that quote is dropped.
								if (StringUtils2.isNotEmpty(tp.getNote()) && tp.getFinalPrice().floatValue() > 0 && StringUtils2.isNotEmpty(tp.getRemark())) {
									priceList.add(tp);
								}
							}
							// Set only when the reply has quotes for this route, even if every
							// quote was filtered out and the list is empty.
							t.setItems(priceList);
						}
						routeList.add(t);
					}
				} else {
					// An empty or absent routeList leaves the list empty and only shows a toast.
					listView.setPullLoadEnable(false);
					CommonUtil.showToast(getApplicationContext(), "没有相关数据");
				}
				adapter.notifyDataSetChanged();

				// Load-more is enabled when the count is a multiple of 20: 40 routes give true, 35
				// give false, and zero also counts as a multiple.
				listView.setPullLoadEnable((routeList.size()) % 20 == 0);
			} else if (msg.getReplyCode() == 0) {
				// On reply code 0 the content is a message string; it is shown if not null and the
				// list is emptied.
				String result = (String) msg.getContent();
				CommonUtil.showToastIfNotNull(getApplicationContext(), result);

				routeList.clear();
				adapter.notifyDataSetChanged();
			}
			// Runs for any reply of this type, so the pull header always stops and paging always
			// ends disabled.
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime(getResources().getString(R.string.refresh_time));
			listView.setPullLoadEnable(false);
		} else if (msg.getType() == routeFilterType){
			if (msg.getReplyCode() == 1) {
				// Unlike route replies, this reply clears both code lists first and rebuilds them,
				// so they reflect only this response.
				Map resultMap = (Map)msg.getContent();
				Map[] l = (Map[])resultMap.get("routeList");

				departCodes.clear();
				targetCodes.clear();
				if (l.length > 0) {
					for (int i = 0; i < l.length; i++) {
						if (!departCodes.contains((Integer)l[i].get("departCode"))) {
							departCodes.add((Integer)l[i].get("departCode"));
						}
						if (!targetCodes.contains((Integer)l[i].get("targetCode"))) {
							targetCodes.add((Integer)l[i].get("targetCode"));
						}
					}
				}
			}
		}
	}

	@Override
	public void onTimeout(DataMessage msg) {
		super.onTimeout(msg);
	}

	@Override
	public void onConnectionFailed(DataMessage msg) {
		super.onConnectionFailed(msg);
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		MyApplication.getInstance().addActivity(this, 2);
		this.setTitle2(getResources().getString(R.string.title_activity_query_price));
		
		// A missing or blank intent state falls back to the stored IFH_STATE preference, with
		// default "F".
		state=getIntent().getStringExtra("state");

		if(state==null||state.trim().length()<1)
		{
			state=PreferenceUtil.getString("IFH_STATE", "F");
		}
		
		// initList must run before refresh so the lists and adapter exist when the reply is
		// handled.
		initList();
		refresh();
	}
	
	@Click(R.id.view_fs_depart)
	void onDepartSelect() {
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(CityFilterByInputActivity.class));
		intent.putExtra("type", 1);
		intent.putExtra("flag", 3);
		intent.putExtra("departCode", departCode);
		intent.putExtra("HISTORY_ADDRESS", "CONSIGNOR_HISTORY_QUERY_PRICE");
		intent.putIntegerArrayListExtra("codeList", departCodes);
		// Request code 1001 makes onActivityResult apply the picked city to the depart filter.
		startActivityForResult(intent, 1001);
	}
	
	@Click(R.id.view_fs_target)
	void onTargetSelect() {
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(CityFilterByInputActivity.class));
		intent.putExtra("type", 2);
		intent.putExtra("flag", 3);
		intent.putExtra("targetCode", targetCode);
		intent.putExtra("HISTORY_ADDRESS", "CONSIGNOR_HISTORY_QUERY_PRICE");
		intent.putIntegerArrayListExtra("codeList", targetCodes);
		// Request code 1002 marks a target pick.
		startActivityForResult(intent, 1002);
	}
	
	@Click(R.id.iv_depart_arrow)
	void onDepartArrowClick() {
		// departFilled is set only in onResume, which Android runs after onActivityResult. So the
		// next arrow tap after picking a city clears it.
		if (departFilled) {
			departCode = 0;
			clearFilter(departView);
			departFilled = false;
			departArrow.setImageResource(R.drawable.ic_arrow);
		} else {
			onDepartSelect();
		}
	}
	
	@Click(R.id.iv_target_arrow)
	void onTargetArrowClick() {
		if (targetFilled) {
			targetCode = 0;
			clearFilter(targetView);
			targetFilled = false;
			targetArrow.setImageResource(R.drawable.ic_arrow);
		} else {
			onTargetSelect();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or missing data leaves the filters untouched; a missing code falls back
		// to 0.
		if (data != null && resultCode == RESULT_OK) {
			String cityFullName = data.getStringExtra("cityFullName");
			int cityCode = data.getIntExtra("code", 0);
			switch (requestCode) {
			case 1001:
				departView.setText(cityFullName);
				departCode = cityCode;
				queryRoutes();
				break;
			case 1002:
				targetView.setText(cityFullName);
				targetCode = cityCode;
				queryRoutes();
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		CommonUtil.trackPageEnd(this, "线路询价", true);
	}

    @Override
	protected void onResume() {
    	super.onResume();
    	// Shows the delete icon when a city name is present. The flags are only set here and are
    	// cleared by the arrow handlers.
    	if (getTextViewValue(departView).length() > 0) {
    		departFilled = true;
    		departArrow.setImageResource(R.drawable.delete);
    	}
    	if (getTextViewValue(targetView).length() > 0) {
    		targetFilled = true;
    		targetArrow.setImageResource(R.drawable.delete);
    	}
    	CommonUtil.trackPageStart(this, "线路询价", true);
	}
}
