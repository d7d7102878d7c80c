/*
 * Home screen for cargo owners and agents. Once views are bound, initTitleBar sets up the title
 * bar, the image loader and a looping ad banner, and writes some preferences. Each onResume sends
 * two server requests and repaints the avatar, plate number and certification label from
 * preferences. onMessage handles the replies: an unread-count reply picks the red or plain message
 * icon, and a profile reply is stored back into preferences while a background thread loads the
 * portrait. Feature buttons go through ensureCertified, which reads memberLevel and timedOut as
 * last set by updateAuthStatus, so refreshUserInfo must run before any click is handled.
 */
package tdh.ifm.android.imatch.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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
import tdh.ifm.android.imatch.app.activity.order.DriverTaskActivity;
import tdh.ifm.android.imatch.app.activity.order.OrderManageByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.personal.SystemMsgActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsBidListActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsListActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsToCarrierListActivity;
import tdh.ifm.android.imatch.app.ad.AdItem;
import tdh.ifm.android.imatch.app.ad.BannerFactory;
import tdh.ifm.android.imatch.app.ad.CycleViewPager;
import tdh.ifm.android.imatch.app.ad.OnBannerClickListener;
import tdh.ifm.android.imatch.app.db.Image;
import tdh.ifm.android.imatch.app.db.ImageDao;
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.view.CircleImageView;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 货主、货代首页
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {
	/**
	 * Request code checked in onActivityResult; a result for a request made with 2 hides the tip
	 * view.
	 */
	public static Integer hiddenTipsRequest = 2;

	@ViewById(R.id.txt_trucker_no)
	TextView truckNoView;// 货主车牌号
	@ViewById(R.id.circleImageView_personal)
	CircleImageView avatarView;// 车主头像
	@ViewById(R.id.tv_mbelevel)
	TextView levelView;// 认证情况

	CacheManager portraitCache;
	/**
	 * Copy of the "istimeout" preference; a value of 1 lets ensureCertified pass even when the
	 * member level is not certified.
	 */
	int timedOut;
	// 更新页头广告
	CycleViewPager adPager;// 页首的图片广播
	/**
	 * Banner views in display order, with one extra copy of an ad at each end around the real ads.
	 */
	private List pageViews = new ArrayList();
	private List adItems = new ArrayList();
	/**
	 * Fallback banner URLs, replaced in initAdPager when the local database holds ad images.
	 */
	private String[] adUrls = AppConstants.bannerUrls;
	private OnBannerClickListener adListener = new MainItemClickListener(this);
	String memberLevel;
	private String imgUrl;
	private String truckNo;
	private String ifhState;

	/**
	 * 跟新人员认证结果
	 */
	private void updateAuthStatus() {
		// The default "R" means a user with no stored level shows as not certified.
		memberLevel = PreferenceUtil.getString(
				"merlevelcd", "R");// 货主/代理/车主会员等级
		// String.contains is a substring test, so the levels "A", "S" and "AS" count as certified
		// while "R" does not.
		if ("AS".contains(memberLevel))
			levelView.setText("已认证");
		else
			levelView.setText("未认证");
		timedOut = PreferenceUtil.getInt("istimeout", 0);
	}

	/**
	 * 初始化头像显示图片 :静态图片
	 */
	private void configureImageLoader() {
		// Placeholders for loading, an empty URI and failure, with memory and disk caching on,
		// become the defaults for any display call made through this loader without its own
		// options.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_stub)
				.showImageForEmptyUri(R.drawable.icon_empty)
				.showImageOnFail(R.drawable.icon_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

		// LIFO order starts the most recently requested image first, and disk cache file names are
		// MD5 hashes of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.defaultDisplayImageOptions(options).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		// Configures the process-wide ImageLoader singleton, so this setup affects every screen
		// that uses it.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 初始化广告图片
	 */
	@SuppressLint("NewApi")
	private void initAdPager() {
		// The banner fragment must exist in the layout, because the calls below use it directly.
		adPager = (CycleViewPager) getFragmentManager().findFragmentById(
				R.id.fragment_cycle_viewpager_content);

		ImageDao dao = new ImageDao(getApplicationContext());
		List<Image> images = dao.queryByType("ADVER");
		// Database ads replace the fallback list only when at least one exists; otherwise the
		// constant URLs stay.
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
			// The link value is only a label built from the index, for example "图片-->2" for the
			// third ad.
			item.setLinkUrl("图片-->" + i);
			adItems.add(item);
		}
		// 将最后一个ImageView添加进来
		pageViews.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(
				adItems.size() - 1)).getImageUrl()));
		// Together with the copies added before and after, n ads give n+2 views; for ads a, b, c
		// the list becomes c, a, b, c, a, which is the list the looping pager receives.
		for (int i = 0; i < adItems.size(); i++) {
			pageViews
					.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(i)).getImageUrl()));
		}
		// 将第一个ImageView添加进来
		pageViews.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(0)).getImageUrl()));
		// 设置循环，在调用setData方法前调用
		adPager.setLoopEnabled(true);
		// Looping is switched on before this call, as the comment above requires; adListener
		// receives clicks on a banner.
		adPager.setData(pageViews, adItems, adListener);
		// 设置轮播
		adPager.setAutoScroll(true);
		// 设置时间间隔
		adPager.setScrollInterval(3000);
		// 设置圆点指示图标组居中显示
		adPager.centerIndicator();
	}

	/**
	 * Called from onResume to repaint the header from the preferences that onMessage last stored.
	 */
	private void refreshUserInfo() {
		imgUrl = PreferenceUtil.getString("truck.imgurl", null);
		truckNo = PreferenceUtil.getString("truck.no", null);
		// A cached portrait bitmap takes priority; the stored URL is loaded through imageLoader
		// only when the cache has none.
		if (portraitCache.getBitmap("head_.portrait") != null)
			avatarView.setImageBitmap(portraitCache
					.getBitmap("head_.portrait"));
		else
			imageLoader.displayImage(imgUrl, avatarView, defaultImageOptions);

		// A null plate number leaves the view's current text in place.
		if (truckNo != null)
			truckNoView.setText(truckNo);

		updateAuthStatus();
	}

	/**
	 * 验证是否有认证，以防止没有认证直接访问其他功能
	 */
	private boolean ensureCertified() {
		// Passes when timedOut is 1 or the level is certified. Otherwise it shows a toast, opens
		// the main tab screen on its personal tab and returns false, so the caller starts nothing.
		if (timedOut == 1 || "AS".contains(memberLevel))
			return true;
		CommonUtil.showToast(MainActivity.this, "尚未认证，请到会员中心完善资料");
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(MainTabActivity.class));
		intent.putExtra("tab", "personal");// 标识永认证页面跳转
		startActivity(intent);
		return false;
	}

	/**
	 * 启动消息界面
	 */
	@Override
	protected void openTitleBarAction(View v) {
		startActivity(new Intent(this, ClassResolver.resolveGeneratedClass(SystemMsgActivity.class)));
	}

	/**
	 * 系统推送消息处理
	 */
	@Override
	public void onMessage(DataMessage msg) {
		// 系统消息采集
		if (920004 == msg.getType()) {
			// The unread message count arrives as text in the Ack message field.
			Ack msgobj = (Ack) msg.getContent();
			try {
				// A non-numeric or missing count throws and is swallowed, leaving the icon as it
				// was; for example "3" shows the red icon and "0" the plain one.
				Integer msgc = Integer.valueOf(Integer.parseInt(msgobj.getMsg()));
				if ((msgc).intValue() > 0) {
					setRightButtonImage(R.drawable.bitmap_title_msg_red);
				} else {
					setRightButtonImage(R.drawable.bitmap_title_msg);
				}
			} catch (Exception e) {

			}
			// 个人信息采集，更新头像数据
		} else if (1100003 == msg.getType()) {
			// Profile fields are written to the same preference keys that refreshUserInfo reads on
			// the next resume.
			Map userInfo = (Map) msg.getContent();
			PreferenceUtil.putString("user.name", (String) userInfo.get("fullName"));
			PreferenceUtil.putString("truck.imgurl", (String) userInfo.get("headPortrait"));
			PreferenceUtil.putString("truck.no", (String) userInfo.get("plateNo"));
			PreferenceUtil.putString("merlevelcd", (String) userInfo.get("mbrLevel"));
			// 启动头像下载线程
			Thread loadPortraitThread = new Thread(new HeadPortraitLoadRunnable(this, userInfo));
			// The portrait download runs off the UI thread and works from the received map.
			loadPortraitThread.start();
		}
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
		// Must be set before onResume calls refreshUserInfo, which reads the portrait from this
		// cache.
		portraitCache = CacheManager.get(this);
		MyApplication.getInstance().addActivity(this);// 将此主窗体加入至应用集中
		// The back button is made invisible rather than gone, so the title bar keeps its layout.
		backButton.setVisibility(View.INVISIBLE);
		String appRemark = getApplicationContext().getResources().getString(
				R.string.PRO_REMARK);
		setRightButtonImage(R.drawable.bitmap_title_msg);
		setTitle2("首页");

		// initImageLoader comes from the base class; configureImageLoader then sets up the shared
		// ImageLoader.
		initImageLoader(this);
		configureImageLoader();
		initAdPager();
		// 用户个人信息采集标识
		PreferenceUtil.putBoolean("USERINFO_CUSTOM", true);

		// 初始化页面状态，铁货配送状态访问值：N
		ifhState = "N";
		// Stores "N" so other screens reading IFH_STATE see the same value that onSearchClick
		// sends as the "state" extra.
		PreferenceUtil.putString("IFH_STATE", ifhState);
		String oldGuide = PreferenceUtil.getString("guide_1.2.0_c", "");
		// The guide screen opens on every start until the "guide_1.2.0_c" preference holds
		// "guide".
		if (!"guide".equals(oldGuide)) {// 判断是否已加载过欢迎页面
			Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(GuideActivity.class));
			startActivity(intent);
		}
	}

	/**
	 * 启动货主车源搜索界面
	 */
	@Click(2131361882)
	void onSearchClick() {
		// 启动定位服务
		startService(new Intent(this, LocationService.class));
		// The search screen gets ifhState as its "state" extra; unlike the other feature buttons,
		// it needs no certification check.
		Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(SearchFsListActivity.class));
		intent.putExtra("state", ifhState);
		startActivity(intent);
	}

	/**
	 * 启动货主货源招标界面
	 */
	@Click(2131361883)
	void onBidClick() {
		if (ensureCertified()) {
			Intent it = new Intent(this, ClassResolver.resolveGeneratedClass(SearchFsBidListActivity.class));
			// The extra value 1 marks that the bid list was opened from the home screen.
			it.putExtra("accessfrommain", 1);
			startActivity(it);
		}
	}

	/**
	 * 启动货主承运商班列查询界面
	 */
	@Click(R.id.btn_carrier)
	void onCarrierClick() {
		if (ensureCertified()) {
			Intent it = new Intent(this, ClassResolver.resolveGeneratedClass(SearchFsToCarrierListActivity.class));
			startActivity(it);
		}
	}

	/**
	 * 启动运单管理页面
	 */
	@Click(2131362147)
	void onWaybillClick() {
		if (ensureCertified()) {
			startActivity(new Intent(this, ClassResolver.resolveGeneratedClass(OrderManageByBrokerActivity.class)));
		}
	}

	/**
	 * 启动司机任务页面
	 */
	@Click(R.id.btn_waybill)
	void onDriverTaskClick() {
		if (ensureCertified()) {
			startActivity(new Intent(this, DriverTaskActivity.class));
		}
	}

	/**
	 * 启动拨打客服电话图标
	 */
	@Click(R.id.btn_telServeice)
	void onCallClick() {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call, so no call permission is used.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
	}

	/**
	 * 处理返回结果，隐藏提示视图
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Integer constant is unboxed for this comparison with requestCode.
		if (hiddenTipsRequest == requestCode) {
			try {
				// Exceptions from hideTipView are logged at debug level and not rethrown.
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
		// When this screen runs as a child of another activity, back is handed to that parent
		// activity.
		if (this.getParent() != null) {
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
		// Both requests are sent before refreshUserInfo, and their replies arrive later in
		// onMessage, so this repaint shows the values stored by the previous replies.
		sendRequestWithMessage(1100003, null, "");
		sendRequestWithMessage(920004, null, "");// 消息
		refreshUserInfo();
		super.onResume();
	}

}
