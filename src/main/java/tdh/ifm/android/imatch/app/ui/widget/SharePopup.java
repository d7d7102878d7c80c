/*
 * Builds the pop-up for choosing how to share: a full-width, wrap-height PopupWindow inflated from
 * dialog_choose_share. Its two images report the chosen type through onShareSelected, with 1 from
 * img_share_friend and 2 from img_share_friend_circle. A subclass implements what each type does.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import tdh.ifm.android.imatch.app.R;

/**
 * 分享方式选择弹窗
 */
public abstract class SharePopup {

	private LayoutInflater inflater = null;
	private Context context = null;
	private PopupWindow popup;

	protected abstract void onShareSelected(int shareType);

	public SharePopup(Context context) {
		this.context = context;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Each call inflates a new view and replaces the popup field. The window is returned without
	 * being shown, so the caller must display it.
	 */
	public PopupWindow showPopup(int delta_y) {
		View popView = LayoutInflater.from(context).inflate(
				R.layout.dialog_choose_share, null);

		// 创建PopupWindow实例,宽度填满,高度自适应
		this.popup = new PopupWindow(popView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 点击框外消失，返回键消失，需要设置背景
		popup.setBackgroundDrawable(new BitmapDrawable(context.getResources()));

		// 获取焦点
		popup.setFocusable(true);
		// Touchable must stay on, or the share images and cancel button cannot receive taps.
		popup.setTouchable(true);
		// 动画效果
		popup.setAnimationStyle(android.R.style.Animation_Dialog);

		// 刷新状态
		popup.update();

		// The three ids must exist in dialog_choose_share; a missing one gives null and a
		// NullPointerException when its listener is set.
		ImageView imgShareFriend = (ImageView) popView
				.findViewById(R.id.img_share_friend);
		ImageView imgShareCircle = (ImageView) popView
				.findViewById(R.id.img_share_friend_circle);
		Button btnCancel = (Button) popView.findViewById(R.id.btn_share_cancel);

		imgShareFriend.setOnClickListener(new ShareFriendClickListener(this));

		imgShareCircle.setOnClickListener(new ShareCircleClickListener(this));

		btnCancel.setOnClickListener(new ShareCancelClickListener(this));
		return popup;
	}

}
