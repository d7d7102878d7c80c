/*
 * Subclass that carries out the view binding and click wiring declared by the annotations on
 * AddFriendDriverActivity. During onCreate it installs its own notifier so that init_ registers
 * this activity as the listener, puts back the previous notifier after super.onCreate and then
 * sets the layout. Each setContentView overload fires that notifier, so onViewChanged binds all
 * ten form fields, attaches five click handlers and ends with initTitleBar.
 */
package tdh.ifm.android.imatch.app.friend;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class AddFriendDriverActivity_ extends AddFriendDriverActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap both init_ and super.onCreate, so registration goes to this
        // activity's notifier and the previous notifier is back in place afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_add_friend_driver);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, because the lookups in onViewChanged
        // need the views to exist.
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
        // the event still reaches super either way.
        if ((((SdkVersionHelper.getSdkInt())<(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null, which validateForm and
        // initTitleBar would then dereference.
        bankNoEditText = ((EditText) hasViews.findViewById(R.id.et_bank_no));
        driverNameEditText = ((EditText) hasViews.findViewById(R.id.et_driver_name));
        bankEditText = ((EditText) hasViews.findViewById(R.id.et_open_bank));
        truckTypeEditText = ((EditText) hasViews.findViewById(R.id.et_truck_type));
        identityEditText = ((EditText) hasViews.findViewById(R.id.et_identity_card));
        dateEditText = ((EditText) hasViews.findViewById(R.id.et_tk_date));
        loadEditText = ((EditText) hasViews.findViewById(R.id.et_truck_load));
        truckNoEditText = ((EditText) hasViews.findViewById(R.id.et_truck_no));
        lengthEditText = ((EditText) hasViews.findViewById(R.id.et_truck_len));
        phoneEditText = ((EditText) hasViews.findViewById(R.id.et_phone_number));
        // Clicks on the year, truck type, length and plate fields go to the matching picker
        // methods, and each handler is attached only if its view exists.
        View view = hasViews.findViewById(R.id.et_tk_date);
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddFriendDriverActivity_.this.onYearClick();
                }

            }
            );
        }
        View view2 = hasViews.findViewById(R.id.et_truck_type);
        if (view2!= null) {
            view2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddFriendDriverActivity_.this.onTruckTypeClick();
                }

            }
            );
        }
        // The confirm button runs onAddDriverClick, which sends nothing unless validateForm
        // passes.
        View view3 = hasViews.findViewById(R.id.btn_driver_comfim);
        if (view3!= null) {
            view3.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddFriendDriverActivity_.this.onAddDriverClick();
                }

            }
            );
        }
        View view4 = hasViews.findViewById(R.id.et_truck_len);
        if (view4!= null) {
            view4.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddFriendDriverActivity_.this.onLengthClick();
                }

            }
            );
        }
        View view5 = hasViews.findViewById(R.id.et_truck_no);
        if (view5!= null) {
            view5.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddFriendDriverActivity_.this.onPlateClick();
                }

            }
            );
        }
        // Runs last because it sets phoneEditText and attaches a watcher to truckNoEditText, and
        // both are assigned above.
        initTitleBar();
    }

}
