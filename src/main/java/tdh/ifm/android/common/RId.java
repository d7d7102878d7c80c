package tdh.ifm.android.common;

/**
 * The ids the common dialogs and XListView look up, under the names of the common R.
 */
public final class RId {
	/**
	 * Each field copies the R.id of the same name, so a rename there must be repeated here.
	 */
	public static final int dialog_common_msg = R.id.dialog_common_msg;
	public static final int dialog_common_confirm = R.id.dialog_common_confirm;
	public static final int dialog_common_cancel = R.id.dialog_common_cancel;
	public static final int ll_service_charge = R.id.ll_service_charge;
	public static final int tv_service_charge = R.id.tv_service_charge;
	public static final int tv_final_payment = R.id.tv_final_payment;
	public static final int tv_service_fee = R.id.tv_service_fee;
	public static final int xlistview_header_content = R.id.xlistview_header_content;
	public static final int xlistview_header_time = R.id.xlistview_header_time;
}
