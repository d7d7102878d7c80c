package tdh.ifm.android.common;

/**
 * The layouts AlertDialogHelper and XListView inflate, under the names of the common R.
 */
public final class RLayout {
	/**
	 * Same names as R.layout; renaming a layout means changing it here.
	 */
	public static final int dialog_settlement = R.layout.dialog_settlement;
	public static final int empty_main = R.layout.empty_main;
}
