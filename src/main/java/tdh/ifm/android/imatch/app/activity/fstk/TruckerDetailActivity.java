/*
 * Shows one carrier's profile. At start it reads carrierId, mobile and two flags from the
 * launching intent and sends a detail request, and onMessage fills the views when the reply
 * arrives. A non-null detail reply then triggers a second request for the carrier's areas, whose
 * reply fills the area text and the location list used by the area map. Tap handlers open the
 * history, last-location and area screens or dial the phone, mostly using values from the detail
 * reply. The right title button opens a confirmation dialog, and a delete reply reports the
 * outcome and, on success, returns result 200 and closes.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.order.InProcessOrderActivity;
import tdh.ifm.android.imatch.app.manager.DictCache;
import tdh.ifm.android.imatch.app.entity.PriceItem;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.MainActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 司机店铺
 */
@EActivity(R.layout.activity_trucherdetai)
public class TruckerDetailActivity extends BaseActivity {

    /**
     * Message type codes. Each one is used both to send a request and to pick out the matching
     * reply in onMessage.
     */
    private static int detailType = 400003;
    private static int deleteType = 400001;
    private static int areaListType = 2101001;

    @ViewById(R.id.transaction_count)
    TextView transactionCountText;

    @ViewById(R.id.iv_head_photo)
    ImageView headPhotoView;

    @ViewById(R.id.iv_truck_photo)
    ImageView truckPhotoView;

    @ViewById(R.id.ll_location)
    LinearLayout locationLayout;

    @ViewById(R.id.ll_transaction_list)
    LinearLayout transactionListLayout;

    @ViewById(R.id.ll_area)
    LinearLayout areaLayout;

    @ViewById(R.id.ll_route_list)
    LinearLayout routeListLayout;

    @ViewById(R.id.txt_level)
    TextView levelText;

    @ViewById(R.id.txtMsg)
    TextView msgText;

    @ViewById(R.id.txtAge)
    TextView ageText;

    @ViewById(R.id.route_count)
    TextView routeCountText;

    @ViewById(R.id.btn_tel)
    Button telButton;

    @ViewById(R.id.iv_contact)
    ImageView contactIcon;

    @ViewById(R.id.tv_area)
    TextView areaText;

    /**
     * Carrier id from the intent extra, defaulting to 0. It is sent with the detail and area
     * requests and passed on to the history screen.
     */
    private int carrierId;
    private String mobile;
    /**
     * Counts from the detail reply. A zero makes the history or route tap show a toast instead of
     * going further.
     */
    private int orderCount;
    private int routeCount;
    /**
     * Last known coordinates. If both are still 0, onLastLocationClick treats the carrier as
     * having no location.
     */
    private double lastLon = 0d;
    private double lastLat = 0d;
    /**
     * Filled side by side from the area reply: one PriceItem and one city name per entry. New
     * entries are appended, and the lists are never cleared.
     */
    private List locationInfos = new ArrayList();
    private ArrayList areaNames = new ArrayList();
    private String intentMobile;
    /**
     * The isDel extra. A value of 1 hides the delete button and the not-member label.
     */
    private int deleteFlag;
    /**
     * Cleared when the carrier's level is not positive, which makes requestDelete send the
     * intent's mobile instead of the server's.
     */
    private boolean useCarrierMobile = true;//司机后台取出的手机号码标识

    @ViewById(R.id.tv_name)
    TextView nameText;

    @ViewById(R.id.tv_tel)
    TextView telText;

    @ViewById(R.id.tv_date)
    TextView dateText;

    @ViewById(R.id.tv_location)
    TextView locationText;

    @ViewById(R.id.ll_trucker_detail_eval)
    LinearLayout evalLayout;

    @ViewById(R.id.tv_good_eval_count)
    TextView goodEvalText;

    @ViewById(R.id.tv_bad_eval_count)
    TextView badEvalText;

    @ViewById(R.id.txt_isnot_member)
    TextView notMemberText;

    @ViewById(R.id.truck_no)
    TextView truckNoText;

    @ViewById(R.id.truck_age)
    TextView truckAgeText;

    @ViewById(R.id.truck_len)
    TextView truckLenText;

    @ViewById(R.id.truck_lon)
    TextView truckLonText;

    @ViewById(R.id.truck_type)
    TextView truckTypeText;

    /**
     * 打开页面并传递carrierId
     */
    private void openActivity(Class activityClass) {
        Intent intent = new Intent(getApplicationContext(),
                ClassResolver.resolveGeneratedClass(activityClass));
        intent.putExtra("carrierId", carrierId);
        startActivity(intent);
    }

    /**
     * 消息处理
     */
    @Override
    public void onMessage(DataMessage message) {
        // Replies are routed by type, and any other type is ignored.
        if (detailType == message.getType()) {
            Map content = (Map) message.getContent();
            showDetail(content);
        } else if (deleteType == message.getType()) {
            Ack acknowledge = (Ack) message.getContent();
            // A zero Ack code is shown as a delete failure, and any other code counts as success.
            if (0 == acknowledge.getCode()) {
                CommonUtil.showToastIfNotNull(getApplicationContext(),
                        getResources()
                                .getString(R.string.delete_failed_toast));
            } else {
                CommonUtil.showToastIfNotNull(getApplicationContext(),
                        getResources().getString(R.string.delete_ok_toast));
                Intent intent = new Intent(getApplicationContext(),
                        ClassResolver.resolveGeneratedClass(MainActivity.class));
                intent.putExtra("isRefresh", 1);
                // Returns result code 200 with isRefresh set to 1 to the screen that started this
                // one, then closes.
                setResult(200, intent);
                finish();
            }
        } else if (areaListType == message.getType()) {
            Map content = (Map) message.getContent();
            // The list value must be a Map array. Each element needs city, lon and lat (Double)
            // and lastTime (Long).
            Map[] maps = (Map[]) content.get("list");
            if (maps != null) {
                for (int i = 0; i < maps.length; i++) {
                    // PriceItem is reused as a location record: name holds the city, unitPrice the
                    // longitude, amount the latitude, and recordTime the last time.
                    PriceItem p = new PriceItem();
                    p.setName((String) maps[i].get("city"));
                    p.setUnitPrice((Double) maps[i].get("lon"));
                    p.setAmount((Double) maps[i].get("lat"));
                    p.setRecordTime((Long) maps[i].get("lastTime"));
                    locationInfos.add(p);
                    areaNames.add(p.getName());
                }
                // The list's own toString is used with its brackets turned into spaces, e.g. [A,
                // B] becomes " A, B ".
                areaText.setText(areaNames.toString().replace("[", " ")
                        .replace("]", " "));
            } else {
                // A reply without a list shows placeholder text instead of city names.
                areaText.setText("暂无数据");
            }

        }

    }

    /**
     * 0.初始化标题栏
     */
    @AfterViews
    void initTitleBar() {
       
        // Registers this screen in the application's activity list.
        MyApplication.getInstance()
        .addActivity(this);
        // Any flag other than 3, including the default 0, puts the delete image on the right
        // button.
        if(3 != getIntent().getIntExtra("flag", 0)){
        setRightButtonImage(R.drawable.ifm_btn_del);//设置右按钮
        }
        // 初始化ImageLoader
        initImageLoader(this);
    
        carrierId = getIntent().getIntExtra("carrierId", 0);//获取选中的carrierId
        intentMobile = getIntent().getStringExtra("mobile");//获取intent传值的手机号
        deleteFlag = getIntent().getIntExtra("isDel", 0);//根据isDel隐藏删除按钮
        // An isDel of 1 hides the delete button. INVISIBLE keeps its space in the title bar.
        if(1 == deleteFlag){
            rightButton.setVisibility(View.INVISIBLE);
        }
        // The call controls stay hidden until a non-null detail reply arrives, at which point
        // showDetail makes them visible.
        contactIcon.setVisibility(View.INVISIBLE);
        telButton.setVisibility(View.GONE);
        // This must run after the extras are read, because the request carries carrierId.
        requestDetail();
    }

    /**
     * 请求车主信息
     */
    private void requestDetail() {
        Map m = new HashMap();
        m.put("carrierId", carrierId);
        sendRequest(detailType, m);
    }

    /**
     * 显示司机信息
     */
    @SuppressLint("NewApi")
    private void showDetail(Map content) {
        // A null reply leaves the screen as initialized: call controls hidden and no area request
        // sent.
        if (content != null) {
            telButton.setVisibility(View.VISIBLE);
            contactIcon.setVisibility(View.VISIBLE);
            if(1 == deleteFlag){
                notMemberText.setVisibility(View.INVISIBLE);
            }
            // The level key must be present. A positive level shows the member labels and good and
            // bad rating counts. Otherwise the level, message and rating views are hidden, and the
            // intent mobile becomes the one used for deletion.
            if ((Integer) content.get("level") > 0) {
                msgText.setText(getResources().getString(
                        R.string.txtplateno));
                ageText.setText(getResources().getString(R.string.txtAge));
                notMemberText.setVisibility(View.GONE);
                evalLayout.setVisibility(View.VISIBLE);
                goodEvalText.setText(""
                        + (Integer) content.get("evaluateGood"));
                badEvalText
                        .setText("" + (Integer) content.get("evaluateBad"));
            } else {
                levelText.setVisibility(View.GONE);
                msgText.setVisibility(View.GONE);
                telText.setText(intentMobile);//intent传入的手机号
                useCarrierMobile = false;
                evalLayout.setVisibility(View.GONE);
            }
            // headPortrait is null when "headPortrait" is absent. The null check further down
            // then skips the image.
            String headPortrait = content.get("headPortrait") == null ? null
                    : content.get("headPortrait").toString();
            nameText.setText((String) content.get("fullName"));
            mobile = (String) content.get("mobile");
            // This runs for every level, so it replaces the intent mobile set in the branch above.
            // The same value is dialed by both call buttons.
            telText.setText(mobile);//获取服务器端手机号
            // orderCount, routeCount, lon, lat, weight, tkLength and lastLocationDate are all
            // unboxed directly. Each must be present, or a NullPointerException is thrown.
            orderCount = (Integer) content.get("orderCount");
            routeCount = (Integer) content.get("routeCount");
            // A nonzero count is shown with the order unit appended, e.g. 5 shows as 5 followed by
            // the unit. A zero shows the no-record placeholder.
            transactionCountText.setText(orderCount == 0 ? "暂无记录" : orderCount
                    + "单");
            routeCountText.setText(routeCount == 0 ? "暂无记录" : routeCount + "条");
            lastLon = (Double) content.get("lon");
            lastLat = (Double) content.get("lat");

            DictCache dc = DictCache.getInstance();
            // The tkType code is translated through the TKTYPE dictionary. A null or empty result
            // hides the type text.
            String tkType = dc.getValue("TKTYPE", (String) content.get("tkType"));
            // Exactly 0 hides the weight view. Otherwise weightFormat shows 12.34 as 12.3 and 12.0
            // as 12, followed by the ton unit.
            if (0d != (Double) content.get("weight")) {
                truckLonText.setText(weightFormat.format((Double) content
                        .get("weight")) + "吨");
            } else {
                hideView(truckLonText);
            }

            if (tkType != null
                    && StringUtils2.isNotEmpty(tkType)) {
                truckTypeText.setText(tkType);
            } else {
                hideView(truckTypeText);
            }
            // Length follows the same rule as weight: 0 hides it, and any other value is formatted
            // with at most one decimal and the metre unit.
            if (0d != (Double) content.get("tkLength")) {
                truckLenText
                        .setText(weightFormat.format((Double) content
                                .get("tkLength")) + "米");
            } else {
                hideView(truckLenText);
            }
            
            // Kept in a field so the last-location screen receives the same timestamp. A value of
            // 0 shows the no-record placeholder.
            lastLocationDate = (Long) content.get("lastLocationDate");
            dateText.setText(0L == lastLocationDate ? "暂无记录" : 
                CommonUtil.formatDateTimeShort(lastLocationDate));
            // Only an exactly empty address gets the placeholder.
            locationText
                    .setText("".equals((String) content.get("address")) ? "暂无记录"
                            : (String) content.get("address"));
            truckNoText.setText((String) content.get("plateNo"));
            String carAge = (String) content.get("carAge");
            // When carAge is empty, the placeholder is written into ageText, the age label, not
            // into truckAgeText.
            if (StringUtils2.isNotEmpty(carAge)) {
                truckAgeText.setText(carAge);
            } else {
                ageText.setText("暂无记录");
            }
            // Displays the portrait at the path with the middle suffix added, while the tap
            // listener receives the path without the suffix.
            if (headPortrait != null && !headPortrait.isEmpty()) {
                String smallIcon = CommonUtil.addFileNameSuffix(
                        headPortrait, "middle");
                imageLoader.displayImage(smallIcon,
                        headPhotoView, defaultImageOptions);
                headPhotoView.setOnClickListener(new HeadPhotoClickListener(this, headPortrait));
            }

            // 获取区域
            Map m = new HashMap();
            m.put("carrierId", carrierId);
            // The area request goes out only after a non-null detail reply, so the area text and
            // list depend on the detail request succeeding.
            sendRequestWithMessage(areaListType, m, "");

        }
    }

    private void hideView(TextView view) {
        view.setVisibility(View.GONE);
    }

    /**
     * At least one integer digit and at most one decimal digit: 0.5 shows as 0.5 and 7.0 as 7.
     */
    DecimalFormat weightFormat = new DecimalFormat("#0.#");
    private long lastLocationDate = 0L;

    /**
     * 1.常跑路线
     */
    @Click(R.id.ll_route_list)
    void onRouteListClick() {
        // Only the empty case does anything; with routes present, the tap has no effect here.
        if (routeCount == 0) {
            CommonUtil.showToastIfNotNull(getApplicationContext(), "暂无常跑路线");
        }
    }

    /**
     * 2.打电话
     */
    @Click(R.id.btn_tel)
    void onTelClick() {
        // Dials the mobile from the detail reply. The button stays hidden until that reply has set
        // it.
        CommonUtil.callPhone(getApplicationContext(), mobile);
    }

    /**
     * 3.历史交易
     */
    @Click(R.id.ll_transaction_list)
    void onHistoryClick() {
        // With no orders only a toast is shown. Otherwise the history screen opens for this
        // carrierId.
        if (orderCount == 0) {
            CommonUtil.showToastIfNotNull(getApplicationContext(), "暂无历史交易记录");
        } else {
            openActivity(HistoryTransactionActivity.class);
        }

    }

    /**
     * 4.上一次定位
     */
    @Click(R.id.ll_location)
    void onLastLocationClick() {
        // A location exactly at longitude 0 and latitude 0 is treated the same as no location.
        if (0d == lastLon && 0d == lastLat) {
            CommonUtil.showToastIfNotNull(getApplicationContext(), "暂无上一次定位信息");
        } else {
            // Sends locationFlag 1 with a single point and its timestamp. onLocationListClick
            // sends 2 with the area list instead.
            Intent intent = new Intent(getApplicationContext(),
                    InProcessOrderActivity.class);
            intent.putExtra("lon", lastLon);
            intent.putExtra("lat", lastLat);
            intent.putExtra("lastLocationDate", lastLocationDate);
            intent.putExtra("locationFlag", 1);
            startActivity(intent);
        }
    }

    /**
     * 5.活动区域
     */
    @Click(R.id.ll_area)
    void onLocationListClick() {
        // With an empty list the tap does nothing, not even a toast.
        if (locationInfos.size() != 0) {
            Intent intent = new Intent(getApplicationContext(),
                    InProcessOrderActivity.class);
            intent.putExtra("locationFlag", 2);
            Bundle b = new Bundle();
            // The ArrayList is cast to Serializable so the whole list can go into the Bundle.
            b.putSerializable("locationInfos", (Serializable) locationInfos);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    /**
     * 6.打电话
     */
    @Click(R.id.iv_contact)
    void onContactClick() {
        CommonUtil.callPhone(getApplicationContext(), mobile);
    }

    /**
     * 7.删除司机
     */
    final void requestDelete() {
        Map m = new HashMap();

		// Chooses which mobile identifies the carrier to delete, based on useCarrierMobile as set
		// in showDetail.
		if (useCarrierMobile) {//服务器的手机号
			m.put("mobile", mobile);
		} else {
			m.put("mobile", intentMobile);//intent传值的
		}

        sendRequest(deleteType,m);
    }

    /**
     * 确认是否删除好友(对话框)
     */
    private void confirmDelete() {
        // Builds the confirm dialog around this activity and shows it with the delete hint string.
        CommonDialog dialog = new TruckerDetailRefreshDialog(this, this);
        dialog.showDialog(dialog.createDialog(true), null,
                getResources().getString(R.string.hint_trucker_del),
                null, null, true);
    }

    // 生命周期
    @Override
    protected void onPause() {
        // Both lifecycle overrides only call through to BaseActivity.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 右按钮单击
    @Override
    protected void openTitleBarAction(View v) {
        // The right title button is the one set up with the delete image in initTitleBar, so a tap
        // asks for confirmation first.
        confirmDelete();

    }

}
