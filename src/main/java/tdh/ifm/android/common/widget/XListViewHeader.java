/*
 * Pull-to-refresh header: a container inflated with height 0 whose height is set through
 * setVisiableHeight as the list is pulled, with an arrow, a spinner and a hint inside. setState
 * moves between normal, ready and refreshing. It compares the new state with the stored one to
 * choose the arrow animation, so the stored state must be updated only after that comparison.
 * getVisiableHeight reads back the height last set, not a measured one, which the list uses to
 * decide how far the header is open.
 */
package tdh.ifm.android.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tdh.ifm.android.common.R;

/**
 * Pull-to-refresh header of XListView. Its visible height is the height of the inflated
 * container, 0 when nothing is pulled. States: 0 pull to refresh, 1 release to refresh,
 * 2 refreshing.
 */
public class XListViewHeader extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	private final static int ROTATE_ANIM_DURATION = 180;

	private LinearLayout container;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;
	private int state = STATE_NORMAL;

	private Animation rotateUpAnim;
	private Animation rotateDownAnim;

	public XListViewHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// The container starts with no height; pulling the list grows it.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		// The zero-height params are given here instead of the inflated layout's own, so the
		// header starts fully collapsed.
		addView(container, lp);
		// Aligns the container to the bottom of the header.
		setGravity(Gravity.BOTTOM);

		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		// Turns the arrow from 0 to -180 degrees about its centre in 180 ms; fillAfter keeps it
		// pointing up after the animation ends, and rotateDownAnim turns it back.
		rotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		rotateUpAnim.setFillAfter(true);
		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		rotateDownAnim.setFillAfter(true);
	}

	public void setState(int state) {
		// Repeating the current state returns at once, so repeated calls do not restart the arrow
		// animation or reset the texts.
		if (state == this.state) {
			return;
		}

		// Refreshing swaps the arrow for the spinner, and the other two states swap them back.
		if (state == STATE_REFRESHING) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case STATE_NORMAL:
			// Coming back from READY turns the arrow down again; coming from REFRESHING just
			// clears the animation, which resets the arrow to its unrotated pose.
			if (this.state == STATE_READY) {
				arrowImage.startAnimation(rotateDownAnim);
			}
			if (this.state == STATE_REFRESHING) {
				arrowImage.clearAnimation();
			}
			hintText.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			if (this.state != STATE_READY) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnim);
				hintText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:
			hintText.setText(R.string.xlistview_header_hint_loading);
			break;
		}

		// Stored last because the switch above compares the new state with the previous one.
		this.state = state;
	}

	public void setVisiableHeight(int height) {
		// Negative heights clamp to 0, e.g. -15 collapses the container, unlike the footer's
		// margin, which ignores negatives.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		return container.getLayoutParams().height;
	}
}
