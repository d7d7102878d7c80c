/*
 * Subclass that binds every view field of OrderUpdateStateActivity and attaches click listeners
 * once the layout is set. onCreate swaps in this instance's notifier only while registering itself
 * and running the parent's onCreate. setContentView then inflates the layout and fires
 * onViewChanged. That method looks up the eleven views, sets a listener on the submit button and
 * each of the four photo slots, and finally calls initTitleBar, so setup runs only after every
 * field is assigned.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.widget.ContainsEmojiEditText;

public final class OrderUpdateStateActivity_ extends OrderUpdateStateActivity
    implements HasViews, OnViewChangedListener
{
    
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
            .replaceNotifier(notifier);
        // Registering between the two replaceNotifier calls ties this listener to notifier rather
        // than to the one restored afterwards.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_state_update);
    }
    
    private void registerViewListener(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below SDK 5, a first, non-repeated back key press (key code 4) is routed to
        // onBackPressed by hand, and the event still reaches the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        layoutImg1 = ((LinearLayout) hasViews.findViewById(R.id.ll_img1));
        feedbackInput = ((ContainsEmojiEditText) hasViews
            .findViewById(R.id.input_feedback));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_submit));
        layoutImg2 = ((LinearLayout) hasViews.findViewById(R.id.ll_img2));
        imgView4 = ((ImageView) hasViews.findViewById(R.id.iv_img4));
        layoutImg4 = ((LinearLayout) hasViews.findViewById(R.id.ll_img4));
        imgView1 = ((ImageView) hasViews.findViewById(R.id.iv_img1));
        imgView2 = ((ImageView) hasViews.findViewById(R.id.iv_img2));
        stateSpinner = ((Spinner) hasViews.findViewById(R.id.sp_state));
        imgView3 = ((ImageView) hasViews.findViewById(R.id.iv_img3));
        layoutImg3 = ((LinearLayout) hasViews.findViewById(R.id.ll_img3));
        {
            // Each listener is set only if its view exists in the layout. Every listener is a
            // separate object constructed with this activity.
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view != null)
            {
                view.setOnClickListener(new OrderUpdateActivityJumpListener(
                    this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_img1);
            if (view != null)
            {
                view.setOnClickListener(new OrderUpdatePhoto1Listener(
                    this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_img3);
            if (view != null)
            {
                view.setOnClickListener(new OrderUpdateActivityQueryListener(
                    this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_img4);
            if (view != null)
            {
                view.setOnClickListener(new OrderUpdateActivitySortListener(
                    this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_img2);
            if (view != null)
            {
                view.setOnClickListener(new OrderUpdateActivityReloadListener(
                    this));
            }
        }
        // initTitleBar runs last because it reads views assigned above, such as layoutImg2 and
        // stateSpinner.
        initTitleBar();
    }
    
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the listener, so the fields are rebound and
        // initTitleBar runs again whenever the content view is replaced.
        notifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }
    
}
