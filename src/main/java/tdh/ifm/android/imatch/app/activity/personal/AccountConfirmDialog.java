/*
 * Confirmation dialog for AccountActivity. Both buttons dismiss it, and only the isCancel branch
 * then asks the activity to reload its balance through loadBalance.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;

class AccountConfirmDialog extends CommonDialog {

	final AccountActivity activity;
	
	AccountConfirmDialog(AccountActivity activity, Context context) {
    	super(context);
    	this.activity = activity;
    }
	@Override
	public void onConfirmClick(boolean isCancel, Dialog dialog) {
		if(isCancel){
			CommonDialog.dismissDialog(dialog);
			activity.loadBalance();
		}else{
			CommonDialog.dismissDialog(dialog);		
		}		
	}
}
