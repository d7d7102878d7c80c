/*
 * Opens the evaluation list screen for the order behind a tapped row of the shipper evaluation
 * list. The row's Evaluation is read from the activity's items, and its order id is passed on as
 * the "orderId" extra.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.entity.Evaluation;
import tdh.ifm.android.imatch.app.register.EvaluateListActivity;

class EvaluateByShipperItemClickListener
        implements AdapterView.OnItemClickListener {
    final EvaluateByShipperActivity activity;

    /**
     * 托运方评价item监听器初始化
     * @param _activity 托运方评价activity
     */

    EvaluateByShipperItemClickListener(EvaluateByShipperActivity _activity) {
        activity = _activity;
    }

    /**
     * 评价订单条目点击事件
     *
     * @param parent 列表视图
     * @param view 点击条目对应的视图
     * @param position 条目相对的位置
     * @param id 条目对应的id
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent =
                new Intent(activity,
                        ClassResolver.resolveGeneratedClass(
                                EvaluateListActivity.class));
        // The adapter position is one ahead of the items index, so tapping position 3 reads
        // items.get(2). The element must be an Evaluation, or the cast fails.
        intent.putExtra(
                "orderId", ((Evaluation) activity.items.get(position - 1)).getOrderId());
        activity.startActivity(intent);
    }
}
