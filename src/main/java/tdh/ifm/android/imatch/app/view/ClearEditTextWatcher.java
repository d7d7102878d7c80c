package tdh.ifm.android.imatch.app.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon while the focused field holds text, and regroups digits with spaces when
 * the field asks for it.
 */
class ClearEditTextWatcher implements TextWatcher {
  final ClearEditText editText;

  ClearEditTextWatcher(ClearEditText editText) {
    this.editText = editText;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Uses both focus and length, so text set while the field is unfocused leaves the clear icon
    // hidden.
    editText.setClearIconVisible(editText.focused && s.length() > 0);
    editText.formatText(s);
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
