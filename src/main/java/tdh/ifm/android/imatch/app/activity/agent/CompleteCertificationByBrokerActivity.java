/*
 * Form where a broker enters name, ID number, avatar and bank account for certification, either
 * during registration or, with extra updateCt=1, to revise existing data. initTitleBar reads the
 * intent extras that pick the mode; in update mode it hides the bank fields and requests the saved
 * info (type 110007), whose reply fills the form. The avatar comes from the camera or gallery
 * through a dialog and onActivityResult; setPhoto decodes it, rotates it by EXIF and keeps it in
 * photoBitmap, which is re-encoded at submit. onSubmitClick validates the form and sends either an
 * update (110008) or a full submission (1100040); onMessage then routes by registerFlag, level and
 * audit state.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.register.WaitingAuditActivity;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.LoginActivity;
import tdh.ifm.android.imatch.app.ui.widget.BitmapUtils;
import tdh.ifm.android.imatch.app.ui.widget.StorageUtil;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * 经纪人完善用户认证信息
 */
@EActivity(R.layout.activity_complete_certification_bybroker)
public class CompleteCertificationByBrokerActivity extends BaseActivity {
	/**
	 * Server message types used in requests and matched in onMessage: submit for a new
	 * certification, update for edit mode, load for fetching current data.
	 */
	private static int submitMsgType = 1100040;
	private static int updateMsgType = 110008;
	private static int loadInfoMsgType = 110007;//获取用户信息

	// 头像保存路径
	public static final String externalStorageDir = Environment
			.getExternalStorageDirectory().getAbsolutePath();//保存到内存卡根目录
	private String mobileNumber; // 手机号码
	private String inviteCode; // 邀请码
	/**
	 * userLevel and registerState come from the "level" and "state" extras and only decide whether
	 * a successful submit opens the waiting-audit screen.
	 */
	private int userLevel; // 用户级别
	private int updateMode; // 是否为修改认证标示  1为修改认证
	private String registerState; // 注册时的审核状态
	/**
	 * 0 by default; the values 1 and 2 change what back and a successful submit do (see
	 * onBackPressed and onMessage).
	 */
	private int registerFlag ; // 注册流程标记
	@ViewById(R.id.et_user_name)
	EditText userNameEdit;
	@ViewById(R.id.et_userid)
	EditText userIdEdit;
	@ViewById(R.id.iv_photo)
	ImageView photoView; //头像
	@ViewById(R.id.btn_complete_certification)
	Button submitButton; // 提交按钮
	@ViewById(R.id.et_account_name)
	EditText accountNameEdit;
	@ViewById(R.id.et_bank_name)
	EditText bankNameEdit;
	@ViewById(R.id.et_account_no)
	EditText accountNoEdit; // 银行帐号
	@ViewById(R.id.ll_account_name)
	LinearLayout accountNameLayout; // 开户名
	@ViewById(R.id.ll_bank_name)
	LinearLayout bankNameLayout; // 银行名称
	@ViewById(R.id.ll_account_no)
	LinearLayout accountNoLayout; // 银行帐号

	private String trimmedUserName;
	private File photoFile; // 头像图片
	private Bitmap photoBitmap; // 头像图片(转换对象)
	/**
	 * Server-side avatar URL, loaded only in update mode; a non-empty value lets validation pass
	 * without a newly picked photo.
	 */
	private String headPortraitUrl;
	private byte[] avatarBytes = null; // 头像

	public CompleteCertificationByBrokerActivity() {
		headPortraitUrl = ""; // 头像
	}

    /**
     * 设置图片旋转角度
     * @param angle
     * @param bitmap
     * @return
     */
	public static Bitmap rotateBitmap(int angle ,Bitmap bitmap) {
		//Matrix是一个3乘3的矩阵，这表示平面图片的变换
		Matrix matrix = new Matrix();
		//旋转的角度
		matrix.postRotate(angle);
		//createBitmap函数利用Matrix构件一个新的bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// A new bitmap is returned and the input is not changed; for 90 or 270 degrees a 400x300
		// image becomes 300x400.
		return resizedBitmap;
	}

	/**
	 * 目的：设置头像
	 * @param photo File 头像文件
	 */
	private void setPhoto(File photo) {
		// 压缩头像
		photoBitmap = BitmapUtils.decodeSampledFile(photo, 512);
		// A null decode clears photoFile, so validation again demands a photo.
		if (photoBitmap == null) {
			photoFile = null;
			CommonUtil.showToastIfNotNull(this, "没有选择照片");
		} else {
			// 處理旋轉
			photoBitmap = rotateBitmap(readExifRotation(photo.getAbsolutePath()), photoBitmap);
			// The rotated bitmap is what the preview shows and what readPhotoBytes later encodes.
			photoView.setImageBitmap(photoBitmap);
			photoFile = photo;
		}
	}

    /**
     * 判断头像的旋转角度
     * @param absolutePath
     */
	public static int readExifRotation(String absolutePath) {
		int rotateState = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(absolutePath);
			// Only the three pure-rotation orientations map to degrees; normal, mirrored and
			// missing tags give 0, as does a file that throws IOException.
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90: {
					rotateState = 90;
					break;
				}
				case ExifInterface.ORIENTATION_ROTATE_180: {
					rotateState = 180;
					break;
				}
				case ExifInterface.ORIENTATION_ROTATE_270: {
					rotateState = 270;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotateState;
	}

	/**
	 * 图片处理
	 * @param photo
	 * @return
	 */
	private byte[] readPhotoBytes(File photo) {
		byte[] result = null;
		// Encodes the in-memory photoBitmap, already EXIF-rotated by setPhoto, after
		// BitmapUtils.scaleBitmap with 512; the file argument is not read.
		result = BitmapUtils.bitmapToBytes(rotateBitmap(0, BitmapUtils.scaleBitmap(photoBitmap, 512)));

		return result;
	}

	/***
	 * 内存卡是否存在
	 * @return
	 */
	public static boolean isSdCardMounted() {
		// True only for MEDIA_MOUNTED, so a read-only mount counts as absent.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/***
	 * 验证完整表单信息是否填写合格
	 * @return isValidated
	 */
	private boolean validateFullForm() {
		// Checks run in a fixed order and stop at the first failure, which gets an inline error or
		// a toast, so each tap flags one problem; the first checks match validateBasicForm and the
		// bank checks follow.
		boolean isValidated = false;
		// 去掉尾尽空格
		String userName = userNameEdit.getText().toString();
		// trimmedUserName is stored, but the length limit below counts the raw text, spaces
		// included.
		trimmedUserName = userName.trim();
		if (!StringUtils2.isNotEmpty(getEditTextValue(userNameEdit))) {
			userNameEdit.setError(getString(R.string.hint_et_user_name));
		} else {
			if (userNameEdit.length() < 2 || userNameEdit.length() > 10) {
				userNameEdit.setError("姓名为2-10个字符");
				userNameEdit.requestFocus();
			} else {
				if (!StringUtils2.isNotEmpty(getEditTextValue(userIdEdit))) {
					userIdEdit.setError(getString(R.string.hint_et_userid));
				} else {
					// Accepts, for example, 18 digits, 17 digits followed by x or X, or 15 digits.
					if (!CommonUtil.matchesRegex(getEditTextValue(userIdEdit).trim(), "(^\\d{18}|\\d{17}[x|X]$)|(^\\d{15}$)")) {
						userIdEdit.setError(getString(R.string.hint_effective_userid));
					} else {
						// A photo is required unless one is already on the server: either a picked
						// file or a non-empty headPortraitUrl satisfies this check.
						if ((photoFile == null) && !StringUtils2.isNotEmpty(headPortraitUrl)) {
							CommonUtil.showToastIfNotNull(getApplicationContext(),
									getResources().getString(R.string.hint_txt_photo));
						} else {

							if (!StringUtils2.isNotEmpty(getEditTextValue(accountNameEdit))) {
								accountNameEdit.setError(getString(R.string.hint_account_name));
							} else {
								// The account holder name uses the same 2-10 character rule as the
								// user name.
								if (accountNameEdit.length() >= 2 && accountNameEdit.length() <= 10) {
									if (!StringUtils2.isNotEmpty(getEditTextValue(bankNameEdit))) {
										bankNameEdit.setError(getString(R.string.hint_opening_bank));
									} else {
										if (!StringUtils2.isNotEmpty(getEditTextValue(accountNoEdit))) {
											accountNoEdit.setError(getString(R.string.hint_bank_no));
										} else {
											isValidated = true;
										}
									}
								} else {
									accountNameEdit.setError("开户名为2-10个字符");
									accountNameEdit.requestFocus();
								}
							}
						}
					}
				}
			}
		}
		return isValidated;
	}

	/**
	 * 验证基本信息是否填写合格 包含：姓名,身份证号码，头像
	 * @return
	 */
	private boolean validateBasicForm() {
		// Used alone in update mode, where the bank fields are hidden; registration also runs
		// validateFullForm afterwards.
		boolean isValidated = false;
		// 去掉尾尽空格
		String userName = userNameEdit.getText().toString();
		trimmedUserName = userName.trim();
		if (!StringUtils2.isNotEmpty(getEditTextValue(userNameEdit))) {
			userNameEdit.setError(getString(R.string.hint_et_user_name));
		} else {
			if (userNameEdit.length() < 2 || userNameEdit.length() > 10) {
				userNameEdit.setError("姓名为2-10个字符");
				userNameEdit.requestFocus();
			} else {
				if (!StringUtils2.isNotEmpty(getEditTextValue(userIdEdit))) {
					userIdEdit.setError(getString(R.string.hint_et_userid));
				} else {
					if (!CommonUtil.matchesRegex(getEditTextValue(userIdEdit).trim(), "(^\\d{18}|\\d{17}[x|X]$)|(^\\d{15}$)")) {
						userIdEdit.setError(getString(R.string.hint_effective_userid));
					} else {
						if ((photoFile == null) && !StringUtils2.isNotEmpty(headPortraitUrl)) {
							CommonUtil.showToastIfNotNull(getApplicationContext(),
									getResources().getString(R.string.hint_txt_photo));
						} else {
							isValidated = true;
						}
					}
				}
			}
		}
		return isValidated;
	}

	/**
	 * 消息处理
	 */
	@Override
	public void onMessage(DataMessage msg) {
		if (submitMsgType == msg.getType()) {
			Ack ack = (Ack) msg.getContent();
			// Ack code 1 means success; any other code shows the server's message and leaves the
			// screen open.
			if (1 == ack.getCode()) {
				PreferenceUtil.putString("user.name",
						getEditTextValue(userNameEdit).toString());

				// 级别为0且状态为"I"时进入等待审核界面
				if (userLevel == 0 && "I".equals(registerState) && registerFlag != 1) {
					// Skipped when registerFlag is 1, since the branch below opens the waiting
					// screen then.
					Intent intent = new Intent(getApplicationContext(),
							ClassResolver.resolveGeneratedClass(WaitingAuditActivity.class));
					startActivity(intent);
				}
				if (2 == registerFlag) {
					// registerFlag 2 reports result 200 to the caller and closes, skipping the
					// remaining branches.
					setResult(200);
					finish();
					return;
				}
				if (registerFlag == 0) {
					finish();
				} else {
					// 否则进入审核界面
					Intent intent = new Intent(getApplicationContext(),
							ClassResolver.resolveGeneratedClass(WaitingAuditActivity.class));
					// Any registerFlag other than 0 or 2 reaches here and starts the waiting
					// screen with registerFlag=1, without finishing this activity.
					intent.putExtra("registerFlag", 1);
					startActivity(intent);
				}
			} else {
				// 有错误则提示错误原因
				CommonUtil.showToastIfNotNull(getApplicationContext(),
						ack.getMsg());
			}
		} else if (updateMsgType == msg.getType()) {
			// Update replies always show the server message; only code 1 closes the form.
			Ack ack = (Ack) msg.getContent();
			CommonUtil.showToastIfNotNull(getApplicationContext(),
					ack.getMsg());
			if(1 == ack.getCode()){
				finish();
			}
		}
		// 获取认证信息
		if (loadInfoMsgType==msg.getType()) {
			// The load reply is a map whose userName, idNo and headPortrait fill the form; storing
			// headPortrait is what lets validation skip the photo.
			Map<?, ?> map= (Map<?, ?>) msg.getContent();
			this.userNameEdit.setText((String) map.get("userName"));
			this.userIdEdit.setText((String) map.get("idNo"));
			this.headPortraitUrl = (String) map.get("headPortrait");
			
			if (headPortraitUrl != null && headPortraitUrl.length() > 0) {
				this.imageLoader.displayImage(headPortraitUrl, this.photoView, this.defaultImageOptions);
			}
		}
	}
	
	/**
	 * 如果是注册流程时,点击返回退出程序
	 */
	@Override
	protected void onBackButtonClick(View button) {
		// During registration (flag 1), back restarts from login: relaunchToLogin broadcasts the
		// launch action, opens LoginActivity and finishes this screen, and then every managed
		// activity is closed.
		if (1 == registerFlag) {
			relaunchToLogin();
			MyApplication.getInstance().finishAllActivities();
		} else {
			finish();
		}
	}

	/**
	 * 如果是注册流程时,点击物理按键返回退出程序
	 */
	@Override
	public void onBackPressed() {
		if (1 == registerFlag) {
			relaunchToLogin();
			MyApplication.getInstance().finishAllActivities();
		} else {
			finish();
		}
	}

	/**
	 * 重新启动
	 */
	private void relaunchToLogin() {
		Intent intent = new Intent();
		intent.setAction("tdh.android.ifm.imatch.ACTION_LAUNCH");
		sendBroadcast(intent);
		startActivity(new Intent(this, ClassResolver.resolveGeneratedClass(LoginActivity.class)));
		finish();
	}

	/***
	 * 初始化
	 */
	@AfterViews
	void initTitleBar() {
		// 把注册Activity加入管理组
		MyApplication.getInstance().addActivity(this);

		// Mode extras are read before branching; "mobile" and "code" are read only outside update
		// mode.
		updateMode = getIntent().getIntExtra("updateCt", 0); // 用于确定是否为修改认证
		registerState = getIntent().getStringExtra("state"); // 接受审核状态
		userLevel = getIntent().getIntExtra("level", 0); // 接受用户级别
		// 根据传递过来的参数对界面进行不同的显示
		if (1 == updateMode) {
			setTitle2(getResources().getString(R.string.title_updateCt));
			submitButton.setText(getResources().getString(R.string.subimt_audit));
			// 隐藏3个布局
			accountNameLayout.setVisibility(View.GONE);
			bankNameLayout.setVisibility(View.GONE);
			accountNoLayout.setVisibility(View.GONE);
			//获取个人信息
			this.sendRequest(loadInfoMsgType, null);
			
			// 图片加载器初始化
			initImageLoader(this);
		} else {
			setTitle2(getResources().getString(R.string.title_perfect_info));
			mobileNumber = getIntent().getStringExtra("mobile");
			inviteCode = getIntent().getStringExtra("code");
			submitButton.setText(getResources().getString(R.string.subimt_audit_last));
		}
		// Read last, yet still before any click or server reply can consult it.
		registerFlag = getIntent().getIntExtra("registerFlag", 0); // 用于确定用户注册步骤
	}
	
	/**
	 * 点击提交信息
	 */
	@Click(R.id.btn_complete_certification)
	void onSubmitClick() {
		if (validateBasicForm()) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("code", "");
			params.put("idno", getEditTextValue(userIdEdit).trim()); // 身份证号码
			params.put("name", getEditTextValue(userNameEdit).trim()); // 姓名
			// Bank fields are included even in update mode, where their rows are hidden and their
			// text is sent as it stands.
			params.put("account_name", getEditTextValue(accountNameEdit).trim()); // 开户名
			params.put("bank_name", getEditTextValue(bankNameEdit).trim()); // 银行名称
			params.put("account_no", getEditTextValue(accountNoEdit).trim()); // 银行帐户
			// 读取头象图片
			if (photoFile != null) {
				params.put("avator", readPhotoBytes(photoFile));
				System.out.println(readPhotoBytes(photoFile).length + "======");
			} else {
				// Without a newly picked photo, an empty byte array is sent in place of image
				// data.
				avatarBytes = new byte[]{};
				params.put("avator", avatarBytes);
			}

			if (1 == updateMode) {
				CommonUtil.trackEvent(this, "修改身份信息", true);
				// Update mode sends after the basic checks only; 100 is passed as the timeout
				// argument.
				this.sendRequestWithTimeout(updateMsgType, params, 100);
			} else {
				// Registration also runs validateFullForm, which repeats the basic checks and adds
				// the bank fields.
				if (validateFullForm()) {
					this.sendRequestWithTimeout(submitMsgType, params, 100);
				}
			}
		}
	}

	/**
	 * 选择头像
	 */
	@Click(R.id.iv_photo)
	void onPhotoPickClick() {
		// The dialog opens only when StorageUtil reports STATUS_OK; otherwise a storage error
		// toast is shown.
		if (StorageUtil.prepareDirs() == StorageUtil.STATUS_OK) {
			showPhotoDialog();
		} else {
			CommonUtil.showToastIfNotNull(getApplicationContext(),
					getResources().getString(R.string.error_sdcard));
		}
	}

    /**
     * 原生提示框
     */
	public void showPhotoDialog() {
		final Dialog dlg = new Dialog(this, R.style.dialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		final View layout = inflater.inflate(R.layout.view_dialog, null);
		dlg.setContentView(layout);

		Button photobBtn = (Button) layout.findViewById(R.id.btnCapture);
		// The button listeners are built with this activity and the dialog.
		photobBtn.setOnClickListener(new CertificationPhotoClickListener(this, dlg));

		Button pickBtn = (Button) layout.findViewById(R.id.btnChoosePic);
		pickBtn.setOnClickListener(new CertificationGalleryClickListener(this, dlg));

		Button cancleBtn = (Button) layout.findViewById(R.id.btnCancle);
		cancleBtn.setOnClickListener(new CertificationCancelClickListener(this, dlg));

		dlg.show();
	}

	// 拍照／选照片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 1 reads photo.png in the storage root; request 2 copies the chosen gallery Uri
		// into that same file, so each new pick overwrites the previous one.
		if (resultCode == RESULT_OK) {
			File file = null;
			if (1 == requestCode) {
				file = new File(externalStorageDir, "photo.png");
			} else if (2 == requestCode) {
				Uri originalUri = intent.getData();
				file = BitmapUtils.copyUriToFile(this, originalUri, null, externalStorageDir, "photo.png");
			}
			setPhoto(file);
		} else if (resultCode == 2) {
			// Result code 2 with request 2 carries a file path in the imagePath extra instead of a
			// Uri; that file is copied into photo.png the same way.
			if (requestCode == 2 && intent != null) {
				String imgPath = intent.getStringExtra("imagePath");
				File file = BitmapUtils.copyUriToFile(this, null, imgPath, externalStorageDir, "photo.png");
				setPhoto(file);
			}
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
