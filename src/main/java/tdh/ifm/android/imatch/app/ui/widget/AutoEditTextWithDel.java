/*
 * Autocomplete text field that shows a delete icon on its right edge while it holds text, and
 * clears its text when a touch ends near that edge. Construction loads the icons, attaches a text
 * watcher and sets the first icon state; updateDeleteIcon picks the icon from the current length.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

import tdh.ifm.android.imatch.app.R;

// 带清除功能的下拉AutoCompleteTextView
public class AutoEditTextWithDel extends AutoCompleteTextView {
	private Drawable deleteIcon;
	private Drawable grayDeleteIcon;
	private Context context;

	public AutoEditTextWithDel(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public AutoEditTextWithDel(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public AutoEditTextWithDel(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		grayDeleteIcon = context.getResources()
				.getDrawable(R.drawable.delete_gray);
		deleteIcon = context.getResources().getDrawable(R.drawable.delete);
		addTextChangedListener(new AutoEditTextWatcher(this));
		updateDeleteIcon();
	}

	/**
	 * 按文本框长度 动态更新图标
	 */
	final void updateDeleteIcon() {
		// An empty field gets no compound drawables on any side, so no icon is drawn.
		if (length() < 1) {
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(null, null, deleteIcon,
					null);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (deleteIcon != null && event.getAction() == MotionEvent.ACTION_UP) {
			int eventX = (int) event.getRawX();
			int eventY = (int) event.getRawY();
			Rect rect = new Rect();
			getGlobalVisibleRect(rect);
			// The hit area is the rightmost 50 pixels of the visible bounds, e.g. a right edge of
			// 700 gives 650 to 700; the test uses this strip whether or not the icon is showing.
			rect.left = rect.right - 50;
			if (rect.contains(eventX, eventY)) {
				setText("");
			}
		}
		// Always passes the event on, so normal focus and cursor handling still run after a clear.
		return super.onTouchEvent(event);
	}
}
