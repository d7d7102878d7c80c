/*
 * Rejects emoji typed into a ContainsEmojiEditText by restoring the previous text.
 * beforeTextChanged records the cursor and text, and onTextChanged checks the inserted chars. The
 * emojiDetected flag on the edit text makes the callbacks from the restoring setText skip their
 * work, then it is cleared.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

class EmojiInputWatcher implements TextWatcher {
    final ContainsEmojiEditText editText;

    EmojiInputWatcher(ContainsEmojiEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!editText.emojiDetected) {
            // Only inserts of two or more chars are checked, read from the cursor saved before the
            // change; cursor 3 and count 2 gives the chars at 3 and 4. Characters beyond the Basic
            // Multilingual Plane take two chars in Java.
            if (s != null && count >= 2) {
                CharSequence input = "";
                try {
                    input = s.subSequence(editText.lastCursor, editText.lastCursor + count);
                } catch (IndexOutOfBoundsException e) {
                    // 越界时按空字符串处理
                }
                if (ContainsEmojiEditText.containsEmoji(input.toString())) {
                    editText.emojiDetected = true;
                    Toast.makeText(editText.context, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                    editText.setText(editText.lastText);
                    CharSequence text = editText.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }
            }
        } else {
            editText.emojiDetected = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!editText.emojiDetected) {
            editText.lastCursor = editText.getSelectionEnd();
            editText.lastText = s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
