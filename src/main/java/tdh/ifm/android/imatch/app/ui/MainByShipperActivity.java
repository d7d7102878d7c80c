/*
 * Shows the shipper home page: an auto-scrolling, looping ad banner, the user's avatar, name and
 * certification label, and shortcuts to price queries, order management, friends and the address
 * book. After the views are bound, initTitleBar configures the image loader and builds the banner
 * once. Each onResume sends request 11000003 and redraws the user info from preferences. onMessage
 * writes the reply's profile fields into those same preferences and starts a background task with
 * the reply, so these methods share state only through PreferenceUtil and the bitmap cache.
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
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.order.OrderManageKHActivity;
import tdh.ifm.android.imatch.app.ad.AdItem;
import tdh.ifm.android.imatch.app.ad.BannerFactory;
import tdh.ifm.android.imatch.app.ad.CycleViewPager;
import tdh.ifm.android.imatch.app.ad.OnBannerClickListener;
import tdh.ifm.android.imatch.app.address.AddressBookActivity;
import tdh.ifm.android.imatch.app.db.Image;
import tdh.ifm.android.imatch.app.db.ImageDao;
import tdh.ifm.android.imatch.app.friend.AddFriendActivity;
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.route.QueryPriceV2Activity;
import tdh.ifm.android.imatch.app.view.CircleImageView;
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_main_byshipper)
public class MainByShipperActivity extends BaseActivity {
	
	@ViewById(R.id.circleImageView_personal)
	CircleImageView avatarView;
	@ViewById(R.id.txt_trucker_no)
	TextView truckerNoView;
	@ViewById(R.id.tv_mbelevel)
	TextView levelView;
	/**
	 * Looked up from the layout's fragment manager in initAdBanner and stays null until then.
	 */
	CycleViewPager cycleViewPager;
	/**
	 * Banner views handed to the pager: one wrap-around copy at each end plus the real pages, so
	 * it always holds two more entries than adItems.
	 */
	private List pageViews = new ArrayList();
	private List adItems = new ArrayList();
	/**
	 * Starts as the app default list and is replaced in initAdBanner when the local image table
	 * holds "ADVER" rows.
	 */
	private String[] adImageUrls = AppConstants.DEFAULT_AD_IMAGE_URLS;
	private OnBannerClickListener adListener = new MainByShipperItemListener(
			this);
	/**
	 * ifhState is set to "N" in initTitleBar, saved as IFH_STATE and passed on as the "state"
	 * extra of the price query.
	 */
	private String truckImgUrl, userName,ifhState;
	/**
	 * Obtained in initTitleBar, so refreshUserInfo relies on initTitleBar having run before
	 * onResume.
	 */
	CacheManager dataCache;
    String merLevelCode ;
 	/**
 	 * Request code that onActivityResult compares against to decide whether to hide the tip view.
 	 */
 	public static Integer requestCode = 2;
	private void refreshAuthStatus(){
		// The level code defaults to "R" and counts as certified when it is a substring of "AS":
		// "A", "S" or "AS" give the certified label, while "R" or any other code gives the
		// uncertified one.
		merLevelCode=	PreferenceUtil.getString("merlevelcd","R");
		  if("AS".contains(merLevelCode)){
			  levelView.setText("已认证");
          }else{
        	  levelView.setText("未认证");
          }
	}
	private void configureImageLoader() {
		// Placeholder drawables cover loading, an empty URL and a failed load, and loaded images
		// are cached both in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_stub)
				.showImageForEmptyUri(R.drawable.icon_empty)
				.showImageOnFail(R.drawable.icon_error).cacheInMemory(true).cacheOnDisk(true).build();
		// LIFO order loads the most recently requested image first, disk files are named by the
		// MD5 of the URL, and only one size of each image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.defaultDisplayImageOptions(options)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	@SuppressLint("NewApi")
	private void initAdBanner() {
		cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
		ImageDao iDao = new ImageDao(getApplicationContext());
		// Banner URLs come from locally stored images of type "ADVER"; a null or empty result
		// keeps the current URLs.
		List images =  iDao.queryByType("ADVER");
		if(images!=null&&images.size()>0){
			adImageUrls = new String[images.size()];
			for(int i = 0;i<images.size();i++){
            	adImageUrls[i] = ((Image) images.get(i)).getPath();
            }
		}
		// Each URL becomes an AdItem whose link text is only a label with its index; at least one
		// URL is needed, because the wrap-around pages below read the first and last items.
		for (int i = 0; i < adImageUrls.length; i++) {
			AdItem ai = new AdItem();
			ai.setImageUrl(adImageUrls[i]);
			ai.setLinkUrl("图片-->" + i);
			adItems.add(ai);
		}
		// 首尾各补一页，用于循环滚动
		pageViews.add(BannerFactory.createBanner(this,((AdItem) adItems.get(adItems.size() - 1))
				.getImageUrl()));

		// With three URLs u0, u1, u2, pageViews ends up as u2, u0, u1, u2, u0, so the extra end
		// pages let the pager wrap from last to first and back.
		for (int i = 0; i < adItems.size(); i++) {
			pageViews.add(BannerFactory.createBanner(this,((AdItem) adItems.get(i)).getImageUrl()));
		}
		pageViews.add(BannerFactory.createBanner(this,((AdItem) adItems.get(0)).getImageUrl()));

		// The banner loops, advances every 3000 ms and centres its indicator, and clicks on a page
		// go to adListener.
		cycleViewPager.setLoopEnabled(true);
		cycleViewPager.setData(pageViews, adItems, adListener);
		cycleViewPager.setAutoScroll(true);
		cycleViewPager.setScrollInterval(3000);
		cycleViewPager.centerIndicator();
	}

	/**
	 * A bitmap cached under "head_.portrait" is preferred over loading the stored avatar URL, and
	 * a null user name leaves the current text unchanged.
	 */
	private void refreshUserInfo() {

		truckImgUrl = PreferenceUtil.getString("truck.imgurl", null);
		userName = PreferenceUtil.getString("user.name", null);
		if(dataCache.getBitmap("head_.portrait")!=null){
			avatarView.setImageBitmap(dataCache.getBitmap("head_.portrait"));
		}else{
			imageLoader.displayImage(truckImgUrl, avatarView, defaultImageOptions);
		}
		if(userName !=null){
			truckerNoView.setText(userName);
		} 		
		refreshAuthStatus();
	}
	
	/**  网络返回  */
	@Override
	public void onMessage(DataMessage msg) {
		 // The reply content is cast to a map without checks, and each field read below is stored
		 // as is, even when it is null.
		 @SuppressWarnings("unchecked")
		 //用户返回信息
		Map<String, Object> __data = (Map<String, Object>) msg.getContent();
		
		PreferenceUtil.putString("user.name", (String) __data.get("fullName"));
		PreferenceUtil.putString("truck.imgurl",(String) __data.get("headPortrait"));
		PreferenceUtil.putString("truck.no", (String) __data.get("plateNo"));
		PreferenceUtil.putString("merlevelcd", (String) __data.get("mbrLevel"));
	
		//线程请求头像信息
		Thread th = new Thread(new MainByShipperPortraitTask(this,__data));
		// The portrait task runs off the UI thread and receives this activity and the reply map.
		th.start();
 	}
  	
	@Override
	public void onTimeout(DataMessage msg) {
		super.onTimeout(msg);
	}
	
	@Override
	public void onConnectionFailed(DataMessage msg) {
		super.onConnectionFailed(msg);
	}

	/**
	 * One-time setup after views are bound: registers the activity with the application, hides the
	 * back button, sets the title, configures the image loader and then builds the banner.
	 */
	@AfterViews
	void initTitleBar() {
		dataCache = CacheManager.get(this);
        MyApplication.getInstance().addActivity(this);
		backButton.setVisibility(View.INVISIBLE);
		getApplicationContext().getResources().getString(R.string.PRO_REMARK);
		setTitle2("卡航业务");
	   
		initImageLoader(this);

		configureImageLoader();

		initAdBanner();

		// 设置客户版本信息
		PreferenceUtil.putBoolean("USERINFO_CUSTOM", true);
		// Marks this as the customer client and records IFH state "N" for the price query screen.
		ifhState = "N";
		PreferenceUtil.putString("IFH_STATE", ifhState);
		
	}
	@Click(2131361882)
	void onQueryPriceClick(){
		//启动定位服务
    	startService(new Intent(this, LocationService.class));
    	// The location service is started just before the price query screen opens, and that
    	// screen receives ifhState as "state".
    	Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(QueryPriceV2Activity.class));
    	intent.putExtra("state", ifhState);
    	startActivity(intent);		
	}
	
	//订单管理
	@Click(2131361883)
	void onOrderManageClick() {
		startActivity(new Intent(MainByShipperActivity.this, ClassResolver.resolveGeneratedClass(OrderManageKHActivity.class)));
	}

	//添加好友
	@Click(R.id.img_add_friend)
	void onAddFriendClick() {
		startActivity(new Intent(MainByShipperActivity.this, ClassResolver.resolveGeneratedClass(AddFriendActivity.class)));
	}
	
	@Click(R.id.img_address_book)
	void onAddressBookClick() {
		Intent intent = new Intent(MainByShipperActivity.this, ClassResolver.resolveGeneratedClass(AddressBookActivity.class));
		// The extra tells the address book it was opened from this screen.
		intent.putExtra("accessfrommain", 1);
		startActivity(intent);
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only results with the shared request code hide the tip view; any exception while hiding
		// is logged and swallowed.
		if(MainByShipperActivity.requestCode==requestCode){
			try {
				hideTipView();
			}catch(Exception e) {
				AppLogger.d("hiddenTips:"+e);
			}
		}
	}
	@Override
	public void onBackPressed() {
		// When hosted as a tab, the back press goes to the parent, so the tab container's
		// double-press exit applies.
		if (getParent() != null){
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}
	@Override
	protected void onResume() {
		// Requests fresh user data, whose reply onMessage stores, then redraws from what the
		// preferences hold at this moment.
		sendRequestWithMessage(11000003, null, "");
		refreshUserInfo();
		super.onResume();
	}
}
