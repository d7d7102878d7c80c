/*
 * Settlement center screen that shows gross freight, clearing fee, paid and unpaid amounts, plus a
 * PieChartView of their proportions. initTitleBar puts a full-circle chart in place once views are
 * bound. onResume sends request 2100076 with empty parameters each time the screen returns.
 * onMessage writes the amounts and swaps in a chart scaled to them. Back presses go to a parent
 * activity when there is one.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**
 * 结算中心页面
 */
@EActivity(R.layout.activity_settlement_charting)
public class SettlemnetChartingActivity extends BaseActivity {

	@ViewById(R.id.et_gross_freight)
	TextView grossFreightView;

	@ViewById(R.id.et_clearing_fee)
	TextView clearingFeeView;

	@ViewById(R.id.et_paid)
	TextView paidView;

	@ViewById(R.id.et_nopayment)
	TextView noPaymentView;

	@ViewById(R.id.btn_settlement_details)
	Button settlementDetailsButton;

	@ViewById(R.id.btn_make_billing)
	Button makeBillingButton;

	@ViewById(R.id.chart_my)
	FrameLayout chartContainer;

	@Override
	public void onMessage(DataMessage message) {
		// Reply code 1 carries the figures as a String map. Code 0 shows a no-more-data toast, and
		// any other code is ignored.
		if (1 == message.getReplyCode()) {
			Map<String, String> resBean = (Map<String, String>) message.getContent();
			String totleFee = resBean.get("totleFee");
			
			String platFormFee = resBean.get("platFormFee");
			String settlementCharge=resBean.get("settlementCharge");
			String noSettlement=resBean.get("noSettlement");
			
			grossFreightView.setText(CommonUtil.fenToYuan(totleFee));
			clearingFeeView.setText(CommonUtil.fenToYuan(platFormFee));
			paidView.setText(CommonUtil.fenToYuan(settlementCharge));
			noPaymentView.setText(CommonUtil.fenToYuan(noSettlement));
			int clearingSweep;
			// Fees are parsed as doubles, so a missing or non-numeric field makes parseDouble
			// throw.
			if(Double.parseDouble(totleFee)>0){
				// The clearing angle is platFormFee's share of totleFee, and the paid angle is
				// settlementCharge's share of that angle. For example, totleFee 10000, platFormFee
				// 6000 and settlementCharge 4500 give 216 and 162, leaving a 54-degree unpaid
				// wedge.
				clearingSweep=(int) (360*Double.parseDouble(platFormFee)/Double.parseDouble(totleFee));
			}else{
				clearingSweep=360;
			};
			int paidSweep;
			if(Double.parseDouble(platFormFee)>0){
				paidSweep=(int) (clearingSweep*Double.parseDouble(settlementCharge)/Double.parseDouble(platFormFee));
			}else{
				paidSweep=360;
			};
			
		
			// The old chart is removed first, so only one chart stays in the container after each
			// reply.
			chartContainer.removeAllViews();
			PieChartView cv = new PieChartView(this, 30,clearingSweep,paidSweep);// 将自定义的View放置到布局当中
			chartContainer.addView(cv);

		} else if (message.getReplyCode() == 0) {
			CommonUtil.showToastIfNotNull(getApplicationContext(),
					getResources().getString(R.string.no_more_data));
		}

	}

	@AfterViews
	void initTitleBar() {
		TCAgent.onPageStart(this, "ceshi");
		MyApplication.getInstance().addActivity(this,1);
		setTitle2("结算中心");
		// A placeholder chart with both sweeps at 360 makes the clearing and paid wedges full
		// circles and leaves the unpaid wedge empty until figures arrive.
		PieChartView cv = new PieChartView(this, 30,360,360);// 将自定义的View放置到布局当中
		chartContainer.addView(cv);
	}

	/**
	 * Opens the settlement details list.
	 */
	@Click(R.id.btn_settlement_details)
	void onSettlementDetailsClick() {
		startActivity(new Intent(this,ClassResolver.resolveGeneratedClass(SettlementDetailsActivity.class)));
	}

	@Click(R.id.btn_make_billing)
	void onMakeBillingClick() {
		startActivity(new Intent(this,ClassResolver.resolveGeneratedClass(BillingDetailsActivity.class)));
	}

	@Override
	public void onBackPressed() {
		// When this screen is embedded in a parent activity, back is handled there instead of
		// closing this screen.
		if (null != getParent()) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		CommonUtil.trackPageEnd(this, "结算中心", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sendRequest(2100076, new HashMap<String, Object>());
		CommonUtil.trackPageStart(this, "结算中心", true);
	}
	
}
