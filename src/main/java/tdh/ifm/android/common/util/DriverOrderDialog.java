/*
 * Builds and shows a driver order prompt whose subclass handles confirm, cancel, check box and
 * agreement clicks. createDialog inflates the layout, sizes the window, sets the starting check
 * state and binds the four listener classes, which call back into the three abstract methods.
 * showDialog labels the buttons on the views stored by the latest createDialog, so it must follow
 * that call. Both methods lock the instance, so the views cannot be rewired while they are being
 * labelled.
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
import android.widget.TextView;

import tdh.ifm.android.common.R;

/**
 * @Description: 司机订单对话框
 */
public abstract class DriverOrderDialog {

    /**
     * 程序运行上下文
     */
    private Context context;
    /**
     * 提示消息
     */
    private TextView agreementView;
    /**
     * 确定按钮，取消按钮
     */
    private Button confirmButton, cancelButton;
    /**
     * 多选框
     */
    CheckBox checkBox;
    /**
     * view For dialog
     */
    private View view;

    /**
     * return a new class object
     */
    public DriverOrderDialog(Context c) {
        context = c;
    }

    /**
     * 创建对话框
     * @param isInApp 是否是应用内的对话框。false:表示不是应用内的对话框；true:表示是应用内的对话框
     * @param isChecked 是否默认勾选
     */
    public synchronized Dialog createDialog(boolean isInApp,boolean isChecked) {
        Dialog dialog = new Dialog(context, R.style.dialogCustom);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common_driver_order, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // 50 pixels of side padding keep the full-width window away from the screen edges.
        window.getDecorView().setPadding(50, 0, 50, 0);
        android.view.WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lay);
        // A dialog outside the app uses the system alert window type, so it can show without an
        // activity.
        if (!isInApp) {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        /**
         * 初始化
         */
        agreementView = (TextView) view.findViewById(R.id.dialog_common_two_agreement);
        confirmButton = (Button) view.findViewById(R.id.dialog_common_confirm);
        cancelButton = (Button) view.findViewById(R.id.dialog_common_cancel);

        checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
        // Setting the starting state here does not call onCheckChanged, because only the click
        // listener bound below reports changes.
        checkBox.setChecked(isChecked);

        // The confirm and cancel listeners keep the new dialog, so onConfirmClick learns which
        // dialog was clicked. Confirm reads the check box only at click time.
        confirmButton.setOnClickListener(new DriverConfirmListener(this, dialog));
        cancelButton.setOnClickListener(new DriverCancelListener(this, dialog));
        checkBox.setOnClickListener(new DriverCheckListener(this));
        agreementView.setOnClickListener(new DriverAgreementListener(this));

        return dialog;
    }

    /**
     * 显示对话框
     * @param dialog     对话框
     * @param message    对话框消息
     * @param position   对话框确定按钮文字
     * @param negative   对话框取消按钮文字
     * @param autoCancel 点返回键是否取消对话框
     */
    public synchronized void showDialog(final Dialog dialog, String title, String message, String position, String negative, boolean autoCancel) {
        // A dialog that is already showing is left untouched.
        if (dialog == null || !dialog.isShowing()) {
            // 设置确定按钮文字
            CharSequence positionText = position;
            // A null or empty label keeps the text the button already has.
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
            // Exceptions from show are ignored, so the caller gets no sign of a failed show.
            try {
                dialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 确认单击事件
     * @param isConfirm 点击结果。true:同意；false:取消
     */
    public abstract void onConfirmClick(boolean isConfirm, Dialog dialog,boolean isChecked);

    /**
     * 多选框选中事件
     * @param b 多选框
     */
    public abstract void onCheckChanged(CheckBox b);

    /**
     * 协议点击事件
     */
    public abstract void onAgreementClick();

}
