/*
 * Edit-profile menu whose rows and targets depend on the "user.type" preference. Once views are
 * bound, initTitleBar registers with MyApplication, sets the title, stores the "level" and "state"
 * extras, hides the account row for type "S" and shows the certification row. The basic and
 * certification rows each open a shipper screen, or a broker screen when the type is "AGENT", and
 * the account row opens PerfectInformtionActivity.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.agent.CompleteCertificationByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.agent.PerfectInformtionByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.register.CompleteCertificationActivity;
import tdh.ifm.android.imatch.app.register.PerfectInformationByShipperActivity;
import tdh.ifm.android.imatch.app.register.PerfectInformtionActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

@EActivity(R.layout.activity_update_info_by_shipper)
public class UpdateInfoByShipperActivity extends BaseActivity{
	@ViewById(R.id.update_subitem_account)
	TextView subitemAccountView;
	@ViewById(R.id.update_certification)
	TextView certificationView;
	private Integer level;
	/**
	 * Null when the launching intent has no "state" extra, and openCompleteCertification passes it
	 * on as is.
	 */
	private String state;

	@AfterViews
	void initTitleBar(){
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.title_update));
		level = getIntent().getIntExtra("level", 0);
		state = getIntent().getStringExtra("state");
		// Any type other than "S", including the "" default, leaves the account row as the layout
		// sets it.
		if("S".equals(PreferenceUtil.getString("user.type", ""))){
			subitemAccountView.setVisibility(View.GONE);
		}
		// Shown for every user type, whatever the layout's default is.
		certificationView.setVisibility(View.VISIBLE);
	}

	@Click(R.id.update_basic)
	void openBasicInformation(){
		Intent intent = new Intent(this,ClassResolver.resolveGeneratedClass(PerfectInformationByShipperActivity.class));
		// The swap happens before the extra is added, so "updateBc" lands on the intent that is
		// actually started.
		if("AGENT".equals(PreferenceUtil.getString("user.type", ""))){
			intent = new Intent(this,ClassResolver.resolveGeneratedClass(PerfectInformtionByBrokerActivity.class));
		}
		intent.putExtra("updateBc", 1);
		startActivity(intent);
	}
	
	@Click(R.id.update_subitem_account)
	void openPerfectInformationByBasic(){
		Intent intent = new Intent(this,ClassResolver.resolveGeneratedClass(PerfectInformtionActivity.class));
		intent.putExtra("updateBc", 1);
		startActivity(intent);
	}
	
	
	@Click(R.id.update_certification)
	void openCompleteCertification(){
		Intent intent = new Intent(this,ClassResolver.resolveGeneratedClass(CompleteCertificationActivity.class));
		if("AGENT".equals(PreferenceUtil.getString("user.type", ""))){
			intent = new Intent(this,ClassResolver.resolveGeneratedClass(CompleteCertificationByBrokerActivity.class));
		}
		// Only "state" is forwarded here, and the stored level is passed to neither certification
		// screen.
		intent.putExtra("updateCt", 1);
		intent.putExtra("registerFlag", 2);
		intent.putExtra("state", state);
		startActivity(intent);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
}
