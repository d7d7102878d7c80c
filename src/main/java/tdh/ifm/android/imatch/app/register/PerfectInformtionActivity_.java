/*
 * Wires the views of the driver account form. The private notifier is swapped in around the base
 * onCreate, and each setContentView then fires onViewChanged. onViewChanged binds the five form
 * views, hooks SubmitClickListener to btn_submit_audit and calls initTitleBar.
 */
package tdh.ifm.android.imatch.app.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class PerfectInformtionActivity_ extends PerfectInformtionActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This is the first view binding, so the fields annotated in the base class are null until
        // this line.
        setContentView(R.layout.activity_perfect_information_bydriver);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed only on SDK versions below 5 and only for the first,
        // non-repeated press.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        submitButton = (Button) hasViews.findViewById(R.id.btn_submit_audit);
        openBankEdit = (EditText) hasViews.findViewById(R.id.et_user_open_bank);
        bidLayout = (LinearLayout) hasViews.findViewById(R.id.ll_toBid);
        nameEdit = (EditText) hasViews.findViewById(R.id.et_user_name);
        bankNoEdit = (EditText) hasViews.findViewById(R.id.et_user_bankno);
        View view_btn_submit_audit = hasViews.findViewById(R.id.btn_submit_audit);
        // A layout without btn_submit_audit gets no submit handler.
        if (view_btn_submit_audit != null) {
            view_btn_submit_audit.setOnClickListener(new SubmitClickListener(this));
        }
        // initTitleBar sends the loadType request, so each setContentView call asks for the saved
        // account again.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload of setContentView triggers the same rebinding through the notifier.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
