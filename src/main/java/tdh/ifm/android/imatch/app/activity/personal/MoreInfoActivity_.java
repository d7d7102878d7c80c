/*
 * Subclass of MoreInfoActivity that binds its annotated click handlers at runtime. onCreate
 * registers this instance with a private OnViewChangedNotifier, runs the parent's onCreate,
 * restores the prior notifier and then sets the menu layout. Each setContentView overload fires
 * the notifier, and onViewChanged attaches a click listener to each of the five menu items that
 * exists, then calls initTitleBar.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class MoreInfoActivity_
    extends MoreInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; this activity registers on it through init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just set to this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers ties the registration in init_ to this instance; restoring the old
        // one afterwards leaves the current notifier as it was before onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content here fires onViewChanged, so click listeners and the title bar are set
        // up after the parent's onCreate has finished.
        setContentView(tdh.ifm.android.imatch.app.R.layout.activity_uc_moreinfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms older than Eclair, a first (non-repeated) Back press also calls
        // onBackPressed; super.onKeyDown runs either way.
        if (((SdkVersionHelper.getSdkInt())<(android.os.Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_act_feedback = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.act_feedback);
        // Each item is wired only if the layout contains it; a missing id is skipped without
        // error.
        if (view_act_feedback!= null) {
            view_act_feedback.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The feedback item is routed to onFeedbackClick, which opens FeedbackActivity.
                    MoreInfoActivity_.this.onFeedbackClick();
                }

            }
            );
        }
        View view_act_member_level_description = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.act_member_level_description);
        if (view_act_member_level_description!= null) {
            view_act_member_level_description.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoreInfoActivity_.this.onMemberLevelClick();
                }

            }
            );
        }
        View view_act_faq = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.act_faq);
        if (view_act_faq!= null) {
            view_act_faq.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoreInfoActivity_.this.onFaqClick();
                }

            }
            );
        }
        View view_act_contactus = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.act_contactus);
        if (view_act_contactus!= null) {
            view_act_contactus.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoreInfoActivity_.this.onContactUsClick();
                }

            }
            );
        }
        View view_act_checkupdate = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.act_checkupdate);
        if (view_act_checkupdate!= null) {
            view_act_checkupdate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoreInfoActivity_.this.onProductInfoClick();
                }

            }
            );
        }
        // Runs after all listeners are attached, and runs again on every setContentView call,
        // since each one fires the notifier.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires after super, so findViewById in onViewChanged sees the content just
        // set.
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
