/*
 * Drives the exit countdown and side-panel refreshes for RouteGuidePanelManager by reading and
 * writing its package-private fields from handleMessage. Message 1 is one countdown tick:
 * showCountdownDialog sends the first one, and this handler re-sends it every 1000 ms until
 * mCountdown reaches zero. Message 2 feeds the side panel with data built from the message
 * arguments.
 */
package com.baidu.navisdk.ui.routeguide.panel;

import android.os.Handler;
import android.os.Message;

import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.model.RGAssistGuideModel;
import com.baidu.navisdk.util.jar.JarUtils;

import tdh.ifm.android.imatch.app.R;

class GuideMessageHandler extends Handler {

	final RouteGuidePanelManager mController;

	GuideMessageHandler(RouteGuidePanelManager controller) {
		mController = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Each tick lowers the count by one. Starting from 5, the ticks at 1 s to 4 s show 4 down
		// to 1, and the fifth tick reaches 0, which closes the dialog and reports the timeout
		// instead of rescheduling.
		case 1:
			mController.mCountdown--;
			if (mController.mCountdown == 0) {
				mController.dismissCountdownDialog();
				
				mController.onExitTimeout();
			} else {
				if (mController.mCountdownText != null) {
					// The format resource depends only on whether pRGLocateMode equals 2, with the
					// remaining count as its argument, the same choice showCountdownDialog makes.
					int resid = BNavConfig.pRGLocateMode == 2 ? R.string.fl_img : R.string.img_header;
					String contentMessage = JarUtils.getResources().getString(resid, mController.mCountdown);
					mController.mCountdownText.setText(contentMessage);
					// The dialog message is updated only while the owning activity exists and is
					// not finishing.
					if (mController.mCountdownDialog != null && mController.mActivity != null && !mController.mActivity.isFinishing()) {
						mController.mCountdownDialog.setContentMessage(mController.mCountdownText.getText().toString());
					}
				}
				// Removing pending ticks first keeps at most one tick queued, so the count never
				// drops faster than once per second.
				mController.mHandler.removeMessages(1);
				mController.mHandler.sendEmptyMessageDelayed(1, 1000L);
			}
			break;

		// arg1 and arg2 are passed through together with type 3 to RGAssistGuideModel; nothing
		// happens when the side panel is absent.
		case 2:
			if (mController.mSidePanel != null) {
				mController.mSidePanel.updateData(RGAssistGuideModel.getInstance().getData(
						3, msg.arg1, msg.arg2));
			}
			break;

		default:
			break;
		}
	}

}
