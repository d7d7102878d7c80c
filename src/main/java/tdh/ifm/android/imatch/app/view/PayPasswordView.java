/*
 * Shows a six-digit password entry as dots over a text field. initView inflates the layout and
 * attaches PasswordClickListener and PasswordTextWatcher, which read and update the
 * package-private fields directly. The watcher keeps the dots and complete in step with the text
 * and forwards the length to lengthListener, which has to be set through setTextChange before any
 * input.
 */
package tdh.ifm.android.imatch.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tdh.ifm.android.imatch.app.R;

/**
 * 自定义支付密码view
 */

public class PayPasswordView extends RelativeLayout {
    /**
     * Package-private so that the click listener and text watcher can reach the field and dots
     * directly.
     */
    EditText passwordInput;
    ImageView firstDot, secondDot, thirdDot, fourthDot, fifthDot, sixthDot;
    /**
     * True only while the text is exactly six characters long, as kept by PasswordTextWatcher.
     */
    boolean complete;
    PasswordLengthListener lengthListener;
    private Context context;

    public PayPasswordView(Context context) {
        super(context);
        initView();
        this.context = context;
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute applies.
        this(context, attrs, 0);
    }

    public PayPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        this.context = context;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Inflates into this view itself, so the findViewById calls below find the children of the
        // inflated layout.
        inflate(getContext(), R.layout.view_pay_password, this);
        passwordInput = (EditText) findViewById(R.id.view_pay_password_et);
        firstDot = (ImageView) findViewById(R.id.view_pay_password_iv_first);
        secondDot = (ImageView) findViewById(R.id.view_pay_password_iv_second);
        thirdDot = (ImageView) findViewById(R.id.view_pay_password_iv_third);
        fourthDot = (ImageView) findViewById(R.id.view_pay_password_iv_fourth);
        fifthDot = (ImageView) findViewById(R.id.view_pay_password_iv_fifth);
        sixthDot = (ImageView) findViewById(R.id.view_pay_password_iv_sixth);
        passwordInput.setOnClickListener(new PasswordClickListener(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    /**
     * 检查是否可点击提交
     *
     * @return true 可提交
     */
    private boolean getCanCommit() {
        return complete;
    }

    /**
     * 获取EditText控件
     *
     * @return EditText
     */
    public EditText getEt() {
        return passwordInput;
    }

    /**
     * 获取密码字符串
     *
     * @return 字符串
     */
    public String getPasswordText() {
        return passwordInput.getText().toString();
    }

    /**
     * Must be called before the first text change, since the watcher calls this listener without a
     * null check.
     */
    public void setTextChange(PasswordLengthListener lengthTextWatcher) {
        this.lengthListener = lengthTextWatcher;
    }
}
