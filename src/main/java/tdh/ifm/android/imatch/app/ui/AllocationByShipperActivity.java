/*
 * Drives the shipper home screen: a looping ad banner, the user's portrait, name and certification
 * label, a message icon, and buttons that open the publishing, order, truck and settlement
 * screens. Views are bound by the generated subclass, which then calls initViews to set up the
 * title bar, image loader and banner. Each onResume sends two requests with no hint and then fills
 * the header from preferences; onMessage writes the profile reply back into those preferences and
 * switches the message icon on the count reply. Publishing is gated on merLevelCode, which
 * refreshCertification reads from preferences.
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
import tdh.ifm.android.imatch.app.activity.account.SettlemnetChartingActivity;
import tdh.ifm.android.imatch.app.activity.fstk.FsTruckActivity;
import tdh.ifm.android.imatch.app.activity.fstk.PublishFsActivity;
import tdh.ifm.android.imatch.app.activity.order.OrderManageActivity;
import tdh.ifm.android.imatch.app.activity.personal.SystemMsgActivity;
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

@EActivity(R.layout.activity_cargo_main)
public class AllocationByShipperActivity extends BaseActivity {
	private String imgUrl;
	private String userName;

	/**
	 * adViews ends up with one extra banner at each end compared with adItems; both lists start
	 * empty and only initAdBanner fills them.
	 */
	private List adViews = new ArrayList();
	private List adItems = new ArrayList();
	/**
	 * Fallback banner URLs, replaced when the local image table has any "ADVER" rows.
	 */
	private String[] adImageUrls = AppConstants.AD_IMAGE_URLS;
	CycleViewPager cycleViewPager;
	CacheManager userCache;

	@ViewById(R.id.circleImageView_personal)
	CircleImageView portraitView;
	@ViewById(R.id.txt_trucker_no)
	TextView truckerNoView;
	@ViewById(R.id.tv_mbelevel)
	TextView levelView;

	/**
	 * Opens publishing only for certified users, starting LocationService first; isCertified sends
	 * uncertified users to the personal tab instead.
	 */
	@Click(2131361882)
	void onPublishClick() {
		if (isCertified()) {
			startService(new Intent(this, LocationService.class));
			Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(PublishFsActivity.class));
			intent.putExtra("publish", "publish");
			startActivityForResult(intent, 100);
		}
	}

	private OnBannerClickListener adListener = new AllocationByShipperItemListener(this);

	private String ifhState;
	String merLevelCode;

	/*
	 * 刷新认证信息条状态
	 */
	private void refreshCertification() {
		// Defaults to "R" when nothing is stored, which is not in "AS" and so shows as not
		// certified.
		merLevelCode = PreferenceUtil.getString("merlevelcd", "R");
		// contains is a substring test, so "A", "S" and "AS" all count as certified.
		if ("AS".contains(merLevelCode)) {
			levelView.setText("已认证");
		} else {
			levelView.setText("未认证");
		}
	}

	@SuppressWarnings("deprecation")
	private void configureImageLoader() {
		DisplayImageOptions defaultImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_stub)
				.showImageForEmptyUri(R.drawable.icon_empty).showImageOnFail(R.drawable.icon_error).cacheInMemory(true).cacheOnDisk(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(defaultImageOptions).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Compared with requestCode in onActivityResult by unboxing; it is a mutable static shared by
	 * every instance.
	 */
	public static Integer publishRequestCode = 2;

	@SuppressLint("NewApi")
	private void initAdBanner() {
		cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(
				R.id.fragment_cycle_viewpager_content);

		List<Image> images = new ImageDao(getApplicationContext())
				.queryByType("ADVER");
		if (images != null && images.size() > 0) {
			// Stored paths replace the constant array outright, in query order.
			adImageUrls = new String[images.size()];
			for (int i = 0; i < images.size(); i++) {
				adImageUrls[i] = images.get(i).getPath();
			}
		}
		for (int i = 0; i < adImageUrls.length; i++) {
			AdItem item = new AdItem();
			item.setImageUrl(adImageUrls[i]);
			item.setLinkUrl("图片-->" + i);
			adItems.add(item);
		}
		// 将最后一个ImageView添加进来
		adViews.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(adItems.size() - 1)).getImageUrl()));
		// With URLs a, b, c the views become c, a, b, c, a while adItems stays a, b, c; at least
		// one URL must exist, since the end copies index adItems at size() - 1 and 0.
		for (int i = 0; i < adItems.size(); i++) {
			adViews.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(i)).getImageUrl()));
		}
		// 将第一个ImageView添加进来
		adViews.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(0)).getImageUrl()));

		// 设置循环，在调用setData方法前调用
		cycleViewPager.setLoopEnabled(true);
		cycleViewPager.setData(adViews, adItems, adListener);
		// 设置轮播
		cycleViewPager.setAutoScroll(true);
		// 设置轮播间隔时间
		cycleViewPager.setScrollInterval(3000);
		cycleViewPager.centerIndicator();
	}

	private void loadUserInfo() {
		imgUrl = PreferenceUtil.getString("truck.imgurl", null);
		userName = PreferenceUtil.getString("user.name", null);
		// A cached portrait bitmap wins over the URL; otherwise the shared loader fetches imgUrl
		// with BaseActivity's default options, which use avatar_default as the placeholder and
		// failure image.
		if (userCache.getBitmap("head_.portrait") != null) {
			portraitView.setImageBitmap(userCache.getBitmap("head_.portrait"));
		} else {
			imageLoader.displayImage(imgUrl, portraitView, defaultImageOptions);
		}
		// A null name keeps whatever text the view already shows.
		if (userName != null) {
			truckerNoView.setText(userName);
		}
		refreshCertification();
	}

	/**
	 * Depends on merLevelCode having been set by refreshCertification, which loadUserInfo calls on
	 * every onResume.
	 */
	private boolean isCertified() {
		if (!"AS".contains(merLevelCode)) {
			CommonUtil.showToast(this, "尚未认证，请到会员中心完善资料");
			Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(MainTabActivity.class));
			intent.putExtra("tab", "personal");
			startActivity(intent);
			return false;
		}
		return true;
	}

	@Override
	protected void openTitleBarAction(View view) {
		startActivity(new Intent(this, ClassResolver.resolveGeneratedClass(SystemMsgActivity.class)));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(DataMessage msg) {
		// Unread-message count reply: the count arrives as text in the Ack's msg; above zero shows
		// the red icon, and a value that fails to parse leaves the icon unchanged.
		if (920004 == msg.getType()) {
			Ack result = (Ack) msg.getContent();
			try {
				if (Integer.valueOf(Integer.parseInt(result.getMsg())) > 0) {
					setRightButtonImage(R.drawable.bitmap_title_msg_red);
				} else {
					setRightButtonImage(R.drawable.bitmap_title_msg);
				}
			} catch (Exception e) {
			}
		} else if (11000003 == msg.getType()) {
			@SuppressWarnings("rawtypes")
			Map result = (Map) msg.getContent();
			// Profile reply: each field goes to the same preference key that loadUserInfo and
			// refreshCertification read, so the header picks them up on the next loadUserInfo; the
			// portrait task runs on its own thread.
			PreferenceUtil.putString("user.name", (String) result.get("fullName"));
			PreferenceUtil.putString("truck.imgurl",
					(String) result.get("headPortrait"));
			PreferenceUtil.putString("truck.no", (String) result.get("plateNo"));

			PreferenceUtil.putString("merlevelcd", (String) result.get("mbrLevel"));
			new Thread(new AllocationByShipperPortraitTask(this, result)).start();
		}
	}

	@Override
	public void onTimeout(DataMessage msg) {
		super.onTimeout(msg);
	}

	@Override
	public void onConnectionFailed(DataMessage msg) {
		super.onConnectionFailed(msg);
	}

	@AfterViews
	void initViews() {
		// userCache is set here, before onResume first calls loadUserInfo, which dereferences it.
		userCache = CacheManager.get(this);
		MyApplication.getInstance().addActivity(this);
		backButton.setVisibility(View.INVISIBLE);
		setTitle2(getResources().getString(R.string.title_allocation));
		setRightButtonImage(R.drawable.bitmap_title_msg);
		// initImageLoader sets the static loader and the default avatar options that loadUserInfo
		// uses; configureImageLoader then builds its own configuration for the same singleton.
		initImageLoader(this);
		configureImageLoader();

		initAdBanner();

		PreferenceUtil.putBoolean("USERINFO_CUSTOM", true);
		ifhState = "N";
		PreferenceUtil.putString("IFH_STATE", ifhState);

		// The guide screen opens on every initViews until the "guide_1.2.0_s" preference holds
		// "guide"; this class never writes that key.
		if (!"guide".equals(PreferenceUtil.getString("guide_1.2.0_s", ""))) {
			Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(GuideActivity.class));
			startActivity(intent);
		}
	}

	@Click(2131361883)
	void onOrderManageClick() {
		startActivity(new Intent(this, ClassResolver.resolveGeneratedClass(OrderManageActivity.class)));
	}

	@Click(2131361884)
	void onFsTruckClick() {
		startActivity(new Intent(this, ClassResolver.resolveGeneratedClass(FsTruckActivity.class)));
	}

	@Click(2131361885)
	void onSettlementClick() {
		startActivity(new Intent(this, ClassResolver.resolveGeneratedClass(SettlemnetChartingActivity.class)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Comparing the Integer with the int unboxes publishRequestCode; hideTipView does nothing
		// while tipView is unset.
		if (publishRequestCode == requestCode) {
			try {
				hideTipView();
			} catch (Exception e) {
				AppLogger.d("hiddenTips:" + e);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// When this activity is hosted inside a parent activity, the back press is passed to the
		// parent rather than finishing this one.
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		// Both requests pass an empty hint, so no progress dialog appears; loadUserInfo does not
		// wait for the replies and shows the stored preferences until onMessage overwrites them.
		sendRequestWithMessage(11000003, null, "");
		sendRequestWithMessage(920004, null, "");
		loadUserInfo();
		super.onResume();
	}

}
