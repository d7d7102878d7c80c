/*
 * Opens the freight-source detail screen for a tapped order row in OrderMgmtActivity, passing
 * fsId, a show value of 4, the order id under orderid and the whole FreightSource under order; the
 * result returns with request code 100.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailActivity;
import tdh.ifm.android.imatch.app.entity.FreightSource;

class OrderMgmtItemClickListener implements AdapterView.OnItemClickListener {

    final OrderMgmtActivity activity;

    OrderMgmtItemClickListener(final OrderMgmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // A tap on position 0 opens nothing; other positions are read from the adapter unchanged.
        if(position == 0) {
            return;
        }

        FreightSource f = (FreightSource) this.activity.adapter.getItem(position);
        Intent intent = new Intent(activity.getApplicationContext(),
                ClassResolver.resolveGeneratedClass(SearchFsDetailActivity.class));
        intent.putExtra("fsId", f.getFsId());
        intent.putExtra("show", 4);
        intent.putExtra("orderid", f.getOrderId());
        Bundle bundle = new Bundle();
        // putSerializable takes a Serializable, so FreightSource must implement it; the Bundle is
        // merged into the extras set above.
        bundle.putSerializable("order", f);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 100);
    }
}
