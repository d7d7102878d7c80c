/*
 * Shows a list of orders fetched from the server as request 2100010, with pull-to-refresh and
 * load-more. initTitleBar creates the orders list and the adapter over it. onResume, onDataRefresh
 * and onLoadMore set pageNo and loadMode, then call requestOrders. onMessage either replaces or
 * appends the returned records, depending on loadMode, and refreshes the adapter. onTimeout undoes
 * a page increment so a failed load-more can be retried, and onActivityResult marks an order
 * returned from a child screen before reloading.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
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
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_order_mgmt)
public class OrderMgmtActivity extends BaseActivity implements XListViewListener
{

    @ViewById(R.id.list_orders)
    XListView listView;

    OrderListAdapter adapter;
    
    /**
     * Passed to the adapter at setup and assigned only in initTitleBar. After that it is cleared
     * and refilled in place.
     */
    private List orders;
    
    /**
     * Read by onMessage: MORE appends the response to the list, and any other value, including
     * null, replaces the list.
     */
    private OrderMgmtLoadMode loadMode;
    
    /**
     * 1-based page number sent with each request. It is reset to 1 on refresh and resume, and
     * incremented on load-more.
     */
    private short pageNo = 1;
    
    private boolean showEmpty = true;
    
    /**
     * Reused across requests; requestOrders overwrites page and type on every call.
     */
    private Map requestParams = new HashMap();
    
    @Override
    @SuppressLint("NewApi")
    public void onMessage(DataMessage msg)
    {
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();
        // Any mode other than MORE starts the list over before the new records are added, so a
        // refresh never keeps stale rows.
        if (OrderMgmtLoadMode.MORE != loadMode)
            orders.clear();
        Map body = (Map) msg.getContent();
        Map[] po = (Map[]) body.get("list");
        // No list in the body turns load-more off. The toast says whether a later page ran out
        // (pageNo above 1) or the first page had nothing at all.
        if (po == null)
        {
            listView.setPullLoadEnable(false);
            if (pageNo > 1)
                CommonUtil.showToast(getApplicationContext(), getResources()
                    .getString(R.string.no_more_data));
            else
                CommonUtil.showToast(getApplicationContext(), getResources()
                    .getString(R.string.no_related_data));
        }
        else
        {
            addOrders(po);
            // Load-more stays on only while the total is a multiple of 20. For example, 40 records
            // after two full pages keeps it on, and 37 turns it off.
            listView.setPullLoadEnable(orders.size() % 20 == 0);
        }
        // An empty list shows the placeholder drawable as the list background. A non-empty list
        // clears the background and padding.
        if (orders == null || orders.size() == 0)
        {
            listView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.img_list_null));
            showEmpty = true;
        }
        else
        {
            listView.setBackgroundDrawable(null);
            listView.setPadding(0, 0, 0, 0);
            showEmpty = false;
        }
        // Both spinners are stopped whichever gesture started the request.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getResources().getString(R.string.refresh_time));
        adapter.notifyDataSetChanged();
    }
    
    @SuppressWarnings("unchecked")
    private void addOrders(Map[] orderList)
    {
        // Each raw record map is converted by FreightSource.fromMap and appended in the order the
        // server sent it.
        for (Map mo : orderList)
            orders.add(FreightSource.fromMap(mo));
    }
    
    @AfterViews
    void initTitleBar()
    {
        MyApplication.getInstance().addActivity(this);
        setTitle2("当前任务");
        
        initImageLoader(this);
        
        // Created here, before onResume sends the first request. onMessage and onActivityResult
        // rely on it being non-null.
        orders = new ArrayList<FreightSource>();
        adapter = new OrderListAdapter(this, orders, imageLoader,
            defaultImageOptions);
        listView.setAdapter(adapter);
        // Load-more stays off until a response holds a multiple of 20 records.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);// 上拉下拉
        listView.setOnItemClickListener(new OrderMgmtItemClickListener(this));
        
        // The progress dialog opened here is dismissed by onMessage, onTimeout or
        // onConnectionFailed.
        CommonDialog.showProgress(this, "正在查询数据...", true);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 200 carries an orderId to mark. The list is
        // reloaded afterwards whatever the codes are.
        if (100 == requestCode && 200 == resultCode)
        {
            long orderId = data.getLongExtra("orderId", 0);
            // An id of 0 means none was returned, and nothing is changed. Otherwise ids are
            // compared as long values; the first match gets state code S and the scan stops.
            if (0 != orderId)
            {
                for (int i = 0; i < orders.size(); i++)
                {
                    if (orderId == ((FreightSource) orders.get(i)).getOrderId()
                        .longValue())
                    {
                        ((FreightSource) orders.get(i))
                            .setSoStateCd("S");
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        requestOrders();
    }
    
    private void requestOrders()
    {
        // pageNo is a short, so it goes into the map boxed as a Short.
        requestParams.put("page", pageNo);
        requestParams.put("type", 1);
        sendRequestWithTimeout(2100010, requestParams, 100);
    }
    
    @Override
    public void onBackPressed() {
        // When this screen runs inside a parent activity, the back press goes to the parent
        // instead of closing this one.
        if(getParent()!=null) getParent().onBackPressed();
        else super.onBackPressed();
    }
    
    @Override
    public void onDataRefresh()
    {
        // Restarts paging from page 1. REFRESH makes onMessage replace the list rather than append
        // to it.
        pageNo = 1;
        requestOrders();
        loadMode = OrderMgmtLoadMode.REFRESH;
    }
    
    @Override
    public void onLoadMore()
    {
        // Advances to the next page, and MORE makes onMessage append the result. If this request
        // times out, onTimeout steps pageNo back.
        pageNo++;
        requestOrders();
        loadMode = OrderMgmtLoadMode.MORE;
    }
    
    @Override
    public void onTimeout(DataMessage msg)
    {
        super.onTimeout(msg);
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Undoes the load-more increment. For example, a timeout on page 3 sets pageNo back to 2,
        // so the next pull asks for page 3 again; page 1 is never decremented.
        if (OrderMgmtLoadMode.MORE == loadMode && pageNo > 1)
            pageNo--;
    }
    
    @Override
    public void onConnectionFailed(DataMessage msg)
    {
        super.onConnectionFailed(msg);
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Every resume reloads the list from the first page.
        pageNo = 1;
        loadMode = OrderMgmtLoadMode.REFRESH;
        requestOrders();
    }
}
