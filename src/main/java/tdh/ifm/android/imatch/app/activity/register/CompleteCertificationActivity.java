/*
 * Collects a user's name, ID number and photo, checks them, and sends them to the server as a
 * register or update request, handling replies in onMessage. initTitleBar reads the registerFlag
 * and updateCt extras, requests the stored info and sets titles; that reply fills the inputs and a
 * photo URL. A photo comes back through onActivityResult, is decoded, turned by its EXIF angle and
 * shown by setPhoto, then re-scaled and encoded on submit. registerFlag decides where a successful
 * register reply leads and whether back logs out, while updateMode picks the update request type.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

@EActivity(R.layout.activity_complete_certification)
public class CompleteCertificationActivity extends BaseActivity {
	/**
	 * Message type codes: requests are sent with them and onMessage branches on a reply's type;
	 * the three values differ, so a reply matches at most one.
	 */
	private static int registerType = 110004;
	private static int updateType = 110008;
	private static int loadInfoType = 110007;
	/**
	 * Evaluated once when the class loads; camera and gallery results are both stored as photo.png
	 * in this directory.
	 */
	public static final String externalPath = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	@ViewById(R.id.et_user_name)
	EditText nameInput;
	@ViewById(R.id.et_userid)
	EditText idInput;
	@ViewById(R.id.iv_photo)
	ImageView photoView;
	@ViewById(R.id.btn_complete_certification)
	Button submitButton;
	/**
	 * Set only by setPhoto after a successful decode and cleared when decoding fails;
	 * validateInput accepts it or a non-empty headPortraitUrl as the photo.
	 */
	private File photoFile;
	private Bitmap photoBitmap;
	private byte[] avatarBytes = null;
	/**
	 * Read from the intent, default 0. On a successful register reply, 2 goes to audit or returns
	 * result 200, 0 just finishes, and any other value opens WaitingAuditActivity with
	 * registerFlag 1; 1 also makes back log out and exit.
	 */
	private int registerFlag;
	/**
	 * Set true in initTitleBar outside update mode when registerFlag is not 1; with registerFlag 2
	 * it sends a successful register to WaitingAuditActivity instead of setResult(200).
	 */
	public boolean goToAudit = false;
	private String userName;
	/**
	 * 1, from the updateCt extra, prefills inputs from preferences, changes the title and button
	 * text, and makes submit send updateType instead of registerType.
	 */
	private int updateMode;
	/**
	 * Filled by the load-info reply; when non-empty, validateInput lets submit proceed without a
	 * new photo, and an empty avator array is sent.
	 */
	private String headPortraitUrl = "";

	/**
	 * 照片旋转
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		Matrix m = new Matrix();
		m.postRotate(degree);
		// Width and height swap for 90 or 270 degrees: a 400x300 bitmap rotated by 90 comes back
		// 300x400; filtering is on for smoother edges.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
		return bitmap;
	}

	private void setPhoto(File file) {
		// A null decode clears photoFile so validation asks for a photo again; otherwise the EXIF
		// angle is applied before display, e.g. a ROTATE_90 file is shown turned by 90 degrees.
		photoBitmap = BitmapUtils.decodeSampledFile(file, 512);
		if (photoBitmap == null) {
			photoFile = null;
			CommonUtil.showToastIfNotNull(this, "没有选择照片");
		} else {
			int degree = readExifRotation(file.getAbsolutePath());
			Bitmap bit = rotateBitmap(degree, photoBitmap);
			photoBitmap = bit;
			photoView.setImageBitmap(photoBitmap);
			photoFile = file;
		}
	}

	/**
	 * 读取照片exif信息中的旋转角度
	 * 
	 * @param path
	 *            照片路径
	 * @return 角度
	 */
	public static int readExifRotation(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			// 读取图片中相机方向信息
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			// Only the three pure rotations map to an angle; normal, mirrored or missing
			// orientation and an unreadable file all give 0.
			switch (ori) {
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

	private byte[] encodePhoto(File file) throws IOException {
		// Built from photoBitmap, which setPhoto already turned, so rotating by 0 keeps its
		// orientation; the file argument is not read.
		return BitmapUtils.bitmapToBytes(rotateBitmap(0, BitmapUtils
				.scaleBitmap(photoBitmap, 512)));
	}

	public static boolean isSdCardMounted() {
		// Read-only and every other state give false; only MEDIA_MOUNTED counts.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	private boolean validateInput() {
		// Checks run in order and stop at the first failure, which gets focus and an error; the
		// photo check comes last and only shows a toast.
		boolean inputEffective = false;
		userName = nameInput.getText().toString().trim();
		if (!StringUtils2.isNotEmpty(getEditTextValue(nameInput))) {
			nameInput.requestFocus();
			nameInput.setError(getString(R.string.hint_et_user_name));
		} else if (nameInput.length() < 2 || nameInput.length() > 10) {
			nameInput.setError("姓名为2-10个字符");
			nameInput.requestFocus();
		} else if (!StringUtils2.isNotEmpty(getEditTextValue(idInput))) {
			idInput.requestFocus();
			idInput.setError(getString(R.string.hint_et_userid));
		} else if (!CommonUtil
				.matchesRegex(
						getEditTextValue(idInput).trim(),
						"(^\\d{18}|\\d{17}[x|X]$)|(^\\d{15}$)")) {
			idInput.requestFocus();
			idInput.setError(getString(R.string.hint_effective_userid));
		} else {
			if (photoFile == null && !StringUtils2.isNotEmpty(headPortraitUrl)) {
				CommonUtil
						.showToastIfNotNull(
								this.getApplicationContext(),
								getResources().getString(R.string.hint_txt_photo));
			} else {
				inputEffective = true;
			}

		}

		return inputEffective;
	}

	private void logoutToLogin() {
		// Broadcasts the launch action, opens the generated LoginActivity subclass found by
		// ClassResolver and closes this screen; both back handlers then call exit().
		Intent logoutIntent = new Intent();
		logoutIntent.setAction("tdh.android.ifm.imatch.ACTION_LAUNCH");
		this.sendBroadcast(logoutIntent);
		startActivity(new Intent(this,
				ClassResolver.resolveGeneratedClass(LoginActivity.class)));
		finish();
	}

	@Override
	public void onMessage(DataMessage message) {
		if (registerType == message.getType()) {
			Ack ack = (Ack) message.getContent();
			// Code 1 is success: name and ID are saved under user.name and user.id, which
			// initTitleBar reads back in update mode; any other code only shows the server
			// message.
			if (1 == ack.getCode()) {
				PreferenceUtil.putString("user.name",
						getEditTextValue(nameInput).toString());
				PreferenceUtil.putString("user.id",
						getEditTextValue(idInput).toString());
				if (2 == registerFlag) {
					if (goToAudit) {
						startActivity(new Intent(
								getApplicationContext(),
								ClassResolver
										.resolveGeneratedClass(WaitingAuditActivity.class)));
						finish();
					} else {
						setResult(200);
						finish();
					}
				} else {
					if (registerFlag == 0) {
						finish();
					} else {
						Intent intent = new Intent(
								getApplicationContext(),
								ClassResolver
										.resolveGeneratedClass(WaitingAuditActivity.class));
						intent.putExtra("registerFlag", 1);
						startActivity(intent);
					}
				}
			} else {
				CommonUtil.showToastIfNotNull(getApplicationContext(),
						ack.getMsg());
			}
		} else if (updateType == message.getType()) {
			Ack ack = (Ack) message.getContent();
			CommonUtil.showToastIfNotNull(getApplicationContext(), ack.getMsg());
			finish();
		}
		// A separate if rather than else if, but a load-info reply never matches the two types
		// above. Its content is read as a map with userName, idNo and headPortrait.
		if (loadInfoType == message.getType()) {
			@SuppressWarnings("unchecked")
			Map<String, String> linkInfo = (Map<String, String>) message
					.getContent();
			nameInput.setText(linkInfo.get("userName"));
			idInput.setText(linkInfo.get("idNo"));
			headPortraitUrl = linkInfo.get("headPortrait");

			if (headPortraitUrl != null && headPortraitUrl.length() > 0) {
				imageLoader.displayImage(headPortraitUrl, photoView,
						defaultImageOptions);
			}
			// A non-empty ID number means info already exists, so the title switches to the update
			// title.
			if (StringUtils2.isNotEmpty(getEditTextValue(idInput))) {
				setTitle2(getResources().getString(R.string.title_updateCt));
			}
		}
	}

	@Override
	protected void onBackButtonClick(View view) {
		// Same rule as onBackPressed: with registerFlag 1, leaving this screen logs out and exits
		// the app.
		if (1 == registerFlag) {
			logoutToLogin();
			MyApplication.getInstance().exit();
		} else {
			finish();
		}
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		registerFlag = getIntent().getIntExtra("registerFlag", 0);
		updateMode = getIntent().getIntExtra("updateCt", 0);
		getIntent().getStringExtra("state");
		// Sent in both modes; when the reply reaches onMessage its values are written over
		// whatever the inputs hold, including the preference values set below.
		this.sendRequest(loadInfoType, (Object) null);
		if (1 == updateMode) {
			setTitle2(getResources().getString(R.string.title_updateCt));
			submitButton.setText(getResources().getString(R.string.subimt_audit));
			nameInput.setText(PreferenceUtil.getString("user.name", ""));
			idInput.setText(PreferenceUtil.getString("user.id", ""));
		} else {
			setTitle2(getResources().getString(R.string.title_perfect_info));
			if (1 == registerFlag) {
				submitButton.setText(getResources().getString(
						R.string.btn_complete_certification));
			} else {
				goToAudit = true;
			}
			initImageLoader(this);
		}
	}

	@Click(R.id.btn_complete_certification)
	void onSubmitClick() {
		if (!validateInput()) {
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			try {
				map.put("idno", getEditTextValue(idInput).trim());
				map.put("name", getEditTextValue(nameInput).trim());
				map.put("code", "");
				// Without a new photo an empty byte array is sent as avator.
				if (photoFile != null) {
					map.put("avator",  encodePhoto(photoFile));
					System.out.println(encodePhoto(photoFile).length);
				} else {
					avatarBytes = new byte[0];
					map.put("avator", avatarBytes);
				}
				if (1 == updateMode) {
					CommonUtil.trackEvent(CompleteCertificationActivity.this, "修改身份信息", true);
					// Update mode also records an analytics event; both paths send the same map
					// with a timeout argument of 100.
					sendRequestWithTimeout(updateType, map, 100);
				} else {
					sendRequestWithTimeout(registerType, map, 100);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Click(R.id.iv_photo)
	void onPhotoClick() {
		// The photo dialog opens only when StorageUtil reports its directories ready; otherwise an
		// SD card error toast is shown.
		if (StorageUtil.prepareDirs() == StorageUtil.STATUS_OK) {
			showPhotoDialog();
		} else {
			CommonUtil.showToastIfNotNull(getApplicationContext(),
					getResources().getString(R.string.error_sdcard));
		}

	}

	public void showPhotoDialog() {
		// Each button listener is given this activity and the dialog; picked photos come back
		// through onActivityResult with request code 1 or 2.
		final Dialog dialog = new Dialog(this, R.style.dialog);
		View dialogContentView = LayoutInflater.from(this).inflate(
				R.layout.view_dialog, null);
		dialog.setContentView(dialogContentView);
		Button takePhoto = (Button) dialogContentView
				.findViewById(R.id.btnCapture);
		takePhoto.setOnClickListener(new CompleteCertificationCameraClickListener(
				this, dialog));
		Button choosePhoto = (Button) dialogContentView
				.findViewById(R.id.btnChoosePic);
		choosePhoto.setOnClickListener(new CompleteCertificationPickImageClickListener(
				this, dialog));

		Button cancel = (Button) dialogContentView
				.findViewById(R.id.btnCancle);
		cancel.setOnClickListener(new CompleteCertificationDismissClickListener(
				this, dialog));
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// This local shadows the field; setPhoto assigns the field only after a successful
			// decode. Any other request code passes null to setPhoto.
			File photoFile = null;
			// 1: camera capture, 2: picked from gallery
			if (1 == requestCode) {
				photoFile = new File(externalPath, "photo.png");
			} else if (2 == requestCode) {
				photoFile = BitmapUtils.copyUriToFile(this, null,
						data.getStringExtra("imagePath"), externalPath,
						"photo.png");
			}
			setPhoto(photoFile);
		} else if (requestCode == 2
				&& resultCode == 2 && data != null) {
			File photoFile = BitmapUtils.copyUriToFile(this, null,
					data.getStringExtra("imagePath"), externalPath, "photo.png");
			setPhoto(photoFile);
		}
	}

	@Override
	public void onBackPressed() {
		if (1 == registerFlag) {
			logoutToLogin();
			MyApplication.getInstance().exit();
		} else {
			finish();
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
