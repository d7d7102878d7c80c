/*
 * Subclass that wires AgentMainActivity to its layout. onCreate registers this object on a private
 * OnViewChangedNotifier, and each setContentView call fires onViewChanged, which looks up the
 * annotated views, attaches click listeners and then calls initTitleBar. super.onCreate runs while
 * that notifier is installed, and the previous notifier is restored before the layout is set.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.view.CircleImageView;

public final class AgentMainActivity_
    extends AgentMainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be swapped in before init_ registers the listener; otherwise
        // registration would land on whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main_agent);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not call onBackPressed, so a non-repeated back key
        // press is routed there by hand; the key event still reaches the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        personalAvatar = ((CircleImageView) hasViews.findViewById(R.id.circleImageView_personal));
        truckerNoText = ((TextView) hasViews.findViewById(R.id.txt_trucker_no));
        certLevelText = ((TextView) hasViews.findViewById(R.id.tv_mbelevel));
        View view_btn_line_price = hasViews.findViewById(R.id.btn_line_price);
        if (view_btn_line_price!= null) {
            // Each button gets its listener only if the layout contains it; a missing id leaves
            // that button without a handler.
            view_btn_line_price.setOnClickListener(new AgentMainFirstClickListener(this));
        }
        View view_btn_share = hasViews.findViewById(R.id.btn_share);
        if (view_btn_share!= null) {
            view_btn_share.setOnClickListener(new AgentMainThirdClickListener(this));
        }
        
        View view_btn_quote = hasViews.findViewById(R.id.btn_quote);
        if (view_btn_quote!= null) {
            view_btn_quote.setOnClickListener(new AgentMainFourthClickListener(this));
        }
        
        View view_btn_carrier = hasViews.findViewById(R.id.btn_carrier);
        if (view_btn_carrier!= null) {
            view_btn_carrier.setOnClickListener(new AgentMainSecondClickListener(this));
        }
        // Runs after every field above is assigned, so the setup code in AgentMainActivity sees
        // bound views.
        initTitleBar();
    }
}
