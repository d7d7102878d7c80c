/*
 * Subclass that builds the carrier detail screen: it sets the layout, binds every field view by
 * id, attaches the click handlers, and only then runs initTitleBar. View binding is driven by an
 * OnViewChangedNotifier. onCreate makes this instance's notifier current while the base onCreate
 * runs and registers this class as its listener, and every setContentView variant fires it. The
 * setContentView call at the end of onCreate therefore triggers onViewChanged, which does the
 * binding and starts the detail request.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class TruckerDetailActivity_
    extends TruckerDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. Listeners registered while it is current are told each time
     * content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current during init_ and the base onCreate ensures the
        // registration in init_ lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the base onCreate fires the notifier, so views are bound and
        // initTitleBar runs at this point, not earlier.
        setContentView(R.layout.activity_trucherdetai);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the views and reruns initTitleBar, so each extra
        // setContentView call sends another detail request.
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
        // On SDK versions below 5, a first back press (not a repeat) is routed to onBackPressed.
        // In every case the event still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up each annotated field's view in the current layout. An id missing from the
        // layout leaves that field null.
        truckAgeText = ((TextView) hasViews.findViewById(R.id.truck_age));
        truckTypeText = ((TextView) hasViews.findViewById(R.id.truck_type));
        transactionCountText = ((TextView) hasViews.findViewById(R.id.transaction_count));
        truckLenText = ((TextView) hasViews.findViewById(R.id.truck_len));
        telText = ((TextView) hasViews.findViewById(R.id.tv_tel));
        headPhotoView = ((ImageView) hasViews.findViewById(R.id.iv_head_photo));
        areaText = ((TextView) hasViews.findViewById(R.id.tv_area));
        dateText = ((TextView) hasViews.findViewById(R.id.tv_date));
        truckLonText = ((TextView) hasViews.findViewById(R.id.truck_lon));
        locationText = ((TextView) hasViews.findViewById(R.id.tv_location));
        routeListLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_route_list));
        goodEvalText = ((TextView) hasViews.findViewById(R.id.tv_good_eval_count));
        truckPhotoView = ((ImageView) hasViews.findViewById(R.id.iv_truck_photo));
        routeCountText = ((TextView) hasViews.findViewById(R.id.route_count));
        msgText = ((TextView) hasViews.findViewById(R.id.txtMsg));
        levelText = ((TextView) hasViews.findViewById(R.id.txt_level));
        telButton = ((Button) hasViews.findViewById(R.id.btn_tel));
        locationLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_location));
        areaLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_area));
        badEvalText = ((TextView) hasViews.findViewById(R.id.tv_bad_eval_count));
        contactIcon = ((ImageView) hasViews.findViewById(R.id.iv_contact));
        evalLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_trucker_detail_eval));
        nameText = ((TextView) hasViews.findViewById(R.id.tv_name));
        truckNoText = ((TextView) hasViews.findViewById(R.id.truck_no));
        transactionListLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_transaction_list));
        notMemberText = ((TextView) hasViews.findViewById(R.id.txt_isnot_member));
        ageText = ((TextView) hasViews.findViewById(R.id.txtAge));
        {
            // Each click target is looked up again and wired only if found, forwarding the tap to
            // the matching handler in the base class.
            View view = hasViews.findViewById(R.id.btn_tel);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TruckerDetailActivity_.this.onTelClick();
                    }

                }
                );
            }
        }
        {
            // The area row forwards to onLocationListClick, which opens the map only when area
            // entries exist.
            View view = hasViews.findViewById(R.id.ll_area);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TruckerDetailActivity_.this.onLocationListClick();
                    }

                }
                );
            }
        }
        {
            // The transaction row forwards to onHistoryClick, which relies on orderCount from the
            // detail reply.
            View view = hasViews.findViewById(R.id.ll_transaction_list);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TruckerDetailActivity_.this.onHistoryClick();
                    }

                }
                );
            }
        }
        {
            // The location row forwards to onLastLocationClick, which relies on the coordinates
            // from the detail reply.
            View view = hasViews.findViewById(R.id.ll_location);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TruckerDetailActivity_.this.onLastLocationClick();
                    }

                }
                );
            }
        }
        {
            // The route row forwards to onRouteListClick, which only reacts when the route count
            // is zero.
            View view = hasViews.findViewById(R.id.ll_route_list);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TruckerDetailActivity_.this.onRouteListClick();
                    }

                }
                );
            }
        }
        {
            // The contact icon dials the same mobile as the phone button.
            View view = hasViews.findViewById(R.id.iv_contact);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TruckerDetailActivity_.this.onContactClick();
                    }

                }
                );
            }
        }
        // Runs last, after every field and listener is in place, because initTitleBar reads the
        // intent, changes these views and sends the detail request.
        initTitleBar();
    }

}
