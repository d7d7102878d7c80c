/*
 * Counts a TextView up from zero to a target in random increments. animateNumber builds the
 * increasing steps and posts a NumberStepRunnable, which shows one step at a time.
 */
package tdh.ifm.android.imatch.app.view;

import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import tdh.ifm.android.imatch.app.CommonUtil;

public class NumberAnimator {

  /**
   * Shared with NumberStepRunnable, which stops once a step reaches this value; every call
   * overwrites it.
   */
  static float target = 0;

  public static void animateNumber(TextView numberTextView, float target, long animationDurationInMillis) {
    NumberAnimator.target = target;
    // A zero target is shown directly: randomSteps would never end with it, because every
    // increment would be zero.
    if (target == 0) {
      numberTextView.setText(CommonUtil.formatFloat(target, 2));
    } else {


      // 50 steps per second, e.g. 2000 ms gives 100 steps.
      Float[] steps = randomSteps(target, (int) ((float) animationDurationInMillis / 1000 * 50));


      NumberStepRunnable stepRunnable = new NumberStepRunnable(numberTextView, steps, animationDurationInMillis);

      numberTextView.removeCallbacks(stepRunnable);
      numberTextView.post(stepRunnable);
    }
  }

  /**
   * Each increment is random in [0, 2*target/steps), averaging target/steps, so the list has
   * roughly steps entries. The loop stops at the first increment that would overshoot, then target
   * is added as the exact last value.
   */
  private static Float[] randomSteps(float target, int steps) {
    Random random = new Random();

    List<Float> list = new LinkedList<>();

    list.add(0.0f);

    float next;
    float sum = 0.0f;
    float remaining = target;
    do {
      next = CommonUtil.roundFloat(random.nextFloat() * target * 2.0f / steps, 2);

        System.out.println("next:"+next);

      if (!(remaining - next >= 0)) break;

      sum = CommonUtil.roundFloat(sum + next, 2);

      list.add(sum);

      remaining -= next;
    } while (true);

    list.add(target);

    return list.toArray(new Float[0]);
  }
}
