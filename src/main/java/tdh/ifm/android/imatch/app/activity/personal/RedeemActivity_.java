/*
 * Binds the withdrawal form's fields and button. onCreate swaps in this instance's notifier while
 * the parent onCreate runs so init_ registers this activity, then sets the layout. Each
 * setContentView overload notifies after the parent call, and onViewChanged assigns the four input
 * fields, attaches the button listener and calls initTitleBar. onKeyDown routes a first Back press
 * to onBackPressed below API 5.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class RedeemActivity_ extends RedeemActivity implements HasViews, OnViewChangedListener {
    
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap happens before registration and the parent onCreate; the previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override still notifies this instance, so onViewChanged runs here.
        setContentView(R.layout.activity_fin_redeem);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 a non-repeated Back press goes to onBackPressed, and super.onKeyDown still
        // runs.
        if ((SdkVersionHelper.getSdkInt()< 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows the parent call so the new views can be found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned without null checks; a missing id leaves its field null.
        bankNameEdit = ((EditText) hasViews.findViewById(R.id.txt_bankname));
        accountNameText = ((TextView) hasViews.findViewById(R.id.txt_accountname));
        accountNoEdit = ((EditText) hasViews.findViewById(R.id.txt_accountno));
        amountEdit = ((EditText) hasViews.findViewById(R.id.txt_redeemamount));
        // btn_redeem receives a RedeemActivityClickListener holding this activity, but only if the
        // view is present.
        View view_btnBack = hasViews.findViewById(R.id.btn_redeem);
        if (view_btnBack!= null) {
            view_btnBack.setOnClickListener(new RedeemActivityClickListener(this));
        }
        // This runs after binding. Its 800300 request is therefore sent again on each later
        // setContentView call.
        initTitleBar();
    }

}
