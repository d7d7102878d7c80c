/*
 * Screen that lists orders from the server one page at a time, filtered by a status tab, and keeps
 * a date-range dialog. After the views are bound, initTitleBar builds the list and its adapter.
 * onResume, the tab clicks, pull-to-refresh and a returning result each reset to page 1 and call
 * requestOrders, while load-more moves to the next page. onMessage handles each reply and uses
 * refreshMode to choose between replacing the rows and appending to them. Timeouts and connection
 * failures roll back a failed load-more. requestOrders reads page and orderType when it builds a
 * request, and onMessage reads refreshMode when it handles the reply.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingPolicy;
import com.baidu.mapapi.search.route.PlanNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.OrderListAdapter;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.DatePickerPopup;
import tdh.thunder.network.DataMessage;

/**
 * Title: 所有订单
 */
@EActivity(R.layout.activity_order_mgmt)
public class AllOrderMgmtActivity extends BaseActivity implements
        XListViewListener {

    @ViewById(R.id.list_orders)
    XListView listOrders;
    @ViewById(R.id.ll_select)
    LinearLayout selectLayout;
    @ViewById(R.id.tv_sp_tabulation1)
    TextView tabAll;
    @ViewById(R.id.tv_sp_tabulation2)
    TextView tabStatus5;
    @ViewById(R.id.tv_sp_tabulation3)
    TextView tabStatus6;
    @ViewById(R.id.tv_sp_tabulation4)
    TextView tabStatus7;
    @ViewById(R.id.tv_sp_tabulation5)
    TextView tabStatus8;
    @ViewById(R.id.ll_allselect)
    LinearLayout allSelectLayout;

    /**
     * Backing list shared with the adapter. It is created in initTitleBar and holds FreightSource
     * items, so it must exist before any reply is handled.
     */
    private List orders;
    OrderListAdapter adapter;
    /**
     * REFRESH makes onMessage replace the rows and MORE makes it append. Every path that requests
     * orders sets it.
     */
    private AllOrderListLoadType refreshMode;

    /**
     * 选择时间控制
     */
    Dialog dateDialog;
    private Button confirmButton;
    ImageButton clearEndButton;
    ImageButton clearStartButton;
    TextView startDateView;
    TextView endDateView;
    LinearLayout clearStartLayout;
    LinearLayout clearEndLayout;
    private RelativeLayout startRow;
    private RelativeLayout endRow;
    private RelativeLayout blankRow;
    /**
     * Selected start and end times, where 0 means none. The clear controls in onClick reset them
     * to 0.
     */
    long startTime = 0;
    long endTime = 0;
    String startDate;
    String endDate;
    private PopupWindow popupWindow;
    private DatePickerPopup datePopup;
    /**
     * Page number, starting at 1. Every refresh resets it to 1, and it only goes back down when a
     * load-more fails.
     */
    private short page = 1;
    /**
     * Set to true when the last reply left the list empty, which is also when the empty-list image
     * is shown.
     */
    private boolean isEmpty = true;

    /**
     * showStartPicker sets this to 1 and showEndPicker sets it to 2.
     */
    int datePickTarget = 0;// 0无行为 1起始时间 2结束时间

    /**
     * 订单类型筛选条件，由各标签设置
     */
    private int orderType = 0;

    /**
     * One map is reused for every request. requestOrders overwrites page and type each time, so
     * older values for those keys do not carry over.
     */
    private Map params = new HashMap();

    /**
     * Converts each map in a reply into a FreightSource and appends it. It never clears the list,
     * so the caller decides whether old rows are replaced.
     */
    private void addOrders(Map[] lists) {
        for (Map m : lists) {
            orders.add(FreightSource.fromMap(m));
        }
    }

    /**
     * 向服务器申请订单数据的方法
     */
    final void requestOrders() {
        // 查询条件
        params.put("page", page);
        // orderType is 0 for the All tab and 5 to 8 for the four status tabs.
        params.put("type", orderType);
        sendRequestWithTimeout(2100010, params, 100);
    }

    /**
     * 加载选择时间对话框
     */
    private void initDateDialog() {
        // 根父容器dialog
        dateDialog = new Dialog(this, R.style.NoBorderDialog);
        // 设置dialog中视图资源：
        View view = LayoutInflater.from(this).inflate(R.layout.dialong_date_query, null);
        dateDialog.setContentView(view);
        // 取得dialog中的组件
        confirmButton = (Button) view.findViewById(R.id.btn_date_confirm);
        clearStartButton = (ImageButton) view.findViewById(R.id.clear_start);
        clearEndButton = (ImageButton) view.findViewById(R.id.clear_end);
        clearStartLayout = (LinearLayout) view.findViewById(R.id.ll_clear_start);
        clearEndLayout = (LinearLayout) view.findViewById(R.id.ll_clear_end);
        startDateView = (TextView) view.findViewById(R.id.et_start_date);
        endDateView = (TextView) view.findViewById(R.id.et_end_date);
        startRow = (RelativeLayout) view.findViewById(R.id.rl_start);
        endRow = (RelativeLayout) view.findViewById(R.id.rl_end);
        blankRow = (RelativeLayout) view.findViewById(R.id.rl_blank);

        // The start row, end row, confirm button and blank area get separate listener objects,
        // while the four clear controls share this activity's onClick.
        startRow.setOnClickListener(new AllOrderStartDateListener(this));
        endRow.setOnClickListener(new AllOrderQueryListener(this));
        confirmButton.setOnClickListener(new AllOrderConfirmClickListener(this));
        blankRow.setOnClickListener(new AllOrderDismissClickListener(this));
        clearStartButton.setOnClickListener(this);
        clearEndButton.setOnClickListener(this);
        clearStartLayout.setOnClickListener(this);
        clearEndLayout.setOnClickListener(this);

        // The dialog window is pinned to the top of the screen at full width. Its height is the
        // screen height minus the status bar and the y offset.
        Window window = dateDialog.getWindow();
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.x = 0;// 新位置X坐标
        p.y = CommonUtil.dip2px(getApplicationContext(), CommonUtil.getStatusBarHeight(this) + 50);// 新位置Y坐标
        p.y = CommonUtil.dip2px(getApplicationContext(), 80.0F);// 新位置Y坐标
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = CommonUtil.getScreenHeight(this) - CommonUtil.getStatusBarHeight(this) - p.y;
        window.setAttributes(p);
        window.setGravity(Gravity.TOP);
        window.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Pull-to-refresh goes back to page 1, and REFRESH tells onMessage to replace the rows instead
     * of adding to them.
     */
    @Override
    public void onDataRefresh() {
        page = 1;
        requestOrders();
        this.refreshMode = AllOrderListLoadType.REFRESH;
    }

    @Override
    @SuppressLint("NewApi")
    public void onMessage(DataMessage msg) {
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();
        // Unless this reply is for a load-more, the existing rows are dropped before the new ones
        // are added.
        if (AllOrderListLoadType.MORE != this.refreshMode)
            orders.clear();
        Map m = (Map) msg.getContent();
        Map[] lists = (Map[]) m.get("list");
        // A missing list means no rows, so load-more is switched off. The toast separates an empty
        // first page from going past the last page.
        if (null == lists) {
            listOrders.setPullLoadEnable(false);
            if (page > 1)
                CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
            else
                CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
        } else {
            addOrders(lists);
            // A page is assumed to hold 20 rows, so load-more stays on only while the total is a
            // multiple of 20. For example, 40 rows after two pages keeps it on, while 47 rows
            // turns it off.
            listOrders.setPullLoadEnable(orders.size() % 20 == 0);// 当前页满才需要刷新
        }
        // An empty result shows the empty-list image as the list background. Otherwise the
        // background and padding are cleared.
        if (null == orders || 0 == orders.size()) {
            listOrders.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_list_null));
            isEmpty = true;
        } else {
            listOrders.setBackgroundDrawable(null);
            listOrders.setPadding(0, 0, 0, 0);
            isEmpty = false;
        }

        // Stops any refresh or load-more animation, then redraws the list with the updated orders.
        listOrders.stopRefresh();
        listOrders.stopLoadMore();
        listOrders.setRefreshTime(getResources().getString(R.string.refresh_time));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Page is bumped before the request so the next page is fetched; it is rolled back on
        // timeout or failure.
        page++;
        requestOrders();
        this.refreshMode = AllOrderListLoadType.MORE;
    }

    @Override
    public void onTimeout(DataMessage request) {
        super.onTimeout(request);
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();
        listOrders.stopRefresh();
        listOrders.stopLoadMore();
        // Only a failed load-more is undone. If page 3 was being fetched, page goes back to 2, so
        // the next load-more asks for page 3 again. A failed refresh leaves page at 1.
        if (AllOrderListLoadType.MORE == this.refreshMode && page > 1)
            page--;
    }

    @Override
    public void onConnectionFailed(DataMessage request) {
        super.onConnectionFailed(request);
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();
        listOrders.stopRefresh();
        listOrders.stopLoadMore();
        // Same rollback as in onTimeout, so a failed load-more can be retried for the same page.
        if (AllOrderListLoadType.MORE == this.refreshMode && page > 1)
            page--;
    }

    /**
     * Runs once the views are bound. It registers the activity with the application, hides the
     * all-select bar, builds the date dialog and image loader, and wires up the list before any
     * data arrives.
     */
    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);

        // 设置标题栏
        setTitle2("我的任务");

        // 返回按钮
        backButton.setVisibility(View.VISIBLE);
        allSelectLayout.setVisibility(View.GONE);
        //查询对话框
        initDateDialog();
        //初始化图片缓存框架
        initImageLoader(this);

        // 初始化列表
        orders = new ArrayList();
        // The adapter shares the same orders list, so changes made in onMessage appear after
        // notifyDataSetChanged.
        adapter = new OrderListAdapter(this, orders, imageLoader, defaultImageOptions);
        // 初始化列表
        listOrders.setAdapter(adapter);
        // 加载第一页列表时就不允许加载更多,
        listOrders.setPullLoadEnable(false);
        // 刷新回调
        listOrders.setXListViewListener(this);
        listOrders.setOnItemClickListener(new AllOrderItemClickListener(this));

        // This progress indicator is dismissed in onMessage, onTimeout or onConnectionFailed.
        CommonDialog.showProgress(this, "正在查询数据...", true);

        final String defaultFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(defaultFormat);
        datePopup = new OrderDateSetListener(this, this, sdf);
    }


    /**
     * Each tab turns its own text blue and the other four black, sets orderType (0 here, 5 to 8
     * for the others), and reloads from page 1 in REFRESH mode.
     */
    @Click(R.id.tv_sp_tabulation1)
    public void onTabAllClick() {
        tabAll.setTextColor(this.getResources().getColor(R.color.txt_blue));
        tabStatus5.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus6.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus7.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus8.setTextColor(this.getResources().getColor(R.color.black));
        orderType = 0;
        page = 1;
        refreshMode = AllOrderListLoadType.REFRESH;
        requestOrders();
    }


    @Click(R.id.tv_sp_tabulation2)
    public void onTabStatus5Click() {
        tabAll.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus5.setTextColor(this.getResources().getColor(R.color.txt_blue));
        tabStatus6.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus7.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus8.setTextColor(this.getResources().getColor(R.color.black));
        orderType = 5;
        page = 1;
        refreshMode = AllOrderListLoadType.REFRESH;
        requestOrders();
    }


    @Click(R.id.tv_sp_tabulation3)
    public void onTabStatus6Click() {
        tabAll.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus5.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus6.setTextColor(this.getResources().getColor(R.color.txt_blue));
        tabStatus7.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus8.setTextColor(this.getResources().getColor(R.color.black));
        orderType = 6;
        page = 1;
        refreshMode = AllOrderListLoadType.REFRESH;
        requestOrders();
    }


    @Click(R.id.tv_sp_tabulation4)
    public void onTabStatus7Click() {
        tabAll.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus5.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus6.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus7.setTextColor(this.getResources().getColor(R.color.txt_blue));
        tabStatus8.setTextColor(this.getResources().getColor(R.color.black));
        orderType = 7;
        page = 1;
        refreshMode = AllOrderListLoadType.REFRESH;
        requestOrders();
    }


    @Click(R.id.tv_sp_tabulation5)
    public void onTabStatus8Click() {
        tabAll.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus5.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus6.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus7.setTextColor(this.getResources().getColor(R.color.black));
        tabStatus8.setTextColor(this.getResources().getColor(R.color.txt_blue));
        orderType = 8;
        page = 1;
        refreshMode = AllOrderListLoadType.REFRESH;
        requestOrders();
    }


    /**
     * Both pickers open the same kind of popup anchored to their date field. They differ only in
     * the target recorded in datePickTarget.
     */
    void showStartPicker() {
        datePickTarget = 1;
        popupWindow = datePopup.createDatePopup(12);
        popupWindow.showAtLocation(startDateView, Gravity.BOTTOM, 0, 0);
    }

    void showEndPicker() {
        datePickTarget = 2;
        popupWindow = datePopup.createDatePopup(12);
        popupWindow.showAtLocation(endDateView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * For request 100 with result 200, the order with the returned id is marked with state S
     * locally so its row updates at once. An id of 0 or an id with no match changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (100 == requestCode) {
            if (200 == resultCode) {
                long orderId = data.getLongExtra("orderId", 0);
                if (0 != orderId) {
                    for (int i = 0; i < orders.size(); i++) {
                        if (orderId == ((FreightSource) orders.get(i)).getOrderId()) {
                            ((FreightSource) orders.get(i)).setSoStateCd("S");
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        }
        // Whatever the request or result, the list is then reloaded from page 1.
        page = 1;
        refreshMode = AllOrderListLoadType.REFRESH;
        requestOrders();

    }

    /**
     * When this activity is hosted inside a parent activity, the back press is passed to the
     * parent.
     */
    @Override
    public void onBackPressed() {
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each clear icon and its surrounding layout do the same work, so a tap on either empties that
     * date field and sets its time to 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clear_start:
                startDateView.setText("");
                startTime = 0;
                break;
            case R.id.clear_start:
                startDateView.setText("");
                startTime = 0;
                break;
            case R.id.ll_clear_end:
                endDateView.setText("");
                endTime = 0;
                break;
            case R.id.clear_end:
                endDateView.setText("");
                endTime = 0;
                break;

            case R.id.btn_title_back:
                finish();
                break;

            // Confirm needs both dates to be non-empty. A toast names the first missing one, and
            // the dialog stays open until both are present.
            case R.id.confirm:
                //拿到起始日期和结束日期
                startDate = startDateView.getText().toString();
                endDate = endDateView.getText().toString();
                if ("".equals(startDate)) {
                    CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入起始时间");
                } else if ("".equals(endDate)) {
                    CommonUtil.showToastIfNotNull(getApplicationContext(), "请输入结束时间");
                } else {
                    PlanNode stNode = PlanNode.withCityNameAndPlaceName(startDate, startDate);
                    PlanNode enNode = PlanNode.withCityNameAndPlaceName(endDate, endDate);

                    DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
                    com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingPolicy policy = DrivingPolicy.ECAR_DIS_FIRST;
                    drivingRoutePlanOption.policy(policy);

                    dateDialog.dismiss();
                }
                break;


            // The title bar's right button opens the date dialog.
            case R.id.title_btn_right:
                dateDialog.show();
                break;


            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Every time the screen comes to the front it reloads page 1 in REFRESH mode. This includes
     * the first display after initTitleBar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        refreshMode = AllOrderListLoadType.REFRESH;
        requestOrders();
    }


}
