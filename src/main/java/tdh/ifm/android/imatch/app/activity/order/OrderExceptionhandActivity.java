/*
 * Lets a user report a problem with an order: up to four photo slots are filled from the camera,
 * preset reason buttons toggle phrases in the feedback text, and submit sends the text, photos and
 * position as one request. initTitleBar reads the order id, target city and order from the intent,
 * creates photoList and starts the location service. Each slot click goes through takePhoto; the
 * camera result comes back in onActivityResult, and loadPhoto stores the rotated bitmap at that
 * slot's index in photoList. onSubmitClick builds the message map from preferences, fields and
 * buildAvatorMaps, and onMessage closes the screen with a result when the reply's code is 1.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.util.SdCardUtils;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailActivity;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.location.LocationService;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.widget.BitmapUtils;
import tdh.ifm.android.imatch.app.ui.widget.ContainsEmojiEditText;
import tdh.ifm.android.imatch.app.view.PhotoDialog;
import tdh.thunder.common.entity.City;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_exception_handling)
public class OrderExceptionhandActivity extends BaseActivity{

	/**
	 * 拍照文件目录
	 */
	public static final String storageDir = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	
	/**
	 *拍照文件名 
	 */
	static String photoFileName = "";
	
	/**
	 * Bitmaps in slot order: the element at index i is the photo for slot i+1, so the list size
	 * decides whether a slot click shows the dialog or opens the camera.
	 */
	private List photoList;
	
	@ViewById(R.id.input_feedback)
	ContainsEmojiEditText feedbackInput;
	@ViewById(R.id.btn_road_jam)
	Button roadJamButton;
	@ViewById(R.id.btn_cargo_wait)
	Button cargoWaitButton;
	@ViewById(R.id.btn_car_fault)
	Button carFaultButton;
	@ViewById(R.id.btn_cargo_damage)
	Button cargoDamageButton;
	@ViewById(R.id.btn_cargo_lose)
	Button cargoLoseButton;
	
	@ViewById(R.id.ll_img1)
	LinearLayout imgLayout1;
	
	@ViewById(R.id.ll_img2)
	LinearLayout imgLayout2;
	
	@ViewById(R.id.ll_img3)
	LinearLayout imgLayout3;
	
	@ViewById(R.id.ll_img4)
	LinearLayout imgLayout4;
	
	@ViewById(R.id.iv_img1)
	ImageView imageView1;
	
	@ViewById(R.id.iv_img2)
	ImageView imageView2;
	
	@ViewById(R.id.iv_img3)
	ImageView imageView3;
	
	@ViewById(R.id.iv_img4)
	ImageView imageView4;
	
	/**
	 * Slot index (0 to 3) and image view waiting for the camera result; set in takePhoto before
	 * the camera starts and used by loadPhoto and updateImageVisibility.
	 */
	int currentIndex;
	
	ImageView currentImageView;
	
	/**
	 * When true on a camera result, the old bitmap at currentIndex is removed before the new one
	 * is inserted.
	 */
	boolean isRetake = false;
	/**
	 * 纬度
	 */
	private double latitude;
	/**
	 * 经度
	 */
	private double longitude;
	private Long orderId;
	private Integer targetCode;
	Activity activity;
	private File currentFile;
	private Bitmap currentBitmap;
	/**
	 * Message type used both to send the report and to recognize its reply in onMessage.
	 */
	private static Integer exceptionMsgType =2101002;
	FreightSource order;
	/**
	 * 解决拍照旋转问题
	 * 
	 * @param angle
	 * @param bitmap
	 * @return Bitmap
	 */
	 public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		 //旋转图片 动作
		 Matrix matrix = new Matrix();
		 // Rotates about the origin; createBitmap with the whole source rectangle then fits the
		 // output to the rotated bounds, so a 90 or 270 degree turn swaps width and height.
		 matrix.postRotate(angle);
		 return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	 }
	 
	/**
	 * 拍照
	 * 
	 * @param imageView
	 * @param filename
	 * @param index
	 */
	private void takePhoto(ImageView imageView, String filename, int index) {
		// Cleared on every tap so a true left over from an earlier retake does not remove a bitmap
		// on the next capture.
		isRetake = false;
		// A slot that already has a bitmap shows it in a dialog with a retake option instead of
		// opening the camera. Example: with two photos taken, tapping slot 2 (index 1) opens the
		// dialog, while tapping slot 3 (index 2) goes to the camera.
		if (photoList != null && photoList.size() > index) {
			PhotoDialog dialog = new PhotoCaptureDialog(this, this, index, imageView, filename);
			dialog.showDialog(dialog.createDialog(true), null, (Bitmap) photoList.get(index), "重拍", null, true);
		} else {
			currentIndex = index;
			currentImageView = imageView;
			// Remembered so onActivityResult can rebuild the same path.
			photoFileName = filename + ".png";

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The output location is passed only when the storage status is 0; otherwise the
			// camera gets no EXTRA_OUTPUT, yet onActivityResult still looks for the file under
			// storageDir.
			if (SdCardUtils.getStorageStatus() == 0) {
				intent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(storageDir, photoFileName)));
			}
			// Request code 1 is the only one onActivityResult turns into a file.
			startActivityForResult(intent, 1);
		}
	}
	
	/**
	 * 加载拍照文件
	 * 
	 * @param file
	 */
	private void loadPhoto(File file) {
		// Decodes with sampling bounded by 512; a null result is reported as no photo chosen, and
		// nothing is added to photoList.
		currentBitmap = BitmapUtils.decodeSampledFile(file, 512);
		if (currentBitmap == null) {
			currentFile = null;
			CommonUtil.showToastIfNotNull(this, "没有选择照片");
		} else {
			// EXIF orientation is applied so the preview and the uploaded bytes stand upright.
			int degree = getExifRotation(file.getAbsolutePath());
			currentBitmap = rotateBitmap(degree, currentBitmap);
			currentImageView.setImageBitmap(currentBitmap);
			currentFile = file;
			// Inserts at the slot index, which must not exceed the list size; slots are revealed
			// one at a time, so a new photo normally lands at the end of the list.
			photoList.add(currentIndex, currentBitmap);
			updateImageVisibility();
		}
	}
	/**
	 * 位图转换为位节
	 * 
	 * @param bmp
	 * @return byte[]
	 */
	private byte[] bitmapToBytes(Bitmap bmp) {
		// Scales to the 512 bound first, then passes the result through rotateBitmap with angle 0,
		// and encodes that with BitmapUtils.
		return BitmapUtils.bitmapToBytes(rotateBitmap(0,
				BitmapUtils.scaleBitmap(bmp, 512)));
	}
	
	/**
	 * 将闪拍到的图片 转为Map数组
	 * 
	 * @param mCashPhotoList
	 * @return Map[]
	 */
	private Map[] buildAvatorMaps(List mCashPhotoList) {   //输出人员头像集合{mapList:[{avator:"203345"},{avator:"434455"}]}
		// Returns null for a null or empty list, which onSubmitClick reads as no photo; otherwise
		// it returns one map per bitmap, in slot order, with the bytes under the key avator.
		Map[] maps = null;
		try {
			if (mCashPhotoList != null && mCashPhotoList.size() > 0) {
				maps = new Map[mCashPhotoList.size()];
				for (int i = 0; i < maps.length; i++) {
					Map map = new HashMap();
					Bitmap bm = (Bitmap) mCashPhotoList.get(i);
					map.put("avator", bitmapToBytes(bm));
					maps[i] = map;
				}
			}
		} catch (Exception e) {
			// Failures are only shown as a toast; the method does not throw.
			CommonUtil.showToastIfNotNull(this, e.getMessage());
		}
		return maps;
	}
	
	/**
	 * Maps the EXIF orientation tag to an angle for rotateBitmap: ROTATE_90 gives 90, ROTATE_180
	 * gives 180 and ROTATE_270 gives 270. Every other value, including a missing tag or a file
	 * that cannot be read, gives 0.
	 */
	public static int getExifRotation(String filepath){
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(filepath);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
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
	 * The activity itself handles the five reason buttons; onClick tells them apart from title-bar
	 * items by the itemtype tag.
	 */
	private void setButtonListeners() {
		cargoDamageButton.setOnClickListener(this);
		cargoLoseButton.setOnClickListener(this);
		carFaultButton.setOnClickListener(this);
		roadJamButton.setOnClickListener(this);
		cargoWaitButton.setOnClickListener(this);
	}
	
	/**
	 * Called after a photo lands in slot currentIndex: that slot's image switches to center crop
	 * and the next slot becomes visible. For example, a photo in slot 1 (index 0) reveals slot 2;
	 * slot 4 has no next slot.
	 */
	private void updateImageVisibility(){
		if(this.currentIndex == 0){
			this.imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.imgLayout2.setVisibility(View.VISIBLE);
		}
		if(this.currentIndex == 1){
			this.imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.imgLayout3.setVisibility(View.VISIBLE);
		}
		if(this.currentIndex == 2){
			this.imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.imgLayout4.setVisibility(View.VISIBLE);
		}
		if(this.currentIndex == 3){
			this.imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onMessage(DataMessage message) {
		// Progress is dismissed for every incoming message, not just the report reply.
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		if(exceptionMsgType.intValue() ==message.getType()){
			Ack ack = (Ack) message.getContent();
			CommonUtil.showToastIfNotNull(this,
						ack.getMsg());
			// Only code 1 ends the screen, handing the caller
			// SearchFsDetailActivity.exceptionResult; any other code leaves the form open after
			// showing the server's message.
			if (ack.getCode() == 1 ) {
				setResult(SearchFsDetailActivity.exceptionResult.intValue());
				finish();
			}
		}
	}
	
	@Override
	protected void onBackButtonClick(View view){
		// Goes through onBackPressed so an embedding parent activity handles back, then lets the
		// base class do its own handling.
		this.onBackPressed();
		super.onBackButtonClick(view);
	}
	@Override
	public void onTimeout(DataMessage pMessage) {
		super.onTimeout(pMessage);
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
	}
	
	@AfterViews
	void initTitleBar() {
		// Runs once the views are bound; registers the activity with the application.
		MyApplication.getInstance().addActivity(this);
		activity = this;
		setTitle2("异常处理");
		initImageLoader(this);
		
		// INVISIBLE keeps the layout space for slots 2 to 4 while hiding them until
		// updateImageVisibility reveals each in turn.
		imgLayout2.setVisibility(View.INVISIBLE);
		imgLayout3.setVisibility(View.INVISIBLE);
		imgLayout4.setVisibility(View.INVISIBLE);
		Intent intent0 = getIntent();
		// A missing order id becomes 0, which is sent later as refId "0".
		orderId = intent0.getLongExtra("orderid", 0L);
		try {
			targetCode = intent0.getIntExtra(
					"targetCode", 0);
			City city = CityProvider.getCity(targetCode);
			// The city value is read as "longitude,latitude", e.g. "116.40,39.90" gives longitude
			// 116.40 and latitude 39.90. These are only the fallback used when no stored location
			// exists at submit time.
			if (city != null && city.getValue1() != null && city.getValue1().contains(",")) {
				String[] coors = city.getValue1().split(",");
				latitude = Double.parseDouble(coors[1]);
				longitude = Double.parseDouble(coors[0]);
			} else {
				// 默认经度和纬度
				latitude = 39.929986;
				longitude = 116.395645;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bundle bundle = getIntent().getExtras();
		// The order extra must be present, because onSubmitClick reads its source and dispatch
		// number.
		order = (FreightSource)bundle.get("order"); 
		
		// Created here, before any photo click can reach takePhoto or loadPhoto.
		photoList = new ArrayList();
		setButtonListeners();
		
        // 启动定位服务
        Intent intent = new Intent();
        intent.setClass(this.getApplicationContext(), LocationService.class);
        startService(intent);
	}
	@Click(R.id.ll_img1)
	void onPhoto1Click() {
		// Slot names "1" to "4" become the photo file names, so each slot reuses its own file on
		// every capture.
		takePhoto(imageView1, "1", 0);
	}
	@Click(R.id.ll_img2)
	void onPhoto2Click() {
		takePhoto(imageView2, "2", 1);
	}
	@Click(R.id.ll_img3)
	void onPhoto3Click() {
		takePhoto(imageView3, "3",2);
	}
	@Click(R.id.ll_img4)
	void onPhoto4Click() {
		takePhoto(imageView4, "4",3);
	}
	@Click(R.id.btn_submit)
	void onSubmitClick() {
		Map msgMap=new HashMap<String, Object>();
		//经度，纬度 高程，偏差，速度
		//获取坐标系统 和位置
		
		String coorType=PreferenceUtil.getString("coortype","0");
		
		msgMap.put("coortype", PreferenceUtil.getString("coortype","0"));
		//如果定位为空则使用默认的经度和纬度
		if(PreferenceUtil.getString("CURRENT_LON", "0")==null ||"0".equals(PreferenceUtil.getString("CURRENT_LON", "0"))){
			msgMap.put("longitude", longitude);
		}else{
			msgMap.put("longitude",Double.parseDouble(PreferenceUtil.getString("CURRENT_LON","0")));
		}
		if(PreferenceUtil.getString("CURRENT_LAT", "0")==null ||"0".equals(PreferenceUtil.getString("CURRENT_LAT", "0"))){
			msgMap.put("latitude", latitude);
		}else{
			msgMap.put("latitude",Double.parseDouble(PreferenceUtil.getString("CURRENT_LAT","0")));
		}
		// Missing speed, accuracy and altitude are sent as 0; accuracy must be an integer string
		// because it is parsed with parseInt.
		msgMap.put("speed", Double.parseDouble(PreferenceUtil.getString("speed","0")==null?"0":PreferenceUtil.getString("speed","0")));
		msgMap.put("accuracy", Integer.parseInt(PreferenceUtil.getString("accuracy","0")==null?"0":PreferenceUtil.getString("accuracy","0")));
		msgMap.put("altitude", Double.parseDouble(PreferenceUtil.getString("altitude","0")==null?"0":PreferenceUtil.getString("altitude","0")));
		//获取省 市 地点 
		msgMap.put("province", PreferenceUtil.getString("province", ""));
		msgMap.put("city", PreferenceUtil.getString("city", ""));
		msgMap.put("citycode", PreferenceUtil.getInt("code", 0)+"");
		msgMap.put("address", PreferenceUtil.getString("address", ""));
		
		// refTypeCd "1" and state "ABN" are the same for every report sent from this screen.
		msgMap.put("refId", orderId+"");
		msgMap.put("refTypeCd", "1");
		msgMap.put("state", "ABN");
		msgMap.put("comment", getEditTextValue(feedbackInput));
		msgMap.put("source", order.getSource());
		msgMap.put("dispatchNo", order.getDispatchNo());
		
		
		Map[] thumb = buildAvatorMaps(photoList);
		// Empty feedback is rejected first, then a missing photo list; either case returns without
		// sending.
		if (this.getEditTextValue(feedbackInput) == null
					|| getEditTextValue(feedbackInput).length() < 1) {
				CommonUtil.showToastIfNotNull(this,
						"异常信息不可为空");
				return;	
		}
		if(thumb == null  ){
				CommonUtil.showToastIfNotNull(this,
						"至少一张图片");
				return;			
		}
		msgMap.put("avatorlist", thumb);
		
		CommonUtil.trackEvent(this, "异常处理", true);
		// The reply arrives in onMessage, or onTimeout is called if none comes within the limit
		// given here.
		sendRequestWithTimeout(exceptionMsgType.intValue(), msgMap, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		File file = null;
		// A cancelled capture leaves photoList and the slots unchanged.
		if (resultCode == RESULT_OK) {
			if (isRetake) {
				// On a retake the old bitmap is removed first, so the insert in loadPhoto puts the
				// new one at the same index.
				photoList.remove(currentIndex);
			}

			if (1 == requestCode) {
				file = new File(storageDir, photoFileName);
			}
			loadPhoto(file);
		}
	}

	@Override
	public void onBackPressed() {
		// Inside a parent activity, the back press is passed up to that parent.
		if (getParent() != null) {
			getParent().onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		super.onClick(v);
		// Title-bar items carry an itemtype tag, and type 1 means back; any untagged view is
		// treated as a reason button.
		Integer tagItemType = (Integer) v
				.getTag(R.id.tag_actionbar_itemtype);
		if (tagItemType != null) {
			switch (tagItemType) {
			case 1:
				this.onBackButtonClick(v);
				break;
			}
		} else {
			
			int position = feedbackInput.getSelectionEnd();
			Button button = (Button) v;
			String feedbackInputValue = getEditTextValue(feedbackInput);
			String buttonText1 = button.getText() + "，";
			String buttonText = button.getText().toString();
			String feedback = "";
			// Toggles the button's phrase in the feedback. Text containing "phrase，" loses every
			// such occurrence, text with only the bare phrase loses that, and otherwise "phrase，"
			// is appended and the button turns blue. Example: feedback "A，B，" and button B gives
			// "A，" and a gray button.
			if (feedbackInputValue.contains(buttonText1)) {
				feedback = feedbackInputValue.replace(button.getText() + "，",
						"");
			} else if (feedbackInputValue.contains(buttonText)) {
				feedback = feedbackInputValue.replace(button.getText(), "");
			} else {
				feedbackInput.append(button.getText() + "，");
				button.setBackgroundResource(R.drawable.bg_corners_blue);
				button.setTextColor(getResources().getColor(R.color.txt_blue));
				return;
			}
			feedbackInput.setText(feedback);
			button.setBackgroundResource(R.drawable.bg_corners_gray);
			button.setTextColor(getResources().getColor(R.color.black));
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
