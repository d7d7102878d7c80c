/*
 * Callback that the package's RadioGroup calls with the group and the newly checked button id.
 */
package tdh.ifm.android.imatch.app.ui.widget;

public interface CheckedChangeCallback {

	void onCheckedChanged(RadioGroup group, int checkedId);

}
