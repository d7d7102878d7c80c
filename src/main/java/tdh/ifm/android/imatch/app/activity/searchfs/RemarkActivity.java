/*
 * Shows the text passed in the starting intent's remark extra under a fixed title.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Intent;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

/**
 * 备注信息
 * 
 */
@EActivity(R.layout.activity_remark)
public class RemarkActivity extends BaseActivity
{
    @ViewById(R.id.tv_remark)
    TextView remarkView;
    private String remark;

    @AfterViews
    void initTitleBar()
    {
        // Runs once views are bound; the activity is registered with the application before the
        // title and text are set.
        MyApplication.getInstance().addActivity(this);
        setTitle2("备注");
        Intent intent = getIntent();
        // The text is read once here and kept in remark.
        remark = intent.getStringExtra("remark");
        remarkView.setText(remark);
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
}
