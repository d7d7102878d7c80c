/*
 * Callback fired by TimerTextView when its countdown passes zero.
 */
package tdh.ifm.android.imatch.app.view;

public interface TimeEndListener {

   void onTimeEnd();

}
