/*
 * Subclass of IdVerifyActivity that calls initViews whenever a content view is set. Each
 * setContentView overload passes through to the parent, then notifies this instance's
 * viewNotifier, which calls back onViewChanged. onCreate sets the layout after the parent's
 * onCreate, so the views exist when initViews runs.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class IdVerifyActivity_ extends IdVerifyActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This instance's notifier is made the global one while the listener registers and the
        // parent's onCreate runs, so registration goes to it. The previous notifier is then
        // restored for other activities.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_tools_idverify);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // On platform versions below 5, an unrepeated key code 4 also calls onBackPressed, and the
        // event still goes on to the parent handler.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        initViews();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewNotifier.notifyViewChanged(this);
    }
}
