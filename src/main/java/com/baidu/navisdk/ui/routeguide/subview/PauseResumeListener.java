/*
 * Click listener that records a statistics event using the owning panel's context and then hands
 * control to the panel manager's pause/resume handling.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;
import com.baidu.navisdk.util.common.BNStatisticsManager;

class PauseResumeListener implements View.OnClickListener {
    /**
     * Owning panel; read only to get the context passed to the statistics call.
     */
    final GuideControlPanel panel;

    PauseResumeListener(GuideControlPanel guideControlPanel) {
        this.panel = guideControlPanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The event is logged before the pause/resume call, so it is recorded even if that call
        // fails.
        BNStatisticsManager.onEvent(this.panel.context, "10146", "10146");
        RouteGuidePanelManager.getInstance().handlePauseResume();
    }
}
