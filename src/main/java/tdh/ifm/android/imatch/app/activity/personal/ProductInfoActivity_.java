/*
 * Binds the product info screen's button and version text. onCreate swaps in this instance's
 * notifier while the parent onCreate runs, registers this activity on it, and then sets the
 * layout. Each setContentView overload notifies after the parent call, which triggers
 * onViewChanged; that binds the fields, attaches the button listener and calls initTitleBar.
 * onKeyDown routes a first Back press to onBackPressed below API 5.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class ProductInfoActivity_ extends ProductInfoActivity implements HasViews, OnViewChangedListener {
    
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must precede init_ and super.onCreate so the registration lands on this
        // notifier. The previous notifier is put back immediately after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore, and the override still notifies this instance's
        // notifier.
        setContentView(R.layout.activity_product_info);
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
        // Notification follows the parent call so that findViewById can see the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // set_btn_checkupdate is looked up twice: once for the field and once to attach
        // ProductInfoClickListener, which is given this activity. It is attached only when the
        // view is found.
        checkUpdateButton = ((Button) hasViews.findViewById(R.id.set_btn_checkupdate));
        versionText = ((TextView) hasViews.findViewById(R.id.set_txt_product_version));
        View view_initBackButton = hasViews.findViewById(R.id.set_btn_checkupdate);
        if (view_initBackButton!= null) {
            view_initBackButton.setOnClickListener(new ProductInfoClickListener(this));
        }
        // Called after binding, and again on every later setContentView call.
        initTitleBar();
    }

}
