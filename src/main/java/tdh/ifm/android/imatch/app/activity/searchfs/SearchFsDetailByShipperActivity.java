/*
 * Shows one shipment's details to its shipper, with the list of bidders. Once the views are bound
 * it sends a detail request and a config request. onMessage then handles each reply by comparing
 * the message type. The detail reply fills the text views and appends one MemberInfo per bidder to
 * the bidders list, which the adapter displays. The config reply sets configValid and
 * etcProportion. A deal reply only shows a toast.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.BidderAdapter;
import tdh.ifm.android.imatch.app.entity.MemberInfo;
import tdh.ifm.android.imatch.app.entity.PriceRange;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 货主 - 根据物流号查询 - 物流详情页面
 */
@EActivity(R.layout.activity_fsdetailbyshipper)
public class SearchFsDetailByShipperActivity extends BaseActivity
{
	/**
	 * Message type codes. The detail and config replies come back under the same type that was
	 * sent, so onMessage uses these values to tell replies apart.
	 */
	private static int DETAIL_REQUEST_TYPE = 2000141;
    private static int CONFIG_REQUEST_TYPE = 2100141;
    private static int DEAL_REPLY_TYPE = 210014;
    
    @ViewById(R.id.fs_tv_remark)
    TextView remarkView;
    @ViewById(R.id.fs_tv_starttime)
    TextView startTimeView;
    @ViewById(R.id.fs_tv_endtime)
    TextView endTimeView;
    @ViewById(R.id.lv_fs)
    ListView bidderListView;
    
	/**
	 * Shipment id taken from the "fsId" intent extra, default 0, and sent as the detail request's
	 * only key besides isBidder.
	 */
	long fsId;
	private long orderId;

	private int showType;
	/**
	 * Both stay null until a detail reply arrives.
	 */
	Double weight;
	Double volume;
	
	private BidderAdapter bidderAdapter;
	
	@ViewById(R.id.fs_tv_depart)
	TextView departView;
	@ViewById(R.id.fs_tv_target)
	TextView targetView;
	@ViewById(R.id.ll_quote)
	LinearLayout quoteLayout;
	@ViewById(R.id.tv_mbelevel)
	TextView mbeLevelView;
	@ViewById(R.id.fs_tv_weight)
	TextView weightView;
	@ViewById(R.id.fs_tv_volume)
	TextView volumeView;
	@ViewById(R.id.fs_tv_type)
	TextView typeView;
	@ViewById(R.id.fs_tv_date)
	TextView dateView;
	@ViewById(R.id.fs_tv_struct)
	TextView structView;
	@ViewById(R.id.tv_tel)
	ImageButton telButton;
	@ViewById(R.id.ll_basic_info)
	LinearLayout basicInfoLayout;
	
	@ViewById(R.id.fs_tv_contact)
	TextView contactView;
	@ViewById(R.id.fs_tv_tel)
	TextView telView;
	/**
	 * Starts false and becomes true only for a config reply with code 1 that passes both checks in
	 * onMessage.
	 */
	private boolean configValid = false;
	/**
	 * The adapter is built over this same list, so entries appended here appear once
	 * notifyDataSetChanged is called.
	 */
	private List bidders = new ArrayList();
	/**
	 * Default 0.05, replaced by the config reply's etcProportion value.
	 */
	private Double etcProportion = 0.050d;
	
	/**
	 * A null or empty array leaves bidders unchanged. Otherwise each map becomes one MemberInfo
	 * appended in array order, and existing entries are kept.
	 */
	private void parseBidders(Map[] bidderArr) {
		if ( bidderArr == null || bidderArr.length < 1) {
			return;
		}
		for ( int i=0; i<bidderArr.length; i++) {
			Map map = bidderArr[i];
			MemberInfo info = new MemberInfo();
			info.setName((String)map.get("bidder"));
			info.setStatus( (Integer)map.get("bidderid"));
			info.setCreateTime( (Long) map.get("createtime"));
			info.setLength((Double) map.get("len"));
			info.setMemberLevel((String) map.get("mbrLevelCd"));
			info.setExpireTime((Long) map.get("mobile"));
			info.setPhone((String) map.get("plateno"));
			// The price is turned into a string first ("" + value), so any boxed type is accepted
			// before it is reduced to an integer string and parsed.
			info.setScore(Integer.parseInt(CommonUtil.toIntegerString(""+map.get("price"))));
			info.setTkAxle((String) map.get("tkaxle") );
			info.setTkType((String) map.get("tktype"));
			info.setTon((Double) map.get("ton"));
			info.setType((Integer) map.get("confrmStatus"));
			bidders.add(info);
		}
		
	}
	/**
	 * isBidder is false because this screen is the shipper's view of the shipment.
	 */
	private void requestFsDetail() {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("fsId", fsId);
		paramMap.put("isBidder", false);
		sendRequest(DETAIL_REQUEST_TYPE,paramMap);
	}
	
	@Override
	public void onMessage(DataMessage dataMessage) {
		// The three type checks are separate ifs, but the constants differ, so each message
		// matches at most one branch. Ack code 1 means success; any other code shows the server's
		// message.
		if ( DEAL_REPLY_TYPE == dataMessage.getType()) {
			Ack ack = (Ack) dataMessage.getContent();
			if ( 1 == ack.getCode() ) {
				CommonUtil.showToast(getApplicationContext(), "发起交易成功，等待司机确认");
			} else {
				CommonUtil.showToast(getApplicationContext(), ack.getMsg());
			}
		}
		if ( DETAIL_REQUEST_TYPE == dataMessage.getType()) {
			Map map = (Map)dataMessage.getContent();
			//显示到界面上
			departView.setText(CityProvider.getFullName(Integer.parseInt(map.get("departCt").toString())));
			targetView.setText(CityProvider.getFullName(Integer.parseInt(map.get("targetCt").toString())));
			dateView.setText(CommonUtil.formatDateOrUnlimited((Long) map.get("createTime"),"yyyy-MM-dd HH:mm","",1));
			startTimeView.setText(CommonUtil.formatDateOrUnlimited((Long) map.get("deliverytime"),"yyyy.MM.dd HH:mm","",1));
			endTimeView.setText(CommonUtil.formatDateOrUnlimited((Long) map.get("arrivaltime"),"yyyy.MM.dd HH:mm","",1));
			weight = (Double) map.get("weight");
			volume = (Double) map.get("volume");
			// Each zero truck length is dropped. For example, tklength 9.6 with the other two 0
			// and tkType "" gives "9.6米  不限".
			String length1 = 0.0==((Double) map.get("tklength")) ? "" :((Double) map.get("tklength")) + "米  ";
			String length2 = 0.0==(((Double) map.get("tklength1"))) ? "" :	((Double) map.get("tklength1")) + "米  ";
			String length3 = 0.0==(((Double) map.get("tklength2"))) ? "" :	((Double) map.get("tklength2")) + "米  ";
			structView.setText(length1+length2+length3 + ("".equals(((String) map.get("tkType")))? "不限": ((String) map.get("tkType"))));
			// A weight of 0 blanks the whole field, volume included. Weight 2.0 with volume 3.0
			// shows "2.0吨/3.0方        ", and weight 2.0 with volume 0 shows "2.0吨".
			weightView.setText(0.0==((Double) map.get("weight"))?"":((Double) map.get("weight")) + "吨"+(0.0==((Double) map.get("volume"))?"":("/" + ((Double) map.get("volume")) + "方        ")));
			typeView.setText(((String) map.get("fsType")));
			contactView.setText((String) map.get("contact"));
			telView.setText((String) map.get("mobile"));
			String mbelvl = (String) map.get("mbrLevelCd");
			//解析bidders
			Map[] bidderArr = (Map[])map.get("list");
			parseBidders(bidderArr);
			// Needed because parseBidders changes the list the adapter holds without telling it.
			bidderAdapter.notifyDataSetChanged();
		}
		if(CONFIG_REQUEST_TYPE == dataMessage.getType()) {
			if(1 == dataMessage.getReplyCode()) {
				try {
					configValid = true;
					Map paramMap = (Map)dataMessage.getContent();
					PriceRange priceRange = new PriceRange();
					priceRange.setMinCount(((Integer) paramMap.get("canInvoice")).intValue());
					priceRange.setMaxCount(((Integer) paramMap.get("busiType")).intValue());

					priceRange.setMinPrice(((Double) paramMap.get("etcProportion")).doubleValue());
					priceRange.setMaxPrice(((Double) paramMap.get("fuelChargeProportion")).doubleValue());
					priceRange.setStepPrice(((Double) paramMap.get("nooffsetRates")).doubleValue());
					// && binds tighter than ||. The config is rejected when busiType is 1 and
					// etcProportion <= 0, or when busiType is 0 and either nooffsetRates or
					// fuelChargeProportion is <= 0. For example, busiType 1 with etcProportion 0
					// is rejected.
					if( priceRange.getMaxCount() + 0 == 1 && priceRange.getMinPrice() <= 0.0 ||
							0 - priceRange.getMaxCount() == 0 && (priceRange.getStepPrice() <= 0.0 || priceRange.getMaxPrice() <= 0.0) ) {
						configValid = false;
					}
					// canInvoice of 0 also rejects the config.
					if(0 + priceRange.getMinCount() == 0 ) {
						configValid = false;
					}
					etcProportion = priceRange.getMinPrice();
					// Converts the proportion to a percent string and trims it. 0.05 gives "5.00",
					// then "5.", then "5". The indexOf guard stops an integer result such as "100"
					// from losing its zeros.
					String temp = "" + new BigDecimal(etcProportion.toString()).multiply(new BigDecimal(100));
					 if(temp.indexOf(".") > 0){
					        //正则表达
						 	temp = temp.replaceAll("0+?$", "");//去掉多余的0
					        temp = temp.replaceAll("[.]$", "");//如最后一位是.则去掉
					    }
				} catch (Exception e) {
				}
			} else {
				configValid = false;
			}
		}
	}
	/**
	 * Runs after the views are bound. The adapter must exist before the requests go out, because
	 * the detail reply calls notifyDataSetChanged on it. Missing extras default to 0.
	 */
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.title_fs_detail));
		fsId = getIntent().getLongExtra("fsId", 0);
		showType = getIntent().getIntExtra("show", 0);
		orderId = getIntent().getLongExtra("orderid", 0L);
		bidderAdapter = new ShipperCarrierAdapter(this, this, bidders);
		bidderListView.setAdapter(bidderAdapter);
		requestFsDetail();
		requestConfig();
	}
	
	/**
	 * The config request sends no parameters.
	 */
	void requestConfig() {
		Map _param = new HashMap();
		sendRequest(CONFIG_REQUEST_TYPE, _param);
	}
	
	
	/**
	 * Dials whatever telView shows, which is the detail reply's mobile once that reply has
	 * arrived.
	 */
	@Click(R.id.btn_tel)
	void callContact() {
		CommonUtil.callPhone(getApplicationContext(), telView.getText().toString());
	}
	
	/**
	 * No request codes are handled here; results go straight to the base class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * 暂停窗口
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 重新启动窗口
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
