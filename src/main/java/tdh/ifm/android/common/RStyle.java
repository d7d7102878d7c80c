package tdh.ifm.android.common;

/**
 * The dialog style AlertDialogHelper uses, under the name of the common R.
 */
public final class RStyle {
	/**
	 * Same name as R.style; renaming the style means changing it here.
	 */
	public static final int dialogCustom = R.style.dialogCustom;
}
