/*
 * Subclass that sets the layout, binds every annotated view field, attaches the two click
 * listeners and then calls initTitleBar. onCreate swaps in its own notifier while super.onCreate
 * runs and then restores the previous one. Each setContentView override fires that notifier, which
 * calls onViewChanged on this object. View lookups therefore always finish before initTitleBar
 * uses the views.
 */
package tdh.ifm.android.imatch.app.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.widget.ContainsEmojiEditText;

public final class EvaluateListActivity_
    extends EvaluateListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this object with whichever notifier is current, which is
        // onViewChangedNotifier_ because of this swap. Restoring the previous notifier keeps later
        // registrations elsewhere out of this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate; the override below triggers onViewChanged and so
        // initTitleBar.
        setContentView(R.layout.activity_evaluate_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the platform does not call onBackPressed, so the first non-repeated back key
        // press is routed to it (exitPage) here. The key is still passed on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, and that field is then left
        // null.
        carrierAvatarImage = ((ImageView) hasViews.findViewById(R.id.image_carrieravatar));
        tkTypeText = ((TextView) hasViews.findViewById(R.id.txt_tktype));
        myEvalTimeText = ((TextView) hasViews.findViewById(R.id.txt_my_eval_time));
        tkLengthText = ((TextView) hasViews.findViewById(R.id.txt_tklength));
        carrierLevelText = ((TextView) hasViews.findViewById(R.id.txt_carrierlevel));
        carrierFreightText = ((TextView) hasViews.findViewById(R.id.txt_carrierfreight));
        carrierEvalTimeText = ((TextView) hasViews.findViewById(R.id.txt_carrier_eval_time));
        commentEdit = ((ContainsEmojiEditText) hasViews.findViewById(R.id.ca_et_comments));
        plateNoText = ((TextView) hasViews.findViewById(R.id.txt_plateno));
        myCommentView = ((View) hasViews.findViewById(R.id.view_mycomment));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.scroll_view));
        carrierInfoFeesText = ((TextView) hasViews.findViewById(R.id.txt_carrierinfofees));
        carrierEvalCommentText = ((TextView) hasViews.findViewById(R.id.txt_carrier_eval_comment));
        evalTypeGroup = ((RadioGroup) hasViews.findViewById(R.id.radio_types));
        carrierNameText = ((TextView) hasViews.findViewById(R.id.txt_carrier));
        carrierEvalTypeText = ((TextView) hasViews.findViewById(R.id.txt_carrier_eval_type));
        myEvalTypeText = ((TextView) hasViews.findViewById(R.id.txt_my_eval_type));
        tkTonnageText = ((TextView) hasViews.findViewById(R.id.txt_tktonnage));
        myEvalCommentText = ((TextView) hasViews.findViewById(R.id.txt_my_eval_comment));
        carrierNoText = ((TextView) hasViews.findViewById(R.id.txt_carrier_no));
        evalView = ((View) hasViews.findViewById(R.id.view_eval));
        {
            // Each listener is attached only when its view exists and receives this activity.
            View view = hasViews.findViewById(R.id.ca_et_comments);
            if (view!= null) {
                view.setOnClickListener(new EvaluateScrollDownClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ca_btn_ok);
            if (view!= null) {
                view.setOnClickListener(new EvaluateMoreClickListener(this));
            }
        }
        // Last, so every field above is already bound.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call rebinds all fields and runs initTitleBar again.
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
