/*
 * Scrolls the evaluation activity's scroll view to its end when run.
 */
package tdh.ifm.android.imatch.app.register;

class ScrollDownRunnable implements Runnable
{
    final EvaluateListActivity activity;

    ScrollDownRunnable(EvaluateListActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        // 130 is View.FOCUS_DOWN, so fullScroll jumps to the bottom.
        activity.scrollView.fullScroll(130);
    }
}
