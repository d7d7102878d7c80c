/*
 * Agent home screen. On view setup it configures the shared image loader, builds a looping ad
 * banner from stored or default image URLs, records the IFH_STATE preference and may open the
 * guide screen. Each onResume asks the server for user info (type 1100003) and for the unread
 * count (type 920004), then redraws the name, avatar and certification label from preferences.
 * onMessage writes the user-info reply into those same preferences and swaps the message icon. The
 * level read in refreshCertificationStatus gates three of the four menu buttons through
 * checkCertified, which sends uncertified users to the personal tab.
 */
package tdh.ifm.android.imatch.app.activity.agent;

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
import tdh.ifm.android.imatch.app.activity.personal.SystemMsgActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsBidListActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsListActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsToCarrierListByBrokerActivity;
import tdh.ifm.android.imatch.app.ad.AdItem;
import tdh.ifm.android.imatch.app.ad.BannerFactory;
import tdh.ifm.android.imatch.app.ad.CycleViewPager;
import tdh.ifm.android.imatch.app.ad.OnBannerClickListener;
import tdh.ifm.android.imatch.app.db.Image;
import tdh.ifm.android.imatch.app.db.ImageDao;
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.GuideActivity;
import tdh.ifm.android.imatch.app.ui.MainTabActivity;
import tdh.ifm.android.imatch.app.view.CircleImageView;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 代理人主界面
 */
@EActivity(R.layout.activity_main_agent)
public class AgentMainActivity extends BaseActivity {
	// 广告图片
	private String[] adImageUrls=AppConstants.AD_IMAGE_URLS;
	
	@ViewById(R.id.circleImageView_personal)
    CircleImageView personalAvatar;
    
	@ViewById(R.id.txt_trucker_no)
    TextView truckerNoText;
    
    @ViewById(R.id.tv_mbelevel)
    TextView certLevelText;
    
    CacheManager cacheManager;
    CycleViewPager adViewPager;
    
    /**
     * Set by refreshCertificationStatus on every onResume, so it is filled before any button click
     * reaches checkCertified.
     */
    String mbrLevelCode;// 会员级别
    private String truckImageUrl,userName;
    /**
     * Raw lists filled once by initAdBanner: adItems holds one AdItem per URL, and adPageViews
     * holds that many pages plus two wrap-around pages.
     */
    private List adPageViews = new ArrayList();
    private List adItems = new ArrayList();
    /**
     * Always "N" after initTitleBar; it is saved as IFH_STATE and forwarded as the "state" extra
     * to the route list.
     */
    private String ifhState;
    
    // 点击Banner事件
    private OnBannerClickListener adPageListener = new AgentMainItemClickListener(this);
    
    /**
     * 根据会员级别确定认证状态
     */
    private void refreshCertificationStatus() {
    	// 获得用户会员级别
    	mbrLevelCode = PreferenceUtil.getString("merlevelcd", "R");
    	// 判断用户的认证状态
    	if ("AS".contains(mbrLevelCode)) {
    		// Only level codes that are substrings of "AS" count as certified, e.g. "A", "S" or
    		// "AS"; the default "R" used when nothing is stored shows the uncertified label.
    		certLevelText.setText("已认证");
    	} else {
    		certLevelText.setText("未认证");
    	}
    }
    
    /***
     * 初始化图片加载器
     */
    private void initImageLoader() {
        // 显示图片的配置
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_stub)
                .showImageForEmptyUri(R.drawable.icon_empty)
                .showImageOnFail(R.drawable.icon_error)
                .cacheInMemory(true).cacheOnDisk(true).build();
        // Loads run below normal thread priority, newest request first (LIFO), with MD5-named disk
        // files and one size per image in memory; the stub, empty and error drawables cover
        // loading, empty-URI and failed loads.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(options).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // Configures the process-wide ImageLoader singleton, so these settings apply to every
        // caller of ImageLoader.getInstance().
        ImageLoader.getInstance().init(config);
    }
    
    /**
     * 初始化滚动条
     */
	@SuppressLint("NewApi")
    private void initAdBanner() {
        	// 广告栏
            adViewPager = (CycleViewPager) getFragmentManager().findFragmentById(
                    R.id.fragment_cycle_viewpager_content);
            
            // Images saved with type ADVER replace the built-in AppConstants URLs completely; with
            // none saved, the defaults stay.
            ImageDao dao = new ImageDao(getApplicationContext());
            
            // 读取已保存的广告图片，有则替换默认图片
			List<Image> list = dao.queryByType("ADVER");
			if (list != null && list.size() > 0) {
				adImageUrls = new String[list.size()];
				for (int i = 0; i < list.size(); i++) {
					adImageUrls[i] = list.get(i).getPath();
				}
			}
            // 初始化广告条目信息
            for (int i = 0; i < adImageUrls.length; i++) {
                AdItem e = new AdItem();
                e.setImageUrl(adImageUrls[i]);
                // The link text is only a label carrying the index, e.g. "图片-->0" for the first
                // item.
                e.setLinkUrl("图片-->" + i);
                adItems.add(e);
            }
            // 初始化广告条目界面，首尾各多加一页以便循环
            adPageViews.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(adItems.size() - 1)).getImageUrl()));
            // For three URLs u0, u1, u2 the views become u2, u0, u1, u2, u0: n items give n+2
            // pages, while adItems keeps only the n real items.
            for (int i = 0; i < adItems.size(); i++) {
                adPageViews.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(i)).getImageUrl()));
            }
            adPageViews.add(BannerFactory.createBanner(this, ((AdItem) adItems.get(0)).getImageUrl()));
            // 将广告条目信息填充到循环ViewPager中
            adViewPager.setLoopEnabled(true);
            adViewPager.setData(adPageViews, adItems, adPageListener);
            // 自动滚动
            adViewPager.setAutoScroll(true);
            // 滚动间隔
            adViewPager.setScrollInterval(3000);
            adViewPager.centerIndicator();
    }
    

	/**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
    	// 获得头像昵称等信息，装载显示
    	truckImageUrl = PreferenceUtil.getString("truck.imgurl", null);
    	// Both values are the ones onMessage stored from a 1100003 reply, or null if none was ever
    	// stored.
    	userName = PreferenceUtil.getString("user.name", null);
        // 显示图片
        if (cacheManager.getBitmap("head_.portrait") != null) {
            // A cached portrait bitmap under key head_.portrait takes priority over the stored
            // URL.
            personalAvatar.setImageBitmap(cacheManager.getBitmap("head_.portrait"));
        } else {
            // Falls back to the stored URL, using the loader and options from the base class.
            imageLoader.displayImage(truckImageUrl, personalAvatar, defaultImageOptions);
        }
        // 判断用户名是否为空
        if (userName != null) {
        	// A missing name leaves whatever text the view already shows.
        	truckerNoText.setText(userName);
        }
        refreshCertificationStatus(); // 刷新认证信息
	}
    
    /**
     * 验证认证状态(信息是否完善)，没有完善时返回false
     * @return false未认证
     */
    private boolean checkCertified() {
    	boolean bFlag = true;
		// Depends on mbrLevelCode from the latest refreshCertificationStatus and applies the same
		// "AS" substring rule as the label.
		if (!"AS".contains(mbrLevelCode)) {
			CommonUtil.showToast(this, "尚未认证，请到会员中心完善资料");
			// Uncertified users are sent to MainTabActivity with tab=personal; the caller then
			// opens nothing, because false is returned.
			Intent i = new Intent(this,ClassResolver.resolveGeneratedClass(MainTabActivity.class));
			i.putExtra("tab", "personal");
			startActivity(i);
			bFlag = false;
		}
		return bFlag;
	}
    
    @Override
    protected void openTitleBarAction(View view) {
    	// The title-bar action opens the system message list.
    	Intent intent = new Intent(this, ClassResolver
        		.resolveGeneratedClass(SystemMsgActivity.class));
       startActivity(intent);
    }
    
    // 接收到未读消息数量变化时设置消息图标
    @Override
    public void onMessage(DataMessage msg) {
    	// Type 920004 carries the unread count as the Ack message text; e.g. "3" selects the red
    	// icon and "0" the plain one.
    	if (920004==msg.getType()){
    		Ack ack = (Ack)msg.getContent();
    		// 根据未读消息数量设置通知图标
    		try {
    			// Non-numeric or null text throws here, and the exception is only printed, so the
    			// icon stays as it was.
    			int cnt = Integer.valueOf(Integer.parseInt(ack.getMsg()));
				if (cnt > 0){
					// 有未读消息显示不同
					setRightButtonImage(R.drawable.bitmap_title_msg_red);
				} else {
					setRightButtonImage(R.drawable.bitmap_title_msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
    	} else if (1100003 == msg.getType()) {
    		// Type 1100003 carries a user-info map; its fields overwrite the preferences that
    		// refreshUserInfo and refreshCertificationStatus read on the next resume.
    		Map<String, Object> map = (Map<String, Object>) msg.getContent();
			PreferenceUtil.putString("user.name", (String) map.get("fullName"));
			PreferenceUtil.putString("truck.imgurl", (String) map.get("headPortrait"));
			PreferenceUtil.putString("truck.no", (String) map.get("plateNo"));
			PreferenceUtil.putString("merlevelcd", (String) map.get("mbrLevel"));
			// The same map is also handed to AgentMainHeadPortraitTask on a new background thread.
			new Thread(new AgentMainHeadPortraitTask(this, map)).start();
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

    /**
     * 初始化
     */
    @AfterViews
    void initTitleBar() {
        // 获取缓存对象
        cacheManager = CacheManager.get(this);
    	// 加入Activity管理组
    	MyApplication.getInstance().addActivity(this);
        // 隐藏返回键
        backButton.setVisibility(View.INVISIBLE);
        // 标题
        String pro =getApplicationContext().getResources().getString(R.string.PRO_REMARK);
        // 未读消息
        setRightButtonImage(R.drawable.bitmap_title_msg);
        // The title is PRO_REMARK followed by 首页, or 首页 alone when the resource string is empty.
        setTitle2(((pro!=null) && (pro.length() > 0))? pro+"首页":"首页");
        
        // 加载图片
        initImageLoader(AgentMainActivity.this);
        // initImageLoader(this) is the base-class variant; the no-argument call then applies the
        // configuration built in this class.
        initImageLoader();
    	// 广告栏
        initAdBanner();
        PreferenceUtil.putBoolean("USERINFO_CUSTOM", true);
        
        ifhState = "N";
        // 设置保存状态
 		PreferenceUtil.putString("IFH_STATE", ifhState);
        
    	// 引导页
    	if (!"guide".equals(PreferenceUtil.getString("guide_1.2.0_b", ""))) {
			// The guide opens on every start until something stores "guide" under the key
			// guide_1.2.0_b.
			Intent i = new Intent(this,ClassResolver.resolveGeneratedClass(GuideActivity.class));
			startActivity(i);
		}
    }
    
    /**
     * 开启定位服务，进入线路列表
     */
    @Click(R.id.btn_line_price)
    void onRouteListClick() {
    	// 获取当前位置信息
		startService(new Intent(this, LocationService.class));
    	
    	//跳转到线路列表页面
    	Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(SearchFsListActivity.class));
    	// Passes the fixed ifhState value to the route list.
    	intent.putExtra("state", ifhState);
        startActivity(intent);
    }

    /**
     * 竞价线路列表
     */
    @Click(R.id.btn_share)
    void onBidListClick() {
    	// The bid list opens with accessfrommain=1, and only for certified users.
    	if (checkCertified()) {
    		Intent i = new Intent(this, ClassResolver.resolveGeneratedClass(SearchFsBidListActivity.class));
            i.putExtra("accessfrommain", 1);
            startActivity(i);
		}
    }
    
    /**
     * 承运商线路列表
     */
    @Click(R.id.btn_quote)
    void onCarrierListClick() {
    	if (checkCertified()) {
    		Intent i = new Intent(this, ClassResolver.resolveGeneratedClass(SearchFsToCarrierListByBrokerActivity.class));
    		startActivity(i);
		}
    }
    
    /**
     * 运单管理
     */
    @Click(R.id.btn_carrier)
    void onOrderManageClick() {
    	if (checkCertified()) {
    		Intent i = new Intent(this, ClassResolver.resolveGeneratedClass(OrderManageByAgentActivity.class));
            startActivity(i);
		}
    }
    
    /**
     * Request code whose result hides the tip bar in onActivityResult; it is public static, so
     * other classes can read it.
     */
    public static Integer refreshRequestCode = Integer.valueOf(2);
	
 	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 		super.onActivityResult(requestCode, resultCode, data);
 		// 隐藏提示条
 		if ((refreshRequestCode).intValue() == requestCode) {
 			try {
 				// Failures from hideTipView are logged at debug level and otherwise ignored.
 				hideTipView();
 			} catch (Exception e) {
 				AppLogger.d("hiddenTips:" + e);
 			}
		}
	}

    /**
     * 有父Activity时交由其处理返回键
     */
	@Override
	public void onBackPressed() {
		// When this screen is hosted inside a parent activity, back is handed to that parent, so
		// the host reacts instead of only this embedded screen.
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

    /**
     * 显示界面后，获取用户信息和未读消息
     */
	@Override
	protected void onResume() {
		// Both requests go out before refreshUserInfo, which draws on the preferences as they
		// stand now; the replies are handled in onMessage.
		sendRequestWithMessage(1100003,null,"");
		sendRequestWithMessage(920004,null,"");
		// 刷新用户信息
		refreshUserInfo();
		
		super.onResume();
	}
	
}
