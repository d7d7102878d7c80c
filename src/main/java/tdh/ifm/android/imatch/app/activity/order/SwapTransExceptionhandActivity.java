/*
 * Screen for reporting an exception on a swap plan. initTitleBar reads the plan id, code, current
 * task and task definition code from the intent, shows only the first photo slot, and makes the
 * three reason buttons toggle text in the feedback box. Tapping an empty slot launches the camera
 * with request code 1; tapping a filled slot opens a retake dialog. onActivityResult decodes the
 * saved file, rotates it by its EXIF orientation and stores it in photoList at the slot index.
 * submitException sends the text and all photos once the text is non-empty, and onMessage closes
 * the screen on any non-zero reply code.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.util.SdCardUtils;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.BitmapUtils;
import tdh.ifm.android.imatch.app.ui.widget.ContainsEmojiEditText;
import tdh.ifm.android.imatch.app.view.PhotoDialog;
import tdh.thunder.network.DataMessage;

/**
 * 甩挂异常
 */

@EActivity(R.layout.activity_swap_trans_exception_handling)
public class SwapTransExceptionhandActivity extends BaseActivity {

	// --------------------------------------------------成员变量-------------------------------------------------------------------------------
	private static Integer submitRequestType = 2100015;
	/**
	 * Slot index (0 to 3) of the photo being taken. takePhoto sets it, and after the camera
	 * returns it decides where the result is stored and shown.
	 */
	int photoIndex;
	private String planeCode;
	private Long planeId;
	private String currentTask;
	private String taskDefCode;

	Activity activity;
	private List photoList; // 选择成功的所有图片
	private File currentFile; // 选择成功的当前图片
	private Bitmap currentBitmap; // 当前选择的图片
	ImageView currentImageView; // 当前存放图片的imageview

	// --------------------------------------------------界面标签-------------------------------------------------------------------------------
	@ViewById(R.id.tv_plan_no) TextView planNoView;
	@ViewById(R.id.tv_plan_stutas) TextView planStatusView;
	@ViewById(R.id.btn_cargo_delayed) Button delayedButton;
	@ViewById(R.id.btn_cargo_lose) Button loseButton;
	@ViewById(R.id.btn_car_fault) Button faultButton;
	@ViewById(R.id.ll_img1) LinearLayout imgLayout1;
	@ViewById(R.id.ll_img2) LinearLayout imgLayout2;
	@ViewById(R.id.ll_img3) LinearLayout imgLayout3;
	@ViewById(R.id.ll_img4) LinearLayout imgLayout4;
	@ViewById(R.id.iv_img1) ImageView imageView1;
	@ViewById(R.id.iv_img2) ImageView imageView2;
	@ViewById(R.id.iv_img3) ImageView imageView3;
	@ViewById(R.id.iv_img4) ImageView imageView4;
	@ViewById(R.id.input_feedback) ContainsEmojiEditText feedbackInput;

	// -----------------------------------------------------拍照选择图片-------------------------------------------------------------------------------
	public final static String sdCardPath = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Shared statically. takePhoto sets it to the slot name plus .png, so slot index 2 gives
	 * 3.png, and onActivityResult reads that file back from sdCardPath.
	 */
	static String imageFileName = "";

	private void takePhoto(ImageView imageView, String fileName, int index) {
		// Cleared on every tap. When retakeMode is true, onActivityResult removes the old photo at
		// photoIndex before adding the new one.
		this.retakeMode = false;
		// A slot counts as empty when photoList has no entry at its index. With two photos stored,
		// index 2 launches the camera while index 1 opens the dialog.
		if ((photoList == null) || (photoList.size() <= index)) {
			photoIndex = index;
			currentImageView = imageView;
			imageFileName = fileName + ".png";
			Intent photoIntent = new Intent(
					"android.media.action.IMAGE_CAPTURE");

			// The output file is passed to the camera only when SdCardUtils reports status 0.
			if (0 == SdCardUtils.getStorageStatus()) {
				photoIntent.putExtra("output", Uri.fromFile(new File(
						sdCardPath, imageFileName)));
			}
			startActivityForResult(photoIntent, 1);
		} else {
			PhotoDialog dialog = new ExceptionPhotoCaptureDialog(this, this,
					index, imageView, fileName);
			// Shows the bitmap already stored for this slot, with a retake button.
			dialog.showDialog(dialog.createDialog(true), null, (Bitmap) photoList.get(index),
					"重拍", null, true);
		}
	}

	/**
	 * Rotates about the origin with filtering on. createBitmap sizes the result to the rotated
	 * bounds, so a 400x300 bitmap turned by 90 becomes 300x400.
	 */
	static public Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return rotatedBitmap;
	}

	private void handleCapturedPhoto(File file) {
		// Decodes with sampling against 512. A null result clears currentFile and leaves photoList
		// unchanged.
		currentBitmap = BitmapUtils.decodeSampledFile(file,
				512);
		if (currentBitmap == null) {
			currentFile = null;
			CommonUtil.showToastIfNotNull(this, "没有选择照片");
		} else {
			currentBitmap = rotateBitmap(getExifRotation(file.getAbsolutePath()), currentBitmap);
			currentImageView.setImageBitmap(currentBitmap);
			currentFile = file;
			// Inserting at photoIndex keeps list positions equal to slot numbers, because each
			// slot becomes visible only after the one before it is filled. showImageSlot then
			// reveals the next slot.
			photoList.add(photoIndex, currentBitmap);
			showImageSlot();
		}
	}

	/**
	 * Scales against 512 and rotates by 0, which leaves the EXIF-corrected orientation as it is,
	 * then encodes the bitmap to bytes.
	 */
	private byte[] toAvatarBytes(Bitmap bitmap) {
		return BitmapUtils.bitmapToBytes(rotateBitmap(
				0, BitmapUtils.scaleBitmap(bitmap, 512)));
	}

	/**
	 * Each bitmap becomes a map with the single key avator. A null or empty list, or any exception
	 * during encoding, yields an empty array, so the request then carries no photos.
	 */
	private Map[] buildAvatarMaps(List bitmapList) {
		Map[] avatarList = null;
		try {
			if ((bitmapList == null) || (bitmapList.size() <= 0)) {
				avatarList = new Map[0];
			} else {
				avatarList = new Map[bitmapList.size()];
				for (int i = 0; i < avatarList.length; i++) {
					Map m = new HashMap();
					m.put("avator", toAvatarBytes((Bitmap) bitmapList.get(i)));
					avatarList[i] = m;
				}
			}
		} catch (Exception e) {
			avatarList = new Map[0];
		}
		return avatarList;
	}

	/**
	 * 获取图片旋转角度
	 * 
	 * @param sourcePath
	 *            :图片路径
	 * @return 旋转角度
	 */
	public static int getExifRotation(String sourcePath) {
		// Orientation values other than the three plain rotations, including mirrored ones, give
		// 0, as does a file that cannot be read.
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(sourcePath);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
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
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/***************************************************************************
	 * 重新拍照功能
	 * **************************************************************************/
	boolean retakeMode = false;

	/**
	 * The three reason buttons share onClick below, which toggles their text in the feedback
	 * input.
	 */
	private void bindClickListeners() {
		delayedButton.setOnClickListener(this);
		loseButton.setOnClickListener(this);
		faultButton.setOnClickListener(this);
	}

	// -----------------------------------------------------拍照选择图片完成-------------------------------------------------------------------------------

	/**
	 * 提交异常
	 */
	@Click(R.id.btn_plan_id1)
	void submitException() {
		// Feedback text is required before sending; photos are optional, and an empty array is
		// sent when none were taken.
		Map msg = new HashMap();
		msg.put("task_def_code", taskDefCode);
		msg.put("planId", planeId);
		msg.put("errMessage", getEditTextValue(feedbackInput));
		Map[] imgList = buildAvatarMaps(photoList);
		if ((getEditTextValue(feedbackInput) != null)
				&& (getEditTextValue(feedbackInput).length() >= 1)) {
			msg.put("avatorlist", imgList);
			sendRequestWithTimeout(submitRequestType, msg, 100);
		} else {
			CommonUtil.showToastIfNotNull(this, "异常信息不可为空");
		}
	}

	// ---------------------------------显示拍照下的图片---------------------------------------------------------------------
	private void showImageSlot() {
		// Filling slot n switches its image to centre crop and makes slot n+1 visible. Index 3 is
		// the last slot, so it reveals nothing further.
		if (photoIndex == 0) {
			imageView1.setScaleType(ScaleType.CENTER_CROP);
			imgLayout2.setVisibility(View.VISIBLE);
		}
		if (photoIndex == 1) {
			imageView2.setScaleType(ScaleType.CENTER_CROP);
			imgLayout3.setVisibility(View.VISIBLE);
		}

		if (photoIndex == 2) {
			imageView3.setScaleType(ScaleType.CENTER_CROP);
			imgLayout4.setVisibility(View.VISIBLE);
		}

		if (photoIndex == 3) {
			imageView4.setScaleType(ScaleType.CENTER_CROP);
		}
	}

	// - -------------------------------------------接收数据－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－－

	@SuppressLint("NewApi")
	@Override
	public void onMessage(DataMessage response) {
		// Progress indicators are dismissed for every incoming message, whatever its type.
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		if (submitRequestType == response.getType()) {
			// Reply code 0 carries an error text in the content and keeps the screen open; every
			// other code is treated as success.
			if (response.getReplyCode() == 0) {
				CommonUtil.showToastIfNotNull(this,
						(String) response.getContent());
			} else {
				finish();
				CommonUtil.showToastIfNotNull(this, "提交异常成功");

			}
		}
	}

	@Override
	protected void onBackButtonClick(View view) {
		onBackPressed();
		super.onBackButtonClick(view);
	}

	@Override
	public void onTimeout(DataMessage respone) {
		super.onTimeout(respone);
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
	}

	// ------------------------------------------------------初始化信息---------------------------------------------------------------------------------
	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		activity = this;
		setTitle2("甩挂异常处理");
		initImageLoader(this);
		imgLayout2.setVisibility(View.INVISIBLE);
		imgLayout3.setVisibility(View.INVISIBLE);
		imgLayout4.setVisibility(View.INVISIBLE);
		// planeId is 0 when the extra is absent.
		planeId = getIntent().getLongExtra("swap.planeId", 0);
		planeCode = getIntent().getStringExtra("swap.planeCode");
		currentTask = getIntent().getStringExtra("currtask");
		taskDefCode = getIntent().getStringExtra("taskDefCode");
		planNoView.setText(planeCode);
		planStatusView.setText(currentTask);
		// photoList must exist before any slot is tapped, because both takePhoto and the capture
		// result read it.
		photoList = new ArrayList();
		bindClickListeners();
	}

	@Click(R.id.ll_img1)
	void onPhotoSlot1Click() {
		takePhoto(imageView1, "1", 0);
	}

	@Click(R.id.ll_img2)
	void onPhotoSlot2Click() {
		takePhoto(imageView2, "2", 1);
	}

	@Click(R.id.ll_img3)
	void onPhotoSlot3Click() {
		takePhoto(imageView3, "3", 2);
	}

	@Click(R.id.ll_img4)
	void onPhotoSlot4Click() {
		takePhoto(imageView4, "4", 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int result,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, result, imageReturnedIntent);
		File file = null;
		// -1 is Activity.RESULT_OK; a cancelled capture changes nothing.
		if (result == -1) {
			if (retakeMode) {
				// The old bitmap at this slot is dropped first so that the new one takes its
				// index.
				photoList.remove(photoIndex);
			}
			if (1 == requestCode) {
				// Only request code 1, the one takePhoto uses, maps to the captured file.
				file = new File(sdCardPath, imageFileName);
			}
			handleCapturedPhoto(file);
		}
	}

	@Override
	public void onBackPressed() {
		// When this activity is hosted inside a parent, back handling goes to the parent.
		if (getParent() != null)
			getParent().onBackPressed();
		else
			super.onBackPressed();
	}

	// ----------------------------------onClick事件通知---------------------------------------------------------
	@Override
	@SuppressLint("NewApi")
	public void onClick(View view) {
		super.onClick(view);
		// Action bar items carry an item-type tag, and type 1 is handled as the back button.
		// Untagged views are cast to Button and treated as reason buttons.
		Object type = view.getTag(R.id.tag_actionbar_itemtype);
		if (type != null) {
			switch ((Integer) type) {
			case 1:
				onBackButtonClick(view);
				break;
			default:
				break;
			}
		} else {
			feedbackInput.getSelectionEnd();
			Button button = (Button) view;
			String oldString = getEditTextValue(feedbackInput);
			String addString = ((Button) button).getText() + "，";
			String replaceString = ((Button) button).getText().toString();
			// Toggles the reason text. With feedback "A，B，", tapping A removes "A，" and turns the
			// button grey. A bare "A" without the comma is removed the same way. Otherwise "A，" is
			// appended and the button is shown in blue as selected.
			if (oldString.contains(addString)) {
				feedbackInput.setText(oldString.replace("" + ((Button) button).getText() + "，", ""));
				button.setBackgroundResource(R.drawable.bg_corners_gray);
				button.setTextColor(getResources().getColor(R.color.black));
			} else if(oldString.contains(replaceString)){
				feedbackInput.setText(oldString.replace(((Button) button).getText(),""));
				button.setBackgroundResource(R.drawable.bg_corners_gray);
				button.setTextColor(getResources().getColor(R.color.black));
			}else {
				feedbackInput.append(((Button) button).getText() + "，");
				button.setBackgroundResource(R.drawable.bg_corners_blue);
				button.setTextColor(getResources().getColor(R.color.txt_blue));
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
