/*
 * Lets the user pick an order state from a spinner and take up to four photos, one slot at a time.
 * Clicking a slot's layout starts the camera with request code 1, which writes to a file named
 * after the slot in external storage when SdCardUtils reports status 0. onActivityResult opens
 * that file, and onPhotoPicked decodes it, rotates it by its EXIF orientation and draws it into
 * the slot's view. photoSlot, targetImageView and photoFileName carry the pending slot from
 * capturePhoto to the result. After each photo the earlier slots stop taking clicks and the next
 * slot appears.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
import tdh.thunder.network.DataMessage;

@EActivity(R.layout.activity_state_update)
public class CopyOfOrderUpdateStateActivity_bak extends BaseActivity {
	@ViewById(R.id.ll_img4)
	LinearLayout imageLayout4;
	@ViewById(R.id.iv_img3)
	ImageView image3View;	
	@ViewById(R.id.ll_img1)
	LinearLayout imageLayout1;
	@ViewById(R.id.ll_img2)
	LinearLayout imageLayout2;
	@ViewById(R.id.iv_img1)
	ImageView image1View;
	@ViewById(R.id.ll_img3)
	LinearLayout imageLayout3;
	@ViewById(R.id.iv_img2)
	ImageView image2View;
	@ViewById(R.id.iv_img4)
	ImageView image4View;
	@ViewById(R.id.sp_state)
	Spinner stateSpinner;
	
	/**
	 * Computed once when the class loads; capturePhoto and onActivityResult both build the photo
	 * path from it, so they name the same file.
	 */
	public static final String externalStorageDir = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	
	//照片文件名
    private static String photoFileName = "";
    /**
     * Decoded and rotated photo currently shown; replaced on each successful pick.
     */
    private Bitmap photoBitmap;
    private ImageView targetImageView;
    /**
     * Zero-based index of the slot awaiting a camera result; it picks which layouts
     * updatePhotoLayouts changes and which view is restored after recreation.
     */
    private int photoSlot;
    /**
     * Last successfully decoded file; set to null when decoding fails.
     */
    private File photoFile;
    
    private ArrayAdapter stateAdapter;
	
    /**
     * Returns a new filtered bitmap rotated by the given degrees; at 90 or 270 width and height
     * swap, e.g. 640x480 becomes 480x640.
     */
    public static Bitmap rotateBitmap(final int rotation, Bitmap bitmap) {
        
        Matrix m = new Matrix();
        m.postRotate(rotation); 
        return Bitmap
                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * The slot string names the output file, e.g. slot "3" writes 3.png, while slotNumber is the
     * index kept for the result.
     */
    private void capturePhoto(ImageView targetImageView, final String slot, int slotNumber) {
        this.photoSlot = slotNumber;
        this.targetImageView = targetImageView;

        photoFileName = slot + ".png";
        
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (0 == SdCardUtils.getStorageStatus()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                    .fromFile(new File(externalStorageDir, photoFileName)));
        }
        startActivityForResult(intent, 1);
    }
    private void onPhotoPicked(File photoFile) {
        // A null result from BitmapUtils.decodeSampledFile is treated as no photo: photoFile is
        // cleared and the slot layouts stay unchanged.
        this.photoBitmap = BitmapUtils.decodeSampledFile(photoFile, 512);
        if (photoBitmap == null) {
        	this.photoFile = null;
            CommonUtil.showToastIfNotNull(this, "没有选择照片");
            return;
        }

        // EXIF data lives in the file, not in the decoded bitmap, so the rotation is read from the
        // path.
        final int rotation = readExifRotation(photoFile.getAbsolutePath());
        photoBitmap = rotateBitmap(rotation,photoBitmap);
        targetImageView.setImageBitmap(photoBitmap);
        this.photoFile = photoFile;
        updatePhotoLayouts();
    }
    
    /**
     * Maps the orientation tag to degrees; normal, missing, mirrored or other values and read
     * failures all give 0.
     */
    public static int readExifRotation(String photoFilename) {
        try {
            ExifInterface exif = new ExifInterface(photoFilename);
            final int value = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (value) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * For example, slot 1 makes layouts 1 and 2 unclickable and reveals layout 3, so slots can
     * only be filled in order.
     */
    private void updatePhotoLayouts() {
        if (this.photoSlot == 0) {
        	imageLayout1.setClickable(false);
        	imageLayout2.setVisibility(View.VISIBLE);
        }
        if (this.photoSlot == 1) {
        	imageLayout1.setClickable(false);
        	imageLayout2.setClickable(false);
        	imageLayout3.setVisibility(View.VISIBLE);
        }
        if (this.photoSlot == 2) {
        	imageLayout1.setClickable(false);
        	imageLayout2.setClickable(false);
        	imageLayout3.setClickable(false);
        	imageLayout4.setVisibility(View.VISIBLE);
        }
        // The last slot reveals nothing further and only locks all four layouts.
        if (this.photoSlot == 3) {
        	imageLayout1.setClickable(false);
        	imageLayout2.setClickable(false);
        	imageLayout3.setClickable(false);
        	imageLayout4.setClickable(false);
        }
    }

	@SuppressLint("NewApi")
	@Override
	public void onMessage(DataMessage data) {
		// Any reply, whatever its type, only closes both kinds of progress dialog; a timeout below
		// does the same.
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
	}

	@Override
	public void onTimeout(DataMessage requestData) {
		super.onTimeout(requestData);
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
	}

	@AfterViews
	void initTitleBar() {
		MyApplication.getInstance().addActivity(this);
		String title = "运单状态更新";
		setTitle2(title);
        initImageLoader(this);
        
        // INVISIBLE keeps the layouts' space, so revealing later slots does not move the first
        // one.
        imageLayout2.setVisibility(View.INVISIBLE);
    	imageLayout3.setVisibility(View.INVISIBLE);
    	imageLayout4.setVisibility(View.INVISIBLE);
    	
    	// The spinner gets a fixed list of four city names, with the same simple item layout for
    	// the closed view and the drop-down rows.
    	List<String> list = new ArrayList<String>();
    	list.add("北京");
    	list.add("上海");
    	list.add("广州");
    	list.add("深圳");
    	stateAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
    	stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
    	stateSpinner.setAdapter(stateAdapter);
	}

	@Click(R.id.ll_img1)
	void onImage1Click() {
		// Each handler passes its view, the digit used in the file name and the zero-based slot
		// index.
		capturePhoto(image1View,"1",0);
	}

	@Click(R.id.ll_img2)
	void onImage2Click() {
		capturePhoto(image2View,"2",1);
	}

	@Click(R.id.ll_img3)
	void onImage3Click() {
		capturePhoto(image3View,"3",2);
	}

	@Click(R.id.ll_img4)
	void onImage4Click() {
		capturePhoto(image4View,"4",3);
	}
	
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored, leaving photoSlot and the layouts as they were.
        if (resultCode == RESULT_OK) {
            File photoFile = null;
            if (1 == requestCode) {
                // the photo was captured into external storage
                photoFile = new File(externalStorageDir, photoFileName);
            } 
            onPhotoPicked(photoFile);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the pending slot and file name survive if the activity is recreated while the
        // camera is in front.
        outState.putInt("photoSlot", photoSlot);
        outState.putString("photoFileName", photoFileName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoSlot = savedInstanceState.getInt("photoSlot", photoSlot);
        String savedFileName = savedInstanceState.getString("photoFileName");
        if (savedFileName != null) {
            photoFileName = savedFileName;
        }
        // targetImageView cannot go into the bundle, so it is rebuilt from photoSlot, whose values
        // 0 to 3 match the indexes passed by the click handlers.
        ImageView[] slotViews = {image1View, image2View, image3View, image4View};
        targetImageView = slotViews[photoSlot];
    }
    
	@Override
	public void onBackPressed() {
        // When this activity is hosted inside a parent activity, back is handed to the parent so
        // the whole container handles it.
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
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
