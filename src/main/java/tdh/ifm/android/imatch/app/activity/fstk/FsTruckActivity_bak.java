/*
 * Shows the paged freight-source list with pull-to-refresh, sends list, membership and evaluation
 * requests, and handles every reply in onMessage by type code. onDataRefresh and onLoadMore set
 * pageNo and refreshMode before requestList, and the list reply clears or extends fsList, the list
 * handed to the adapter from initTitleBar. The find-truck button sets searchType to 2 and sends
 * the membership request through requestEvaluates. requestMembership shows a delete confirmation
 * dialog, and requestEvaluates2 sends the evaluation request. The list is not reloaded on resume,
 * and a successful return from publishing restarts at page 1.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.common.util.AbstractDialog;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.personal.UpdateInfoActivity;
import tdh.ifm.android.imatch.app.adapter.FsAdapter;
import tdh.ifm.android.imatch.app.entity.ShipOrder;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 查询货源与车源入口页面
 *
 */
@EActivity(R.layout.activity_fslist)
public class FsTruckActivity_bak extends BaseActivity implements XListViewListener {
    /**列表数据加载请求类型码*/
    private static int listRequestType = 200013;
    /**
     * Request type codes that onMessage compares against each reply's getType(). deleteRequestType
     * has package access.
     */
    static int deleteRequestType = 200004;
    private static int membershipRequestType = 110006;
    private static int evaluateRequestType = 920003;
    /**列表控件*/
    @ViewById(R.id.lv_fs)
    XListView listView;

    /**
     * Either REFRESH or MORE. Any value other than MORE, including null before the first refresh,
     * makes a list reply clear fsList before adding rows.
     */
    private FsTruckLoadMode refreshMode;
    /**页码*/
    private short pageNo = 1;
    /**搜索方式*/
    int searchType = 1;
    long fsIdCursor = 0;
    double minTonnage = 0;
    double maxTonnage = 0;

    /**货源列表数据*/
    private List fsList = new ArrayList();
    /**
     * Set in initTitleBar to an FsTruckListAdapter2 over fsList, and notified after every reply
     * that is not a membership reply.
     */
    private FsAdapter adapter;

	/**
	 * The delete-reply branch removes the first row whose order id equals ids[0].
	 */
	Long[] ids;

    /**
     * Copies the idx-th reply map into a ShipOrder. "fsType" goes to setStatus through toString(),
     * so a missing key throws NullPointerException there. Any value whose type differs from its
     * cast throws ClassCastException.
     */
    private ShipOrder buildFs(Map[] data, int idx) {
        ShipOrder order = new ShipOrder();
        order.setOrderId((Long) data[idx].get("fsid"));
        order.setDepartCode((Integer) data[idx].get("depart"));
        order.setTargetCode((Integer) data[idx].get("target"));
        order.setStatus(data[idx].get("fsType").toString());
        order.setFreight((Double) data[idx].get("tklength"));
        order.setCharge((Double) data[idx].get("tklength1"));
        order.setInsurance((Double) data[idx].get("tklength2"));
        order.setWeight((Double) data[idx].get("weight"));
        order.setVolume((Double) data[idx].get("volume"));
        /** 时间戳*/
        order.setCreateTime((Long) data[idx].get("createtime"));
        /** 发布时间*/
        order.setAddress((String) data[idx].get("publishtime"));
        /**运输类型*/
        order.setDepartName((String) data[idx].get("tktype"));
        order.setCount((Integer) data[idx].get("quotecounts"));

        return order;
    }

    /**
     * Shows a TruckerEvaluateDialog only when count passes StringUtils2.isNumeric and parses to at
     * least 1. For "2" the message reads 您有2条评价未阅读; null or a value below 1 shows nothing.
     */
    public static void showEvaluateNotice(Context context, String count) {
        if (count == null || !StringUtils2.isNumeric(count))
            return;
        int cnt = Integer.parseInt(count);
        if (cnt >= 1) {
            AbstractDialog dialog = new TruckerEvaluateDialog(context, context);
            dialog.showDialog(dialog.createDialog(true), null, "您有" + count + "条评价未阅读", "查看", null, true);
        }
    }

    /**
     * 启动搜索车源或货源的界面
     */
    private void startSearchActivity(Class activityClass, int searchType) {
        Intent intent = new Intent(getApplicationContext(), activityClass);
        // The chosen mode reaches the search screen as the "search" extra.
        intent.putExtra("search", searchType);
        startActivity(intent);
    }

    /**
     * 请求数据
     */
    private void requestList() {
        Map params = new HashMap();
        // Only the page number is sent; refreshMode decides on arrival whether rows replace or
        // extend the list.
        params.put("page", pageNo);
        sendRequest(listRequestType, params);
    }

    /**
     * 弹出删除货源的提示对话框
     */
    final void requestMembership() {
        // Shows an FsTruckConfirmDialog with the hint_fs_del message. No request is sent here.
        AbstractDialog dialog = new FsTruckConfirmDialog(this, this);
        dialog.showDialog(dialog.createDialog(true), null, getResources().getString(R.string.hint_fs_del), null, null, true);
    }
    /**
     * 请求会员等级
     */
    final void requestEvaluates() {
        // Sends the membership request with no parameters. onFindTruckClick calls this, and the
        // reply is handled in the membership branch of onMessage.
        sendRequest(membershipRequestType, (Object) null);
    }
    /**
     * 请求获取评价通知
     */
    private void requestEvaluates2() {
        // Sends the evaluation request. initTitleBar calls this only when the showEvaluate flag is
        // set.
        HashMap params = new HashMap();
        sendRequest(evaluateRequestType, params);
    }

    @Override
    public void onDataRefresh() {
        // Going back to page 1 in REFRESH mode makes the reply clear fsList.
        pageNo = 1;
        refreshMode = FsTruckLoadMode.REFRESH;
        requestList();
    }

    @Override
    @SuppressLint("NewApi")
    public void onMessage(DataMessage resp) {
        if (membershipRequestType == resp.getType()) {
            // Membership replies are handled apart from the other types, so the background update
            // and notifyDataSetChanged at the end do not run for them.
            if (1 == resp.getReplyCode()) {
                Map data = (Map) resp.getContent();
                // The int cast unboxes "level" and throws NullPointerException if the key is
                // absent.
                int level = (Integer) data.get("level");
                String state = (String) data.get("state");
                // A level of 0 or below opens UpdateInfoActivity with the state and level extras.
                // A positive level opens SearchFsActivity with searchType 1 or 2, and any other
                // searchType does nothing.
                if (level <= 0) {
                    CommonUtil.showToastIfNotNull(AppContext.getContext(), getResources().getString(R.string.error_membership));
                    Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(UpdateInfoActivity.class));
                    intent.putExtra("state", state);
                    intent.putExtra("level", level);
                    startActivity(intent);
                } else if (1 == searchType) {
                    startSearchActivity(ClassResolver.resolveGeneratedClass(SearchFsActivity.class), 1);
                } else if (2 == searchType) {
                    startSearchActivity(ClassResolver.resolveGeneratedClass(SearchFsActivity.class), 2);
                }
            } else {
                // On a failed reply the Ack message is shown as a toast.
                Ack ack = (Ack) resp.getContent();
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            }
        } else {
            if (resp.getType() == listRequestType) {
                // Clears the list for any mode except MORE. The content is then read as a Map with
                // a "list" entry, with no branch on the reply code, and the pull indicators are
                // stopped in every case.
                if (refreshMode != FsTruckLoadMode.MORE) {
                    fsList.clear();
                }
                Map data = (Map) resp.getContent();
                Map[] shipOrders = (Map[]) data.get("list");
                if (shipOrders != null) {
                    for (int i = 0; i < shipOrders.length; i++) {
                        ShipOrder order = buildFs(shipOrders, i);
                        fsList.add(order);
                    }
                    // Pull-to-load stays on only while the row count is a multiple of 20. With 60
                    // rows it stays on; with 47 rows it turns off.
                    listView.setPullLoadEnable(fsList.size() % 20 == 0);
                } else {
                    listView.setPullLoadEnable(false);
                    // When the reply has no list, a page above 1 means no more data, and page 1
                    // means no results at all.
                    if (pageNo > 1) {
                        CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
                    } else {
                        CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
                    }
                }
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setRefreshTime(getResources().getString(R.string.refresh_time));
            } else if (deleteRequestType == resp.getType()) {
                Ack ack = (Ack) resp.getContent();
                if (ack != null) {
                    // Removes at most one row, the first whose order id equals ids[0]. A null Ack
                    // counts as a failed delete.
                    for (int i = 0; i < fsList.size(); i++) {
                        if(((ShipOrder)fsList.get(i)).getOrderId() == ids[0]) {
                            fsList.remove(fsList.get(i));
                            break;
                        }
                    }
                    CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.delete_ok_toast));
                } else {
                    CommonUtil.showToastIfNotNull(getApplicationContext(), getResources().getString(R.string.delete_failed_toast));
                }
            } else if (evaluateRequestType == resp.getType()) {
                Ack ack = (Ack) resp.getContent();
                // The Ack message carries the unread count as text, which showEvaluateNotice
                // parses.
                if (1 == ack.getCode()) {
                    showEvaluateNotice(this, ack.getMsg());
                }
            }
            // An empty list shows the img_publish_null background; otherwise the background is
            // removed and the padding set to zero.
            if (fsList !=null && fsList.size() != 0) {
                listView.setBackgroundDrawable(null);
                listView.setPadding(0, 0, 0, 0);
            } else {
                listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_publish_null));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page in MORE mode so the reply's rows are appended.
        pageNo ++;
        refreshMode = FsTruckLoadMode.MORE;
        requestList();
    }

    /**
     * Runs once the views are bound. It hides backButton, gives the adapter fsList, and starts
     * with pull-to-load off until a list reply enables it. The showEvaluate flag is cleared before
     * requestEvaluates2, so the notice is requested once each time the flag is set.
     */
    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this, 1);
        setTitle2(getResources().getString(R.string.title_fs_manager));
        backButton.setVisibility(View.GONE);
        adapter = new FsTruckListAdapter2(this, this, fsList);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // The first page load happens here, because onResume does not refresh.
        requestList();
        if (PreferenceUtil.getBoolean("showEvaluate", false)) {
            PreferenceUtil.putBoolean("showEvaluate", false);
            requestEvaluates2();
        }

    }

    @Click(R.id.btn_publishfs)
    void onPublishClick() {
        Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(PublishFsActivity.class));
        // Request code 100 is matched in onActivityResult when the publish screen returns.
        startActivityForResult(intent, 100);
    }

    @Click(R.id.btn_findtruck)
    void onFindTruckClick() {
        // Sets search mode 2 before the membership request, whose reply opens the search screen
        // with that mode.
        searchType = 2;
        requestEvaluates();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful publish goes through onDataRefresh, so page 1 is reloaded in REFRESH mode.
        // Request 101 with result 200 only shows a toast saying the account is awaiting
        // certification review.
        if (100 == requestCode && 200 == resultCode) {
            onDataRefresh();
        } else if (101 == requestCode && 200 == resultCode) {
            CommonUtil.showToastIfNotNull(getApplicationContext(), "等待认证审核");
        }
    }

    @Override
    public void onBackPressed() {
        // When embedded in a parent activity, the back press is handed to the parent.
        Activity parent = getParent();
        if (parent != null) {
            parent.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Only calls super, so returning to this screen keeps the rows already loaded.
        super.onResume();
    }
}
