package tdh.ifm.android.imatch.app.activity.register;

/**
 * Writes the field's current text upper-cased into the plate field and moves the cursor to its end.
 */
class UpperCaseRunnable implements Runnable
{
    final UpperCaseTextWatcher watcher;
    private final String text;

    UpperCaseRunnable(UpperCaseTextWatcher watcher, String text)
    {
        this.watcher = watcher;
        this.text = text;
    }

    public void run()
    {
        watcher.activity.etPlateNo.setText(watcher.activity.etPlateNo.getText().toString().toUpperCase());
        watcher.activity.etPlateNo.setSelection(watcher.activity.etPlateNo.length());
    }
}
