/*
 * Subclass of MainActivity that binds its views. onCreate installs its own notifier so that
 * registerViewListener registers this activity with it, restores the previous notifier, then sets
 * the layout. Each setContentView variant fires notifyViewChanged, which calls onViewChanged to
 * assign the three view fields, attach click listeners and run initTitleBar, so initTitleBar runs
 * once per setContentView call.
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

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it notifies only the listeners registered while it was installed.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring previousNotifier afterwards limits the swap to registration during onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the views are bound and initTitleBar has run before
        // onResume reads them.
        setContentView(R.layout.activity_main);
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
        // Only on SDK versions below 5 is the first back press routed to onBackPressed here; the
        // key event still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt()< 5)&&((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id; an id missing from the layout leaves the field null.
        levelView = ((TextView) hasViews.findViewById(R.id.tv_mbelevel));
        truckNoView = ((TextView) hasViews.findViewById(R.id.txt_trucker_no));
        avatarView = ((CircleImageView) hasViews.findViewById(R.id.circleImageView_personal));
        {
            View view = hasViews.findViewById(R.id.btn_share);
            // Each listener is attached only when its button is present in the layout.
            if (view!= null) {
                view.setOnClickListener(new MainFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_telServeice);
            if (view!= null) {
                view.setOnClickListener(new MainSecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_quote);
            if (view!= null) {
                view.setOnClickListener(new MainThirdClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_line_price);
            if (view!= null) {
                view.setOnClickListener(new MainActivityFirstClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_waybill);
            if (view!= null) {
                view.setOnClickListener(new MainActivitySecondClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_carrier);
            if (view!= null) {
                view.setOnClickListener(new MainActivityThirdClickListener(this));
            }
        }
        // Runs last, so the fields assigned above are already set when initTitleBar and, later,
        // refreshUserInfo use them.
        initTitleBar();
    }

}
