/*
 * Subclass that binds MainTabActivity's radio group and its four radio buttons once the layout is
 * set, then runs initMainTabs. onCreate installs this instance's notifier while registering the
 * activity, restores the previous notifier, then sets the layout. Each setContentView call fires
 * onViewChanged.
 */
package tdh.ifm.android.imatch.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class MainTabActivity_ extends MainTabActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so the swap must surround
        // it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored; it triggers onViewChanged and with it
        // the tab setup.
        setContentView(R.layout.activity_maintab);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first back key press is forwarded to onBackPressed, which keeps
        // the double-press exit working there.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainRadioGroup = ((RadioGroup) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.main_radiogroup));
        myFriendTab = ((RadioButton) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_myFriend));
        myTruckerTab = ((RadioButton) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_myTrucker));
        personalTab = ((RadioButton) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_personal));
        dealTab = ((RadioButton) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_deal));
        // Runs last, because setupTabs and the radio listener need every button bound.
        initMainTabs();
    }

}
