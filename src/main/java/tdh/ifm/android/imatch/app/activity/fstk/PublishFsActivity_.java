/*
 * Binds PublishFsActivity to activity_fs_publish. After onCreate sets the layout, onViewChanged
 * assigns the widget fields, attaches click listeners to the tappable views, and finally calls
 * initTitleBar. onCreate routes view-change callbacks to this instance's notifier only while
 * super.onCreate runs. Each setContentView overload fires the notification, so binding always
 * follows layout inflation. Each listener is built with this activity, which gives it access to
 * the fields assigned just before.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishFsActivity_ 
    extends PublishFsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that onCreate installs and every setContentView overload triggers.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the notifier installed here; putting the previous one back
        // right after super.onCreate limits the swap to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore triggers onViewChanged, so fields and listeners
        // exist by the time onCreate returns.
        setContentView(tdh.ifm.android.imatch.app.R.layout.activity_fs_publish);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, which lack automatic onBackPressed dispatch, a first,
        // non-repeated back press calls it directly; the key event still goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        // Puts this activity on the notifier that onCreate installed, so notifyViewChanged reaches
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field lookups have no null check. An id missing from the layout leaves its field null,
        // and a widget of another class throws ClassCastException at the cast.
        startTimeText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tv_start_time));
        addReceiveLayout = ((RelativeLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.rl_addreceive));
        endTimeText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tv_end_time));
        postageEdit = ((EditText) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_et_postage));
        addSendLayout = ((RelativeLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.rl_addsend));
        usernameLayout = ((LinearLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.view_fs_username));
        tollsEdit = ((EditText) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_et_tolls));
        serverFeeText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_serverfee));
        // noJsRadio, ptwtRadio and ptjsRadio are the three tab_js_* buttons; the same views get
        // their own click listeners below.
        noJsRadio = ((RadioButton) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_js_no));
        jszqRadioGroup = ((RadioGroup) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_jszq));
        publishButton = ((Button) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_btn_publishfs));
        structText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_struct));
        // yesRadio and noRadio come from tab_yes and tab_no, which get no click listener here.
        yesRadio = ((RadioButton) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_yes));
        ptwtRadio = ((RadioButton) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_js_ptwt));
        appointRadioGroup = ((RadioGroup) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_radiogroup_appoint));
        userText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_user));
        noRadio = ((RadioButton) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_no));
        jsLayout = ((LinearLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.view_fs_js));
        postageLayout = ((LinearLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.ll_postage));
        // weightEdit and volumeEdit are cast to EditText even though their ids use the fs_tv_
        // prefix, so those layout entries must be EditTexts.
        weightEdit = ((EditText) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_weight));
        lengthText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_long));
        typeText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_type));
        priceLayout = ((LinearLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.view_fs_price));
        priceEdit = ((EditText) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_et_price));
        remarkText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_remark));
        tollsLayout = ((LinearLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.ll_tolls));
        sendAddressEdit = ((EditText) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.et_shippersend_address));
        volumeEdit = ((EditText) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_volume));
        jszqLayout = ((LinearLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.view_fs_jszq));
        advanceEdit = ((EditText) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_et_advance));
        // xjRadio and htjsRadio are tab_jszq_* buttons; unlike the tab_js_* ones, neither gets a
        // listener here.
        xjRadio = ((RadioButton) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_jszq_xj));
        // Two separate radio groups exist: tab_jszq and tab_radiogroup, held as jszqRadioGroup and
        // jsRadioGroup.
        jsRadioGroup = ((RadioGroup) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_radiogroup));
        publishLayout = ((LinearLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.ll_publish));
        departText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_depart));
        targetText = ((TextView) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_target));
        receiveAddressEdit = ((EditText) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.et_shipperreceive_address));
        htjsRadio = ((RadioButton) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_jszq_htjs));
        advanceLayout = ((LinearLayout) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.ll_advance));
        ptjsRadio = ((RadioButton) hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_js_ptjs));
        {
            // Listener views are looked up again by id instead of reusing the fields. The null
            // check means a layout without the id just skips that listener.
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_js_ptwt);
            if (view!= null) {
                // This is the same view held as ptwtRadio, so the radio button carries this
                // listener too.
                view.setOnClickListener(new PublishFsOkClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_remark);
            if (view!= null) {
                // Setting a click listener also makes these TextViews clickable, so the layout
                // need not mark them clickable.
                view.setOnClickListener(new PublishFsRemarkClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_btn_publishfs);
            if (view!= null) {
                view.setOnClickListener(new PublishFsPublishClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_target);
            if (view!= null) {
                view.setOnClickListener(new PublishFsTargetClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_type);
            if (view!= null) {
                view.setOnClickListener(new PublishFsTypeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_js_ptjs);
            if (view!= null) {
                view.setOnClickListener(new PublishFsPtjsClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_struct);
            if (view!= null) {
                view.setOnClickListener(new PublishFsStructClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_user);
            if (view!= null) {
                view.setOnClickListener(new PublishFsUserClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tv_start_time);
            if (view!= null) {
                view.setOnClickListener(new PublishFsStartTimeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tv_end_time);
            if (view!= null) {
                // Taps on the end-time text go to PublishFsSelectClickListener; the start-time
                // text above has PublishFsStartTimeClickListener.
                view.setOnClickListener(new PublishFsSelectClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_depart);
            if (view!= null) {
                // The depart text is handled by PublishFsResetClickListener, while the target text
                // has PublishFsTargetClickListener.
                view.setOnClickListener(new PublishFsResetClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.fs_tv_long);
            if (view!= null) {
                view.setOnClickListener(new PublishFsLengthClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.rl_addsend);
            if (view!= null) {
                // The whole rl_addsend row receives the tap, not an inner view; rl_addreceive
                // below works the same way.
                view.setOnClickListener(new PublishFsAddSendClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.tab_js_no);
            if (view!= null) {
                // Third tab_js_* button; ptwt, ptjs and this one each have a distinct listener
                // class.
                view.setOnClickListener(new PublishFsNoJsClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(tdh.ifm.android.imatch.app.R.id.rl_addreceive);
            if (view!= null) {
                view.setOnClickListener(new PublishFsAddReceiveClickListener(this));
            }
        }
        // Runs last, so initTitleBar sees both the assigned fields and the attached listeners.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies. A later call re-runs all lookups, attaches new
        // listener instances and calls initTitleBar again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
