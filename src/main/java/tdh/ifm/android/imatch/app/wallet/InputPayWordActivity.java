/*
 * Collects a six-digit pay password and returns it to the caller. After views are bound, it
 * registers for length changes on PayPasswordView, takes that view's EditText, and forces the soft
 * keyboard open. When the length reaches 6, it hides the keyboard and finishes with result code 10
 * and the trimmed text under "password". Closing through the close icon finishes with no result
 * set.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.view.PasswordLengthListener;
import tdh.ifm.android.imatch.app.view.PayPasswordView;

@EActivity(R.layout.activity_investment_inputpayword)
public class InputPayWordActivity extends BaseActivity implements PasswordLengthListener {

    /**
     * Taken from PayPasswordView in initTitleBar. showKeyboard and hideKeyboard both depend on it
     * being set first.
     */
    private EditText passwordEditText;
    private String password;
    @ViewById(R.id.iv_finish)
    ImageView closeButton;
    @ViewById(R.id.pay_password_dialog)
    PayPasswordView passwordView;

    @AfterViews
    void initTitleBar() {
        passwordView.setTextChange(this);
        passwordEditText = passwordView.getEt();
        showKeyboard();
    }

    @Click(R.id.iv_finish)
    void onCloseClick() {
        finish();
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        passwordEditText.setFocusable(true);
        passwordEditText.setFocusableInTouchMode(true);
        passwordEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) passwordEditText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard without a user touch. onLengthChanged hides it again once
        // entry completes.
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onLengthChanged(int i) {
        // Only a length of exactly 6 completes entry. Any shorter length keeps the screen open.
        if (i == 6) {

            hideKeyboard();

            password = passwordView.getPasswordText().trim();

            Intent data = new Intent();
            data.putExtra("password", password);
            setResult(10, data);
            finish();
        }

    }
}
