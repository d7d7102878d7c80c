/*
 * Entry screen offering login and registration; when a stored account and password are both
 * present it opens the login screen straight away after the views are set up.
 */
package tdh.ifm.android.imatch.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.register.RegisterActivity;

@EActivity(R.layout.activity_index)
public class IndexActivity extends Activity {
	
	@AfterViews
	void autoLogin() {
		MyApplication.getInstance().addActivity(this);
		//判断本地存储
		String account =  PreferenceUtil.getString("user.account", "");
		String pwd = PreferenceUtil.getString("user.pwd", "");
		// Both values must be non-empty; with either missing the user stays here and picks login
		// or register by hand. This activity is not finished, so it stays beneath the login
		// screen.
		if (StringUtils2.isNotEmpty(pwd) && StringUtils2.isNotEmpty(account)) {
			startActivity(new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(LoginActivity.class)));
		}
	}
	
	@Click(R.id.btn_go_login)
	void onLoginClick() {
		startActivity(new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(LoginActivity.class)));
	}

	@Click(R.id.btn_go_register)
	void onRegisterClick() {
		startActivity(new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(RegisterActivity.class)));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
