/*
 * Subclass that binds the views and click handlers declared on QueryPriceV2Activity. onCreate
 * installs its own OnViewChangedNotifier while registering itself, restores the previous one, then
 * sets the layout. Each setContentView call notifies it, so onViewChanged looks up the views,
 * attaches listeners, and finally runs initTitleBar once the views exist.
 */
package tdh.ifm.android.imatch.app.route;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

public final class QueryPriceV2Activity_ extends QueryPriceV2Activity implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes init_'s registerOnViewChangedListener attach this
        // activity to its own notifier rather than to whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before onCreate began.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_query_price);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform version 5 is an unrepeated back key turned into onBackPressed; the
        // key is still passed to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public void onViewChanged(HasViews hasViews) {
        departView = ((TextView) hasViews.findViewById(R.id.fs_tv_depart));
        filterLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_filter));
        targetView = ((TextView) hasViews.findViewById(R.id.fs_tv_target));
        targetArrow = ((ImageView) hasViews.findViewById(R.id.iv_target_arrow));
        departArrow = ((ImageView) hasViews.findViewById(R.id.iv_depart_arrow));
        // The fields are filled before initTitleBar, which needs listView in initList. An id
        // missing from the layout leaves its field null.
        listView = ((XListView) hasViews.findViewById(R.id.lv_myline));
        {
            View view = hasViews.findViewById(R.id.iv_target_arrow);
            // Each listener is attached only if the layout contains that id.
            if (view != null) {
                view.setOnClickListener(new TargetArrowClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_depart_arrow);
            if (view != null) {
                view.setOnClickListener(new DepartArrowClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_fs_depart);
            if (view != null) {
                view.setOnClickListener(new DepartSelectClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_fs_target);
            if (view != null) {
                view.setOnClickListener(new TargetSelectClickListener(this));
            }
        }
        // Runs on every setContentView call, so replacing the content view would rebuild the list
        // and query again.
        initTitleBar();
    }

}
