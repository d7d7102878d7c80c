/*
 * Builds and shows a settlement confirmation dialog whose buttons report back through the abstract
 * onDialogAction callback. createDialog inflates the layout, sizes the window, stores the message,
 * button and fee views in instance fields, and wires ConfirmClickListener and CancelClickListener
 * to call onDialogAction with true or false. showDialog then fills those same fields. It must
 * therefore be called after createDialog on the same instance, or the view fields are still null.
 * Both methods are synchronized on the instance because they share those view fields.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tdh.ifm.android.common.RId;
import tdh.ifm.android.common.RLayout;
import tdh.ifm.android.common.RStyle;

/**
 * 自定义警告对话框
 */
public abstract class AlertDialogHelper {
    /**
     * 确认对话框
     */
    public abstract void onDialogAction(boolean isConfirm,Dialog dialog);
    /**
     * These fields belong to each instance, so showDialog fills the views of this instance's
     * latest createDialog call.
     */
    private Context context;
    /**
     * Root of the inflated dialog layout, replaced on every createDialog call.
     */
    private View contentView;
    private TextView msgText;
    /**
     * When showDialog gets an empty label, the button's current text is kept as the default.
     */
    private Button confirmButton,cancelButton;

    /**
     * Row holding the service charge and fee texts, shown or hidden on each showDialog call.
     */
    private LinearLayout serviceChargeLayout;
    private TextView serviceChargeText,finalPaymentText,serviceFeeText;

    public AlertDialogHelper(Context context){
        this.context = context;
    }

    /**
     * 创建对话框
     * @param isActivity 是否是在一个Activity中显示
     */
    public synchronized Dialog createDialog(boolean isActivity){
        // The caller must pass this returned dialog to showDialog so the fields below match the
        // dialog being shown.
        final Dialog dialog = new Dialog(context, RStyle.dialogCustom);

        // With no parent, the layout root's own layout params are not applied; the window
        // attributes set below decide the size.
        contentView = LayoutInflater.from(context).inflate(RLayout.dialog_settlement, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();


        //调整对话框宽高
        window.getDecorView().setPadding(50, 0, 50, 0);
        // Width fills the screen minus the 50-pixel side padding on the decor view, and height
        // follows the content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        //对话框类型为系统级别
        if(!isActivity){
            // Lets the dialog appear without an Activity window; on Android this window type needs
            // the system alert window permission.
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }



        //查找组件
        msgText = (TextView) contentView.findViewById(RId.dialog_common_msg);
        confirmButton = (Button) contentView.findViewById(RId.dialog_common_confirm);
        cancelButton = (Button) contentView.findViewById(RId.dialog_common_cancel);

        serviceChargeLayout = (LinearLayout) contentView.findViewById(RId.ll_service_charge);
        serviceChargeText = (TextView) contentView.findViewById(RId.tv_service_charge);
        finalPaymentText = (TextView) contentView.findViewById(RId.tv_final_payment);
        serviceFeeText = (TextView) contentView.findViewById(RId.tv_service_fee);


        // Each listener holds this helper and this dialog, so the callback receives the exact
        // dialog that was clicked.
        confirmButton.setOnClickListener(new ConfirmClickListener(this,dialog));
        cancelButton.setOnClickListener(new CancelClickListener(this,dialog));

        return dialog;
    }

    /**
     * 显示对话框
     */
    public synchronized void showDialog(Dialog dialog,String msg,String cMsg,String lMsg,
                                        String rMsg,boolean cancelable,String serviceCharge,String finalPayment,String serviceFee,boolean isNeedShowSc){


        // If the dialog is already showing, the whole update is skipped, so a second call while it
        // is open changes nothing.
        if(dialog == null || !dialog.isShowing()){
            //判断是否置换左右两个按钮显示为空时还是使用默认值
            CharSequence leftText = null == lMsg || lMsg.length() < 1 ? confirmButton.getText() : lMsg;
            CharSequence rightText = null == rMsg || rMsg.length() < 1 ? cancelButton.getText() : rMsg;
            confirmButton.setText(leftText);
            cancelButton.setText(rightText);
            msgText.setText(msg);

            // When isNeedShowSc is false the fee row is hidden and its texts keep their earlier
            // values; finalPayment is set either way.
            if (isNeedShowSc){
                serviceChargeLayout.setVisibility(View.VISIBLE);
                serviceChargeText.setText(serviceCharge);
                serviceFeeText.setText(serviceFee);
            }else{
                serviceChargeLayout.setVisibility(View.GONE);
            }

            finalPaymentText.setText(finalPayment);

            //是否允许外围关闭
            dialog.setCancelable(cancelable);

            // Any exception from show is caught and ignored, so a failed show leaves the dialog
            // unshown and never reaches the caller.
            try{
                dialog.show();
            }catch (Exception e) {

            }
        }
    }

}
