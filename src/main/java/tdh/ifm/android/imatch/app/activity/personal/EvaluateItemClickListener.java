/*
 * Opens the completed-order screen for the order behind a tapped evaluation row. The order id
 * comes from the matching Evaluation in the activity's items and is passed as the "orderId" extra.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.activity.order.CompletedOrderActivity;
import tdh.ifm.android.imatch.app.entity.Evaluation;

class EvaluateItemClickListener implements AdapterView.OnItemClickListener {
    final EvaluateActivity activity;

    /**
     * 评价界面监听器构造方法
     * @param _activity 评价界面
     */

    EvaluateItemClickListener(EvaluateActivity _activity) {
        activity = _activity;
    }

    /**
     * 用于从评价界面跳转到已完成订单
     * @param parent 父视图
     * @param view 页面视图
     * @param position 点击视图位置
     * @param id 元素id
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent =
                new Intent(activity,
                        ClassResolver.resolveGeneratedClass(
                                CompletedOrderActivity.class));
        // Position is shifted down by one before indexing, so position 1 reads items.get(0). Each
        // item must be an Evaluation for the cast to hold.
        intent.putExtra("orderId",
                ((Evaluation) activity.items.get(position - 1)).getOrderId());
        activity.startActivity(intent);
    }
}
