package tdh.ifm.android.imatch.app.activity.order;

import java.util.ArrayList;
import java.util.List;

import tdh.ifm.android.imatch.app.ui.BaseActivity;

/**
 * Host of OrderDetailV2ShipmentAdapter, the V2 copy of OrderDetailActivity. Nothing starts it;
 * it holds only what the adapter uses: the shipments, each passed on as "ShipmentDetail".
 */
public class OrderDetailV2Activity extends BaseActivity {

    /**
     * The adapter reads this list. It starts empty, and nothing here fills it.
     */
    List orders = new ArrayList();

}
