/*
 * Menu screen for the payment password. After the views bind it registers itself with
 * MyApplication and sets its title. Its two entries open UpdatePayPwdActivity with flag 1, or
 * FindPayPwdActivity.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Intent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

/***
 * 支付密码Activity
 */
@EActivity(R.layout.activity_payment_password)
public class PaymentPasswordActivity extends BaseActivity {

	/** 初始化标题栏 */
	@AfterViews
	void initTitleBar() {

		MyApplication.getInstance().addActivity(this);

		setTitle2(getResources().getString(R.string.txt_payment_password));
	}

	@Click(R.id.tv_update_paypwd)
	void onUpdatePasswordClick() {		
		Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(UpdatePayPwdActivity.class));
		// This screen always sends flag 1 to UpdatePayPwdActivity.
		intent.putExtra("flag" , 1);
		startActivity(intent);
	}

	@Click(R.id.tv_find_paypwd)
	void onFindPasswordClick() {
		startActivity(new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(FindPayPwdActivity.class)));
	}

}
