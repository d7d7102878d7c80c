/*
 * Activity subclass that binds the picker's views by id and wires the confirm button before the
 * base class setup runs. onCreate installs a private view-change notifier around the base onCreate
 * so that this object registers with it. Each setContentView call then fires onViewChanged, which
 * looks up every view and calls initTitleBar.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class CityFilterByInputActivity_ extends CityFilterByInputActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so it must run between swapping in
        // the private notifier and restoring the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after onCreate triggers onViewChanged, so initTitleBar runs with its
        // views bound.
        setContentView(R.layout.cityselector_pinyin_input);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so each call binds the views again and reruns initTitleBar.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5, a first back press is routed to onBackPressed before the
        // base handling.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        autoCompleteInput = ((AutoEditTextWithDel) hasViews.findViewById(R.id.autocomplete));
        historyTwo = ((TextView) hasViews.findViewById(R.id.btn_history_two));
        historyOne = ((TextView) hasViews.findViewById(R.id.btn_history_one));
        historyThree = ((TextView) hasViews.findViewById(R.id.btn_history_thr));
        addressGrid = ((GridView) hasViews.findViewById(R.id.address_view));
        confirmButton = ((TextView) hasViews.findViewById(R.id.d_confirm));
        cityLabel = ((TextView) hasViews.findViewById(R.id.tv_cityselector));
        cityLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_cityselector));
        View view_d_confirm = hasViews.findViewById(R.id.d_confirm);
        if (view_d_confirm!= null) {
            view_d_confirm.setOnClickListener(new CityConfirmClickListener(this));
        }
        // Called last, so the fields and confirm listener are set before initTitleBar uses them.
        initTitleBar();
    }

}
