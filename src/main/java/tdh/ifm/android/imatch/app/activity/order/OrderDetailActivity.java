/*
 * Shows an order's shipments in a list and keeps that list in step with the server. The views are
 * bound first, then initTitleBar reads the order from the intent and fills the shipments list that
 * the adapter displays. After the shipment screen reports a change, onActivityResult sends a
 * reload request, and onMessage swaps in the matching order and refills that same list in place.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.UserProfile;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;

/**
 * 货方订单详情界面: lists the shipments of the order passed as "order". A shipment row opens
 * ShipmentDetailActivity; with "add" set, the title button adds a shipment. A result of 111 from
 * the shipment screen reloads the order with 8700021.
 */
@EActivity(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity {

    @ViewById(R.id.lv_order_detail)
    ListView shipmentList;

    /**
     * 订单, passed on to the shipment screens as "order"
     */
    UserProfile order;

    private List shipments = new ArrayList();

    private OrderDetailShipmentAdapter adapter;

    @SuppressWarnings("unchecked")
    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);
        this.setTitle2("订单详情");
        // The intent must carry extras holding "order"; if getExtras() returns null or the order
        // is missing, this line or the tag check below throws before the list is filled.
        order = (UserProfile) getIntent().getExtras().getSerializable("order");
        // Only orders in state "E" come with "add", which offers adding a shipment.
        if (getIntent().getBooleanExtra("add", false)) {
            setRightButtonText("添加运单");
        }
        // An order with no tag list leaves the shipment list empty instead of failing.
        if (order.getTags() != null) {
            shipments.addAll(order.getTags());
        }
        // The adapter keeps this same list object, so later reloads only refill it and call
        // notifyDataSetChanged; companyNo is null when that extra is absent.
        adapter = new OrderDetailShipmentAdapter(this, this, shipments,
                getIntent().getStringExtra("companyNo"));
        shipmentList.setAdapter(adapter);
    }

    /**
     * 添加运单
     */
    @Override
    protected void openTitleBarAction(View view) {
        Intent intent = new Intent();
        intent.setClass(this,
                ClassResolver.resolveGeneratedClass(ShipmentDetailActivity.class));
        Bundle data = new Bundle();
        data.putSerializable("order", order);
        intent.putExtras(data);
        intent.putExtra("isAdd", true);
        intent.putExtra("title", 1);
        // Request code 1 is the one onActivityResult checks before asking the server for the order
        // again.
        this.startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shipment screen returns 111 after a save, an add, a submit or a revoke.
        if (1 == requestCode && 111 == resultCode) {
            Map map = new HashMap();
            // The reload request sends the value held in the order's email field under the key
            // "orderNo".
            map.put("orderNo", order.getEmail());
            this.sendRequest(8700021, map);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMessage(DataMessage msg) {
        super.onMessage(msg);
        if (8700021 == msg.getType()) {
            if (1 == msg.getReplyCode()) {
                // The reply content is a map whose "transOrder" entry is an array of order maps;
                // if that entry is missing, the loop condition stops it at once.
                Map[] orderMap = (Map[]) ((Map) msg.getContent()).get("transOrder");
                for (int i = 0; orderMap != null && i < orderMap.length; i++) {
                    UserProfile reloaded = OrderParser.parseOrder(orderMap, i);
                    // Returned orders are matched to the shown one by getCount(). For example,
                    // with three orders returned and only the second matching, the first is
                    // skipped, the second replaces order, and the loop stops.
                    if (reloaded.getCount() != null && reloaded.getCount().equals(order.getCount())) {
                        order = reloaded;
                        // Clearing and refilling the list the adapter already holds, rather than
                        // making a new list, keeps the adapter showing current data.
                        shipments.clear();
                        if (order.getTags() != null) {
                            shipments.addAll(order.getTags());
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (0 == msg.getReplyCode()) {
                // A reply code of 0 carries an error text that is shown as a toast; any other code
                // is ignored.
                CommonUtil.showToastIfNotNull(this, (String) msg.getContent());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When this screen is embedded in a parent activity, back handling is passed to the
        // parent, so the parent decides what closes.
        if (null != this.getParent()) {
            this.getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
