/*
 * Shows the phone location tool screen: once its layout views are bound, it registers itself with
 * the application's activity list and sets its title.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

/**
 * 手机定位工具。
 *
 */
@EActivity(R.layout.activity_tools_pos)
public class MobilePositionActivity extends BaseActivity {
	/**
	 * 登记Activity并设置标题
	 */
	@AfterViews
	void initViews() {
		MyApplication.getInstance().addActivity(this);
		setTitle2("手机定位");
	}
}
