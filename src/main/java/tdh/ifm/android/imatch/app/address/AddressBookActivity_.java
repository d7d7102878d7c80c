/*
 * Subclass that wires up AddressBookActivity. onCreate swaps in its own view notifier around
 * super.onCreate, and setContentView then fires notifyViewChanged. onViewChanged binds the view
 * fields, attaches click listeners to the two radio buttons and the delete button, and then calls
 * initTitleBar. Every setContentView overload notifies, so binding runs again whenever the content
 * view is replaced.
 */
package tdh.ifm.android.imatch.app.address;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.common.widget.XListView;
import tdh.ifm.android.imatch.app.R;

public final class AddressBookActivity_ extends AddressBookActivity implements
        HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerNotifier(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerNotifier add this activity to onViewChangedNotifier_; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_address_book);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a non-repeated back press calls onBackPressed directly; the key still
        // goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        receiveRadio = ((RadioButton) hasViews.findViewById(R.id.rb_shipper_receive));
        deleteButton = ((Button) hasViews.findViewById(R.id.btn_address_book_del));
        deleteLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_address_book_del));
        listView = ((XListView) hasViews.findViewById(R.id.lv_address_book));
        sendRadio = ((RadioButton) hasViews.findViewById(R.id.rb_shipper_send));
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.radiogroup));
        View view_receive = hasViews.findViewById(R.id.rb_shipper_receive);
        // Each listener is attached only if its view is found in the layout.
        if (view_receive != null) {
            view_receive.setOnClickListener(new AddressBookCityClickListener(this));
        }
        View view_del = hasViews.findViewById(R.id.btn_address_book_del);
        if (view_del != null) {
            view_del.setOnClickListener(new AddressBookDeleteClickListener(this));
        }
        View view_send = hasViews.findViewById(R.id.rb_shipper_send);
        if (view_send != null) {
            view_send.setOnClickListener(new AddressBookSendClickListener(this));
        }
        // initTitleBar runs last, after every field is bound, because it reads the views.
        initTitleBar();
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

}
