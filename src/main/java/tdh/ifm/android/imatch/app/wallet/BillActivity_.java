/*
 * Subclass that BillActivity actually runs as. It binds the annotated view fields by id, attaches
 * click listeners to the four tab views, and then calls initTitleBar. onCreate sets
 * activity_bill_list as the content view, and every setContentView overload fires the notifier, so
 * onViewChanged runs after any content change.
 */
package tdh.ifm.android.imatch.app.wallet;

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

public final class BillActivity_ extends BillActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier that receives this activity as its view-changed listener during
     * onCreate.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration made before super.onCreate goes to
        // it; the previous notifier is restored afterwards so other instances keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set after the swap is undone; the overridden setContentView then
        // notifies through this instance's notifier, which triggers onViewChanged.
        setContentView(R.layout.activity_bill_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5, and only for the first back-key event rather than auto-repeats,
        // does this call onBackPressed directly; super.onKeyDown still receives every event.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        allTextView = ((TextView) hasViews.findViewById(R.id.tv_all));
        withdrawTextView = ((TextView) hasViews.findViewById(R.id.tv_tixian));
        listView = ((XListView) hasViews.findViewById(R.id.lv_billList));
        payTextView = ((TextView) hasViews.findViewById(R.id.tv_zhifu));
        rechargeTextView = ((TextView) hasViews.findViewById(R.id.tv_chongzhi));
        View view = hasViews.findViewById(R.id.tv_chongzhi);
        // A listener is attached only when the view exists in the current layout; a null lookup
        // skips it.
        if (view!= null) {
            view.setOnClickListener(new BillFirstClickListener(this));
        }
        View view1 = hasViews.findViewById(R.id.tv_tixian);
        if (view1!= null) {
            view1.setOnClickListener(new BillSecondClickListener(this));
        }
        View view2 = hasViews.findViewById(R.id.tv_zhifu);
        if (view2!= null) {
            view2.setOnClickListener(new BillThirdClickListener(this));
        }
        View view3 = hasViews.findViewById(R.id.tv_all);
        if (view3!= null) {
            view3.setOnClickListener(new BillFourthClickListener(this));
        }
        // Runs last because initBillList calls methods on listView, which must already be bound
        // here.
        initTitleBar();
    }
}
