/*
 * Screen for changing the payment password. A submit click validates the three fields, then sends
 * the old and new password as request type 8403. The reply of that type is shown as a toast and
 * closes the screen only when its code is 1. Timeouts and connection failures only show a toast
 * and keep the input.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/*******************************************************************************
 * 类的功能描述 修改支付密码
 */
@EActivity(R.layout.activity_update_paypwd)
public class UpdatePayPwdActivity extends BaseActivity {
    // 旧支付密码
    @ViewById(R.id.et_old_password)
    EditText oldPasswordInput;
    // 新支付密码
    @ViewById(R.id.et_new_password)
    EditText newPasswordInput;
    // 新支付密码
    @ViewById(R.id.et_new_password_two)
    EditText confirmPasswordInput;

    // 旧支付密码
    private String oldPassword;
    // 新支付密码
    private String newPassword;

    //修改支付密码
    private static int updatePayPwdType = 8403;

    /**
     * Registers this screen in the application's activity list and sets the title text; it runs
     * once the views are bound.
     */
    @AfterViews
    void initTitleBar() {
        MyApplication.getInstance().addActivity(this);
        setTitle2(getResources().getString(R.string.txt_update_paypwd));
    }

    @Click(R.id.btn_bind)
    void onSubmitClick() {
        if (validateInput()) {
            oldPassword = getEditTextValue(oldPasswordInput);
            // The new password is read from the confirm field; validateInput has already required
            // it to equal the new-password field, so either field gives the same value.
            newPassword = getEditTextValue(confirmPasswordInput);
            Map<String, String> timeParamMap = new HashMap<String, String>();
            timeParamMap.put("newPassword", newPassword);
            timeParamMap.put("oldPassword", oldPassword);
            // The reply does not come back from this call; it arrives later in onMessage under the
            // same type number.
            sendRequest(updatePayPwdType, timeParamMap);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets focus and an error or
     * a toast; true only when all pass. For example, new 12345 and confirm 123456 fail at the new
     * field's length check, before the match is compared.
     */
    private boolean validateInput() {
        boolean flag = false;
        if (!StringUtils2.isNotEmpty(getEditTextValue(oldPasswordInput))) {
            oldPasswordInput.requestFocus();
            oldPasswordInput.setError(getString(R.string.hint_old_password));
        } else if (!StringUtils2.isNotEmpty(getEditTextValue(newPasswordInput))) {
            newPasswordInput.requestFocus();
            newPasswordInput.setError(getString(R.string.get_new_pwd));
        } else if (!StringUtils2.isNotEmpty(getEditTextValue(confirmPasswordInput))) {
            confirmPasswordInput.requestFocus();
            confirmPasswordInput.setError(getString(R.string.get_new_pwd_two));
        } else if (getEditTextValue(newPasswordInput).length() != 6) {
            newPasswordInput.requestFocus();
            newPasswordInput.setError(getString(R.string.error_pwd_format));
        } else if (getEditTextValue(confirmPasswordInput).length() != 6) {
            confirmPasswordInput.requestFocus();
            confirmPasswordInput.setError(getString(R.string.error_pwd_format));
        } else if (!getEditTextValue(newPasswordInput).equals(getEditTextValue(confirmPasswordInput))) {
            // A mismatch is reported by toast only, with no field error and no change of focus.
            CommonUtil.showToastIfNotNull(this.getApplicationContext(),"两次输入密码不一致");
        } else {
            flag = true;
        }
        return flag;
    }


    @Override
    public void onMessage(DataMessage dataMessage) {
        super.onMessage(dataMessage);

        // Messages of other types are left to the base class call above.
        if (updatePayPwdType == dataMessage.getType()) {
            Ack call = (Ack) dataMessage.getContent();
            // Code 1 closes the screen; any other code keeps the fields for another try, and the
            // server's message is shown in both cases.
            if (1 == call.getCode()) {
                CommonUtil.showToastIfNotNull(this.getApplicationContext(), call.getMsg());
                this.finish();
            } else {
                CommonUtil.showToastIfNotNull(this.getApplicationContext(), call.getMsg());
            }
        }
    }

    /**
     * Shows the timeout toast for any request type and leaves the screen and its input as they
     * are.
     */
    @Override
    public void onTimeout(DataMessage dataMessage) {
        CommonUtil
                .showToastIfNotNull(this.getApplicationContext(), this.getResources().getString(R.string.request_timeout));
    }

    /**
     * Same for connection failures: a toast only, with no retry.
     */
    @Override
    public void onConnectionFailed(DataMessage dataMessage) {
        CommonUtil.showToastIfNotNull(this.getApplicationContext(), this.getResources().getString(R.string.connection_fails));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
