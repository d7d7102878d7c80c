/*
 * Subclass that carries out the view binding and click wiring declared by the annotations on
 * AddFriendActivity. onCreate installs its own notifier for a short time so that init_ registers
 * this activity as its view-change listener, then puts back the previous notifier and sets the
 * layout. Each setContentView overload notifies that listener, which runs onViewChanged to look up
 * the views, attach the query button handler and finally call initTitleBar.
 */
package tdh.ifm.android.imatch.app.friend;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

public final class AddFriendActivity_ extends AddFriendActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be swapped in before init_ registers the listener and put back after
        // super.onCreate, so other screens keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_add_friend_byshipper);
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
        // Only below SDK level ECLAIR is a first, non-repeated back press sent to onBackPressed;
        // the key event still goes to super in every case.
        if ((((SdkVersionHelper.getSdkInt())<(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and the query handler is attached
        // only if its button exists.
        clearButton = ((ImageButton) hasViews.findViewById(R.id.clear_start));
        searchEditText = ((EditText) hasViews.findViewById(R.id.et_search));
        listView = ((XListView) hasViews.findViewById(R.id.lv_list));
        View view = hasViews.findViewById(R.id.btn_query);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddFriendActivity_.this.onQueryClick();
                }

            }
            );
        }
        // Called last because it uses searchEditText and listView, which are only assigned above.
        initTitleBar();
    }

}
