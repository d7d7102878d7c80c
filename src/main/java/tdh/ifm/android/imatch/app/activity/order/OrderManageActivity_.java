/*
 * Subclass that binds the views and click handlers of OrderManageActivity and then starts its
 * setup. onCreate installs this class's own notifier and registers itself as a listener while
 * super.onCreate runs, restores the previous notifier, and then sets the layout. Each
 * setContentView override fires the notifier, which calls onViewChanged. onViewChanged looks up
 * the list and the five tab labels, wires each tab to its click method and finally calls
 * initTitleBar, which needs those views already in place.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

public final class OrderManageActivity_
    extends OrderManageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this listener with onViewChangedNotifier_ rather than with
        // whichever notifier was current; the previous notifier is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so the view fields and initTitleBar are set up
        // here, after super.onCreate and before onResume sends the first list request.
        setContentView(R.layout.activity_order_manage);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every form of setContentView notifies the listener, so setting the content again rebinds the
     * views and runs initTitleBar again.
     */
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
        tabulationLabel1 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation1));
        tabulationLabel2 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation2));
        tabulationLabel5 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation5));
        listView = ((XListView) hasViews.findViewById(R.id.lv_order_manage));
        tabulationLabel4 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation4));
        tabulationLabel3 = ((TextView) hasViews.findViewById(R.id.tv_sp_tabulation3));
        View view_tv_sp_tabulation3 = hasViews.findViewById(R.id.tv_sp_tabulation3);
        // A view that the layout does not contain is skipped rather than given a listener.
        if (view_tv_sp_tabulation3!= null) {
            view_tv_sp_tabulation3 .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    OrderManageActivity_.this.onTabulation3Click();
                }
            }
            );
        }
        View view_tv_sp_tabulation5 = hasViews.findViewById(R.id.tv_sp_tabulation5);
        if (view_tv_sp_tabulation5!= null) {
            view_tv_sp_tabulation5 .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    OrderManageActivity_.this.onTabulation5Click();
                }
            }
            );
        }
        View view_tv_sp_tabulation1 = hasViews.findViewById(R.id.tv_sp_tabulation1);
        if (view_tv_sp_tabulation1!= null) {
            view_tv_sp_tabulation1 .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    OrderManageActivity_.this.onTabulation1Click();
                }
            }
            );
        }
        View view_tv_sp_tabulation2 = hasViews.findViewById(R.id.tv_sp_tabulation2);
        if (view_tv_sp_tabulation2!= null) {
            view_tv_sp_tabulation2 .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    OrderManageActivity_.this.onTabulation2Click();
                }
            }
            );
        }
        View view_tv_sp_tabulation4 = hasViews.findViewById(R.id.tv_sp_tabulation4);
        if (view_tv_sp_tabulation4!= null) {
            view_tv_sp_tabulation4 .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    OrderManageActivity_.this.onTabulation4Click();
                }
            }
            );
        }
        // initTitleBar runs last because it uses listView, which is only assigned above.
        initTitleBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first back-key press (not a key repeat) is sent to
        // onBackPressed here; the key event is still passed on to the superclass in every case.
        if ((((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
