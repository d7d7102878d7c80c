/*
 * Generated AndroidAnnotations subclass that binds views and clicks for
 * CompleteCertificationActivity. onCreate makes its own notifier current while init_ and
 * super.onCreate run, so this activity registers as its listener, then restores the previous
 * notifier. setContentView then calls notifyViewChanged, which runs onViewChanged to look up the
 * four views, attach the submit and photo click handlers, and call initTitleBar.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import tdh.ifm.android.imatch.app.R;

public final class CompleteCertificationActivity_ extends
		CompleteCertificationActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
		setContentView(R.layout.activity_complete_certification);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onBackPressed exists only from SDK 5, so on older versions the first back press, not a
		// repeat, is routed there by hand; the key still goes on to super.
		if ((SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		photoView = (ImageView) hasViews.findViewById(R.id.iv_photo);
		submitButton = (Button) hasViews
				.findViewById(R.id.btn_complete_certification);
		nameInput = (EditText) hasViews.findViewById(R.id.et_user_name);
		idInput = (EditText) hasViews.findViewById(R.id.et_userid);
		{
			View view = hasViews.findViewById(R.id.btn_complete_certification);
			// Lookups return null when the layout lacks the view, so listeners are attached only
			// when it is found.
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onSubmitClick();
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.iv_photo);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onPhotoClick();
					}
				});
			}
		}
		// Called last so every view field is set before it runs.
		initTitleBar();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// All three overloads notify, so replacing the content view rebinds the views and calls
		// initTitleBar again.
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
