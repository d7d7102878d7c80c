/*
 * Runs the map side panel of zoom-in, zoom-out and overview buttons, plus two filter views that
 * only get themed. A tap forwards ZOOM_IN, ZOOM_OUT or onFullview to a ZoomButtonListener.
 * Pressing a zoom button also posts a delayed message, so a held press reports one more zoom
 * through the handler, and releasing removes that message. MapScale zoom levels 3 and 19 decide
 * when a zoom icon is drawn disabled; zoomInEnabled and zoomOutEnabled remember that state so
 * setNightMode can redraw it in the new theme. The overview icon follows whether RouteGuideFSM's
 * current state is "Fullview".
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.panel.MapScale;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import tdh.ifm.android.imatch.app.R;

/**
 * 辅助面板，放大，缩小，全览按钮所在面板
 */
public class AuxiliaryPanel {
	Context context;

	private RelativeLayout container = null;
	ImageView zoomInButton = null;
	ImageView zoomOutButton = null;
	ImageView stateButton = null;
	private View filterButton = null;
	private View filterLastButton = null;
	
	/**
	 * Starts in night theme until setNightMode is called.
	 */
	private boolean nightMode = true;
	
	/**
	 * Last enabled state of each zoom icon, reapplied with the right theme by setNightMode.
	 */
	private boolean zoomInEnabled = true;
	private boolean zoomOutEnabled = true;

	/**
	 * The long-press handler calls this without a null check, so it must be set before a zoom
	 * button is held.
	 */
	ZoomButtonListener listener;

	public AuxiliaryPanel(Context context, View contentView) {
		this.context = context;
		container = (RelativeLayout) contentView.findViewById(R.string.btn_goto_certification);
		zoomInButton = (ImageView) contentView.findViewById(R.string.btn_next_step);
		zoomOutButton = (ImageView) contentView.findViewById(R.string.btn_complete_certification);
		stateButton = (ImageView) contentView.findViewById(R.string.subimt_audit);
		filterButton = contentView.findViewById(R.string.error_sdcard);
		filterLastButton = contentView.findViewById(R.string.subimt_audit_last);

		// Zoom and overview buttons get both listeners; the touch listener returns false, so
		// clicks still fire after its press styling.
		zoomInButton.setOnClickListener(clickListener);
		zoomOutButton.setOnClickListener(clickListener);

		stateButton.setOnClickListener(clickListener);

		zoomInButton.setOnTouchListener(touchListener);
		zoomOutButton.setOnTouchListener(touchListener);
		stateButton.setOnTouchListener(touchListener);

    }
	
	/**
	 * Swaps only the icon by theme and records the flag; the view stays clickable when shown as
	 * disabled.
	 */
	private void updateZoomInButton(boolean isEnabled) {
		zoomInEnabled = isEnabled;
		if (isEnabled) {
			Drawable draw = this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.bg_round_border)
											: JarUtils.getResources().getDrawable(R.drawable.bg_round_border_normal);
			zoomInButton.setImageDrawable(draw);
		} else {
			Drawable draw = this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.bg_radiobutton_middle)
											: JarUtils.getResources().getDrawable(R.drawable.bg_radiobutton_right);
			zoomInButton.setImageDrawable(draw);
		}
	}
	
	private void updateZoomOutButton(boolean isEnabled) {
		zoomOutEnabled = isEnabled;
		if (isEnabled) {
			Drawable draw = this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.bg_route_del)
											: JarUtils.getResources().getDrawable(R.drawable.bg_row_single_rectangle);
			zoomOutButton.setImageDrawable(draw);
		} else {
			Drawable draw = this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.bg_round_border_pressed)
											: JarUtils.getResources().getDrawable(R.drawable.bg_route);
			zoomOutButton.setImageDrawable(draw);
		}
	}

	/**
	 * 
	 * @return 布局
	 */
	public RelativeLayout getContainer() {
		return container;
	}

	public void setListener(ZoomButtonListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置各按钮的背景和图标
	 * 
	 * @param nightMode
	 *            白天{false} 夜间{true}
	 */
	public void setNightMode(boolean nightMode) {
		// nightMode is assigned first because updateZoomOutButton and updateZoomInButton read the
		// field, not the argument.
		this.nightMode = nightMode;
		Drawable mDrawable;
		mDrawable = nightMode ? JarUtils.getResources().getDrawable(R.drawable.bg_item_route_del) : JarUtils.getResources()
				.getDrawable(R.drawable.bg_item_selected_bulelight);
		zoomInButton.setBackgroundDrawable(mDrawable);

		mDrawable = nightMode ? JarUtils.getResources().getDrawable(R.drawable.bg_item_single_selector) : JarUtils
				.getResources().getDrawable(R.drawable.bg_radiobutton_left);
		zoomOutButton.setBackgroundDrawable(mDrawable);

		updateZoomOutButton(zoomOutEnabled);
		updateZoomInButton(zoomInEnabled);
		
		mDrawable = nightMode ? JarUtils.getResources().getDrawable(R.drawable.bidder_price) : JarUtils.getResources().getDrawable(R.drawable.bitmap_bad_comment);
		stateButton.setBackgroundDrawable(mDrawable);
		if ("Fullview".equals(RouteGuideFSM.getInstance().getCurrentState())) {
			mDrawable = nightMode ? JarUtils.getResources().getDrawable(R.drawable.bitmap_good_comment) : JarUtils.getResources().getDrawable(
					R.drawable.bitmap_my_tools);
		} else {
			mDrawable = nightMode ? JarUtils.getResources().getDrawable(R.drawable.bitmap_btn_waybill) : JarUtils.getResources().getDrawable(
					R.drawable.bitmap_check_new);
		}
		stateButton.setImageDrawable(mDrawable);
		
		mDrawable = nightMode ? JarUtils.getResources().getDrawable(R.drawable.icon_filter_normal) :  JarUtils.getResources().getDrawable(R.drawable.icon_filter_pressed);
		filterButton.setBackgroundDrawable(mDrawable);
		mDrawable = nightMode ? JarUtils.getResources().getDrawable(R.drawable.icon_filter_normal) :  JarUtils.getResources().getDrawable(R.drawable.icon_filter_pressed);
		filterLastButton.setBackgroundDrawable(mDrawable);
	}

	/**
	 * 更新放大缩小按钮
	 */
	public void updateZoomButton() {
		// 放大缩小按钮状态更新
		int e = MapScale.getInstance().getZoomLevel();
		LogUtil.e("Map", "updateZoomButton. level = " + e);
		if (e <= 3) {
			updateZoomInButton(true);
			updateZoomOutButton(false);
		} else if (e >= 19) {
			updateZoomInButton(false);
			updateZoomOutButton(true);
		} else {
			updateZoomInButton(true);
			updateZoomOutButton(true);
		}
	}

	/**
	 * Runs once per held press after ZOOM_LONG_PRESS_TIMEOUT and does not repost, so a long hold
	 * yields one extra event, with FLOAT sent at the bound.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			int e = MapScale.getInstance().getZoomLevel();
			switch (msg.what) {
			case ZoomButtonListener.ZOOM_OUT:
				// At a bound the long press reports FLOAT instead of zooming further: ZOOM_OUT at
				// level 3 or below, ZOOM_IN at 19 or above, the bounds of updateZoomButton.
				if (e <= 3) {
					listener.onZoom(ZoomButtonListener.FLOAT);
				} else {
					listener.onZoom(ZoomButtonListener.ZOOM_OUT);
				}
				break;
			case ZoomButtonListener.ZOOM_IN:
				if (e >= 19) {
					listener.onZoom(ZoomButtonListener.FLOAT);
				} else {
					listener.onZoom(ZoomButtonListener.ZOOM_IN);
				}
				break;
			}
			return false;
		}
	});

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (listener == null)
				return;
			// At a bound the icon is greyed but the zoom is still reported to the listener below.
			int e = MapScale.getInstance().getZoomLevel();
			switch (v.getId()) {
			case R.string.btn_next_step:
				if (e >= 19) {
					updateZoomInButton(false);
				}
				break;
			case R.string.btn_complete_certification:
				if (e <= 3) {
					updateZoomOutButton(false);
				}
				break;
			}

			if (v.getId() == R.string.btn_next_step) {
				// 放大
				listener.onZoom(ZoomButtonListener.ZOOM_IN);
			} else if (v.getId() == R.string.btn_complete_certification) {
				// 缩小
				listener.onZoom(ZoomButtonListener.ZOOM_OUT);

			} else if (v.getId() == R.string.subimt_audit) {
				// 全览
				listener.onFullview();
			}
		}
	};

	/**
	 * ACTION_DOWN shows the pressed background and posts the long-press message; release, cancel
	 * or outside restores the resting background and removes that message, so a short tap leaves
	 * only the click.
	 */
	private OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean showOrNot = false;
			int e = MapScale.getInstance().getZoomLevel();
			switch (v.getId()) {
			case R.string.btn_next_step:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (nightMode) {
						Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bg_route_del);
						zoomInButton.setBackgroundDrawable(mDrawable);
					} else {
						Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bg_choosed_text_center);
						zoomInButton.setBackgroundDrawable(mDrawable);
					}
					handler.sendEmptyMessageDelayed(ZoomButtonListener.ZOOM_IN, ZoomButtonListener.ZOOM_LONG_PRESS_TIMEOUT);

					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_UP:
					if (nightMode) {
						Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bg_item_route_del);
						zoomInButton.setBackgroundDrawable(mDrawable);
					} else {
						Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bg_item_selected_bulelight);
						zoomInButton.setBackgroundDrawable(mDrawable);
					}
					// Greys zoom-in when the finger lifts at level 19 or above, matching
					// updateZoomButton.
					showOrNot = (e >= 19);
					if (showOrNot) {
						updateZoomInButton(false);
					}
					
					handler.removeMessages(ZoomButtonListener.ZOOM_IN);
					break;
				}
				break;
			case R.string.btn_complete_certification:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (nightMode) {
						Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bg_route_del);
						zoomOutButton.setBackgroundDrawable(mDrawable);
					} else {
						Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bg_choosed_text_center);
						zoomOutButton.setBackgroundDrawable(mDrawable);
					}
					handler.sendEmptyMessageDelayed(ZoomButtonListener.ZOOM_OUT, ZoomButtonListener.ZOOM_LONG_PRESS_TIMEOUT);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_UP:
					if (nightMode) {
						Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bg_item_single_selector);
						zoomOutButton.setBackgroundDrawable(mDrawable);
					} else {
						Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bg_radiobutton_left);
						zoomOutButton.setBackgroundDrawable(mDrawable);
					}
					// Greys zoom-out when the finger lifts at level 3 or below, matching
					// updateZoomButton.
					showOrNot = (e <= 3);
					if (showOrNot) {
						updateZoomOutButton(false);
					}
					
					handler.removeMessages(ZoomButtonListener.ZOOM_OUT);
					break;
				}
				break;

			// The overview button only has its icon refreshed on release, and it takes part in no
			// long press.
			case R.string.subimt_audit:
				switch (event.getAction()) {
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_UP:
					if ("Fullview".equals(RouteGuideFSM.getInstance().getCurrentState())) {
						Drawable mDrawable = nightMode ? JarUtils.getResources().getDrawable(R.drawable.bitmap_good_comment) : JarUtils.getResources().getDrawable(
								R.drawable.bitmap_my_tools);
						stateButton.setImageDrawable(mDrawable);
					} else {
						Drawable mDrawable = nightMode ? JarUtils.getResources().getDrawable(R.drawable.bitmap_btn_waybill) : JarUtils.getResources().getDrawable(
								R.drawable.bitmap_check_new);
						stateButton.setImageDrawable(mDrawable);
					}
					break;
				}
				break;
			}
			return false;
		}
	};

	/**
	 * Picks from the same four overview icons as setNightMode, by theme and overview state; a null
	 * button is skipped.
	 */
	public void updateFullviewButton(boolean fullviewState) {
		if (nightMode) {
			if (stateButton!=null) {
				if (fullviewState) {
					Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bitmap_good_comment);
					stateButton.setImageDrawable(mDrawable);
				} else {
					Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bitmap_btn_waybill);
					stateButton.setImageDrawable(mDrawable);
				}
			}
		} else {
			if (stateButton!=null) {
				if (fullviewState) {
					Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bitmap_my_tools);
					stateButton.setImageDrawable(mDrawable);
				} else {
					Drawable mDrawable = JarUtils.getResources().getDrawable(R.drawable.bitmap_check_new);
					stateButton.setImageDrawable(mDrawable);
				}
			}
		}
	}

	/** Brings the zoom and overview icons back in step with the map's level and the FSM state. */
	public void reset() {
		// Zoom icons come from the current map level, the overview icon from whether the FSM is in
		// "Fullview".
		updateZoomButton();
		updateFullviewButton("Fullview".equals(RouteGuideFSM.getInstance().getCurrentState()));
	}

	public void setVisible(boolean visible) {
		if (visible) {
			show();
		} else {
			hide();
		}
	}

	public void show() {
		container.setVisibility(View.VISIBLE);
		// After showing, asks the parent to recompute the transparent region for the zoom-in
		// button.
		zoomInButton.getParent().requestTransparentRegion(zoomInButton);
	}

	public void hide() {
		container.setVisibility(View.GONE);
	}

}
