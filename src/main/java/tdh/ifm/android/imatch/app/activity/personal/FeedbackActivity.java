/*
 * Feedback screen: onCreate binds the submit button to a FeedbackSubmitListener that holds the
 * text field, and onMessage handles the server's Ack reply. Code 1 shows a confirmation toast and
 * closes the screen; any other code shows the Ack's own message and keeps the screen open.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.os.Bundle;
import android.widget.EditText;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 意见反馈
 *
 */
public class FeedbackActivity extends BaseActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		MyApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		this.setTitle2("意见反馈");
		EditText txtFeedback = (EditText) this.findViewById(R.id.input_feedback);
    	this.findViewById(R.id.btn_submit_feedback).setOnClickListener(new FeedbackSubmitListener(this, txtFeedback));
	}
	
	@Override
	public void onMessage(DataMessage msg) {
		Ack ack = (Ack) msg.getContent();
		// Only code 1 counts as accepted; every other code, 0 included, goes to the else branch.
		if(ack.getCode() == 1){
			CommonUtil.showToastIfNotNull(getApplicationContext(),"你的反馈意见已经提交。");
			this.finish();
		}else{
			CommonUtil.showToastIfNotNull(getApplicationContext(),ack.getMsg());
		}
	}

	@Override
    protected void onResume() {
        super.onResume();
    }

	@Override
    protected void onPause() {
        super.onPause();
    }
}
