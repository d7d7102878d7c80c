/*
 * Subclass that BillDetailActivity runs as. It binds the list and the two text views by id and
 * then calls initTitleBar, which sends the detail request. onCreate sets activity_bill_detail as
 * the content view, and each setContentView overload fires the notifier, so onViewChanged runs
 * after every content change.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.view.MyListview;

public final class BillDetailActivity_ extends BillDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier that receives this activity as its view-changed listener during
     * onCreate.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while super.onCreate runs so the registration
        // lands on it, then restores the earlier one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the overridden setContentView then notifies
        // through this instance's notifier, which runs onViewChanged.
        setContentView(R.layout.activity_bill_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first back-key press calls onBackPressed directly;
        // super.onKeyDown is still called in every case.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((MyListview) hasViews.findViewById(R.id.listview));
        moneyTextView = ((TextView) hasViews.findViewById(R.id.tv_money));
        stateTextView = ((TextView) hasViews.findViewById(R.id.tv_state));
        // The views are bound before initTitleBar sends the request, so onMessage can write the
        // reply into them.
        initTitleBar();
    }
}
