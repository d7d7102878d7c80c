/*
 * Mirrors the password field's length in the six dot images of a PayPasswordView and sets its
 * complete flag. Example: with length 3, the first three dots are visible, the last three are
 * invisible, and complete is false.
 */
package tdh.ifm.android.imatch.app.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {
  final PayPasswordView passwordView;

  PasswordTextWatcher(PayPasswordView passwordView) {
    this.passwordView = passwordView;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String string = s.toString();
    int length = string.length();
    // Called without a null check, so the view's setTextChange must be given a listener before the
    // first change.
    passwordView.lengthListener.onLengthChanged(length);
    // Only exactly six characters count as complete.
    if (length == 6) {
      passwordView.sixthDot.setVisibility(View.VISIBLE);
      passwordView.complete = true;
    } else {
      passwordView.complete = false;
      passwordView.sixthDot.setVisibility(View.INVISIBLE);
    }
    if (length >= 5) {
      passwordView.fifthDot.setVisibility(View.VISIBLE);
    } else {
      passwordView.fifthDot.setVisibility(View.INVISIBLE);
    }
    if (length >= 4) {
      passwordView.fourthDot.setVisibility(View.VISIBLE);

    } else {
      passwordView.fourthDot.setVisibility(View.INVISIBLE);
    }
    if (length >= 3) {
      passwordView.thirdDot.setVisibility(View.VISIBLE);
    } else {
      passwordView.thirdDot.setVisibility(View.INVISIBLE);
    }
    if (length >= 2) {
      passwordView.secondDot.setVisibility(View.VISIBLE);
    } else {
      passwordView.secondDot.setVisibility(View.INVISIBLE);
    }
    if (length >= 1) {
      passwordView.firstDot.setVisibility(View.VISIBLE);
    } else {
      passwordView.firstDot.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
