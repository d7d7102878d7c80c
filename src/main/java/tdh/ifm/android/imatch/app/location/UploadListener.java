package tdh.ifm.android.imatch.app.location;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import tdh.thunder.network.ClientListener;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;
import tdh.thunder.network.content.Ack;

class UploadListener implements ClientListener {
	final LocationService service;

	UploadListener(LocationService service) {
		this.service = service;
	}

	@Override
	public void onError(MessageOptions msg, Exception e) {
		Log.e("LocationService", "Error while uploading locations to server", e);
	}

	/**
	 * Code 1 in the Ack means the upload succeeded; any other code only logs the message.
	 */
	@Override
	public void onReceive(DataMessage msg) {
		Ack ack = (Ack) msg.getContent();
		if (1 == ack.getCode()) {
			// This URI has no "/list" path, so the provider's update, which ignores the URI, marks
			// every row as synced.
			String authority = "content://"
					+ service.getApplication().getPackageName() + ".location";
			Uri uri = Uri.parse(authority);
			ContentValues values = new ContentValues();
			values.put("sync", 1);
			// Null selection sets sync to 1 on all rows, including any stored after the upload was
			// sent.
			int c = service.getContentResolver().update(uri, values, null, null);
			Log.d("LocationService", "Updated location to sync." + "count:" + c);
			Log.d("LocationService", "Locations have been uploaded to server");
		} else {
			Log.d("LocationService",
					"Locations uploading returns error:" + ack.getMsg());
		}
	}

	@Override
	public void onTimeout(MessageOptions msg) {
		Log.e("LocationService", "Timeout while uploading locations to server");
	}
}
