/*
 * Activity whose content is a PathTestView built with this activity, passed twice; no layout
 * resource is used.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.os.Bundle;

import tdh.ifm.android.imatch.app.ui.BaseActivity;

public class SettlePathTestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new PathTestView(this,this));
    }
}
