/*
 * Callback that receives the password's current length on every text change.
 */
package tdh.ifm.android.imatch.app.view;

public interface PasswordLengthListener {
  void onLengthChanged(int length);
}
