/*
 * Lists the shipper's orders in a pull-to-refresh XListView, or the results of an order-number
 * search when the "orderNo" extra is set. initTitleBar runs once the views are bound: it sets the
 * title, wires the adapter, and sends the first request. onResume, refresh, load-more,
 * request-code 1 results, and successful order actions all send a type 8700021 request. onMessage
 * rebuilds or extends the shared orders list from the reply and refreshes the adapter. Action
 * replies of type 8700018 or 8700019 show their Ack message and reload the list on success.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.common.widget.XListViewListener;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.adapter.ShipperOrderAdapter;
import tdh.ifm.android.imatch.app.entity.UserProfile;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 货方运单管理界面
 */
@EActivity(R.layout.activity_myorder_byshipper)
public class MyOrderByShipperActivity extends BaseActivity implements
        XListViewListener {

    /**
     * 数据列表展示视图
     */
    @ViewById(R.id.lv_myorder)
    XListView orderList;

    /**
     * 订单列表
     */
    private List orders = new ArrayList();
    /**
     * 列表项适配器
     */
    private ShipperOrderAdapter adapter = null;
    /**
     * 列表当前页码
     */
    private int page = 1;

    /**
     * 首页页码
     */
    private int startPage = 1;



    /*列表加载模式组件*/
    private OrderListLoadMode loadMode;
    /**
     * The search term from the "orderNo" extra; it is sent unchanged with every list request, and
     * null means the plain order list.
     */
    private String orderNo;


    /**
     * Network failures must end the list's refresh and load-more indicators too, or they keep
     * spinning.
     */
    @Override
    public void onTimeout(DataMessage msg) {
        super.onTimeout(msg);
        orderList.stopRefresh();
        orderList.stopLoadMore();
    }

    @Override
    public void onConnectionFailed(DataMessage msg) {
        super.onConnectionFailed(msg);
        orderList.stopRefresh();
        orderList.stopLoadMore();
    }

    /**
     * Runs after orderList has been bound to the layout view, so the list and title bar can be
     * touched safely here.
     */
    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);
        // 初始化标题
        this.setTitle2("我的订单");

        // The back button is hidden in the plain list and shown only in search mode, set below
        // when orderNo is non-empty.
        backButton.setVisibility(View.INVISIBLE);


        /*将订单号取出来转移*/
        orderNo = getIntent().getStringExtra("orderNo");

        if (null != orderNo && orderNo.length() > 0) {
            this.setTitle2("搜索订单");
            backButton.setVisibility(View.VISIBLE);

        }


        setupList();

        reloadOrders();

        orderList.setSwipeEnabled(getApplicationContext(), true);
    }

    private void setupList() {
        // The adapter wraps the same orders instance that onMessage fills, so notifyDataSetChanged
        // is enough to show new rows.
        adapter = new MyOrderByShipperAdapter(this, this, orders);
        orderList.setAdapter(adapter);
        orderList.setPullLoadEnable(false);
        orderList.setXListViewListener(this);
    }

    @Override
    public void onDataRefresh() {
        // Refresh restarts at page 1; page is read only to choose between the "no more" and "no
        // related" toasts.
        this.page = 1;

        loadMode = OrderListLoadMode.REFRESH;
        requestOrders();

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before requesting, and MORE mode tells onMessage to append instead
        // of clearing.
        page++;
        loadMode = OrderListLoadMode.MORE;
        requestOrders();

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMessage(DataMessage msg) {
        super.onMessage(msg);


        // A list reply clears the current rows first unless this is a load-more, even when the
        // reply turns out to be an error.
        if (8700021 == msg.getType()) {
            if (loadMode != OrderListLoadMode.MORE) {
                this.orders.clear();
            }

            if (1 == msg.getReplyCode()) {
                Map dataMap = (Map) msg.getContent();
                // Reply code 1 carries a Map whose "transOrder" entry is an array of order maps,
                // each parsed by index into a UserProfile row.
                Map[] orderMap = (Map[]) dataMap.get("transOrder");


                if (null != orderMap) {
                    int orderSize = orderMap.length;
                }


                if (null != orderMap && 0 != orderMap.length) {
                    for (int i = 0; i < orderMap.length; i++) {
                        UserProfile order = OrderParser.parseOrder(orderMap, i);
                        orders.add(order);
                    }

                    // Load-more stays possible only while the row count is a multiple of 20, for
                    // example 40 rows enables it and 37 rows disables it.
                    orderList.setPullLoadEnable((orders.size() % 20) == 0);
                } else {
                    orderList.setPullLoadEnable(false);
                    // An empty or missing array after load-more means the pages are used up; on
                    // page 1 it means no matching orders.
                    if (page > 1) {
                        CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_more_data));
                    } else {
                        CommonUtil.showToast(getApplicationContext(), getResources().getString(R.string.no_related_data));

                    }
                }


            } else if (0 == msg.getReplyCode()) {
                String message = (String) msg.getContent();
                CommonUtil.showToastIfNotNull(this, message);
            }


            orderList.stopRefresh();
            orderList.stopLoadMore();

            // 设置时间
            orderList.setRefreshTime(getResources().getString(R.string.refresh_time));

            // 刷新数据
            adapter.notifyDataSetChanged();

            orderList.setPullLoadEnable(false);

        } else if (8700018 == msg.getType() ||    8700019 == msg.getType()) {
            Ack ack = (Ack) msg.getContent();
            CommonUtil.showToastIfNotNull(getApplicationContext(),
                    ack.getMsg());
            if (1 == ack.getCode()) {
                // 刷新运单状态
                reloadOrders();
            }
        }
    }

    /**
     * 发送订单处理消息
     *
     * @param orderId 订单ID
     */
    void requestOrderAction(int orderId) {

        // 组装传送参数
        Map map = new HashMap();
        map.put("orderId", orderId);
        // Sends the order id as request type 8700019; its Ack is handled in onMessage.
        this.sendRequest(8700019, map);
    }

    /**
     * 重新请求运单列表
     */

    private void reloadOrders() {
        requestOrders();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1 reloads the list, whatever the result code.
        if (1 == requestCode) {
            reloadOrders();
        }
    }

    @Override
    public void onBackPressed() {
        // When hosted inside a parent activity, the back key is handed to the parent so that the
        // whole container handles it.
        if (null != this.getParent()) {
            this.getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void requestOrders() {

        Map map = new HashMap();
        // Only orderNo is sent; no page number goes into this request.
        map.put("orderNo", orderNo);
        this.sendRequest(8700021, map);
    }


    @Override
    protected void onResume() {
        // The request is sent before super.onResume(), so it goes out on every return to this
        // page, from page 1.
        page = 1;
        loadMode = OrderListLoadMode.REFRESH;
        reloadOrders();
        super.onResume();
    }
}
