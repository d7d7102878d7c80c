/*
 * Attaches the share screen's two click listeners. onCreate swaps in this instance's notifier
 * while the parent onCreate runs so init_ registers this activity, then sets the layout. Each
 * setContentView overload notifies after the parent call, and onViewChanged attaches the listeners
 * and then calls initTitleBar. onKeyDown routes a first Back press to onBackPressed below API 5.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class ShareActivity_ extends ShareActivity implements HasViews, OnViewChangedListener {
    
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap precedes registration and the parent onCreate, and the previous notifier is
        // restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override still notifies this instance, so onViewChanged runs from here.
        setContentView(R.layout.activity_uc_share);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 a non-repeated Back press calls onBackPressed, and the parent still receives
        // the key.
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
        // Notification follows the parent call so the views exist when looked up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No view fields are bound here. act_share_sms gets ShareActivityFirstClickListener and
        // act_share_wechat gets ShareActivitySecondClickListener, each only if found.
        View view_initBackButton = hasViews.findViewById(R.id.act_share_sms);
        if (view_initBackButton!= null) {
            view_initBackButton.setOnClickListener(new ShareActivityFirstClickListener(this));
        }
        View view_shareBySms = hasViews.findViewById(R.id.act_share_wechat);
        if (view_shareBySms!= null) {
            view_shareBySms.setOnClickListener(new ShareActivitySecondClickListener(this));
        }
        // Runs after the listeners are attached and again on any later setContentView call,
        // recreating the WeChat API and popup each time.
        initTitleBar();
    }

}
