/*
 * Screen that only shows the activity_recharge_succeed layout and adds no behavior of its own.
 */
package tdh.ifm.android.imatch.app.wallet;

import org.androidannotations.annotations.EActivity;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

@EActivity(R.layout.activity_recharge_succeed)
public class RechargeSucceedActivity extends BaseActivity {

}
