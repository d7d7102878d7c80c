/*
 * Shows the security settings layout and, on a click of the modify-password button, opens the
 * change-password screen with a userName extra.
 */
package tdh.ifm.android.imatch.app.ui;

import android.content.Intent;
import android.widget.TextView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.personal.ChangePwdActivity;

@EActivity(R.layout.item_security_settings)
public class SecuritySettingsActivity extends BaseActivity {

    /**
     * Bound by SecuritySettingsActivity_ from these layout ids.
     */
    @ViewById(R.id.et_myinfo_username)
    TextView usernameView;

    @ViewById(R.id.et_myinfo_password)
    TextView passwordView;

    private String userName;

    /**
     * Handles the modify-password button. userName is passed on as it stands, because nothing in
     * this class assigns it.
     */
    @Click(R.id.btn_myinfo_modify_password)
    public void onModifyPasswordClick() {
        final Intent intent = new Intent(this, ClassResolver.resolveGeneratedClass(ChangePwdActivity.class));
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

}
