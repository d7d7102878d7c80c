/*
 * Does the layout setup and view binding that the annotations on DownOrderNextActivity ask for.
 * onCreate swaps in its own OnViewChangedNotifier, registers itself while that notifier is
 * current, runs the parent onCreate, restores the previous notifier and then sets the layout. Each
 * setContentView overload notifies that notifier, which calls onViewChanged. onViewChanged looks
 * up every annotated view, attaches the save and commit click listeners and only then calls
 * initTitleBar, so the parent's setup always sees bound views.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class DownOrderNextActivity_
    extends DownOrderNextActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so the swap must come
        // before it and the restore after super.onCreate; otherwise this listener would be
        // attached to the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_down_order_next);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists only from API level 5, so on older platforms a first, non-repeated
        // back press is sent to it directly; the key event still goes on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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
    public void onViewChanged(HasViews hasViews) {
        goodsNameView = ((EditText) hasViews.findViewById(R.id.et_down_order_goods_name));
        goodsVolumeView = ((EditText) hasViews.findViewById(R.id.et_down_order_goods_volume));
        commitButton = ((Button) hasViews.findViewById(R.id.btn_down_order_commit));
        goodsNumberView = ((EditText) hasViews.findViewById(R.id.et_down_order_goods_number));
        tabRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.tab_radiogroup));
        goodsWeightView = ((EditText) hasViews.findViewById(R.id.et_down_order_goods_weight));
        tabYes = ((RadioButton) hasViews.findViewById(R.id.tab_yes));
        payModeView = ((EditText) hasViews.findViewById(R.id.tv_down_order_pay_mode));
        tabNo = ((RadioButton) hasViews.findViewById(R.id.tab_no));
        transModeView = ((EditText) hasViews.findViewById(R.id.tv_down_order_trans_mode));
        // A listener is attached only when the layout contains the button, so a layout without it
        // leaves the click unbound instead of throwing.
        View view = hasViews.findViewById(R.id.btn_down_order_save);
        if (view!= null) {
            view.setOnClickListener(new DownOrderNextSaveClickListener(this));
        }
        View view_ = hasViews.findViewById(R.id.btn_down_order_commit);
        if (view_!= null) {
            view_.setOnClickListener(new DownOrderNextNextClickListener(this));
        }
        // Called last, after every field is set, because initTitleBar uses the volume and weight
        // views.
        initTitleBar();
    }

}
