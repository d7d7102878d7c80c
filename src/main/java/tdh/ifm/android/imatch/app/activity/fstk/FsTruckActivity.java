/*
 * Shows a paged, pull-to-refresh list of freight sources and handles every server reply in
 * onMessage, choosing a branch by the reply's type code. onDataRefresh and onLoadMore set pageNo
 * and refreshMode before requestList sends a page, and the list reply then replaces or extends
 * fsList, the list handed to the adapter built in initTitleBar. The find-truck button first asks
 * for the membership level: a positive level opens the search screen with searchType, and any
 * other level opens the profile update screen. Replies of the delete and unread-evaluation types
 * go through the same onMessage path.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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
import tdh.ifm.android.imatch.app.adapter.FreightSourceAdapter;
import tdh.ifm.android.imatch.app.entity.ShipOrder;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 查询货源与车源入口页面
 *
 */
@EActivity(R.layout.activity_fslist)
public class FsTruckActivity extends BaseActivity implements XListViewListener {
    /**列表数据加载请求类型码*/
    private static int listRequestType = 200021;
    /**
     * Request type codes. onMessage compares each reply's getType() against them to pick a branch.
     * deleteRequestType has package access, unlike the others.
     */
    static int deleteRequestType = 200004;
    private static int membershipRequestType = 110006;
    private static int evaluateRequestType = 920003;
    /**列表控件*/
    @ViewById(R.id.lv_fs)
    XListView listView;

    /**
     * Either REFRESH or MORE. A list reply clears fsList first unless this is MORE, so a refresh
     * replaces the rows and a load-more appends to them. It is null until the first refresh or
     * load-more, which also counts as not MORE.
     */
    private SearchFsListLoadMode refreshMode;
    /**页码*/
    private short pageNo = 1;
    /**搜索方式*/
    private int searchType = 1;
    private long fsIdCursor = 0;
    private double minTonnage = 0;
    private double maxTonnage = 0;

    /**货源列表数据*/
    private List fsList = new ArrayList();
    /**
     * Null until initTitleBar runs. onMessage calls notifyDataSetChanged on it after every reply
     * that is not a membership reply.
     */
    private FreightSourceAdapter adapter;

	/**
	 * Read by the delete-reply branch, which removes the first row whose order id equals ids[0].
	 */
	Long[] ids;

    /**
     * Copies the idx-th reply map into a ShipOrder, putting each key into the setter on the same
     * line; for example, "contact" goes to setRemark and "createtime" goes to setBatchId. A cast
     * throws ClassCastException if the value has another type, and toString() on "contact" or
     * "mobile" throws NullPointerException when that key is missing.
     */
    private ShipOrder buildFs(Map[] data, int idx) {
        ShipOrder order = new ShipOrder();
        order.setOrderId((Long) data[idx].get("fsid"));
        order.setRemark(data[idx].get("contact").toString());
        order.setDepartCode((Integer) data[idx].get("depart"));
        order.setContact(data[idx].get("mobile").toString());
        order.setFreight((Double) data[idx].get("tklength"));
        order.setCharge((Double) data[idx].get("tklength1"));
        order.setInsurance((Double) data[idx].get("tklength2"));
        order.setTargetCode((Integer) data[idx].get("target"));
        order.setWeight((Double) data[idx].get("weight"));
        order.setVolume((Double) data[idx].get("volume"));
        order.setShippingNote((String) data[idx].get("fsType"));
        order.setPieceCount((Integer) data[idx].get("totalOrderFs"));
        order.setState((Integer) data[idx].get("totalFs"));
        order.setContactPhone((String) data[idx].get("headPortrait"));
        order.setQuantity((Integer) data[idx].get("level"));
        order.setAddress((String) data[idx].get("publishtime"));
        order.setFlag((Integer) data[idx].get("evaluateGood"));
        order.setUnit((Integer) data[idx].get("quotation"));
        order.setDepartName((String) data[idx].get("tktype"));
        order.setCount((Integer) data[idx].get("quotecounts"));
        order.setBatchId((Long) data[idx].get("createtime")); //存createtime字段

        return order;
    }

    /**
     * Shows an FsTruckEvaluateDialog only when count passes StringUtils2.isNumeric and parses to
     * at least 1. For "3" the message reads 您有3条评价未阅读 with a 查看 button. Null, a rejected string or
     * a value below 1 shows nothing.
     */
    public static void showEvaluateNotice(Context context, String count) {
        if (count == null || !StringUtils2.isNumeric(count))
            return;
        int cnt = Integer.parseInt(count);
        if (cnt >= 1) {
            AbstractDialog dialog = new FsTruckEvaluateDialog(context, context);
            dialog.showDialog(dialog.createDialog(true), null, "您有" + count + "条评价未阅读", "查看", null, true);
        }
    }

    /**
     * 启动搜索车源或货源的界面
     */
    private void startSearchActivity(Class activityClass, int searchType) {
        // The chosen mode reaches the search screen as the "search" extra.
        Intent intent = new Intent(getApplicationContext(), activityClass);
        intent.putExtra("search", searchType);
        startActivity(intent);
    }

    /**
     * 请求数据
     */
    private void requestList() {
        // Sends only the current pageNo under "page". Whether the reply replaces or extends the
        // list is decided by refreshMode when the reply arrives.
        Map params = new HashMap();
        params.put("page", pageNo);
        sendRequest(listRequestType, params);
    }

    /**
     * 请求会员等级
     */
    private void requestMembership() {
        // Sends no parameters. The reply is handled in the membership branch of onMessage, which
        // uses the searchType set before this call.
        sendRequest(membershipRequestType, (Object) null);
    }
    /**
     * 请求获取评价通知
     */
    private void requestEvaluates() {
        // The reply's Ack message is later read as the unread-evaluation count.
        HashMap params = new HashMap();
        sendRequest(evaluateRequestType, params);
    }

    @Override
    public void onDataRefresh() {
        // Going back to page 1 in REFRESH mode makes the reply clear fsList before adding rows.
        pageNo = 1;
        refreshMode = SearchFsListLoadMode.REFRESH;
        requestList();
    }

    @Override
    @SuppressLint("NewApi")
    public void onMessage(DataMessage resp) {
        // Membership replies are handled apart from the other types, so the background update and
        // notifyDataSetChanged at the end do not run for them.
        if (membershipRequestType == resp.getType()) {
            if (1 == resp.getReplyCode()) {
                Map data = (Map) resp.getContent();
                // The int cast unboxes "level" and throws NullPointerException if the key is
                // absent.
                int level = (Integer) data.get("level");
                String state = (String) data.get("state");
                // A level of 0 or below opens UpdateInfoActivity with the state and level extras
                // instead of searching. A positive level opens SearchFsActivity with searchType 1
                // or 2; any other searchType does nothing.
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
                // On a failed reply the content is an Ack, and its message is shown as a toast.
                Ack ack = (Ack) resp.getContent();
                CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
            }
        } else {
            if (resp.getType() == listRequestType) {
                // The list is cleared before the reply code is checked. A failed refresh therefore
                // leaves the list empty, while a failed load-more keeps the rows already shown.
                if (refreshMode != SearchFsListLoadMode.MORE) {
                    fsList.clear();
                }
                if (1 == resp.getReplyCode()) {
                    Map data = (Map) resp.getContent();
                    Map[] shipOrders = (Map[]) data.get("list");
                    if (shipOrders != null) {
                        for (int i = 0; i < shipOrders.length; i++) {
                            ShipOrder order = buildFs(shipOrders, i);
                            fsList.add(order);
                        }
                        // Pull-to-load stays on only while the total row count is a multiple of
                        // 20. With 40 rows, 40 % 20 == 0 keeps it on; with 35 rows it turns off.
                        // An empty array after a refresh leaves 0 rows, which also passes the
                        // test.
                        listView.setPullLoadEnable(fsList.size() % 20 == 0);
                    } else {
                        listView.setPullLoadEnable(false);
                        // When the reply has no list, a page above 1 means the end was reached,
                        // and page 1 means there are no results.
                        if (pageNo > 1) {
                            CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
                        } else {
                            CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));
                        }
                    }
                    // The pull indicators are stopped here on success and in the failure branch
                    // below.
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    listView.setRefreshTime(getResources().getString(R.string.refresh_time));
                } else {
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    // On failure the content is read as a String for the toast.
                    CommonUtil.showToast(getApplicationContext(), (String) resp.getContent());
                }
            } else if (deleteRequestType == resp.getType()) {
                Ack ack = (Ack) resp.getContent();
                if (ack != null) {
                    // Removes at most one row: the first whose order id equals ids[0], after which
                    // the loop stops. A null Ack counts as a failed delete.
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
                // ack.getMsg() carries the unread count as text; showEvaluateNotice checks and
                // parses it.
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
        // Moves to the next page in MORE mode so the reply is appended. pageNo is a short and only
        // onDataRefresh resets it.
        pageNo ++;
        refreshMode = SearchFsListLoadMode.MORE;
        requestList();
    }

    /**
     * Runs once the views are bound. The adapter is given fsList, so changes to that list appear
     * after notifyDataSetChanged. Pull-to-load starts off, and the first list reply enables it.
     * The showEvaluate flag is cleared before the evaluation request, so the notice is requested
     * once each time the flag is set.
     */
    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this, 1);
        setTitle2(getResources().getString(R.string.titile_freight_manage));
        initImageLoader(this);
        adapter = new FsTruckListAdapter(this, this, fsList, imageLoader, defaultImageOptions, 4);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setSwipeEnabled(getApplicationContext(), true);

        // On first start this page-1 request is followed by another from onResume. Neither reply
        // is in MORE mode, so each clears fsList and the list ends with one page.
        requestList();
        if (PreferenceUtil.getBoolean("showEvaluate", false)) {
            PreferenceUtil.putBoolean("showEvaluate", false);
            requestEvaluates();
        }

    }

    @Click(R.id.btn_publishfs)
    void onPublishClick() {
        Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(PublishFsActivity.class));
        // Request code 100 is matched in onActivityResult, which reloads the list when the publish
        // screen returns 200.
        startActivityForResult(intent, 100);
    }

    @Click(R.id.btn_findtruck)
    void onFindTruckClick() {
        // Sets search mode 2 before the membership check, whose reply opens the search screen with
        // that mode.
        searchType = 2;
        requestMembership();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 200 reloads using pageNo and refreshMode as they stand. Request
        // 101 with result 200 only shows a toast saying the account is awaiting certification
        // review.
        if (100 == requestCode && 200 == resultCode) {
            requestList();
        } else if (101 == requestCode && 200 == resultCode) {
            CommonUtil.showToastIfNotNull(getApplicationContext(), "等待认证审核");
        }
    }

    @Override
    public void onBackPressed() {
        // When the activity is embedded in a parent activity, the back press is handed to the
        // parent.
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
        // Each return to the screen reloads page 1, which also drops rows added by load-more.
        super.onResume();
        //刷新
        onDataRefresh();
    }
}
