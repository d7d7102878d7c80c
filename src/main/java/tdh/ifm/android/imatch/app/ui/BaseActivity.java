/*
 * Base screen for the app: it forces portrait, sets up a title bar with a back button and an
 * optional right button, and dispatches title-bar clicks by a tag holding the button kind.
 * Requests are wrapped in MessageOptions with the shared clientListener and run by RequestTask,
 * optionally behind a progress dialog. onMessage, onTimeout and onConnectionFailed are the reply
 * hooks subclasses override; the base versions dismiss both progress dialogs, and the two failure
 * hooks also show a toast. A static ImageLoader and default display options are shared by all
 * screens once initImageLoader has run.
 */
package tdh.ifm.android.imatch.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.ActivityHandler;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.client.HandlerClientListener;
import tdh.ifm.android.imatch.app.client.RequestTask;
import tdh.thunder.network.ClientListener;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;

@SuppressLint("NewApi")
public class BaseActivity extends FragmentActivity
		implements View.OnClickListener {	

	protected Button backButton;

	protected Button rightButton;// 右侧按钮

	protected TextView titleView; // 标题

	protected TextView tipView; // 提示信息view

	int index = 0;

	/**
	 * Stored under tag_actionbar_itemtype on title buttons and read back in onClick; no button in
	 * this class is tagged THIRD_BUTTON.
	 */
	private static final int BACK_BUTTON = 0x1;
	private static final int RIGHT_BUTTON = 0x2;
	private static final int THIRD_BUTTON = 0x3;

	public static ImageLoader imageLoader = null;
	public static DisplayImageOptions defaultImageOptions;
	
	private void initTitleBar() {
		// The "hide_titlebar" extra launches a screen without its title bar; titleView and
		// backButton then stay null, so setTitle2 must not be called.
		boolean hideTitleBar = getIntent().getBooleanExtra("hide_titlebar",
				false);
		View titleBar = findViewById(R.id.title_bar);
		if (titleBar != null) {
			if (hideTitleBar) {
				titleBar.setVisibility(View.GONE);
			} else {
				titleView = (TextView) findViewById(R.id.tv_title);
				initBackButton();				
			}

		}
	}

	private void initBackButton() {
		// When title_bar is present the layout must also contain btn_title_back, since the result
		// is used without a null check.
		backButton = (Button) findViewById(R.id.btn_title_back);

		backButton.setTag(R.id.tag_actionbar_itemtype, BACK_BUTTON);

		backButton.setOnClickListener(this);
	}

	public synchronized static void initImageLoader(Context context) {

		imageLoader = ImageLoader.getInstance();
		// Returns early only when the singleton is already initialized; otherwise it configures it
		// and builds the avatar_default options, so defaultImageOptions is assigned only on this
		// path. Being static and synchronized, two concurrent callers cannot both reach init.
		if (!(imageLoader == null || !imageLoader.isInited())) {
			return;
		}
		ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(
				context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(imageLoaderConfig);
		imageLoader = ImageLoader.getInstance();
		defaultImageOptions = new DisplayImageOptions.Builder().showStubImage(
				R.drawable.avatar_default).showImageForEmptyUri(R.drawable.avatar_default)
				.showImageOnFail(R.drawable.avatar_default).cacheInMemory().cacheOnDisc().build();
	}

	public String getEditTextValue(EditText et) {
		// Null or non-visible fields read as "", so hidden inputs contribute nothing to a request.
		if (et == null || et.getVisibility() != View.VISIBLE) {
			return "";
		}
		return StringUtils2.getText(et);
	}

	public String getTextViewValue(TextView tv) {
		if (tv == null || tv.getVisibility() != View.VISIBLE) {
			return "";
		}
		return tv.getText().toString();
	}

	/*
	 * 刷新数据
	 */
	public void onDataRefresh() {

	}

	public void sendRequest(int type, Object content) {
		String hint = getString(R.string.loading);
		sendRequestWithMessage(type, content, hint);
	}

	/**
	 * Like sendRequestWithMessage, but with a per-request timeout and always the loading hint.
	 */
	protected void sendRequestWithTimeout(int type, Object content, int timeout) {
		String hint = getString(R.string.loading);

		MessageOptions options = new MessageOptions(type);
		options.getData().setContent(content);
		options.setTimeout(timeout);

		options.setClientListener(clientListener);

		if (!(hint == null || hint.length() == 0)) {
			CommonDialog.showProgress(this, hint, true);
		}

		new RequestTask(this).execute(options);
	}

	protected void sendRequestWithMessage(int type, Object content, String hint) {
		MessageOptions options = new MessageOptions(type);
		options.getData().setContent(content);
		options.setClientListener(clientListener);
		// A null or empty hint sends the request without showing a progress dialog.
		if (!(hint == null || hint.length() == 0)) {
			CommonDialog.showProgress(this, hint, true);
		}
		new RequestTask(this).execute(options);
	}

	public void setRightButton(int resourceId, String text) {
		rightButton = (Button) findViewById(R.id.title_btn_right);
		rightButton.setTag(R.id.tag_actionbar_itemtype, RIGHT_BUTTON);
		rightButton.setText(text);
		rightButton.setOnClickListener(this);
		// 0 selects the default title_btn_right background; null text hides the button, while the
		// empty string that setRightButtonImage passes keeps it shown with no label.
		if (resourceId == 0) {
			resourceId = R.drawable.title_btn_right;
		}
		rightButton.setBackgroundDrawable(getResources().getDrawable(resourceId));
		if (text == null) {
			rightButton.setVisibility(View.INVISIBLE);
		}
	}

	public void setRightButtonImage(int resourceId) {
		setRightButton(resourceId, "");
	}

	public void setRightButtonText(String text) {
		setRightButton(0, text);
	}

	public void setTitle2(String title) {
		// titleView is set only by initTitleBar, so this needs a prior setContentView with a
		// visible title bar.
		titleView.setText(title);
	}

	@Override
	public void onClick(View view) {
		Object type = view.getTag(R.id.tag_actionbar_itemtype);
		if (type != null) {
			// Views without the tag are ignored; THIRD_BUTTON runs the back action and then the
			// right-button action.
			switch ((Integer) type) {
			case BACK_BUTTON:
				onBackButtonClick(view);
				break;
			case RIGHT_BUTTON:
				openTitleBarAction(view);
				break;
			case THIRD_BUTTON:
				onBackButtonClick(view);
				openTitleBarAction(view);
				break;
			}
		}
	}

	protected void openTitleBarAction(View view) {

	}

	/**
	 * Field initializers run in declaration order, so messageHandler must stay above
	 * clientListener, which wraps it.
	 */
	protected Handler messageHandler = new ActivityHandler(this);
	
	protected ClientListener clientListener = new HandlerClientListener(messageHandler);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every layout change reruns the title-bar lookup, so subclasses have titleView and
		// backButton right after setContentView.
		initTitleBar();
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	/**
	 * 隐藏提示信息view
	 */
	public void hideTipView() {
		if (tipView != null) {
			tipView.setVisibility(View.GONE);
		}
	}

	protected void onBackButtonClick(View view) {
		finish();
	}

	/*
	 * 服务器响应
	 */
	@SuppressWarnings("rawtypes")
	public void onMessage(DataMessage message) {
		// Subclasses that override without calling super must dismiss any progress dialog they
		// showed themselves.
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
	}

	/*
	 * 请求超时
	 */
	@SuppressWarnings("rawtypes")
	public void onTimeout(DataMessage message) {
		CommonUtil.showToastIfNotNull(this.getApplicationContext(), getResources()
				.getString(R.string.request_timeout));
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
	}

	/*
	 * 连接失败
	 */
	@SuppressWarnings("rawtypes")
	public void onConnectionFailed(DataMessage message) {
		CommonUtil.showToastIfNotNull(this.getApplicationContext(), getResources()
				.getString(R.string.connection_fails));
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
	}
}
