/*
 * Checks the feedback text box. Empty input gets a toast; otherwise the trimmed text goes to the
 * feedback activity as request 920100.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;
import android.widget.EditText;

import tdh.ifm.android.imatch.app.CommonUtil;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;
    private final EditText input;

    FeedbackSubmitListener(FeedbackActivity _activity,
                           EditText _input) {
        this.activity = _activity;
        this.input = _input;
    }

    @Override
    public void onClick(View view) {
        String inputText = input.getText().toString().trim();
        // Whitespace-only input trims to length 0, so "   " shows the toast and sends nothing.
        if (0 == inputText.length()) {
            CommonUtil.showToastIfNotNull(activity.getApplicationContext(),
                    "请输入反馈内容");
        } else {
            activity.sendRequest(920100, (Object) inputText);
        }
    }
}
