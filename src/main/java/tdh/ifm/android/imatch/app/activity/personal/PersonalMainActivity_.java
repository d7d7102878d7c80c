/*
 * AndroidAnnotations subclass that binds PersonalMainActivity's view fields and click listeners.
 * onCreate swaps in this instance's notifier while init_ registers the class as a listener. It
 * then restores the previous notifier and sets the layout. Each setContentView override fires the
 * notifier, which calls onViewChanged to look up views, attach listeners and finally run
 * initTitleBar. The view fields are therefore only valid once a content view has been set.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.view.CircleImageView;

public final class PersonalMainActivity_
        extends PersonalMainActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ land on
        // onViewChangedNotifier_; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the base class setup finishes before any view
        // lookup or initTitleBar call.
        setContentView(R.layout.activity_personal_main);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework does not route back presses to onBackPressed. A first,
        // non-repeated press of key code 4 (back) is therefore forwarded by hand, and the key
        // still goes to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are read straight from the inflated layout; a view missing from the layout leaves
        // its field null.
        goodCommentView = ((TextView) hasViews.findViewById(R.id.txt_good_comment));
        transactionCountView = ((TextView) hasViews.findViewById(R.id.txt_transaction_count));
        scoreView = ((TextView) hasViews.findViewById(R.id.txt_score));
        countLayout = ((LinearLayout) hasViews.findViewById(R.id.rl_count));
        mobileView = ((TextView) hasViews.findViewById(R.id.txt_usr_mobile));
        levelLayout = ((LinearLayout) hasViews.findViewById(R.id.rl_level));
        avatarView = ((CircleImageView) hasViews.findViewById(R.id.user_avatar));
        stateView = ((TextView) hasViews.findViewById(R.id.txt_usr_state));
        commentScoreLayout = ((LinearLayout) hasViews.findViewById(R.id.rl_comment_score));
        stateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_usr_state));
        truckerNoView = ((TextView) hasViews.findViewById(R.id.txt_trucker_no));
        locationTestLayout = ((LinearLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.ll_location_test));
        nameView = ((TextView) hasViews.findViewById(R.id.txt_usr_name));
        badCommentView = ((TextView) hasViews.findViewById(R.id.txt_bad_comment));
        levelView = ((TextView) hasViews.findViewById(R.id.txt_usr_level));
        // Each clickable view gets a listener built around this activity only when the layout
        // contains it, so absent views are skipped without error.
        View view_uc_subitem_update = hasViews.findViewById(R.id.uc_subitem_update);
        if (view_uc_subitem_update != null) {
            view_uc_subitem_update.setOnClickListener(new PersonalMainAccountClickListener(this));
        }
        View view_uc_subitem_msg = hasViews.findViewById(R.id.uc_subitem_msg);
        if (view_uc_subitem_msg != null) {
            view_uc_subitem_msg.setOnClickListener(new PersonalMainMessageClickListener(this));
        }
        View view_uc_subitem_tools = hasViews.findViewById(R.id.uc_subitem_tools);
        if (view_uc_subitem_tools != null) {
            view_uc_subitem_tools.setOnClickListener(new PersonalMainProfileClickListener(this));
        }
        View view_uc_subitem_exit = hasViews.findViewById(R.id.uc_subitem_exit);
        if (view_uc_subitem_exit != null) {
            view_uc_subitem_exit.setOnClickListener(new PersonalMainOrderClickListener(this));
        }
        View view_uc_subitem_evaluate = hasViews.findViewById(R.id.uc_subitem_evaluate);
        if (view_uc_subitem_evaluate != null) {
            view_uc_subitem_evaluate.setOnClickListener(new PersonalMainWalletClickListener(this));
        }
        View view_uc_my_wallet = hasViews.findViewById(R.id.uc_my_wallet);
        if (view_uc_my_wallet != null) {
            view_uc_my_wallet.setOnClickListener(new PersonalMainCouponClickListener(this));
        }
        View view_uc_subitem_share = hasViews.findViewById(R.id.uc_subitem_share);
        if (view_uc_subitem_share != null) {
            view_uc_subitem_share.setOnClickListener(new PersonalMainHelpClickListener(this));
        }
        View view_ll_location_test = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.ll_location_test);
        if (view_ll_location_test != null) {
            view_ll_location_test.setOnClickListener(new PersonalMainFeedbackClickListener(this));
        }
        View view_rl_level = hasViews.findViewById(R.id.rl_level);
        if (view_rl_level != null) {
            view_rl_level.setOnClickListener(new PersonalMainLevelClickListener(this));
        }
        View view_uc_subitem_basic_info = hasViews.findViewById(R.id.uc_subitem_basic_info);
        if (view_uc_subitem_basic_info != null) {
            view_uc_subitem_basic_info.setOnClickListener(new PersonalMainSettingsClickListener(this));
        }
        // initTitleBar runs last, after every field above is assigned, because it uses
        // locationTestLayout, mobileView and stateLayout.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every way of setting content fires the notifier, so replacing the content view rebinds
        // the fields and runs initTitleBar again.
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
