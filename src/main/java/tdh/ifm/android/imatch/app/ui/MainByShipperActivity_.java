/*
 * Subclass that binds MainByShipperActivity's views and click listeners once the layout is set.
 * onCreate makes this instance's notifier the static current one while init_ registers the
 * activity as a listener, restores the previous notifier, and then sets the layout. Every
 * setContentView call then notifies onViewChanged, which looks up the views, attaches the
 * listeners and runs initTitleBar.
 */
package tdh.ifm.android.imatch.app.ui;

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
import tdh.ifm.android.imatch.app.view.CircleImageView;

public final class MainByShipperActivity_ extends MainByShipperActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so that the registration lands on this instance's notifier
        // and not on another activity's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored; this call is what triggers
        // onViewChanged.
        setContentView(R.layout.activity_main_byshipper);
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
        // Below API level 5 the framework does not call onBackPressed, so the first back key press
        // is routed there by hand, and the key event still reaches the superclass.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled from whichever view tree sent the notification, and an id that is not
        // found leaves its field null.
        avatarView = ((CircleImageView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.circleImageView_personal));
        truckerNoView = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.txt_trucker_no));
        levelView = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tv_mbelevel));
        {
            // Each listener is built with this activity and is attached only when the view exists
            // in the layout.
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.btn_quote);
            if (view!= null) {
                view.setOnClickListener(new MainByShipperFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.img_add_friend);
            if (view!= null) {
                view.setOnClickListener(new MainByShipperSecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.img_address_book);
            if (view!= null) {
                view.setOnClickListener(new MainByShipperThirdClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.btn_line_price);
            if (view!= null) {
                view.setOnClickListener(new MainByShipperFourthClickListener(this));
            }
        }
        // Runs after all fields are bound, because initTitleBar and the methods it calls use these
        // views.
        initTitleBar();
    }

}
