/*
 * Subclass of MainByBrokerActivity that binds its views. onCreate registers this activity with its
 * own notifier while that notifier is installed, restores the old one, then sets the agent layout.
 * Each setContentView call notifies onViewChanged, which assigns the three view fields, attaches
 * listeners to the waybill and carrier buttons when present, and finally runs initTitleBar.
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

public final class MainByBrokerActivity_
    extends MainByBrokerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered during onCreate are told of view changes through this notifier.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate is the call that triggers view binding and
        // initTitleBar.
        setContentView(R.layout.activity_mian_bybroker);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first back press is sent to onBackPressed; the event still
        // reaches the superclass.
        if ((SdkVersionHelper.getSdkInt()< 5)&&((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        truckNoView = ((TextView) hasViews.findViewById(R.id.txt_trucker_no));
        levelView = ((TextView) hasViews.findViewById(R.id.tv_mbelevel));
        avatarView = ((CircleImageView) hasViews.findViewById(R.id.circleImageView_personal));
        {
            View view = hasViews.findViewById(R.id.btn_waybill);
            if (view!= null) {
                view.setOnClickListener(new MainByBrokerFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_carrier);
            if (view!= null) {
                view.setOnClickListener(new MainByBrokerSecondClickListener(this));
            }
        }
        // Runs after the fields above are assigned, because initTitleBar and the later onResume
        // use them.
        initTitleBar();
    }

}
