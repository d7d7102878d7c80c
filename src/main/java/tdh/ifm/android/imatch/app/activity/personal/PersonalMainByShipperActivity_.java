/*
 * Wires views and listeners for the shipper's personal main screen. onCreate installs this
 * instance's OnViewChangedNotifier while the parent onCreate runs, so init_ registers this
 * activity on it, and then sets the layout. Each setContentView overload defers to the parent and
 * then notifies, which calls onViewChanged. onViewChanged binds the parent's view fields, attaches
 * click listeners to the rows found, and then calls initTitleBar so that setup sees bound fields.
 * onKeyDown sends a first Back press to onBackPressed on API levels below 5.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class PersonalMainByShipperActivity_ extends PersonalMainByShipperActivity implements HasViews, OnViewChangedListener {
    
    /**
     * Owned by this instance. It is swapped in only for the duration of onCreate, so listeners
     * registered during that window go here and not to another notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ and super.onCreate so that registrations made in them
        // target this notifier. Restoring the previous notifier right after limits the swap to
        // this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the restore. The overridden setContentView still notifies
        // onViewChangedNotifier_, which now holds this activity, so onViewChanged runs from here.
        setContentView(R.layout.activity_personal_main_byshipper);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 a Back press with repeat count 0 is routed to onBackPressed. The event still
        // goes to the parent afterwards in either case.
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
        // Notify only after the parent has attached the layout; before that, findViewById in
        // onViewChanged would return null.
        onViewChangedNotifier_.notifyViewChanged(this);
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
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned without null checks. An id absent from the layout leaves its field
        // null, and a view of another type fails at the cast.
        nameView = ((TextView) hasViews.findViewById(R.id.txt_usr_name));
        stateView = ((TextView) hasViews.findViewById(R.id.txt_usr_state));
        levelDescView = ((TextView) hasViews.findViewById(R.id.txt_level));
        stateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_usr_state));
        publishCountLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_publish_count));
        mobileView = ((TextView) hasViews.findViewById(R.id.txt_usr_mobile));
        publishCountView = ((TextView) hasViews.findViewById(R.id.txt_publish_count));
        scoreView = ((TextView) hasViews.findViewById(R.id.txt_score));
        fsTransactionCountView = ((TextView) hasViews.findViewById(R.id.fs_transaction_count));
        locationTestLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_location_test));
        badCommentView = ((TextView) hasViews.findViewById(R.id.txt_bad_comment));
        levelView = ((TextView) hasViews.findViewById(R.id.txt_usr_level));
        levelLayout = ((LinearLayout) hasViews.findViewById(R.id.rl_level));
        goodCommentView = ((TextView) hasViews.findViewById(R.id.txt_good_comment));
        fsPublishCountView = ((TextView) hasViews.findViewById(R.id.fs_publish_count));
        transactionCountView = ((TextView) hasViews.findViewById(R.id.txt_transaction_count));
        avatarView = ((ImageView) hasViews.findViewById(R.id.user_avatar));
        countLayout = ((LinearLayout) hasViews.findViewById(R.id.rl_count));
        commentScoreLayout = ((LinearLayout) hasViews.findViewById(R.id.rl_comment_score));
        // A listener is attached only when its row exists in the current layout. Each listener is
        // given this activity.
        View view_myWallet = hasViews.findViewById(R.id.uc_my_wallet);
        if (view_myWallet!= null) {
            view_myWallet.setOnClickListener(new ShipperMainAccountClickListener(this));
        }
        View view_certMsg = hasViews.findViewById(R.id.uc_subitem_msg);
        if (view_certMsg!= null) {
            view_certMsg.setOnClickListener(new ShipperMainCertClickListener(this));
        }
        View view_orderListByUser = hasViews.findViewById(R.id.uc_subitem_share);
        if (view_orderListByUser!= null) {
            view_orderListByUser.setOnClickListener(new ShipperMainOrderClickListener(this));
        }
        // ll_usr_state was also bound to stateLayout above, so that view is both a field and a
        // click target. ll_location_test and rl_level below are handled the same way.
        View view_userDetail = hasViews.findViewById(R.id.ll_usr_state);
        if (view_userDetail!= null) {
            view_userDetail.setOnClickListener(new PersonalMainByShipperFirstClickListener(this));
        }
        View view_orderListByDriver = hasViews.findViewById(R.id.uc_subitem_evaluate);
        if (view_orderListByDriver!= null) {
            view_orderListByDriver.setOnClickListener(new PersonalMainByShipperSecondClickListener(this));
        }
        View view_basic_info = hasViews.findViewById(R.id.uc_subitem_basic_info);
        if (view_basic_info!= null) {
            view_basic_info.setOnClickListener(new PersonalMainByShipperThirdClickListener(this));
        }
        View view_testLocation = hasViews.findViewById(R.id.ll_location_test);
        if (view_testLocation!= null) {
            view_testLocation.setOnClickListener(new PersonalMainByShipperFourthClickListener(this));
        }
        View view_UserQuit = hasViews.findViewById(R.id.uc_subitem_exit);
        if (view_UserQuit!= null) {
            view_UserQuit.setOnClickListener(new PersonalMainByShipperFifthClickListener(this));
        }
        View view_updateLocation = hasViews.findViewById(R.id.uc_subitem_update);
        if (view_updateLocation!= null) {
            view_updateLocation.setOnClickListener(new PersonalMainByShipperSixthClickListener(this));
        }
        View view_levelClick = hasViews.findViewById(R.id.rl_level);
        if (view_levelClick!= null) {
            view_levelClick.setOnClickListener(new ShipperMainInfoClickListener(this));
        }
        // This is called last so initTitleBar sees every field assigned. Because onViewChanged
        // runs on each setContentView call, initTitleBar runs again if the content is replaced.
        initTitleBar();
    }

}
