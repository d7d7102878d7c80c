/*
 * Shows the pending-review screen and uses the registerFlag extra to decide where leaving it goes.
 * With flag 1, the login button, the title back button and the system back key all broadcast a
 * launch action, open the login screen and call MyApplication exit; any other flag just finishes.
 * The update button opens the carrier certification screen with flag 2. A result of 200 from that
 * screen is passed up, and this screen closes.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.LoginActivity;

/**
 * 等待审核界面
 */
@EActivity(R.layout.activity_wait_audit)
public class WaitingAuditActivity extends BaseActivity
{
    /**
     * 更新资料
     */
    @ViewById(R.id.btn_update)
    TextView updateButton;
    /**
     * 登录
     */
    @ViewById(R.id.btn_login)
    TextView loginButton;
    /**
     * 注册标示  注册界面进来时为1
     */
    private int registerFlag;

    @Override
    public void onBackPressed()
    {
        // With flag 1 this calls goToLoginOrClose, which already runs goToLogin and exit, and exit
        // then runs a second time here.
        if (1 == registerFlag)
        {
            goToLoginOrClose();
            MyApplication.getInstance().exit();
        } else
        {
            finish();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }


    /**
     * 跳转登录界面并广播emp页面finish
     */
    private void goToLogin()
    {
        Intent intent = new Intent();
        // The broadcast goes out before the login screen starts, and only then does this screen
        // finish.
        intent.setAction("tdh.android.ifm.imatch.ACTION_LAUNCH");
        sendBroadcast(intent);
        startActivity(new Intent(this, ClassResolver.resolveGeneratedClass(LoginActivity.class)));
        finish();
    }

    /**
     * 重写返回按钮监听
     */
    @Override
    protected void onBackButtonClick(View button)
    {
        if (1 == registerFlag)
        {
            //注册流程需要跳转至登录页面
            goToLoginOrClose();
            MyApplication.getInstance().exit();
        } else
        {
            finish();
        }
    }

    @AfterViews
    void initTitleBar()
    {
        // Defaults to 0 when the extra is absent, which takes the plain finish path in every
        // handler.
        registerFlag = this.getIntent().getIntExtra("registerFlag", 0);
        // The button is made visible and then gone straight away, so it ends up hidden.
        updateButton.setVisibility(View.VISIBLE);
        updateButton.setVisibility(View.GONE);
        MyApplication.getInstance().addActivity(this);
        setTitle2(getResources().getString(R.string.title_certification));
    }

    @Click(R.id.btn_login)
    void goToLoginOrClose()
    {
        if (1 == registerFlag)
        {
            //注册流程需要跳转至登录页面
            goToLogin();
            MyApplication.getInstance().exit();
        } else
        {
            finish();
        }
    }

    @Click(R.id.btn_update)
    void onCompleteCertificationClick()
    {
        Intent intent = new Intent(getApplicationContext(), ClassResolver.resolveGeneratedClass(CompleteCertificationByCarrierActivity.class));
        intent.putExtra("registerFlag", 2);
        intent.putExtra("state", this.getIntent().getStringExtra("state"));
        // Request code 101 is the one matched in onActivityResult.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 for request 101 is passed on with setResult(200) before finishing, so a
        // chain of screens waiting for 200 closes together.
        if (101 == requestCode && 200 == resultCode)
        {
            setResult(200);
            finish();
        }
    }
}
