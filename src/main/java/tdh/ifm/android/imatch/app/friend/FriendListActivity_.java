/*
 * Subclass that wires FriendListActivity to its layout. onCreate sets the content view, which
 * notifies onViewChanged; that method looks up the views, attaches the query button listener and
 * runs initTitleBar. The annotated fields are filled only when this class is the one started.
 */
package tdh.ifm.android.imatch.app.friend;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

public final class FriendListActivity_ extends FriendListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class's own notifier is installed while super.onCreate runs, so registerViewListener
        // adds this activity to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier setup, so the view callback fires with this
        // listener already registered.
        setContentView(R.layout.activity_add_friend_byshipper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed by itself, so the back key is
        // routed to it here. The key still goes on to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        et_search = ((EditText) hasViews.findViewById(R.id.et_search));
        mListView = ((XListView) hasViews.findViewById(R.id.lv_list));
        clear_start = ((ImageButton) hasViews.findViewById(R.id.clear_start));
        View view_btn_query = hasViews.findViewById(R.id.btn_query);
        // The query button may be missing from the layout, in which case no listener is set.
        if (view_btn_query!= null) {
            view_btn_query.setOnClickListener(new FriendListSearchClickListener(this));
        }
        // Called only after all three fields are assigned, because initTitleBar uses them.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so replacing the content rebinds the views and
        // runs initTitleBar again.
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

}
