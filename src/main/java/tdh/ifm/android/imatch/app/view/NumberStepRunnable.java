/*
 * Runs on the TextView's message queue. It shows one precomputed step per run and reposts itself
 * until it reaches a step at or above NumberAnimator.target.
 */
package tdh.ifm.android.imatch.app.view;

import android.widget.TextView;

import java.text.DecimalFormat;

import tdh.ifm.android.imatch.app.CommonUtil;

class NumberStepRunnable implements Runnable {
  private final TextView view;
  private Float[] steps;
  private long delay;
  private int index = 0;

  NumberStepRunnable(TextView view, Float[] steps, long timeToSpend) {
    this.view = view;
    this.steps = steps;
    // The total time is spread evenly over the steps, e.g. 2000 ms over 100 steps gives a 20 ms
    // delay.
    this.delay = timeToSpend / steps.length;
  }

  @Override
  public void run() {
    // Past the last step there is nothing to show, so no further run is posted.
    if (index > steps.length - 1) {
      view.removeCallbacks(this);
    } else {

      float step = steps[index++];
      // The final value is shown with thousands separators and two decimals, and no further run is
      // posted.
      if (step >= NumberAnimator.target) {
        view.setText(CommonUtil.formatFloat(step, 2));
        DecimalFormat df = new DecimalFormat("###,###,###.00");
        String sm = df.format(NumberAnimator.target);    // format 返回的是字符串

        view.setText(sm);
      } else {
        view.setText(CommonUtil.formatFloat(step, 2));

        view.removeCallbacks(this);
        view.postDelayed(this, delay);
      }
    }
  }
}
