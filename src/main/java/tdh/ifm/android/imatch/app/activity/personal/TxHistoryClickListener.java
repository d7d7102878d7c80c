/*
 * Single click handler for the transaction history filter controls, dispatched by view id. Choice
 * buttons open a dialog with parallel label and value arrays and a type code 1, 2 or 3;
 * TxHistoryFilterChoiceListener uses the same codes for type, state and quick search. Date buttons
 * open a date popup, and the query button applies the picked dates and reloads the list.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.Gravity;
import android.view.View;

import tdh.ifm.android.imatch.app.R;

class TxHistoryClickListener implements View.OnClickListener {
    final TxHistoryActivity activity;

    TxHistoryClickListener(TxHistoryActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View view) {
        String[] labels;
        String[] values;
        switch (view.getId()) {
            case R.id.btn_choose_type:
                labels = new String[]{ "全部", "充值", "提现", "普通支付", "担保交易" };
                // values[i] is the code for labels[i], so both arrays must keep the same length
                // and order; choosing "充值" yields "RC".
                values = new String[]{ "", "RC", "RD", "DP", "AS" };
                activity.showChooseDialog(
                        labels, values, "交易类型", activity.typeText, 1);
                break;
            case R.id.btn_choose_state:
                labels = new String[]{ "全部", "已付款", "交易取消", "已退款", "交易完成" };
                values = new String[]{ "", "P", "C", "R", "D" };
                activity.showChooseDialog(
                        labels, values, "交易状态", activity.stateText, 2);
                break;
            case R.id.btn_quick_search:
                labels = new String[]{ "今天", "1个月", "3个月", "一年" };
                values = new String[]{
                        "TODAY",
                        "ONE_MONTH",
                        "THREE_MONTH",
                        "ONE_YEAR" };
                activity.showChooseDialog(
                        labels, values, "快捷搜索", activity.quickSearchText, 3);
                break;
            case R.id.btn_choose_start:
                // pageCount doubles as a start/end flag here. TxHistoryDatePickerCallback writes
                // the picked date to the start field when it is 1 and to the end field otherwise.
                activity.pageCount = 1;
                activity.popupWindow =
                        activity.filterWidget.createDatePopup(1);
                activity.popupWindow.showAtLocation(
                        activity.startTimeText, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_choose_end:
                // Setting 2 makes the shared date callback fill the end field and endDate instead
                // of the start ones.
                activity.pageCount = 2;
                activity.popupWindow =
                        activity.filterWidget.createDatePopup(12);
                activity.popupWindow.showAtLocation(
                        activity.endTimeText, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_mycard_query:
                // Nothing happens unless checkDateRange accepts the pair, and in that case the
                // advanced dialog stays open.
                if (activity.checkDateRange(
                        activity.startDate, activity.endDate)) {
                    activity.resetList();
                    // A date that was never picked leaves the existing startTime or endTime in
                    // place, such as one set by a quick-search choice.
                    if (null != activity.startDate) {
                        activity.startTime = activity.startDate.getTime();
                    }
                    if (null != activity.endDate) {
                        activity.endTime = activity.endDate.getTime();
                    }
                    // resetList comes first and the times are copied before requestList, the same
                    // order the page change listener uses.
                    activity.requestList();
                    activity.advanceDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
