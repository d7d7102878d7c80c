/*
 * Home screen for agents. Once views are bound, initTitleBar sets the title, the image loader and
 * a looping ad banner. Each onResume sends a profile request and repaints the name, avatar and
 * certification label from preferences. onMessage treats every reply as a profile map, stores its
 * fields in preferences and loads the portrait on a background thread. Both feature buttons go
 * through ensureCertified, which uses memberLevel as last set by updateAuthStatus, so
 * refreshUserInfo must run first.
 */
package tdh.ifm.android.imatch.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.CacheManager;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.order.OrderManageByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsToCarrierListByBrokerActivity;
import tdh.ifm.android.imatch.app.ad.AdItem;
import tdh.ifm.android.imatch.app.ad.BannerFactory;
import tdh.ifm.android.imatch.app.ad.CycleViewPager;
import tdh.ifm.android.imatch.app.ad.OnBannerClickListener;
import tdh.ifm.android.imatch.app.db.Image;
import tdh.ifm.android.imatch.app.db.ImageDao;
import tdh.ifm.android.imatch.app.view.CircleImageView;
import tdh.thunder.network.DataMessage;

/**
 * 代理主界面
 * 
 */
@EActivity(R.layout.activity_mian_bybroker)
public class MainByBrokerActivity extends BaseActivity {
	/**
	 * Request code checked in onActivityResult; a result for request 2 hides the tip view.
	 */
	public static Integer hiddenTipsRequest = 2;

	@ViewById(R.id.txt_trucker_no)
	TextView truckNoView;// 代理名字
	@ViewById(R.id.circleImageView_personal)
	CircleImageView avatarView;// 头像
	@ViewById(R.id.tv_mbelevel)
	TextView levelView;// 认证情况

	CacheManager portraitCache;
	// 更新页头广告
	CycleViewPager adPager;// 页首的图片广播
	private List pageViews = new ArrayList();
	private List adItems = new ArrayList();
	/**
	 * Fallback banner URLs, kept unless initAdPager finds ad images in the database.
	 */
	private String[] adUrls = AppConstants.bannerUrls;
	private OnBannerClickListener adListener = new MainByBrokerItemListener(this);
	String memberLevel;
	private String imgUrl;
	private String userName;
	private String ifhState;

	/**
	 * 跟新人员认证结果
	 */
	private void updateAuthStatus() {
		// The default "R" counts as not certified.
		memberLevel = PreferenceUtil.getString(
				"merlevelcd", "R");// 货主/代理/车主会员等级
		// Substring test: the levels "A", "S" and "AS" mark the user as certified.
		if ("AS".contains(memberLevel))
			levelView.setText("已认证");
		else
			levelView.setText("未认证");
	}

	/**
	 * 初始化头像显示图片 :静态图片
	 */
	private void configureImageLoader() {
		// These options become the default for display calls made through the shared ImageLoader.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_stub)
				.showImageForEmptyUri(R.drawable.icon_empty)
				.showImageOnFail(R.drawable.icon_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.defaultDisplayImageOptions(options).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * 初始化广告图片
	 */
	@SuppressLint("NewApi")
	private void initAdPager() {
		adPager = (CycleViewPager) getFragmentManager().findFragmentById(
				R.id.fragment_cycle_viewpager_content);

		ImageDao dao = new ImageDao(getApplicationContext());
		List<Image> images = dao.queryByType("ADVER");
		// The database list replaces the fallback only when it holds at least one image.
		if (images != null && images.size() > 0) {
			adUrls = new String[images.size()];
			for (int i = 0; i < images.size(); i++) {
				adUrls[i] = images.get(i).getPath();
			}
		}
		for (int i = 0; i < adUrls.length; i++) {
			AdItem item;
			item = new AdItem();
			item.setImageUrl(adUrls[i]);
			item.setLinkUrl("图片-->" + i);
			adItems.add(item);
		}
		// 将最后一个ImageView添加进来
		pageViews.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(
				adItems.size() - 1)).getImageUrl()));
		// With the copies added at each end, n ads give n+2 views; for ads a, b the list is b, a,
		// b, a.
		for (int i = 0; i < adItems.size(); i++) {
			pageViews
					.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(i)).getImageUrl()));
		}
		// 将第一个ImageView添加进来
		pageViews.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(0)).getImageUrl()));
		// 设置循环，在调用setData方法前调用
		adPager.setLoopEnabled(true);
		adPager.setData(pageViews, adItems, adListener);
		// 设置轮播
		adPager.setAutoScroll(true);
		// 设置时间间隔
		adPager.setScrollInterval(3000);
		// 设置圆点指示图标组居中显示
		adPager.centerIndicator();
	}

	/**
	 * The header shows the stored user name rather than a plate number; onMessage writes both
	 * keys.
	 */
	private void refreshUserInfo() {
		imgUrl = PreferenceUtil.getString("truck.imgurl", null);
		userName = PreferenceUtil.getString("user.name", null);
		// A cached portrait takes priority; otherwise the stored URL is loaded with the default
		// options.
		if (portraitCache.getBitmap("head_.portrait") != null)
			avatarView.setImageBitmap(portraitCache
					.getBitmap("head_.portrait"));
		else
			imageLoader.displayImage(imgUrl, avatarView, defaultImageOptions);
		if (userName != null)
			truckNoView.setText(userName);

		updateAuthStatus();
	}

	/**
	 * 验证是否有认证，以防止没有认证直接访问其他功能
	 */
	private boolean ensureCertified() {
		// Only the member level decides. When the user is not certified, it shows a toast, opens
		// the main tab screen on its personal tab and returns false, so the button does nothing
		// more.
		if (!"AS".contains(memberLevel)) {
			CommonUtil.showToast(MainByBrokerActivity.this, "尚未认证，请到会员中心完善资料");
			Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(MainTabActivity.class));
			intent.putExtra("tab", "personal");// 标识永认证页面跳转
			startActivity(intent);
			return false;
		}
		return true;
	}

	/**
	 * 系统推送消息处理
	 */
	@Override
	public void onMessage(DataMessage msg) {
		// 个人信息采集，更新头像数据
		Map userInfo = (Map) msg.getContent();
		// Every message reaching here is read as a profile map; its fields go to the preference
		// keys that refreshUserInfo reads.
		PreferenceUtil.putString("user.name", (String) userInfo.get("fullName"));
		PreferenceUtil.putString("truck.imgurl", (String) userInfo.get("headPortrait"));
		PreferenceUtil.putString("truck.no", (String) userInfo.get("plateNo"));
		PreferenceUtil.putString("merlevelcd", (String) userInfo.get("mbrLevel"));
		// 启动头像下载线程
		Thread task = new Thread(new MainByBrokerPortraitTask(this, userInfo));
		// Portrait loading runs off the UI thread.
		task.start();
	}

	/**
	 * 系统接收消息响应超时
	 */
	@Override
	public void onTimeout(DataMessage msg) {
		super.onTimeout(msg);
	}

	/**
	 * 消息发送失败
	 */
	@Override
	public void onConnectionFailed(DataMessage msg) {
		super.onConnectionFailed(msg);
	}

	/**
	 * 初始化模块组件，在视图注入后执行
	 */
	@AfterViews
	void initTitleBar() {
		portraitCache = CacheManager.get(this);
		MyApplication.getInstance().addActivity(this);// 将此主窗体加入至应用集中
		backButton.setVisibility(View.INVISIBLE);
		String appRemark = getApplicationContext().getResources().getString(
				R.string.PRO_REMARK);
		// The title is the PRO_REMARK string followed by "首页" when that string has text, and just
		// "首页" otherwise.
		setTitle2((appRemark != null && appRemark.length() > 0) ? (appRemark
				+ "首页") : "首页");

		initImageLoader(this);
		configureImageLoader();
		initAdPager();
		// 用户个人信息采集标识
		PreferenceUtil.putBoolean("USERINFO_CUSTOM", true);

		// 初始化页面状态，铁货配送状态访问值：N
		ifhState = "N";
		// Stored so other screens reading IFH_STATE get "N".
		PreferenceUtil.putString("IFH_STATE", ifhState);
	}

	/**
	 * 启动承运商班列列表
	 */
	@Click(R.id.btn_carrier)
	void onCarrierClick() {
		// Each of the two buttons opens its screen only after ensureCertified returns true.
		if (ensureCertified())
			startActivity(new Intent(this, ClassResolver
					.resolveGeneratedClass(SearchFsToCarrierListByBrokerActivity.class)));
	}

	/**
	 * 启动运单管理页面
	 */
	@Click(R.id.btn_waybill)
	void onOrderManageClick() {
		if (ensureCertified())
			startActivity(new Intent(this, ClassResolver.resolveGeneratedClass(OrderManageByBrokerActivity.class)));
	}

	/**
	 * 处理返回结果，隐藏提示视图
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Unboxed comparison against the constant 2.
		if (hiddenTipsRequest == requestCode) {
			try {
				hideTipView();
			} catch (Exception e) {
				AppLogger.d("hiddenTips:" + e);
			}
		}
	}

	/**
	 * 监听是否点击返回键
	 */
	@Override
	public void onBackPressed() {
		if (this.getParent() != null) {
			// When this screen runs as a child of another activity, back goes to that parent
			// activity.
			this.getParent().onBackPressed();// 系统主窗口
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 发送个人信息中心请求
	 */
	@Override
	protected void onResume() {
		// The reply arrives later through onMessage, so refreshUserInfo here shows the previously
		// stored values.
		sendRequestWithMessage(11000003, null, "");
		refreshUserInfo();
		super.onResume();
	}

}
