/*
 * Opens the camera when the screen is first created. When storage is available, it asks for the
 * photo to be saved as a PNG named from the given path under the app image directory. The result
 * comes back with request code 3.
 */
package tdh.ifm.android.imatch.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

import tdh.ifm.android.common.util.SdCardUtils;
import tdh.ifm.android.imatch.app.AppConstants;

public class PhotographActivity extends BaseActivity {
	
	public boolean captureInProgress = false;
	public static boolean captureEnabled = true;
	
	/**拍照
	 * */
	public void capturePhoto(String path) {  
		Intent captureIntent = new Intent(  
				MediaStore.ACTION_IMAGE_CAPTURE);  
		// Without available storage no output file is requested, and the camera app decides where
		// the picture goes.
		if (SdCardUtils.isStorageAvailable(true)) {  
			// 指定调用相机拍照后照片的储存路径  
			Uri capturedURI = Uri.fromFile(new File(AppConstants.IMAGE_DIR , path + ".png" ));
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedURI);  
		}  
		startActivityForResult(captureIntent, 3);  
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Starts a capture at first creation into the fixed file name "123.png", overwriting the
		// previous shot.
		if (savedInstanceState == null) {
			capturePhoto("123");
		}
		super.onCreate(savedInstanceState);
	}
}
