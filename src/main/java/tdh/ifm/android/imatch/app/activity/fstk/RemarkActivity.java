/*
 * Shows a remark passed in the intent. Unless the intent's fsDeatilRemark extra is 1, the user can
 * edit it and confirm through RemarkConfirmListener.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;
import android.widget.Button;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.ContainsEmojiEditText;

/**  
 * 备注
 */
@EActivity(R.layout.activity_remark_by_shipper)
public class RemarkActivity extends BaseActivity {

	// 确定按钮
	@ViewById(R.id.remark_btn_confirm)
	Button confirmButton;
	// 备注输入框
	@ViewById(R.id.et_remark)
	ContainsEmojiEditText remarkInput;
	// 备注内容
	private String remark;
	// 为1时备注只读，不可编辑
	private int remarkMode;

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		setTitle2("备注");
		// A missing extra defaults to 0, which keeps the remark editable.
		remarkMode = getIntent().getIntExtra("fsDeatilRemark", 0);
		remark = getIntent().getStringExtra("remark");
		remarkInput.setText(remark);
		if (1 == remarkMode) {// 备注不可编辑
			confirmButton.setVisibility(View.GONE);
			// The text set above still shows, but without focus it cannot be edited.
			remarkInput.setFocusable(false);
		} else {
			confirmButton.setOnClickListener(new RemarkConfirmListener(this));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
