/*
 * Connects RemarkActivity to activity_remark_by_shipper. onCreate registers this instance with its
 * own notifier during super.onCreate, then sets the layout. Each setContentView overload fires
 * onViewChanged, which binds confirmButton and remarkInput and calls initTitleBar. initTitleBar
 * therefore reads the intent extras only after the layout exists.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.widget.ContainsEmojiEditText;

public final class RemarkActivity_ 
    extends RemarkActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swapped-in notifier receives init_'s registration; restoring the previous one right
        // after super.onCreate confines the swap to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call is what binds the two views and runs initTitleBar.
        setContentView(R.layout.activity_remark_by_shipper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key fallback for API levels below 5, where the platform does not dispatch
        // onBackPressed; super still receives the event.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        confirmButton = ((Button) hasViews.findViewById(R.id.remark_btn_confirm));
        // et_remark must be a ContainsEmojiEditText, or the cast throws. A missing id leaves the
        // field null, and initTitleBar fails at setText.
        remarkInput = ((ContainsEmojiEditText) hasViews.findViewById(R.id.et_remark));
        initTitleBar();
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

}
