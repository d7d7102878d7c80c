/*
 * Drives a resend-code countdown by swapping two buttons. Each tick hides and disables the resend
 * button and shows the remaining whole seconds on the countdown button. Finish shows and enables
 * the resend button and hides the countdown. The countdown button is never made clickable.
 */
package tdh.ifm.android.imatch.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * 验证码倒计时类
 */
@SuppressLint("NewApi")
public class CodeCountDownTimer extends CountDownTimer {

	private Button countdownButton;
	private ImageButton resendButton;
	private Activity activity;

	public CodeCountDownTimer(long millisInFuture, long countDownInterval,
			ImageButton resendButton, Button countdownButton,Activity activity) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.resendButton = resendButton;
		this.countdownButton = countdownButton;
	}

	/**
	 * 倒计时完成后调用
	 */
	@Override
	public void onFinish() {
		//重新发送按钮可见
		resendButton.setVisibility(View.VISIBLE);
		//倒计时时间文本不可见
		countdownButton.setVisibility(View.GONE);
		resendButton.setClickable(true);
		countdownButton.setClickable(false);
	}

	/**
	 * 倒计时过程中调用
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		resendButton.setClickable(false);
		countdownButton.setClickable(false);
		//重新发送按钮不可见
		resendButton.setVisibility(View.GONE);
		//倒计时时间文本可见
		countdownButton.setVisibility(View.VISIBLE);
		// Integer division truncates: 59,999 ms left shows 59, and the last ticks show 0, followed
		// by the again_code string.
		countdownButton.setText(millisUntilFinished / 1000
				+ this.activity.getResources().getString(R.string.again_code));
	}

}
