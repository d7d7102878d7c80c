/*
 * Shows an order's detail for the shipper from one request. initTitleBar reads the extras, sets up
 * the list adapter over passbyList and sends orderId under MSG_DETAIL. onMessage fills the header
 * fields from the reply and hands its list to bindStatusList, which appends one OrderStatusInfo
 * per status entry and decides whether the comment button shows. The comment button opens the
 * evaluation list for orderId, and the phone button dials the shown number.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.OrderStatusAdapter;
import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;
import tdh.ifm.android.imatch.app.register.EvaluateListActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_route_waybill)
public class SearchOrderDetailByShipperV2Activity extends BaseActivity {
	/**
	 * Message type used both to send the detail request and to recognise its reply in onMessage.
	 */
	private static int MSG_DETAIL = 210022;
	//标题列表控件
	@ViewById(R.id.fs_tv_starttime)
	TextView startTimeText;//起运单时间
	@ViewById(R.id.fs_tv_endtime)
	TextView endTimeText;//到货单时间
	@ViewById(R.id.fs_tv_depart)
	TextView departText;//发货地址
	@ViewById(R.id.fs_tv_target)
	TextView targetText;//收货地址
	@ViewById(R.id.fs_tv_contact)
	TextView contactText;//会员名称
	@ViewById(R.id.tv_mbelevel)
	TextView memberLevelText;//等级
	@ViewById(R.id.fs_tv_tel)
	TextView telText;//手机号
	@ViewById(R.id.btn_comment)
	Button commentButton;//评价按钮
	@ViewById(R.id.fs_tv_bidder)
	TextView bidderPriceText;//运费
	//列表控件
	@ViewById(R.id.lv_fs)
	ListView listView;
	
	private String orderState;//运单状态
	private int show;//页面显示
	private long fsId;//货源ID
	private long orderId;//订单ID
	private List passbyList = new ArrayList();
	private OrderStatusAdapter adapter;
	
	/**
	 * 绑定状态列表
	 * @param status
	 */
	@SuppressWarnings("rawtypes")
	private void bindStatusList(Map[] status){
		// Set when any status entry has status "70".
		boolean commentStatus = false;
		// A null list appends nothing; the button then depends only on orderState.
		if(status != null){
			for(int i = 0; i < status.length; i++){
				Map o = status[i];
				OrderStatusInfo info = new OrderStatusInfo();
				info.setType("" + (Integer)o.get("type"));
				info.setStatus((String)o.get("status"));
				info.setComment((String)o.get("comment"));
				// time is cast to Long and unboxed, so an entry without it throws.
				info.setTime(((Long)o.get("time")).longValue());
				Map[] imagex = (Map[])o.get("list");
				if(imagex != null && imagex.length > 0){
					List images = new ArrayList();
					for(int j = 0; j < imagex.length; j++){
						images.add((String)imagex[j].get("img"));
					}
					info.setImages(images);
				}
				
				passbyList.add(info);
				
				if("70".equals(info.getStatus())){
					commentStatus = true;
				}
				
			}
			
			// The comment button shows when a "70" entry was seen or orderState is "D"; otherwise
			// it is hidden.
			if(commentStatus || "D".equals(orderState)){
				commentButton.setVisibility(View.VISIBLE);
			}else{
				commentButton.setVisibility(View.GONE);
			}
		}else{
			if("D".equals(orderState)){
				commentButton.setVisibility(View.VISIBLE);
			}else{
				commentButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 货源详情请求
	 */
	@SuppressWarnings("rawtypes")
	private void requestDetail() {
		// The payload is the bare orderId taken from the intent.
		sendRequest(MSG_DETAIL, orderId);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void onMessage(DataMessage msg) {
		if(MSG_DETAIL == msg.getType()){
			Map detail = (Map) msg.getContent();
			//列表头部内容
			departText.setText(CityProvider.getFullName(Integer.parseInt(detail.get("departCt").toString())));
			targetText.setText(CityProvider.getFullName(Integer.parseInt(detail.get("targetCt").toString())));
			contactText.setText((String)detail.get("carriername"));
			telText.setText((String)detail.get("mobile")+"");
			// Dates are shown without time of day here.
			startTimeText.setText(CommonUtil.formatDateOrUnlimited(((Long)detail.get("deliverytime")).longValue(), "yyyy.MM.dd", "", 1));
			endTimeText.setText(CommonUtil.formatDateOrUnlimited(((Long)detail.get("arrivaltime")).longValue(), "yyyy.MM.dd", "", 1));
			// R, A and S codes are replaced by member-level labels; any other code, or null, is
			// shown as it is.
			String levelText = (String)detail.get("mbrLevelCd");
			if("R".equals(levelText)){
				levelText = "注册会员";
			}else if("A".equals(levelText)){
				levelText = "认证会员";
			}else if("S".equals(levelText)){
				levelText = "高级会员";
			}
			memberLevelText.setText(levelText);
			Long price = (Long)detail.get("freight");
			// Integer division by 100 drops the remainder, e.g. a freight of 12345 shows 123.
			bidderPriceText.setText(price / 100+"?");
			bidderPriceText.setTextColor(getResources().getColor(R.color.txt_blue));
			// Status entries are appended, then the adapter is told to redraw.
			bindStatusList((Map[])detail.get("list"));
			adapter.notifyDataSetChanged();
		}
	}
	
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.title_order_detail));
		
		fsId = getIntent().getLongExtra("fsId", 0);
		show = getIntent().getIntExtra("show", 0);
		orderId = getIntent().getLongExtra("orderId", 0);
		orderState = getIntent().getStringExtra("orderState");
		
		initImageLoader(getApplicationContext());
		
		// The adapter is created before requestDetail, since the reply calls
		// adapter.notifyDataSetChanged.
		adapter = new ShipperOrderV2ListAdapter(this, this, passbyList, imageLoader, defaultImageOptions);
		listView.setAdapter(adapter);
		
		requestDetail();
	}
	
	@Click(R.id.btn_tel)
	void onTelClick(){
		CommonUtil.callPhone(getApplicationContext(), telText.getText().toString());
	}
	
	@Click(R.id.btn_comment)
	void onEvaluateClick() {
		// The evaluation screen gets the same orderId that was used for the detail request.
		Intent intent = new Intent(getApplicationContext(),ClassResolver.resolveGeneratedClass(EvaluateListActivity.class));
		intent.putExtra("orderId", orderId);
		startActivity(intent);
	}

	/**
	 * onPause and onResume only call super; this screen does no page tracking.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	
}
