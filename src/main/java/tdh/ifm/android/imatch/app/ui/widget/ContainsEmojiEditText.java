/*
 * Text field that attaches an emoji input watcher when constructed, and offers a static check that
 * flags text containing characters outside an allowed set.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ContainsEmojiEditText extends EditText {

	boolean emojiDetected;
	int lastCursor;
	String lastText;
	Context context;

	public ContainsEmojiEditText(final Context context) {
		super(context);
		this.context = context;
		initWatcher();
	}

	public ContainsEmojiEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWatcher();
	}

	public ContainsEmojiEditText(final Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initWatcher();
	}

	private void initWatcher() {
		addTextChangedListener(new EmojiInputWatcher(this));
	}

	/**
	 * Allowed chars are 0x0, tab, line feed, carriage return, and 0x20 to 0xFFFD except the
	 * surrogate range 0xD800 to 0xDFFF.
	 */
	private static boolean isValidChar(char c) {
		if ((c == 0x0)
				|| (c == 0x9)
				|| (c == 0xA)
				|| (c == 0xD)
				|| ((c >= 0x20) && (c <= 0xD7FF))
				|| ((c >= 0xE000) && (c <= 0xFFFD))
				|| ((c >= 0x10000) && (c <= 0x10FFFF)))
			return true;
		return false;
	}

	/**
	 * Stops at the first disallowed char and returns false for an empty string. Java strings hold
	 * characters above 0xFFFF as surrogate pairs, so such an emoji is caught by its first half;
	 * e.g. "a" followed by one returns true at index 1.
	 */
	public static boolean containsEmoji(String source) {
		int len = source.length();
		boolean isEmoji = false;
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isValidChar(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
				isEmoji = true;
				break;
			}
		}
		return isEmoji;
	}
}
