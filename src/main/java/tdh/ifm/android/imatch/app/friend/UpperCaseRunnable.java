/*
 * Replaces the truck number text with its uppercase form and moves the cursor to the end.
 */
package tdh.ifm.android.imatch.app.friend;

class UpperCaseRunnable implements Runnable {
	final LetterCaseTextWatcher watcher;
	private final String str;
	UpperCaseRunnable(LetterCaseTextWatcher letterCaseTextWatcher,
			String str2) {
		watcher=letterCaseTextWatcher;
		str=str2;
	}

	@Override
	public void run() {
		// Reads the field's text when it runs, not the str captured when it was posted, so edits
		// made during the delay are kept.
		watcher.activity.truckNoEditText.setText(watcher.activity.truckNoEditText.getText().toString().toUpperCase());
		watcher.activity.truckNoEditText.setSelection(watcher.activity.truckNoEditText.length());
	}
}
