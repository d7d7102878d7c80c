/*
 * Shows the app label and version on the product info screen and starts an update check when its
 * button is pressed.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.update.UpdateChecker;

@EActivity(R.layout.activity_product_info)
public class ProductInfoActivity extends BaseActivity {

    @ViewById(R.id.set_btn_checkupdate)
    Button checkUpdateButton;

    @ViewById(R.id.set_txt_product_version)
    TextView versionText;

    /**
     * Runs once views are bound and builds the text from this package's own info. For example,
     * label "App" and versionName "2.1.0" give "App  v2.1.0": the name, two spaces, "v", then the
     * version.
     */
    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);

        PackageManager pm = getPackageManager();
        try {
            PackageInfo packge = pm.getPackageInfo(getPackageName(), 0);
            String appName = packge.applicationInfo.loadLabel(getPackageManager()).toString();
            String version = packge.versionName;

            StringBuilder versionInfo = new StringBuilder();
            versionInfo.append(appName).append("  v").append(version);

            versionText.setText(versionInfo.toString());
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, only the trace is printed and versionText keeps whatever text
            // the layout gave it.
            e.printStackTrace();
        }

    }

    @Click(R.id.set_btn_checkupdate)
    void checkForUpdate() {
        // The progress dialog is shown before the checker starts. The checker receives this
        // activity and the flag true.
        CommonDialog.showProgress(this, getResources().getString(R.string.txt_check_version),
                true);
        new UpdateChecker(this, true).execute();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
