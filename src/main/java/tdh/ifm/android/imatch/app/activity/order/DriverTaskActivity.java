/*
 * Shows tasks in two tabs, driver tasks and swap tasks, each an XListView on a ViewPager page
 * inflated from the same list layout. switchTab binds the page for currentTab to a new adapter
 * over the matching list, then calls onResume, which checks that tab's radio button and requests
 * its current page. Replies reach onMessage, which clears both lists unless loadMode is MORE,
 * turns the returned maps into entities, enables load-more only when the list size is a multiple
 * of 20, and refreshes the adapter. pageNo, loadMode and the shared requestParams map carry state
 * between the pull callbacks, the request methods and the reply handler.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.OrderListAdapter;
import tdh.ifm.android.imatch.app.adapter.SwapTransInfoListAdapter;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.entity.SwapTransInfoList;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**
 * 司机任务列表
 */
public class DriverTaskActivity extends BaseActivity implements XListViewListener {
    private RadioGroup taskGroup;//选择任务
    private RadioButton driverTaskRadio;//司机任务展示radio
    private RadioButton swapTaskRadio;//互换任务展示radio
    private ViewPager taskPager;//页面管理器
    private View driverPageView;
    private View swapPageView;
    //Record the tasks to show
    private List driverTasks;
    private List swapTasks;
    //持有pager的所有pages
    List pageViews;

    //视图对象构建
    OrderListAdapter driverAdapter;
    SwapTransInfoListAdapter swapAdapter;
    private XListView listView;

    /**
     * These codes double as reply types: onMessage compares dataMessage.getType() against them to
     * tell which list a reply belongs to.
     */
    private static int swapListCode = 2100011;//互换列表code
    private static int taskListCode = 210001011;//司机任务列表code


    int timeoutFlag;
    /**
     * Null until the first pull callback or onRestart. Any value other than MORE, null included,
     * makes onMessage clear both lists before it adds the reply.
     */
    DriverTaskLoadMode loadMode;

    /**
     * current tab
     */
    int currentTab = 0;

    /**
     * Created once in the constructor and reused by both request methods, which overwrite only the
     * keys they put; pageNo is a short, so the map holds it as a Short.
     */
    private Map requestParams;
    // page 参数
    short pageNo = 1;


    //default constructor
    public DriverTaskActivity() {
        // The lists are created once and afterwards only cleared or appended to, so every adapter
        // made in switchTab points at the same lists that onMessage fills.
        this.driverTasks = new ArrayList();
        this.swapTasks = new ArrayList();
        requestParams = new HashMap();
    }

    private void requestDriverTasks() {
        // Driver task requests also set type; swap requests reuse the same map, so they carry
        // whatever type was last put.
        requestParams.put("page", pageNo);
        requestParams.put("type", 0);
        this.sendRequestWithTimeout(taskListCode, requestParams, 100);
    }

    private void requestSwapTasks() {
        requestParams.put("page", pageNo);
        this.sendRequestWithTimeout(swapListCode, requestParams, 100);
    }

    /**
     * Rebinds the chosen tab and reloads it. A new adapter is made on every call, and in MORE mode
     * the selection moves to the last item already loaded. Load-more stays off until onMessage
     * decides from the reply. The final call to onResume is what sends the request for the tab.
     */
    void switchTab(int index) {
        this.currentTab = index;
        taskPager.setCurrentItem(currentTab);
        // Each inflated page has its own R.id.lv_list, so the lookup goes through the page for
        // currentTab rather than through the activity.
        this.listView = (XListView) ((View) pageViews.get(currentTab)).findViewById(R.id.lv_list);//lv_list在activity_only_list.xml中
        if (this.currentTab == 0) {//订单任务列表
            driverAdapter = new OrderListAdapter(this, driverTasks, imageLoader, defaultImageOptions);
            listView.setAdapter(driverAdapter);
            if (loadMode == DriverTaskLoadMode.MORE)
                listView.setSelection(driverTasks.size() - 1);
        } else {
            swapAdapter = new SwapTransInfoListAdapter(this, swapTasks, imageLoader, defaultImageOptions);
            listView.setAdapter(swapAdapter);
            if (loadMode == DriverTaskLoadMode.MORE)
                listView.setSelection(swapTasks.size() - 1);
        }

        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new OrderTaskItemClickListener(this));
        onResume();
    }

    private void addDriverTasks(Map[] objs) {
        for (Map map : objs) {
            driverTasks.add(FreightSource.fromMap(map));
        }
    }

    private void addSwapTasks(Map[] objs) {
        for (Map map : objs) {
            swapTasks.add(SwapTransInfoList.fromMap(map));
        }
    }

    @Override
    public void onDataRefresh() {
        // loadMode is set only after switchTab has already sent the request; onMessage reads
        // loadMode when it handles the reply.
        this.pageNo = 1;
        this.switchTab(this.currentTab);
        loadMode = DriverTaskLoadMode.REFRESH;
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the request, for example from 1 to 2, so the next page is
        // requested; once loadMode is MORE, onMessage keeps the existing items and appends the new
        // ones.
        this.pageNo++;
        this.switchTab(this.currentTab);
        loadMode = DriverTaskLoadMode.MORE;
    }

    @Override
    public void onMessage(DataMessage dataMessage) {
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();

        //非加载更多时清空旧数据
        if (DriverTaskLoadMode.MORE != this.loadMode) {
            this.driverTasks.clear();
            this.swapTasks.clear();
        }

        int replyCode = dataMessage.getReplyCode();
        // On failure the content is cast to String and shown as a toast, and the lists may already
        // have been cleared above.
        if (replyCode == 0) {//请求失败，执行以下操作
            CommonUtil.showToast(this, (String) dataMessage.getContent());
        } else if (1 == replyCode) {
            Map map = (Map)dataMessage.getContent();
            // A successful reply carries a map whose "list" entry is an array of maps, one per
            // task; a null array means no tasks came back.
            Map[] objs = (Map[]) map.get("list");

            if (taskListCode == dataMessage.getType()) {
                if (objs == null) {//为空
                    listView.setPullLoadEnable(false);
                    // pageNo decides the message: a null list on page 3 means there is no more
                    // data, while on page 1 it means there is no related data at all.
                    if (this.pageNo > 1){
                        CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
                    } else {
                        CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
                    }
                } else {
                    addDriverTasks(objs);
                    // Load-more stays on only while the total is a multiple of 20: 40 items after
                    // two pages enable it, and 37 items disable it.
                    listView.setPullLoadEnable(driverTasks.size() % 20 == 0);
                }
                if (this.driverTasks == null || this.driverTasks.size()==0) {//司机任务，为空
                    // An empty list gets the empty-list image as its background; a filled list has
                    // its background and padding removed.
                    listView.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.img_list_null));//设置空列表的背景
                } else {
                    listView.setBackgroundDrawable(null);
                    listView.setPadding(0, 0, 0, 0);
                }
            } else if (swapListCode == dataMessage.getType()) {
                if (objs == null) {
                    listView.setPullLoadEnable(false);
                    if (this.pageNo > 1){
                        CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
                    } else {
                        CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
                    }
                } else {
                    addSwapTasks(objs);
                    listView.setPullLoadEnable(swapTasks.size() % 20 == 0);
                }
                if (this.swapTasks == null || this.swapTasks.size()==0) {//互换任务，为空
                    listView.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.img_list_null));//设置空列表的背景
                } else {
                    listView.setBackgroundDrawable(null);
                    listView.setPadding(0, 0, 0, 0);
                }
            }
        }

        // 动态数据刷新
        listView.stopRefresh();
        // Runs whatever the reply was, to end both pull animations, and only the adapter for
        // currentTab is notified.
        listView.stopLoadMore();
        listView.setRefreshTime(this.getResources().getString(R.string.refresh_time));
        if (this.currentTab == 0) {
            driverAdapter.notifyDataSetChanged();
        } else {
            swapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both pages are inflated from the same layout with no parent and stored in pageViews in tab
     * order, driver first, so page index and currentTab agree. This must run before switchTab,
     * which reads taskPager and pageViews.
     */
    private void initViews() {
        taskGroup = (RadioGroup)findViewById(R.id.task_group);
        driverTaskRadio = (RadioButton)findViewById(R.id.rb_driver_task);
        swapTaskRadio = (RadioButton)findViewById(R.id.rb_swap_trans_task);

        taskPager = (ViewPager)findViewById(R.id.id_task);
        driverPageView = this.getLayoutInflater().inflate(R.layout.activity_only_list, null);
        swapPageView=this.getLayoutInflater().inflate(R.layout.activity_only_list, null);

        timeoutFlag = PreferenceUtil.getInt("istimeout", 0);

        //view数组，供页面管理器进行管理
        pageViews = new ArrayList();
        pageViews.add(driverPageView);
        pageViews.add(swapPageView);

        driverTaskRadio.setOnClickListener(new DriverTaskRefreshClickListener(this));
        swapTaskRadio.setOnClickListener(new DriverTaskLoadMoreClickListener(this));

        DriverTaskPagerAdapter pagerAdapter = new DriverTaskPagerAdapter(this);
        //设置页面管理器的Adapter，用来和内容page数组绑定
        taskPager.setAdapter(pagerAdapter);
        //设置页面切换的事件
        taskPager.setOnPageChangeListener(new DriverTaskPageChangeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        this.setContentView(R.layout.activity_choose_driver_task_type);
        this.setTitle2(getResources().getString(R.string.my_order));

        this.initViews();
        // initViews must come first because switchTab uses the pager and pages; switchTab then
        // sends the first request through onResume.
        this.switchTab(currentTab);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen reloads the list from the first page.
        this.pageNo = 1;
        loadMode = DriverTaskLoadMode.REFRESH;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume checks the radio button of currentTab and sends that tab's request with the
        // current pageNo.
        if (this.currentTab == 0){
            driverTaskRadio.setChecked(true);
            this.requestDriverTasks();//司机任务数据请求
        }else {
            swapTaskRadio.setChecked(true);
            requestSwapTasks();//互换任务数据请求
        }
    }
}
