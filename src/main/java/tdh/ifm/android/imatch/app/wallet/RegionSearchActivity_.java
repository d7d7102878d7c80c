/*
 * Subclass of RegionSearchActivity that binds the list, search field and search row, wires the
 * query button, then calls initTitleBar whenever a content view is set. onCreate installs this
 * instance's notifier and lets init_ register the activity as its listener. It then runs
 * super.onCreate, restores the previous notifier and sets the activity_select_region layout. Each
 * setContentView overload notifies, so setting a content view again rebinds and reruns
 * initTitleBar, which builds a new adapter and sends another request.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

public final class RegionSearchActivity_
    extends RegionSearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_select_region);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 (Eclair) the first non-repeated Back press calls onBackPressed here,
        // and the event then goes to super.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * initTitleBar comes last because it and initList use listView, searchEdit and searchLayout.
     * The query listener is set only when the button exists in the layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((XListView) hasViews.findViewById(R.id.lv_list));
        searchEdit = ((EditText) hasViews.findViewById(R.id.et_search_region));
        searchLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_search));
        View view_btn_query = hasViews.findViewById(R.id.btn_query);
        if (view_btn_query!= null) {
            view_btn_query.setOnClickListener(new RegionSearchClickListener(this));
        }

        initTitleBar();
    }

}
