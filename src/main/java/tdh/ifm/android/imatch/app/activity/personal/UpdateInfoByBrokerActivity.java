/*
 * Edit-profile menu on the activity_update_info_by_shipper layout. Once views are bound,
 * initTitleBar registers with MyApplication, sets the title, relabels the basic row with
 * txt_basic_message and keeps the "level" extra. The basic row then opens
 * PerfectInformtionActivity and the certification row opens
 * CompleteCertificationByCarrierActivity, both through ClassResolver.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Intent;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.register.CompleteCertificationByCarrierActivity;
import tdh.ifm.android.imatch.app.register.PerfectInformtionActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

@EActivity(R.layout.activity_update_info_by_shipper)
public class UpdateInfoByBrokerActivity extends BaseActivity{
	@ViewById(R.id.update_certification)
	TextView certificationView;
	@ViewById(R.id.update_basic)
	TextView basicView;
	private int level;

	@AfterViews
	void initTitleBar(){
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.title_update));
		// basicView must already be bound when this runs, or a layout without update_basic makes
		// this line throw.
		basicView.setText(getResources().getString(R.string.txt_basic_message));
		level = getIntent().getIntExtra("level", 0);
	}

	/**
	 * Opens the basic data editor.
	 */
	@Click(R.id.update_basic)
	void openPerfectInformation(){
		Intent intent = new Intent(this,ClassResolver.resolveGeneratedClass(PerfectInformtionActivity.class));
		intent.putExtra("updateBc", 1);
		startActivity(intent);
	}
	
	@Click(R.id.update_certification)
	void openCompleteCertification(){
		Intent intent = new Intent(this,ClassResolver.resolveGeneratedClass(CompleteCertificationByCarrierActivity.class));
		intent.putExtra("updateCt", 1);
		intent.putExtra("registerFlag", 2);
		// The incoming "state" string is forwarded as is, or null if absent, alongside the stored
		// level, which defaults to 0.
		intent.putExtra("state", getIntent().getStringExtra("state"));
		intent.putExtra("level", level);
		startActivity(intent);
	}
	/**
	 * Both lifecycle overrides only call through to BaseActivity.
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
