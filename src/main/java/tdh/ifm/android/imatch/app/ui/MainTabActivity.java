/*
 * Hosts the app's bottom tabs in a TabHost that a radio group drives. setupTabs picks each tab's
 * activity from the stored "user.type": "C" and "S" get their own screens, and any other type gets
 * an agent home with no order tab. initMainTabs must set the radio listener and add the tabs
 * before checking a button, because checking a button is what switches the TabHost through
 * onCheckedChanged. The "tab" intent extra chooses the starting tab, and back must be pressed
 * twice within five seconds to exit.
 */
package tdh.ifm.android.imatch.app.ui;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.agent.AgentMainActivity;
import tdh.ifm.android.imatch.app.activity.order.AllOrderMgmtActivity;
import tdh.ifm.android.imatch.app.activity.personal.PersonalMainActivity;
import tdh.ifm.android.imatch.app.activity.personal.PersonalMainByShipperActivity;
import tdh.ifm.android.imatch.app.friend.FriendListActivity;
import tdh.ifm.android.imatch.app.push.PushService;

@EActivity(R.layout.activity_maintab)
public class MainTabActivity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Set in setupTabs; onCheckedChanged uses it, so no radio button may be checked before
	 * setupTabs runs.
	 */
	private TabHost tabHost;

	@ViewById(R.id.main_radiogroup)
	RadioGroup mainRadioGroup;

	@ViewById(R.id.tab_myTrucker)
	RadioButton myTruckerTab;
	
	@ViewById(R.id.tab_deal)
	RadioButton dealTab;

	@ViewById(R.id.tab_personal)
	RadioButton personalTab;

	@ViewById(R.id.tab_myFriend)
	RadioButton myFriendTab;

	/**
	 * Time of the last back press that showed the exit toast; it starts at zero, so the first
	 * press always shows the toast.
	 */
	private long lastBackTime;

	/**
	 * The label becomes the tab tag, and the int parameter is a string resource whose text is the
	 * indicator.
	 */
	private TabHost.TabSpec createTabSpec(String label, int drawable,
			Intent intent) {
		return tabHost.newTabSpec(label).setIndicator(getString(drawable))
				.setContent(intent);
	}

	private void setupTabs() {
		tabHost = getTabHost();
		// Same instance as the field, read into a local once.
		TabHost tabHost = this.tabHost;
		//卡车主
		if("C".equals(PreferenceUtil.getString("user.type", ""))){
			// 我的卡车
			myTruckerTab.setCompoundDrawablesWithIntrinsicBounds(null,
					getApplicationContext().getResources().getDrawable(
									R.drawable.tab_main), null, null);
			// For "C" the home tab opens MainActivity.
			tabHost.addTab(createTabSpec("myTrucker", R.string.homepage,new Intent(
											this,ClassResolver.resolveGeneratedClass(MainActivity.class))));
		}else if("S".equals(PreferenceUtil.getString("user.type", ""))){
			//卡船
			myTruckerTab.setCompoundDrawablesWithIntrinsicBounds(null,
					getApplicationContext().getResources().getDrawable(
									R.drawable.tab_main), null, null);
			// For "S" the home tab opens AllocationByShipperActivity.
			tabHost.addTab(createTabSpec("myTrucker", R.string.homepage,new Intent(
											this,ClassResolver.resolveGeneratedClass(AllocationByShipperActivity.class))));
		}else{
			myTruckerTab.setCompoundDrawablesWithIntrinsicBounds(null,
					getApplicationContext().getResources().getDrawable(
									R.drawable.tab_main), null, null);
			// Any other or missing user type gets the agent home.
			tabHost.addTab(createTabSpec("myTrucker", R.string.homepage,new Intent(
											this,ClassResolver.resolveGeneratedClass(AgentMainActivity.class))));			
		}
		
		if("C".equals(PreferenceUtil.getString("user.type", ""))){
			//成交
			dealTab.setCompoundDrawablesWithIntrinsicBounds(null,
					getApplicationContext().getResources().getDrawable(
									R.drawable.tab_order), null, null);
			// "C" users get a tab tagged "order", but its radio button is hidden.
			tabHost.addTab(createTabSpec("order", R.string.my_order,new Intent(
											this,ClassResolver.resolveGeneratedClass(AllOrderMgmtActivity.class))));	
			dealTab.setVisibility(View.GONE);
		}else if("S".equals(PreferenceUtil.getString("user.type", ""))){
			//卡船
			dealTab.setCompoundDrawablesWithIntrinsicBounds(null,
					getApplicationContext().getResources().getDrawable(
									R.drawable.tab_kh), null, null);
			// For "S" the order tab hosts MainByShipperActivity, which forwards its back presses
			// to this activity.
			tabHost.addTab(createTabSpec("order", R.string.my_order,new Intent(
					                     this,ClassResolver.resolveGeneratedClass(MainByShipperActivity.class))));
			dealTab.setVisibility(View.VISIBLE);
		}else{
			// Other user types get no "order" tab, and its button is hidden.
			dealTab.setVisibility(View.GONE);
		}

		if("C".equals(PreferenceUtil.getString("user.type", ""))){
			// 我的朋友
			myFriendTab.setCompoundDrawablesWithIntrinsicBounds(null,
					getApplicationContext()
							.getResources()
							.getDrawable(
									R.drawable.tab_trucker), null, null);
			// Every user type gets the same friend list tab; the three branches differ in nothing
			// but their position.
			tabHost.addTab(createTabSpec("myFriend", R.string.my_friend,
					new Intent(this,ClassResolver.resolveGeneratedClass(FriendListActivity.class))));
		}else if("S".equals(PreferenceUtil.getString("user.type", ""))){
			//卡船
			myFriendTab.setCompoundDrawablesWithIntrinsicBounds(null,
					getApplicationContext()
							.getResources()
							.getDrawable(
									R.drawable.tab_trucker), null, null);
			tabHost.addTab(createTabSpec("myFriend", R.string.my_friend,new Intent(
											this,ClassResolver.resolveGeneratedClass(FriendListActivity.class))));						
		}else{
			myFriendTab.setCompoundDrawablesWithIntrinsicBounds(null,
					getApplicationContext().getResources().getDrawable(
									R.drawable.tab_trucker), null, null);
			tabHost.addTab(createTabSpec("myFriend", R.string.my_friend,new Intent(
											this,ClassResolver.resolveGeneratedClass(FriendListActivity.class))));			
		}
		//添加个人中心
		if("C".equals(PreferenceUtil.getString("user.type", ""))){
			//我
			personalTab.setCompoundDrawablesWithIntrinsicBounds(null,
					getApplicationContext().getResources().getDrawable(
									R.drawable.tab_personal), null, null);
			// Only "C" gets PersonalMainActivity; every other type gets
			// PersonalMainByShipperActivity.
			tabHost.addTab(createTabSpec("personal", R.string.user_center,new Intent(
											this,ClassResolver.resolveGeneratedClass(PersonalMainActivity.class))));			
		}else if("S".equals(PreferenceUtil.getString("user.type", ""))){
			//卡船
			personalTab.setCompoundDrawablesWithIntrinsicBounds(null,
					getApplicationContext().getResources().getDrawable(
									R.drawable.tab_personal), null, null);
			tabHost.addTab(createTabSpec("personal", R.string.user_center,new Intent(
											this,ClassResolver.resolveGeneratedClass(PersonalMainByShipperActivity.class))));						
		}else{
			personalTab.setCompoundDrawablesWithIntrinsicBounds(null,
					getApplicationContext().getResources().getDrawable(
							R.drawable.tab_personal), null, null);
			tabHost.addTab(createTabSpec("personal", R.string.user_center,new Intent(
											this,ClassResolver.resolveGeneratedClass(PersonalMainByShipperActivity.class))));					
		}
		// 点击事件，切换操作
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));

	}

	@AfterViews
	void initMainTabs() {
		// On API level 19 and above, the push service is started explicitly with its launch
		// action.
		if(Build.VERSION.SDK_INT>=19){
		  Intent intentimatch = new Intent(getApplicationContext(),
				  PushService.class);
		  intentimatch.setAction("tdh.android.ifm.imatch.ACTION_LAUNCH");
		  getApplicationContext().startService(intentimatch);
		}
		mainRadioGroup.setOnCheckedChangeListener(this);
		setupTabs();
		//默认选中首页
		mainRadioGroup.check(R.id.tab_myTrucker);
		// "order", "myFriend", "personal" or "myTrucker" check the matching button after the
		// default, while a null or unknown key keeps the home tab checked.
		String tabkey = getIntent().getStringExtra("tab");
		if (tabkey != null && tabkey.equals("order")) {
			mainRadioGroup.check(R.id.tab_deal);
		}
		if (tabkey != null && tabkey.equals("myFriend")) {
			mainRadioGroup.check(R.id.tab_myFriend);
		}
		if (tabkey != null && tabkey.equals("personal")) {
			mainRadioGroup.check(R.id.tab_personal);
		}
		if (tabkey != null && tabkey.equals("myTrucker")) {
			mainRadioGroup.check(R.id.tab_myTrucker);
		}
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When the running activity receives a new intent, only the "order" key is handled and all
		// other keys are ignored.
		String tabkey = intent.getStringExtra("tab");
		if (tabkey != null && tabkey.equals("order")) {
			mainRadioGroup.check(R.id.tab_deal);
		}
	}

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// Example: a press at 10:00:00 shows the toast; another at 10:00:03 is 3000 ms later,
		// within 5000 ms, so the activity finishes and the application exits, while a press at
		// 10:00:06 would show the toast again.
		if (currentTime - lastBackTime > 5 * 1000) {
			CommonUtil.showToast(getApplicationContext(), "再按一次退出优卡");
			lastBackTime = currentTime;
		} else {
			finish();
			MyApplication.getInstance().exit();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each radio button maps to the tab with the matching tag, and unknown ids are ignored.
		switch (checkedId) {
		case R.id.tab_myTrucker:
			tabHost.setCurrentTabByTag("myTrucker");
			break;
		case R.id.tab_deal:
			tabHost.setCurrentTabByTag("order");
			break;
		case R.id.tab_myFriend:
			tabHost.setCurrentTabByTag("myFriend");
			break;
		case R.id.tab_personal:
			tabHost.setCurrentTabByTag("personal");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single menu item with id 1 and order 1, labelled exit.
		menu.add(0, 1, 1, "退出");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// This exit overwrites the stored password with an empty string and finishes this
		// activity, without the application-wide exit that the back button uses.
		case 1: {
			PreferenceUtil.putString("user.pwd", "");
			finish();
			break;
		}
		default:
			result = false;
		}
		return result;
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
