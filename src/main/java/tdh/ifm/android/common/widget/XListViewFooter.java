/*
 * Load-more footer: inflates its layout, keeps the content, progress bar and hint views, and lets
 * the list drive it. Pulling up is shown by growing the content's bottom margin through
 * setBottomMargin, and getBottomMargin reads it back. setState switches between the hint and the
 * spinner, and hide and show collapse or restore the content's height for lists with or without
 * load-more.
 */
package tdh.ifm.android.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tdh.ifm.android.common.R;

/**
 * Load-more footer of XListView. Pulling the list up grows the content's bottom margin. States:
 * 0 click or pull for more, 1 release to load, 2 loading.
 */
public class XListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	private View contentView;
	private View progressBar;
	private TextView hintView;

	public XListViewFooter(Context context) {
		super(context);
		// Inflated with no parent, so the layout's own root params are lost; the next lines add
		// the view and then give it full width and wrap-content height.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		// Both views are hidden first, so each branch only turns on what its state needs; any
		// value other than READY or LOADING falls through to the normal hint.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public void setBottomMargin(int height) {
		// A negative height is ignored, so the margin keeps its previous value instead of being
		// clamped.
		if (height < 0) {
			return;
		}
		// The cast holds because contentView's parent in the inflated layout is a LinearLayout;
		// any other parent would throw ClassCastException here.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * Collapses the footer, for lists without load-more.
	 */
	public void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		// A height of 0 keeps the footer in the list but gives it no space; show restores
		// WRAP_CONTENT.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
}
