/*
 * Lets the user attach up to four photos and send a status update for one order. initTitleBar
 * reads the order and ids from the intent, derives fallback coordinates from the target city,
 * fixes the spinner to the order's current state and starts LocationService. Tapping a photo slot
 * opens the camera, or a photo dialog if the slot is filled; onPhotoTaken stores the rotated
 * bitmap in photos and reveals the next slot. Submitting goes through confirmSubmit to
 * submitState, which sends request 21010021, and onMessage closes the screen on ack code 1 or
 * shows an error dialog on -1.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.Spinner;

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

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.util.SdCardUtils;
import tdh.ifm.android.imatch.app.AppConstants;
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
import tdh.ifm.android.imatch.app.view.CustomDialog;
import tdh.ifm.android.imatch.app.view.PhotoDialog;
import tdh.thunder.common.entity.City;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

@EActivity(R.layout.activity_state_update)
public class OrderUpdateStateActivity extends BaseActivity
{
    @ViewById(R.id.ll_img1)
    LinearLayout layoutImg1;

    @ViewById(R.id.ll_img2)
    LinearLayout layoutImg2;

    @ViewById(R.id.ll_img3)
    LinearLayout layoutImg3;

    @ViewById(R.id.ll_img4)
    LinearLayout layoutImg4;

    @ViewById(R.id.sp_state)
    Spinner stateSpinner;

    @ViewById(R.id.input_feedback)
    ContainsEmojiEditText feedbackInput;

    @ViewById(R.id.iv_img1)
    ImageView imgView1;

    @ViewById(R.id.iv_img2)
    ImageView imgView2;

    @ViewById(R.id.iv_img3)
    ImageView imgView3;

    @ViewById(R.id.iv_img4)
    ImageView imgView4;

    @ViewById(R.id.btn_submit)
    Button submitButton;

    /**
     * External storage root. Camera output files are written and read directly under it.
     */
    public static final String externalDir = Environment
        .getExternalStorageDirectory().getAbsolutePath();

    /**
     * Bitmaps in slot order: entry i is the photo shown in slot i+1. Its size tells takePhoto
     * whether a slot is new or already filled.
     */
    private List photos;

    /**
     * 照片的序号
     */
    int photoIndex;

    /**
     * 当前操作的图标控件
     */
    ImageView currentImageView;

    /**
     * Static, so it is shared by every instance. takePhoto sets it, and onActivityResult rebuilds
     * the file path from it.
     */
    static String photoFileName = "";

    private File photoFile;

    private Bitmap photoBitmap;

    private ArrayAdapter stateAdapter;

    FreightSource order;

    /**
     * Index into AppConstants.STATE_CODES and STATE_NAMES. It is set only by refreshStateSpinner,
     * and stays 0 when the order's state text matches none of that method's cases.
     */
    int stateIndex;

    boolean checkFlag = false;

    /**
     * Tells onPhotoTaken to replace, rather than insert, the bitmap at photoIndex. takePhoto
     * clears it before each attempt.
     */
    boolean retakeFlag = false;

    private Long orderNo;

    private Long orderId;

    private Long dispatchId;

    private Integer targetCode;

    Activity activity;

    /**
     * Fallback coordinates from the target city, or a fixed default pair. submitState uses them
     * when no current position is stored in preferences.
     */
    private double latitude;

    private double longitude;

    City city = new City();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            File file = null;
            // Only the camera request (code 1) gets a file, built from the same name takePhoto
            // passed as EXTRA_OUTPUT.
            if (1 == requestCode) // 拍摄模式
                file = new File(externalDir, photoFileName);
            onPhotoTaken(file);
        }
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap)
    {
        // postRotate turns about the origin, and createBitmap with this matrix returns a new
        // bitmap sized to the rotated bounds. For example, 640x480 at 90 degrees becomes 480x640;
        // filter true smooths the result.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
            bitmap.getHeight(), matrix, true);
    }

    private void takePhoto(ImageView imgView, String photoName, int index)
    {
        retakeFlag = false;
        // A slot index at or beyond the list size has no photo yet, so the camera opens. Otherwise
        // the stored bitmap is shown in a dialog offering a retake.
        if (photos == null || photos.size() <= index)
        {
            // photoIndex and currentImageView carry the slot over to onPhotoTaken, which runs
            // after the camera returns.
            photoIndex = index;

            currentImageView = imgView;
            // Slot 1 saves to 1.png under externalDir, slot 2 to 2.png, and so on. Each new shot
            // therefore overwrites that slot's earlier file.
            photoFileName = photoName + ".png";

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 根据文件地址创建文件
            File file = null;
            // EXTRA_OUTPUT is set only when getStorageStatus returns 0. Otherwise the camera is
            // started without a target file.
            if (0 == SdCardUtils
                .getStorageStatus())
            {
                file = new File(externalDir, photoFileName);
                // 把文件地址转换成Uri格式
                Uri uri = Uri.fromFile(file);
                // 设置系统相机拍摄照片完成后图片文件的存放地址
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

            startActivityForResult(intent, 1);
        }
        else
        {
            // The dialog is given the slot index, view and file name, and shows the bitmap already
            // stored for that slot.
            PhotoDialog photoDialog = new OrderUpdatePhotoDialogCallback(this,
                this, index, imgView, photoName);
            Dialog dialog = photoDialog.createDialog(true);
            photoDialog.showDialog(dialog, null,
                (Bitmap) photos.get(index), "重拍", null, true);
        }
    }

    private void onPhotoTaken(File file)
    {
        // A null result means the file could not be decoded, so photos and the slot image are left
        // as they were.
        photoBitmap = BitmapUtils.decodeSampledFile(file, 512);
        if (photoBitmap == null)
        {
            photoFile = null;
            CommonUtil.showToastIfNotNull(this, "没有选择照片");
        }
        else
        {
            // The decoded bitmap is turned by the EXIF angle so that a shot stored sideways
            // displays upright.
            photoBitmap = rotateBitmap(readExifRotation(file.getAbsolutePath()),
                photoBitmap);
            currentImageView.setImageBitmap(photoBitmap);
            photoFile = file;
            // On a retake, the old bitmap at photoIndex is removed first, so the add below puts
            // the new one in the same slot; a photo that cannot be read leaves the old one.
            if (retakeFlag)
                photos.remove(photoIndex);
            // add needs photoIndex to be at most photos.size(). showPhotoViews makes slot k+1
            // visible only after slot k holds a photo.
            photos.add(photoIndex, photoBitmap);
            showPhotoViews();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onMessage(DataMessage msg)
    {
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();
        // Only the status-update reply is handled, and its content is an Ack. Code 1 shows the
        // server message, sets SearchFsDetailActivity.updateStateResult as the result code and
        // closes this screen. Codes other than 1 and -1 leave the screen open with no message.
        if (21010021 == msg.getType())
        {
            Ack ack = (Ack) msg.getContent();
            if (ack.getCode() == 1)
            {
                CommonUtil.showToastIfNotNull(this, ack.getMsg());
                if ("70".equals(AppConstants.STATE_CODES[stateIndex]))
                {
                    setResult(SearchFsDetailActivity.updateStateResult);
                    this.finish();
                }
                else
                {
                    setResult(SearchFsDetailActivity.updateStateResult);
                    this.finish();
                }
            }
            else if (-1 == ack.getCode()) // 错误code，需要弹框提示
            {
                showError(ack.getMsg());
            }
        }
    }

    private byte[] compressBitmap(Bitmap src)
    {
        // The bitmap goes through BitmapUtils.scaleBitmap with 512, then through rotateBitmap at 0
        // degrees, which yields a new bitmap with the same orientation, and is then converted to
        // bytes.
        Bitmap compressed = BitmapUtils.scaleBitmap(src, 512);
        compressed = rotateBitmap(0, compressed);
        return BitmapUtils.bitmapToBytes(compressed);
    }

    private Map[] buildAvatorList(List list)
    {
        // Returns an empty array, never null, for a null or empty list, so avatorlist is always
        // present in the request. Each entry is a map with the single key avator, holding one
        // photo's compressed bytes, in slot order.
        Map[] avators = null;
        if (list != null && list.size() > 0)
        {
            avators = new Map[list.size()];
            for (int i = 0; i < avators.length; i++)
            {
                Map avator = new HashMap();
                avator.put("avator", compressBitmap((Bitmap) list.get(i)));
                // Logs the byte array's default toString, not its contents.
                AppLogger.d("*********************"
                    + avator.get("avator").toString());
                avators[i] = avator;
            }
        }
        else
        {
            avators = new Map[0];
        }
        return avators;
    }

    public static int readExifRotation(String filePath)
    {
        // Falls back to 0 degrees when the tag is missing (read as 1), holds any value other than
        // the three rotations, or the file cannot be read. For example, ORIENTATION_ROTATE_270
        // gives 270.
        int rotate = 0;
        ExifInterface exifInterface;
        try
        {
            exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, 1);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return rotate;
    }

    private void showError(String msg)
    {
        // Shows msg in an OrderUpdateRefuseDialogCallback dialog while the screen stays open.
        CustomDialog dialog = new OrderUpdateRefuseDialogCallback(this, this);
        dialog.showDialog(dialog.createDialog(true), null, msg, null, null,
            true);
    }

    private void refreshStateSpinner()
    {
        // Maps the order's state text to spinner positions 0 to 3, in the order of the four cases
        // below, and sets stateIndex to match. An unmatched text keeps the previous stateIndex.
        // Nothing happens when no order was passed.
        if (order != null)
        {
            if ("装车中".equals(order.getStateText()))
            {
                stateSpinner.setSelection(0, true); // 默认按照原来的状态显示
                stateIndex = 0;
            } 
            else if ("在途中".equals(order.getStateText()))
            {
                stateSpinner.setSelection(1, true); // 默认按照原来的状态显示
                stateIndex = 1;
            } 
            else if ("已到达".equals(order.getStateText()))
            {
                stateSpinner.setSelection(2, true); // 默认按照原来的状态显示
                stateIndex = 2;
            } 
            else if ("已卸货".equals(order.getStateText()))
            {
                stateSpinner.setSelection(3, true); // 默认按照原来的状态显示
                stateIndex = 3;
            }
            
            // The button shows the name at the same index that submitState uses for the state code
            // it sends.
            submitButton.setText(AppConstants.STATE_NAMES[stateIndex]);
        }
    }

    final void submitState()
    {
        Map orderState = new HashMap();
        PreferenceUtil.getString(
                "coortype", "0");
        orderState.put(
                "coortype",
                PreferenceUtil.getString(
                        "coortype", "0"));
        // A stored position other than 0 is used. For example, CURRENT_LON 121.47 is sent as
        // 121.47, while 0 or an absent key falls back to the city coordinates from initTitleBar.
        if (PreferenceUtil.getString(
                "CURRENT_LON", "0") != null
                && !"0".equals(PreferenceUtil.getString(
                        "CURRENT_LON", "0")))
            orderState.put("longitude", Double.parseDouble(PreferenceUtil
                .getString("CURRENT_LON", "0")));
        else
            orderState.put("longitude", longitude);
        if (PreferenceUtil.getString(
                "CURRENT_LAT", "0") != null
                && !"0".equals(PreferenceUtil.getString(
                        "CURRENT_LAT", "0")))
            orderState.put("latitude", Double.parseDouble(PreferenceUtil
                .getString("CURRENT_LAT", "0")));
        else
            orderState.put("latitude", latitude);
        /*针对定位数据可能为空的情况*/
        orderState.put(
                "speed",
                Double.parseDouble(PreferenceUtil.getString(
                        "speed", "0") == null ? "0"
                        : PreferenceUtil.getString(
                                "speed", "0")));
        // Accuracy is parsed as an integer, and speed and altitude as doubles. A null preference
        // is read as 0.
        orderState.put(
                "accuracy",
                Integer.parseInt(PreferenceUtil.getString("accuracy",
                        "0") == null ? "0"
                        : PreferenceUtil.getString("accuracy", "0")));
        orderState.put("altitude", Double.parseDouble(PreferenceUtil
            .getString("altitude", "0") == null ? "0"
            : PreferenceUtil.getString("altitude", "0")));
        orderState.put("province",
            PreferenceUtil.getString("province", ""));
        orderState.put("city",
            PreferenceUtil.getString("city", ""));
        // The city code is stored as an int under the key code and sent as a string.
        orderState.put("citycode", PreferenceUtil.getInt("code", 0) + "");
        orderState.put("address",
            PreferenceUtil.getString("address", ""));
        // dispatchId goes out as a string under refId, while orderId and orderNo stay Long values.
        // All three are 0 when the intent lacked them.
        orderState.put("refId", dispatchId + "");
        orderState.put("orderId", orderId);
        orderState.put("orderNo", orderNo);
        orderState.put("refTypeCd", "1");
        orderState.put("state", AppConstants.STATE_CODES[stateIndex]);
        orderState.put("comment", getEditTextValue(feedbackInput));
        // The order from the intent must be present here, since its source and dispatch number are
        // read directly.
        orderState.put("source", order.getSource());

        orderState.put("dispatchNo", order.getDispatchNo());

        orderState.put("isCheck", checkFlag);
        // Photos are compressed only now, at submit time, from the bitmaps held in photos.
        orderState.put("avatorlist", buildAvatorList(photos));
        CommonUtil.trackEvent(this, AppConstants.STATE_NAMES[stateIndex], true);
        // Request type 21010021 is the one onMessage checks for the reply.
        sendRequestWithTimeout(21010021, orderState, 100);
    }

    private void confirmSubmit()
    {
        // State code 70 first shows a confirmation dialog that cannot be cancelled or dismissed by
        // touching outside; back keys go to OrderUpdateBackKeyListener. Any other state is
        // submitted at once.
        if ("70".equals(AppConstants.STATE_CODES[stateIndex]))
        {
            CommonDialog dialog = new OrderUpdateConfirmDialogCallback(this,
                this);
            Dialog dialog0 = dialog.createDialog(true);
            dialog0.setCancelable(false);
            dialog0.setCanceledOnTouchOutside(false);
            dialog0
                .setOnKeyListener(new OrderUpdateBackKeyListener(this));

            dialog.showDialog(dialog0, null, "确认订单已完成？", null, null, true);
            
        }
        else
        {
            submitState();
        }
    }

    private void showPhotoViews()
    {
        // Photo k (0-based) switches its own view to center-crop and reveals slot k+2; the fourth
        // slot has none after it. For example, index 1 crops imgView2 and shows layoutImg3.
        if (photoIndex == 0)
        {
            imgView1.setScaleType(ScaleType.CENTER_CROP);
            layoutImg2.setVisibility(View.VISIBLE);
        }
        if (photoIndex == 1)
        {
            imgView2.setScaleType(ScaleType.CENTER_CROP);
            layoutImg3.setVisibility(View.VISIBLE);
        }
        if (photoIndex == 2)
        {
            imgView3.setScaleType(ScaleType.CENTER_CROP);
            layoutImg4.setVisibility(View.VISIBLE);
        }
        if (photoIndex == 3)
        {
            imgView4.setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @AfterViews
    void initTitleBar()
    {
        MyApplication.getInstance().addActivity(this);
        
        activity = this;
        setTitle2("状态更新");

        initImageLoader(this);

        // Slots 2 to 4 start INVISIBLE, which keeps their space but stops them receiving touches,
        // so photos are filled in order.
        layoutImg2.setVisibility(View.INVISIBLE);
        layoutImg3.setVisibility(View.INVISIBLE);
        layoutImg4.setVisibility(View.INVISIBLE);

        // getExtras must be non-null here, and submitState later reads fields from this order.
        order = (FreightSource) getIntent().getExtras().get("order");
        orderId = getIntent().getLongExtra("orderid", 0);
        orderNo = getIntent().getLongExtra("orderno", 0);

        dispatchId = getIntent().getLongExtra("dispatchId", 0);

        try
        {
            // The target city's value1 is split on a comma as longitude then latitude. For
            // example, 121.47,31.23 gives longitude 121.47 and latitude 31.23. Without a comma the
            // fixed default pair is used, and a parse failure is caught and stops any further
            // assignment.
            targetCode = getIntent().getIntExtra("targetCode", 0);
            City city = CityProvider.getCity(targetCode);
            if (city != null && city.getValue1() != null
                && city.getValue1().contains(","))
            {
                String[] lonlat = city.getValue1().split(",");
                latitude = Double.parseDouble(lonlat[1]);
                longitude = Double.parseDouble(lonlat[0]);
            }
            else
            {
                latitude = 39.929986;
                longitude = 116.395645;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Created here, before any slot can be clicked. takePhoto and onPhotoTaken index into it.
        photos = new ArrayList();

        stateAdapter = new ArrayAdapter(this, R.layout.item_spinner, AppConstants.STATE_NAMES);
        stateAdapter.setDropDownViewResource(R.layout.item_spinner);
        stateSpinner.setAdapter(stateAdapter);
        // The spinner is read-only; its position comes only from the order's state through
        // refreshStateSpinner.
        stateSpinner.setEnabled(false);
        Intent locationService = new Intent();
        locationService.setClass(getApplicationContext(), LocationService.class);
        startService(locationService);

        // Runs last because it needs both the order and the spinner adapter set up above.
        refreshStateSpinner();
    }

    @Click(R.id.ll_img1)
    void onPhoto1Click()
    {
        // Each slot handler passes its own view, file name and 0-based index.
        takePhoto(imgView1, "1", 0);
    }

    @Click(R.id.ll_img2)
    void onPhoto2Click()
    {
        takePhoto(imgView2, "2", 1);
    }

    @Click(R.id.ll_img3)
    void onPhoto3Click()
    {
        takePhoto(imgView3, "3", 2);
    }

    @Click(R.id.ll_img4)
    void onPhoto4Click()
    {
        takePhoto(imgView4, "4", 3);
    }

    @Click(R.id.btn_submit)
    void onSubmitClick()
    {
        confirmSubmit();
    }
    
    @Override
    public void onBackPressed() {
        // When this screen runs inside a parent activity, the back press goes to the parent
        // instead of closing this one.
        if(getParent()!=null) getParent().onBackPressed();
        else super.onBackPressed();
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
    
    @Override
    public void onTimeout(DataMessage msg)
    {
        // Only the progress dialogs are closed, so the user can submit again.
        super.onTimeout(msg);
        CommonUtil.dismissProgressDialog();
        CommonDialog.dismissProgress();
    }

}
