/*
 * Countdown text view that shows hh:mm:ss and ticks once a second by posting itself as a Runnable.
 * setTimes loads the start value, start ticks at once and schedules the next run, and reaching
 * zero calls the TimeEndListener. That listener has to be set before the countdown ends.
 */
package tdh.ifm.android.imatch.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import tdh.ifm.android.imatch.app.CommonUtil;

public class TimerTextView extends TextView implements Runnable {

	private boolean running = false;
	private int hours, minutes, seconds;
	  private TimeEndListener timeEndListener;

	public TimerTextView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
	}

	/**
	 * Borrows from the larger units, e.g. 1:00:00 becomes 0:59:59. Going below 0:00:00 makes hours
	 * negative and stops the timer.
	 */
	private void tick() {
		--seconds;
		if (seconds < 0) {
			minutes--;
			seconds = 59;

			if (minutes < 0) {
				minutes = 59;
				hours--;
				if (hours < 0) {
					stop();
				}
			}
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		running = true;
		// run ticks before displaying, so the first value shown is one second less than the value
		// set, e.g. {0,0,5} first shows 00:00:04.
		run();
	}

	public void stop() {
	    running = false;
	    // Removes the pending run, so a stop called from outside does not reach onTimeEnd.
	    removeCallbacks(this);
	  }
	  
	  @Override
	  public void run() {
		if (running) {
		  tick();
		}
		if (running) {
		  // Reposts itself after 1000 ms, so while running is true there is one pending run per
		  // second.
		  setText(CommonUtil.padTwoDigits(hours) + ":" + CommonUtil.padTwoDigits(minutes) + ":" + CommonUtil.padTwoDigits(seconds));
		  postDelayed(this, 1000);
		} else {
		  removeCallbacks(this);
		  // Called without a null check, so setTimeEndListener must have been called first.
		  timeEndListener.onTimeEnd();
		}
	  }

	/**
	 * 设置监听
	 * @param timeEndListener
     */
	public void setTimeEndListener(TimeEndListener timeEndListener) {
		this.timeEndListener = timeEndListener;
	}

	/**
	 * Expects at least three elements in the order hours, minutes, seconds.
	 */
	public void setTimes(int[] times){
		hours = times[0];
		minutes = times[1];
		seconds = times[2];
	}
}
