/*
 * Runs the carrier's identity certification screen: the user enters a name and ID number, attaches
 * a photo taken with the camera or picked from the gallery, and, when registering, bank account
 * details, then submits them as one request. initTitleBar reads the intent extras into updateMode,
 * registerFlag, registerState and userLevel. Those fields later decide which checks run, which
 * request code is sent and where onMessage navigates after the server replies. In update mode the
 * bank fields are hidden and the existing profile is requested first, so headPortraitUrl can stand
 * in for a new photo. Photos flow from onActivityResult through setPhoto into photoFile and
 * photoBitmap, which onSubmitClick encodes.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.app.Activity;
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
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.LoginActivity;
import tdh.ifm.android.imatch.app.ui.widget.BitmapUtils;
import tdh.ifm.android.imatch.app.ui.widget.StorageUtil;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_complete_certification_carrier)
public class CompleteCertificationByCarrierActivity extends BaseActivity {
	
	/**
	 * Read from the "state" extra; together with a userLevel of 0, the value "I" makes a
	 * successful audit reply open the waiting-audit screen.
	 */
	private String registerState;
	
	/**
	 * Only ever set to an empty array, which is sent as the avatar when no new photo was chosen.
	 */
	private byte[] avatarBytes = null;

	/**
	 * Read from the "level" extra, defaulting to 0.
	 */
	private int userLevel;

	/**
	 * Profile photo URL from the loaded profile; while it has text, validation accepts the form
	 * without a newly chosen photo.
	 */
	private String headPortraitUrl = "";

	@ViewById(R.id.et_user_name)
	EditText nameInput;
	@ViewById(R.id.et_userid)
	EditText idInput;
	@ViewById(R.id.iv_photo)
	ImageView photoView;

	@ViewById(R.id.btn_complete_certification)
	Button submitButton;

	@ViewById(R.id.et_account_name)
	EditText accountNameInput;
	@ViewById(R.id.et_bank_name)
	EditText bankNameInput;
	@ViewById(R.id.et_account_no)
	EditText accountNoInput;

	@ViewById(R.id.ll_account_name)
	LinearLayout accountNameLayout;
	@ViewById(R.id.ll_bank_name)
	LinearLayout bankNameLayout;
	@ViewById(R.id.ll_account_no)
	LinearLayout accountNoLayout;

	/**
	 * Trimmed name, captured again by each validation pass.
	 */
	private String userName;

	/**
	 * Rotates the whole bitmap by the given degrees; createBitmap sizes the result to the rotated
	 * bounds, so 90 turns a 400x300 image into 300x400, and the final true enables filtering.
	 */
	public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotate);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * Message types; onMessage tells replies apart by the type their request was sent with, so
	 * these values must differ from each other.
	 */
	private static int auditRequestCode = 1100040, updateRequestCode = 110008,
			loadInfoRequestCode = 110007;

	/**
	 * Directory where both the captured and the picked image end up as photo.png; it is read once
	 * when the class loads.
	 */
	public static final String externalPath = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * 已选择的照片文件
	 */
	private File photoFile;

	/**
	 * Decoded and rotated image of the chosen photo, shown in photoView and reused as the upload
	 * source.
	 */
	private Bitmap photoBitmap;

	/**
	 * Only read from the intent in registration mode, so they stay null in update mode.
	 */
	private String mobile, code;
	/**
	 * updateMode 1 means editing an existing profile; registerFlag selects where a successful
	 * audit reply and the back key lead.
	 */
	private int updateMode, registerFlag;

	/**
	 * Decodes the file with the 512 limit passed to BitmapUtils, turns it upright by its EXIF
	 * angle and shows it. photoFile is set only on success and cleared on failure, so validation
	 * never counts an undecodable file as a chosen photo.
	 */
	private void setPhoto(File file) {
		photoBitmap = BitmapUtils.decodeSampledFile(file, 512);
		if (photoBitmap == null) {
			photoFile = null;
			CommonUtil
					.showToastIfNotNull(CompleteCertificationByCarrierActivity.this, "没有选择照片");
		} else {
			// Rotating here by the EXIF orientation makes both the preview and the later upload
			// upright.
			photoBitmap = rotateBitmap(readExifRotation(file.getAbsolutePath()),
					photoBitmap);
			photoView.setImageBitmap(photoBitmap);
			
			photoFile = file;
		}
	}

	/**
	 * 读取照片exif旋转角度
	 */
	public static int readExifRotation(String path) {
		// Any orientation not listed below leaves the angle at 0: a missing tag (read as
		// ORIENTATION_NORMAL), a mirrored one, or an unreadable file.
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Encodes photoBitmap, already rotated by setPhoto, rather than re-reading the file; the image
	 * is scaled with the 512 limit and turned into bytes for the request.
	 */
	private byte[] encodePhoto(File file) {
		Bitmap bitmap = BitmapUtils.scaleBitmap(photoBitmap, 512);
		bitmap = rotateBitmap(0, bitmap);
		return BitmapUtils.bitmapToBytes(bitmap);
	}

	/**
	 * True only for a read-write mount; a read-only card or no card gives false.
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Full registration check. Each branch reports one problem and stops, so the user sees at most
	 * one error per attempt; the checks up to the photo match validateBasicInput, and the bank
	 * fields follow.
	 */
	private boolean validateInput() {
		boolean result = false;
		userName = nameInput.getText().toString().trim();

		if (!StringUtils2.hasText(getEditTextValue(nameInput))) {
			nameInput.setError(getString(R.string.hint_et_user_name));
		} else if (nameInput.length() < 2 || nameInput.length() > 10) {
			nameInput.setError("姓名为2-10个字符");
			nameInput.requestFocus();
		} else if (!StringUtils2.hasText(getEditTextValue(idInput))) {
			idInput.setError(getString(R.string.hint_et_userid));
		} else if (!CommonUtil.matchesRegex(
				getEditTextValue(idInput).trim(),
				"(^\\d{18}|\\d{17}[x|X]$)|(^\\d{15}$)")) {
			// Reached when the ID text fails the pattern, which allows 18 digits, 17 digits ending
			// in x or X, or 15 digits.
			idInput.setError(getString(R.string.hint_effective_userid));
		} else if (photoFile == null
				&& !StringUtils2.hasText(headPortraitUrl)) {
			// A photo counts as present if one was chosen here or if the loaded profile already
			// has one.
			CommonUtil.showToastIfNotNull(
					getApplicationContext(),
					getResources().getString(R.string.hint_txt_photo));

		} else if (!StringUtils2.hasText(getEditTextValue(accountNameInput))) {
			accountNameInput
					.setError(getString(R.string.hint_account_name));
		} else if (accountNameInput.length() < 2
				|| accountNameInput.length() > 10) {
			// Same 2–10 character rule as the name, applied to the untrimmed account name.
			accountNameInput.setError("开户名为2-10个字符");
			accountNameInput.requestFocus();
		} else if (!StringUtils2.hasText(getEditTextValue(bankNameInput))) {
			bankNameInput
					.setError(getString(R.string.hint_opening_bank));
		} else if (!StringUtils2.hasText(getEditTextValue(accountNoInput))) {
			accountNoInput
					.setError(getString(R.string.hint_bank_no));
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Checks only the name, ID and photo; this is all that update mode requires, since its bank
	 * fields are hidden.
	 */
	private boolean validateBasicInput() {
		boolean result = false;
		userName = nameInput.getText().toString().trim();

		if (!StringUtils2.hasText(getEditTextValue(nameInput))) {
			nameInput.setError(getString(R.string.hint_et_user_name));
		} else if (nameInput.length() < 2 || nameInput.length() > 10) {
			nameInput.setError("姓名为2-10个字符");
			nameInput.requestFocus();
		} else if (!StringUtils2.hasText(getEditTextValue(idInput))) {
			idInput.setError(getString(R.string.hint_et_userid));
		} else if (!CommonUtil.matchesRegex(
				getEditTextValue(idInput).trim(),
				"(^\\d{18}|\\d{17}[x|X]$)|(^\\d{15}$)")) {
			idInput.setError(getString(R.string.hint_effective_userid));
		} else if (photoFile == null
				&& !StringUtils2.hasText(headPortraitUrl)) {
			CommonUtil.showToastIfNotNull(
					getApplicationContext(),
					getResources().getString(R.string.hint_txt_photo));

		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Sends the launch broadcast, opens the login screen and closes this one; the callers then
	 * finish every tracked activity.
	 */
	private void logoutToLogin() {
		Intent intent = new Intent();
		intent.setAction("tdh.android.ifm.imatch.ACTION_LAUNCH");
		sendBroadcast(intent);
		Intent it = new Intent(this, ClassResolver.resolveGeneratedClass(LoginActivity.class));
		startActivity(it);
		finish();
	}

	@Override
	public void onMessage(DataMessage message) {
		// Audit reply: code 1 means accepted, and the entered name is saved to preferences before
		// navigating.
		if (auditRequestCode == message.getType()) {
			Ack content = (Ack) message.getContent();
			if (1 == content.getCode()) {
				PreferenceUtil.putString("user.name", getEditTextValue(nameInput).toString());
				// Only a level-0 user in state "I" is sent to the waiting-audit screen here,
				// independent of the registerFlag branches below.
				if (userLevel == 0 && "I".equals(registerState)) {
					Intent intent = new Intent(getApplicationContext(),
							ClassResolver.resolveGeneratedClass(WaitingAuditActivity.class));
					startActivity(intent);
				}
				// registerFlag 2 returns result 200 to the caller and 0 just closes. Any other
				// value, such as 1, opens the waiting-audit screen with registerFlag 1 and leaves
				// this screen open.
				if (2 == registerFlag) {
					setResult(200);
					finish();
				} else if (0 == registerFlag) {
					finish();
				} else {
					Intent it = new Intent(getApplicationContext(),
							ClassResolver.resolveGeneratedClass(WaitingAuditActivity.class));
					it.putExtra("registerFlag", 1);
					startActivity(it);
				}
			} else {
				CommonUtil.showToastIfNotNull(
						getApplicationContext(),
						content.getMsg());
			}

		} else if (updateRequestCode == message.getType()) {
			// Update reply: the server message is always shown, and the screen closes only on code
			// 1.
			Ack content = (Ack) message.getContent();
			CommonUtil.showToastIfNotNull(
					getApplicationContext(),
					content.getMsg());
			if (1 == content.getCode()) {
				finish();
			}
		}
		// Reply to the profile load; it fills the name, ID and photo URL.
		if (loadInfoRequestCode == message.getType()) {
			Map<String, String> content = (Map<String, String>) message
					.getContent();
			nameInput.setText(content.get("userName"));
			idInput.setText(content.get("idNo"));

			// Kept even when null or empty, so validation knows whether the profile already has a
			// photo.
			headPortraitUrl = content.get("headPortrait");
			if (headPortraitUrl != null && headPortraitUrl.length() > 0) {
				imageLoader.displayImage(headPortraitUrl, photoView,
						defaultImageOptions);
			}
		}
	}

	@Override
	protected void onBackButtonClick(View button) {
		// With registerFlag 1, backing out logs out to the login screen and clears every tracked
		// activity; otherwise it just closes.
		if (1 == registerFlag) {
			logoutToLogin();
			MyApplication.getInstance().finishAllActivities();
		} else {
			finish();
		}
	}

	@AfterViews
	void initTitleBar() {
		// Registers with the application's activity list so that finishAllActivities can close it.
		MyApplication.getInstance().addActivity(this);
		// 模式识别
		updateMode = getIntent().getIntExtra("updateCt", 0);
		registerState = getIntent().getStringExtra("state");
		userLevel = getIntent().getIntExtra("level", 0);
		// Update mode hides the bank fields, relabels the submit button and requests the current
		// profile.
		if (1 == updateMode) {
			setTitle2(getResources().getString(R.string.title_updateCt));
			submitButton.setText(getResources().getString(
					R.string.subimt_audit));
			accountNameLayout.setVisibility(View.GONE);
			bankNameLayout.setVisibility(View.GONE);
			accountNoLayout.setVisibility(View.GONE);
			sendRequest(loadInfoRequestCode, (Object) null);
			// Prepares the image loader that onMessage uses to show the loaded photo.
			initImageLoader(this);
		} else {
			setTitle2(getResources().getString(R.string.title_perfect_info));
			mobile = getIntent().getStringExtra("mobile");
			code = getIntent().getStringExtra("code");
			submitButton.setText(getResources().getString(
					R.string.subimt_audit_last));
		}
		// Read in both modes, and 0 when the extra is missing.
		registerFlag = getIntent().getIntExtra("registerFlag", 0);

	}

	@Click(R.id.btn_complete_certification)
	void onSubmitClick() {
		// Bank fields are put into params here, but in registration mode the request is sent only
		// once validateInput also passes.
		if (validateBasicInput()) {
			Map<String, Object> params = new HashMap<String, Object>();

			params.put("code", "");
			params.put("idno", getEditTextValue(idInput).trim());
			params.put("name", getEditTextValue(nameInput).trim());
			params.put("account_name", getEditTextValue(accountNameInput).trim());
			params.put("bank_name", getEditTextValue(bankNameInput).trim());
			params.put("account_no", getEditTextValue(accountNoInput).trim());
			// A new photo is sent as encoded bytes; otherwise an empty array keeps the "avator"
			// key present.
			if (photoFile != null) {
				params.put("avator", encodePhoto(photoFile));
				System.out.println(encodePhoto(photoFile).length+"======");
			} else {
				avatarBytes = new byte[0];
				params.put("avator", avatarBytes);
			}
			// Update mode records an analytics event and sends the update request; registration
			// sends the audit request.
			if (1 == updateMode) {
				CommonUtil.trackEvent(this, "修改身份信息", true);
				sendRequestWithTimeout(updateRequestCode, params, 100);
			} else {
				if (validateInput()) {
					sendRequestWithTimeout(auditRequestCode, params, 100);
				}
			}
		}
	}

	@Click(R.id.iv_photo)
	void onPhotoClick() {
		// The picker opens only when StorageUtil.prepareDirs reports STATUS_OK; otherwise an SD
		// card error is shown.
		if (StorageUtil.prepareDirs() == StorageUtil.STATUS_OK) {
			showPhotoDialog();
		} else {
			CommonUtil.showToastIfNotNull(
					getApplicationContext(),
					getResources().getString(R.string.error_sdcard));
		}

	}

	/**
	 * Builds the photo choice dialog; each button's listener receives this activity and the
	 * dialog.
	 */
	public void showPhotoDialog() {
		final Dialog _dialog = new Dialog(this, R.style.dialog);
		LayoutInflater _inflater = LayoutInflater.from(this);
		View _view = _inflater.inflate(R.layout.view_dialog, null);
		_dialog.setContentView(_view);
		Button btnCapture = (Button) _view.findViewById(R.id.btnCapture);
		btnCapture.setOnClickListener(new CarrierCertificationCameraClickListener(this, _dialog));

		Button btnChoosePic = (Button) _view.findViewById(R.id.btnChoosePic);
		btnChoosePic.setOnClickListener(new CarrierCertificationPickImageClickListener(this, _dialog));

		Button btnCancle = (Button) _view.findViewById(R.id.btnCancle);
		btnCancle.setOnClickListener(new CarrierCertificationDismissClickListener(this, _dialog));

		_dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 reads the captured image from photo.png in externalPath, and code 2
		// copies the picked URI to that same file; either way setPhoto replaces the previous
		// photo.
		if (resultCode == Activity.RESULT_OK) {
			File file = null;
			if (1 == requestCode) {
				file = new File(externalPath, "photo.png");
			} else if (2 == requestCode) {
				Uri uri = data.getData();
				file = BitmapUtils.copyUriToFile(this, uri, null, externalPath, "photo.png");
			}
			setPhoto(file);
		} else if (resultCode == 2) {
			// Result code 2 carries a file path in the "imagePath" extra instead of a URI; it is
			// copied to the same photo.png.
			if (requestCode == 2 && data != null) {
				String imgPath = data.getStringExtra("imagePath");
				File file = BitmapUtils.copyUriToFile(this, null, imgPath,
						externalPath, "photo.png");
				setPhoto(file);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Same rule as onBackButtonClick, so the hardware key and the title-bar button behave
		// alike.
		if (1 == registerFlag) {
			logoutToLogin();
			MyApplication.getInstance().finishAllActivities();
		} else {
			finish();
		}
	}

	@Override
	protected void onPause() {
		// Only delegates; nothing is saved or restored on pause or resume.
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
