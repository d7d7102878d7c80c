/*
 * Starts the push SDK in onCreate. Once views are set, it schedules a SplashTimerTask to run once,
 * 2000 ms later, on a Timer background thread.
 */
package tdh.ifm.android.imatch.app.ui;

import android.os.Bundle;

import com.igexin.sdk.PushManager;

import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import tdh.ifm.android.imatch.app.R;

/**
 * 描　　述：启动页面.
 */
@EActivity(R.layout.activity_splash_tdh)
public class SplashActivity extends BaseActivity {

    protected Timer splashTimer;

    @AfterViews
    public void initTitleBar() {
        // java.util.Timer runs the task on its own thread, not the UI thread. Each call creates a
        // new Timer.
        splashTimer = new Timer();
        splashTimer.schedule(new SplashTimerTask(this), 2000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushManager.getInstance().initialize(this.getApplicationContext());
    }
}
