/*
 * When the password field is tapped, moves its cursor to the end so new digits are always
 * appended.
 */
package tdh.ifm.android.imatch.app.view;

import android.view.View;

// 输入框点击事件，移动光标到最后
  class PasswordClickListener implements View.OnClickListener {
  final PayPasswordView passwordView;

  PasswordClickListener(PayPasswordView view) {
    this.passwordView = view;
  }

  @Override
  public void onClick(View v) {

    passwordView.passwordInput.setSelection(passwordView.passwordInput.getText().length());
  }
}
