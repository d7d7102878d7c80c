/*
 * Edit-profile menu whose initTitleBar runs once its views are bound, registering with
 * MyApplication, setting the title and keeping the "level" extra. Each of three rows opens another
 * screen through ClassResolver. The basic-message and account rows pass "updateBc" 1, and the
 * certification row passes "updateCt" 1 and "registerFlag" 2 and forwards the incoming "state" and
 * "level".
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
import tdh.ifm.android.imatch.app.activity.register.PerfectInformationByCarrierActivity;
import tdh.ifm.android.imatch.app.register.PerfectInformtionActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

@EActivity(R.layout.activity_update_info)
public class UpdateInfoActivity extends BaseActivity{
	@ViewById(R.id.update_certification)
	TextView certificationView;
	/**
	 * Set once in initTitleBar, and 0 when the launching intent has no "level" extra.
	 */
	private int level;

	@AfterViews
	void initTitleBar(){
		// MyApplication is passed this activity before anything else here.
		MyApplication.getInstance().addActivity(this);
		setTitle2(getResources().getString(R.string.title_update));
		level = getIntent().getIntExtra("level", 0);
	}

	@Click(R.id.update_basic_message)
	void openPerfectInformationByCarrier(){
		// Runs on a click of the basic message row.
		Intent intent = new Intent(this,ClassResolver.resolveGeneratedClass(PerfectInformationByCarrierActivity.class));
		intent.putExtra("updateBc", 1);
		startActivity(intent);
	}
	
	@Click(R.id.update_subitem_account)
	void openPerfectInformation(){
		Intent intent = new Intent(this,ClassResolver.resolveGeneratedClass(PerfectInformtionActivity.class));
		// Uses the same "updateBc" flag as the basic-message row, but opens
		// PerfectInformtionActivity instead.
		intent.putExtra("updateBc", 1);
		startActivity(intent);
	}
	
	@Click(R.id.update_certification)
	void openCompleteCertification(){
		Intent intent = new Intent(this,ClassResolver.resolveGeneratedClass(CompleteCertificationByCarrierActivity.class));
		intent.putExtra("updateCt", 1);
		intent.putExtra("registerFlag", 2);
		// Read from the intent at click time, so it is null when the launcher sent no "state"
		// extra.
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
