/*
 * Swaps an image button for a countdown button while the timer runs. Each tick hides and disables
 * the image button and shows the remaining seconds on the gray countdown button. Finishing
 * restores the image button and makes it clickable again.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import tdh.ifm.android.imatch.app.R;

@SuppressLint("NewApi")
public class CodeCountDownTimer extends CountDownTimer{
	private Activity activity;
	private ImageButton codeButton;
	private Button countdownButton;
	public  CodeCountDownTimer(long millisInFuture, long countDownInterval,
			ImageButton codeButton,Button countdownButton,Activity activity) {
		super(millisInFuture, countDownInterval);
		this.activity=activity;
		this.codeButton=codeButton;
		this.countdownButton=countdownButton;
	}

	@Override
	public void onFinish() {
		codeButton.setImageResource(R.drawable.btn_get_code);
		codeButton.setVisibility(View.VISIBLE);
		countdownButton.setVisibility(View.GONE);
		codeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		codeButton.setClickable(false); // 设置不能点击
		codeButton.setVisibility(View.GONE); 
		countdownButton.setVisibility(View.VISIBLE);
		countdownButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_gray));		
		// Integer division floors the seconds, so 59999 ms left shows 59 followed by the
		// again_code string.
		countdownButton.setText(millisUntilFinished / 1000 + activity.getResources().getString(R.string.again_code));
		
	}
}
