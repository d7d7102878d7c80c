/*
 * Subclass that binds the layout's views into the parent's fields and attaches click listeners
 * before the parent's setup runs. onCreate makes this instance's notifier current and registers
 * the activity with it, runs the inherited onCreate, restores the earlier notifier and then sets
 * the content view. Every setContentView variant calls notifyViewChanged, which reaches
 * onViewChanged. onViewChanged fills the fields and calls initTitleBar last, so that method sees
 * bound views.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.widget.ContainsEmojiEditText;

public final class OrderExceptionhandActivity_ extends OrderExceptionhandActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current while init_ registers this activity; the previous one is
        // put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so view binding and initTitleBar happen here,
        // after the base onCreate.
        setContentView(R.layout.activity_exception_handling);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not call onBackPressed, so a first back key press
        // is routed to it here; later levels leave it to the platform.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id; an id not found in the layout leaves its field null.
        imgLayout4 = (LinearLayout) hasViews.findViewById(R.id.ll_img4);
        roadJamButton = (Button) hasViews.findViewById(R.id.btn_road_jam);
        imgLayout1 = (LinearLayout) hasViews.findViewById(R.id.ll_img1);
        imgLayout2 = (LinearLayout) hasViews.findViewById(R.id.ll_img2);
        cargoDamageButton = (Button) hasViews.findViewById(R.id.btn_cargo_damage);
        imageView1 = (ImageView) hasViews.findViewById(R.id.iv_img1);
        cargoWaitButton = (Button) hasViews.findViewById(R.id.btn_cargo_wait);
        cargoLoseButton = (Button) hasViews.findViewById(R.id.btn_cargo_lose);
        imgLayout3 = (LinearLayout) hasViews.findViewById(R.id.ll_img3);
        feedbackInput = (ContainsEmojiEditText) hasViews.findViewById(R.id.input_feedback);
        imageView2 = (ImageView) hasViews.findViewById(R.id.iv_img2);
        carFaultButton = (Button) hasViews.findViewById(R.id.btn_car_fault);
        imageView3 = (ImageView) hasViews.findViewById(R.id.iv_img3);
        imageView4 = (ImageView) hasViews.findViewById(R.id.iv_img4);
        // Each clickable view that exists gets its own listener object built with this activity;
        // the submit button and ll_img1 to ll_img4 each get a different listener class.
        View view_btn_submit = hasViews.findViewById(R.id.btn_submit);
        if (view_btn_submit!= null) {
            view_btn_submit.setOnClickListener(new ExceptionHandSaveListener(this));
        }
        View view_ll_img2 = hasViews.findViewById(R.id.ll_img2);
        if (view_ll_img2!= null) {
            view_ll_img2.setOnClickListener(new ExceptionHandPhotoListener(this));
        }
        View view_ll_img4 = hasViews.findViewById(R.id.ll_img4);
        if (view_ll_img4!= null) {
            view_ll_img4.setOnClickListener(new ExceptionHandResetListener(this));
        }
        View view_ll_img1 = hasViews.findViewById(R.id.ll_img1);
        if (view_ll_img1!= null) {
            view_ll_img1.setOnClickListener(new ExceptionHandPhoto1Listener(this));
        }
        View view_ll_img3 = hasViews.findViewById(R.id.ll_img3);
        if (view_ll_img3!= null) {
            view_ll_img3.setOnClickListener(new ExceptionHandPickListener(this));
        }
        // Called last, after every field is set, because it hides slots and sets listeners on the
        // bound views.
        initTitleBar();
    }

}
