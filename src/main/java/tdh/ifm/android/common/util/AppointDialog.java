/*
 * Builds and shows an appointment prompt whose subclass receives the button, check box and
 * agreement clicks. createDialog inflates the layout, sizes the window, fills in the driver name
 * and number, and binds the four listener classes, each of which calls back into one of the three
 * abstract methods. showDialog then sets the message and button labels on the views that the
 * latest createDialog stored in this instance's fields, so createDialog must run first. Both
 * methods lock the instance, so one thread cannot rewire the views while another labels them.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import tdh.ifm.android.common.R;

/**
 * The context, root view, text views and buttons belong to each instance.
 * Creating a dialog rewires the views used by this instance.
 */
public abstract class AppointDialog {

    private Context context;
    private View v;
    /**
     * 提示消息
     */
    private TextView driverNameView, driverNumberView, agreementView;
    /**
     * 确定按钮，取消按钮
     */
    private Button confirmButton, cancelButton;
    /**
     * 多选框
     */
    CheckBox checkBox;

    /**
     * Container that createDialog hides when its hide argument is true.
     */
    private LinearLayout bottom;

    /**
     * Stores the context for this instance.
     */
    public AppointDialog(Context context) {
        this.context = context;
    }

    /**
     * 创建对话框
     *
     * @param inApp 是否是应用内的对话框。false:表示不是应用内的对话框；true:表示是应用内的对话框
     */
    public synchronized Dialog createDialog(boolean inApp, boolean check, boolean hide, String name, String number) {
        Dialog dialog = new Dialog(context, R.style.dialogCustom);
        v = LayoutInflater.from(context).inflate(R.layout.dialog_common_appoint, null);
        dialog.setContentView(v);

        Window window = dialog.getWindow();
        // Adds 50 pixels of side padding to the decor view, so the full-width window set below
        // keeps a margin on each side.
        window.getDecorView().setPadding(50, 0, 50, 0);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lay);
        // A dialog outside the app gets the system alert window type, so it can appear without an
        // activity window beneath it.
        if (!inApp) {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        /**
         * 初始化
         */
        driverNameView = (TextView) v.findViewById(R.id.tv_driver_name);
        driverNumberView = (TextView) v.findViewById(R.id.tv_driver_number);
        agreementView = (TextView) v.findViewById(R.id.dialog_common_agreement);
        confirmButton = (Button) v.findViewById(R.id.dialog_common_confirm);
        cancelButton = (Button) v.findViewById(R.id.dialog_common_cancel);
        bottom = (LinearLayout) v.findViewById(R.id.ll_cB);
        driverNameView.setText(name);
        driverNumberView.setText(number);

        checkBox = (CheckBox) v.findViewById(R.id.checkBox1);
        // setChecked does not fire the click listener bound below, so onCheckChanged runs only for
        // user clicks and not for this initial state.
        checkBox.setChecked(check);

        // Each listener keeps this instance, and the two buttons also keep the new dialog, so
        // onConfirmClick is told which dialog was clicked.
        confirmButton.setOnClickListener(new AppointConfirmListener(this, dialog));
        cancelButton.setOnClickListener(new AppointCancelListener(this, dialog));
        checkBox.setOnClickListener(new AppointCheckListener(this));
        agreementView.setOnClickListener(new AppointAgreementListener(this));

        if (hide) {
            bottom.setVisibility(View.GONE);
        }

        return dialog;
    }

    /**
     * 显示对话框
     *
     * @param dialog     对话框
     * @param message    对话框消息
     * @param position   对话框确定按钮文字
     * @param negative   对话框取消按钮文字
     * @param autoCancel 点返回键是否取消对话框
     */
    public synchronized void showDialog(final Dialog dialog, String title, String message, String position, String negative, boolean autoCancel) {
        // Labels and shows only a dialog that is not already showing, so a call made while it is
        // visible changes nothing.
        if (dialog == null || !dialog.isShowing()) {
            agreementView.setText(message);
            // 设置确定按钮文字
            CharSequence positionText = position;
            // A null or empty label keeps the text the button already shows, such as the layout
            // default or a label from an earlier call on the same views.
            if (position == null || position.length() < 1) {
                positionText = confirmButton.getText();
            }
            confirmButton.setText(positionText);

            // 设置取消按钮文字
            CharSequence negativeText = negative;
            if (negative == null || negative.length() < 1) {
                negativeText = cancelButton.getText();
            }
            cancelButton.setText(negativeText);

            // 设置 autoCancel
            dialog.setCancelable(autoCancel);
            // Any exception from show is swallowed, so a failed show leaves the dialog hidden and
            // the caller is not told.
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 确认单击事件
     *
     * @param isConfirm 点击结果。true:确定；false:取消
     */
    public abstract void onConfirmClick(boolean isConfirm, Dialog dialog, boolean isChecked);

    /**
     * 多选框选中事件
     *
     * @param b 多选框
     */
    public abstract void onCheckChanged(CheckBox b);

    /**
     * 协议点击事件
     */
    public abstract void onAgreementClick();
}
